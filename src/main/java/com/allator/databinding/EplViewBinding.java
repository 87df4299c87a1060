/*
 * Binds the epl_view layout, a LinearLayout root with one CircleImageView child. inflate creates
 * the tree and passes it to bind, which requires that child and throws, naming its id, if the
 * child is absent.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;
import com.allator.ui.components.CircleImageView;

public final class EplViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivArrow;

  private EplViewBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivArrow) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EplViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EplViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned rather than the parent. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.epl_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EplViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      CircleImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new EplViewBinding((LinearLayout) rootView, ivArrow);
    }
    // This point is reached only when ivArrow is missing, so id here is always R.id.ivArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
