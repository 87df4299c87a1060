/*
 * Binds the start splash layout, a ConstraintLayout root holding a background image. Inflation
 * loads R.layout.layout_splash_start, then bind finds the image by id and reuses the root as
 * layoutSplash. layoutSplash and getRoot therefore return the same object.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class LayoutSplashStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ConstraintLayout layoutSplash;

  private LayoutSplashStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBackground, @NonNull ConstraintLayout layoutSplash) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.layoutSplash = layoutSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params while inflating; attachToParent true needs one,
   * because attaching is done by addView.
   */
  @NonNull
  public static LayoutSplashStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_splash_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashStartBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      // Reached only when the image exists; a root of another type throws ClassCastException here,
      // not the missing-view error.
      ConstraintLayout layoutSplash = (ConstraintLayout) rootView;

      return new LayoutSplashStartBinding((ConstraintLayout) rootView, imageViewBackground,
          layoutSplash);
    }
    // With just one lookup, id can only be R.id.imageViewBackground when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
