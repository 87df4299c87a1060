/*
 * Binds the activity_tutorial layout: a begin button, a page indicator, a toolbar, a
 * BgSlideViewPager, two text views and the root CoordinatorLayout. inflate creates the tree and
 * passes it to bind, which resolves the six child ids in order and builds the binding only when
 * all are present. On the first missing id it throws a NullPointerException carrying that
 * resource's name.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;
import com.allator.ui.components.BgSlideViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnBegin;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final Toolbar mainToolBar;

  @NonNull
  public final BgSlideViewPager pager;

  /**
   * Refers to the same view as rootView; bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView textViewPass;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so the only route to an instance is bind, after all lookups have returned non-null
   * views.
   */
  private ActivityTutorialBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnBegin,
      @NonNull CircleIndicator circleIndicator, @NonNull Toolbar mainToolBar,
      @NonNull BgSlideViewPager pager, @NonNull CoordinatorLayout rootLayout,
      @NonNull TextView textViewPass, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnBegin = btnBegin;
    this.circleIndicator = circleIndicator;
    this.mainToolBar = mainToolBar;
    this.pager = pager;
    this.rootLayout = rootLayout;
    this.textViewPass = textViewPass;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds layout params while false defers attaching; addView below adds the root
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is btnBegin, circleIndicator, mainToolBar, pager, textViewPass,
      // textViewTitle; the first null among them sets the id that is reported.
      id = R.id.btnBegin;
      Button btnBegin = ViewBindings.findChildViewById(rootView, id);
      if (btnBegin == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.mainToolBar;
      Toolbar mainToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolBar == null) {
        break missingId;
      }

      id = R.id.pager;
      BgSlideViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // id is not reassigned here and still holds pager's id, but no break follows before
      // textViewPass resets it; a root that is not a CoordinatorLayout throws ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.textViewPass;
      TextView textViewPass = ViewBindings.findChildViewById(rootView, id);
      if (textViewPass == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ActivityTutorialBinding((CoordinatorLayout) rootView, btnBegin, circleIndicator,
          mainToolBar, pager, rootLayout, textViewPass, textViewTitle);
    }
    // getResourceName renders the int id as package:type/name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
