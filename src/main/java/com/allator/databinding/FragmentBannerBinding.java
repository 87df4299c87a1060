/*
 * Binds the fragment_banner layout: a ConstraintLayout root with a button, an image view, a
 * toolbar and two text views. inflate builds the tree and hands it to bind, which can also wrap a
 * view the caller already holds. bind fills all five fields only after it finds every child, so a
 * bound object never has null views.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBegin;

  @NonNull
  public final ImageView ivBanner;

  /**
   * This field is an AndroidX Toolbar, so a platform Toolbar at this id would fail the cast on
   * assignment in bind.
   */
  @NonNull
  public final Toolbar mainToolBar;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvText;

  private FragmentBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBegin,
      @NonNull ImageView ivBanner, @NonNull Toolbar mainToolBar, @NonNull TextView tvPass,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnBegin = btnBegin;
    this.ivBanner = ivBanner;
    this.mainToolBar = mainToolBar;
    this.tvPass = tvPass;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the root instead of the parent. parent may be null when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_banner, parent, false);
    // The root is attached by hand so the binding still wraps the root itself; parent must be
    // non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btnBegin, ivBanner, mainToolBar, tvPass, tvText, and only the first missing view
    // is reported; for example, if both tvPass and tvText are absent, the message names tvPass.
    missingId: {
      id = R.id.btnBegin;
      Button btnBegin = ViewBindings.findChildViewById(rootView, id);
      if (btnBegin == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.mainToolBar;
      Toolbar mainToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolBar == null) {
        break missingId;
      }

      id = R.id.tvPass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // tvPass and tvText are both TextView, so their argument order must stay aligned with the
      // constructor's parameters.
      return new FragmentBannerBinding((ConstraintLayout) rootView, btnBegin, ivBanner, mainToolBar,
          tvPass, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
