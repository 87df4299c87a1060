/*
 * Binds the activity_scan layout to a pass-scan button, a scanner frame, a toolbar and an inner
 * LinearLayout. inflate builds the tree and forwards it to bind, which finds each child by id in
 * turn and constructs the binding only if all four exist. Otherwise bind throws a
 * NullPointerException with the first missing resource name.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonPassScan;

  @NonNull
  public final FrameLayout layoutScanner;

  @NonNull
  public final Toolbar mainToolBar;

  /**
   * Found by id as a child LinearLayout, so it is a separate view from the FrameLayout root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull Button buttonPassScan,
      @NonNull FrameLayout layoutScanner, @NonNull Toolbar mainToolBar,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.buttonPassScan = buttonPassScan;
    this.layoutScanner = layoutScanner;
    this.mainToolBar = mainToolBar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a non-null parent lets the parent shape layout params without attaching;
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonPassScan;
      Button buttonPassScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonPassScan == null) {
        break missingId;
      }

      id = R.id.layoutScanner;
      FrameLayout layoutScanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanner == null) {
        break missingId;
      }

      id = R.id.mainToolBar;
      Toolbar mainToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolBar == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after all lookups
      // succeed.
      return new ActivityScanBinding((FrameLayout) rootView, buttonPassScan, layoutScanner,
          mainToolBar, rootLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
