/*
 * Binds the activity_favorite_master layout to typed view fields. inflate builds the view tree and
 * hands it to bind, which looks up each required child by id and builds the instance only when all
 * eight are found. The root is kept as a FrameLayout and exposed through getRoot. A missing view
 * stops the lookup at the first gap and raises a NullPointerException naming that resource.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;
import com.allator.ui.components.UnfocusableView;

public final class ActivityFavoriteMasterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fragmentLayout;

  @NonNull
  public final UnfocusableView layoutStop;

  @NonNull
  public final ConstraintLayout layoutTip;

  @NonNull
  public final Toolbar mainToolBar;

  @NonNull
  public final LinearLayout regLayout;

  @NonNull
  public final TextView textViewBegin;

  @NonNull
  public final TextView textViewDone;

  @NonNull
  public final TextView textViewPass;

  /**
   * Private, so instances only come from bind, which ensures every field is non-null.
   */
  private ActivityFavoriteMasterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fragmentLayout, @NonNull UnfocusableView layoutStop,
      @NonNull ConstraintLayout layoutTip, @NonNull Toolbar mainToolBar,
      @NonNull LinearLayout regLayout, @NonNull TextView textViewBegin,
      @NonNull TextView textViewDone, @NonNull TextView textViewPass) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.layoutStop = layoutStop;
    this.layoutTip = layoutTip;
    this.mainToolBar = mainToolBar;
    this.regLayout = regLayout;
    this.textViewBegin = textViewBegin;
    this.textViewDone = textViewDone;
    this.textViewPass = textViewPass;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root view that was given to bind, which is also the view inflate created.
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size layout params from the
    // parent without adding the view; attachment then happens below only when requested.
    View root = inflater.inflate(R.layout.activity_favorite_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteMasterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order here decides which id is reported: if both fragmentLayout and textViewPass are
      // absent, id still holds fragmentLayout's id when the break happens.
      id = R.id.fragmentLayout;
      LinearLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.layoutStop;
      UnfocusableView layoutStop = ViewBindings.findChildViewById(rootView, id);
      if (layoutStop == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      ConstraintLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.mainToolBar;
      Toolbar mainToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolBar == null) {
        break missingId;
      }

      id = R.id.regLayout;
      LinearLayout regLayout = ViewBindings.findChildViewById(rootView, id);
      if (regLayout == null) {
        break missingId;
      }

      id = R.id.textViewBegin;
      TextView textViewBegin = ViewBindings.findChildViewById(rootView, id);
      if (textViewBegin == null) {
        break missingId;
      }

      id = R.id.textViewDone;
      TextView textViewDone = ViewBindings.findChildViewById(rootView, id);
      if (textViewDone == null) {
        break missingId;
      }

      id = R.id.textViewPass;
      TextView textViewPass = ViewBindings.findChildViewById(rootView, id);
      if (textViewPass == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityFavoriteMasterBinding((FrameLayout) rootView, fragmentLayout, layoutStop,
          layoutTip, mainToolBar, regLayout, textViewBegin, textViewDone, textViewPass);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
