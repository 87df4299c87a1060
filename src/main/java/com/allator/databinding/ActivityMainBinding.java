/*
 * Binds the activity_main layout to typed fields for its container, navigation host, bottom
 * navigation bar and center tab frame. inflate creates the tree and passes it to bind, which
 * checks each required child in order and stops at the first missing one with a
 * NullPointerException naming its resource. The root itself must be a CoordinatorLayout and is
 * exposed both through getRoot and as rootLayout.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.allator.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * Same object as the private rootView, since bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final FrameLayout tabCenter;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FragmentContainerView navHostFragment,
      @NonNull BottomNavigationView navigation, @NonNull CoordinatorLayout rootLayout,
      @NonNull FrameLayout tabCenter) {
    this.rootView = rootView;
    this.container = container;
    this.navHostFragment = navHostFragment;
    this.navigation = navigation;
    this.rootLayout = rootLayout;
    this.tabCenter = tabCenter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflater from attaching; the
    // explicit addView below attaches only on request.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order, so when several views are missing the message names the first
      // absent one among container, nav_host_fragment, navigation and tabCenter.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // No lookup or id change here; the root stands in for rootLayout, and a root that is not a
      // CoordinatorLayout fails with ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.tabCenter;
      FrameLayout tabCenter = ViewBindings.findChildViewById(rootView, id);
      if (tabCenter == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, container, navHostFragment,
          navigation, rootLayout, tabCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
