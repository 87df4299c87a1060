/*
 * Binds the fragment_parking_scan layout, giving typed final fields for its six child views under
 * a ConstraintLayout root. The inflate methods create the tree and call bind. bind looks up each
 * child by id and either builds the binding or throws, naming the first id it could not find.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentParkingScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonPassScan;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final FrameLayout layoutScanner;

  /**
   * A LinearLayout found below the root; despite its name it is not rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Reached only from bind once every view has been found, so all fields are non-null.
   */
  private FragmentParkingScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonPassScan, @NonNull ImageView imageViewBack,
      @NonNull FrameLayout layoutScanner, @NonNull LinearLayout rootLayout,
      @NonNull TextView textViewTip, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.buttonPassScan = buttonPassScan;
    this.imageViewBack = imageViewBack;
    this.layoutScanner = layoutScanner;
    this.rootLayout = rootLayout;
    this.textViewTip = textViewTip;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root rather than the parent. The root is added
    // by hand below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_parking_scan, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingScanBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and reports it.
    int id;
    // The first failed lookup ends the block; if both layoutScanner and rootLayout are missing,
    // only layoutScanner is reported.
    missingId: {
      id = R.id.buttonPassScan;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      TextView buttonPassScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonPassScan == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layoutScanner;
      FrameLayout layoutScanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanner == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textViewTip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentParkingScanBinding((ConstraintLayout) rootView, buttonPassScan,
          imageViewBack, layoutScanner, rootLayout, textViewTip, toolBar);
    }
    // The name comes from whichever id was assigned last before the break, for example one ending
    // in id/toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
