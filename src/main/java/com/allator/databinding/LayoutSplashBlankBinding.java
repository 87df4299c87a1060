/*
 * Wraps the blank splash layout, whose root is the only bound view: one SwipeRefreshLayout exposed
 * both through getRoot and as swipeRefresh. bind does no child lookups, only a null check and a
 * cast.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.allator.R;

public final class LayoutSplashBlankBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private LayoutSplashBlankBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_splash_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashBlankBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds silently; without this check a null root would produce
    // a binding whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SwipeRefreshLayout fails here with ClassCastException.
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

    return new LayoutSplashBlankBinding((SwipeRefreshLayout) rootView, swipeRefresh);
  }
}
