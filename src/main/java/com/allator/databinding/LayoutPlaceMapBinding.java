/*
 * Gives typed access to the place-map layout's text buttons, icons, labels and nested container.
 * Inflation loads R.layout.layout_place_map and passes the tree to bind. bind finds each child by
 * id in field order, reuses the root itself as layoutPlaceRoot, and builds the immutable instance.
 * rootView and layoutPlaceRoot end up pointing at one ConstraintLayout.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class LayoutPlaceMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonFrom;

  @NonNull
  public final TextView buttonTo;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewPlace;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final ConstraintLayout layoutPlace;

  /**
   * Not looked up by id: bind assigns the root view here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutPlaceRoot;

  @NonNull
  public final TextView textViewPlace;

  @NonNull
  public final TextView textViewPlaceCat;

  private LayoutPlaceMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonFrom,
      @NonNull TextView buttonTo, @NonNull ImageView imageViewArrow,
      @NonNull ImageView imageViewPlace, @NonNull ImageView imageViewStar,
      @NonNull ConstraintLayout layoutPlace, @NonNull ConstraintLayout layoutPlaceRoot,
      @NonNull TextView textViewPlace, @NonNull TextView textViewPlaceCat) {
    this.rootView = rootView;
    this.buttonFrom = buttonFrom;
    this.buttonTo = buttonTo;
    this.imageViewArrow = imageViewArrow;
    this.imageViewPlace = imageViewPlace;
    this.imageViewStar = imageViewStar;
    this.layoutPlace = layoutPlace;
    this.layoutPlaceRoot = layoutPlaceRoot;
    this.textViewPlace = textViewPlace;
    this.textViewPlaceCat = textViewPlaceCat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent only affects layout params during inflation; attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static LayoutPlaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_place_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in declaration order, so when several children are missing only the first in
    // this sequence is named. With both imageViewStar and textViewPlace absent, the break fires at
    // imageViewStar and its id reaches the message.
    missingId: {
      id = R.id.buttonFrom;
      TextView buttonFrom = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrom == null) {
        break missingId;
      }

      id = R.id.buttonTo;
      TextView buttonTo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTo == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageViewPlace;
      ImageView imageViewPlace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlace == null) {
        break missingId;
      }

      id = R.id.imageViewStar;
      ImageView imageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar == null) {
        break missingId;
      }

      id = R.id.layoutPlace;
      ConstraintLayout layoutPlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlace == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here before textViewPlace and textViewPlaceCat are checked. A missing
      // child earlier in the sequence is reported first.
      ConstraintLayout layoutPlaceRoot = (ConstraintLayout) rootView;

      id = R.id.textViewPlace;
      TextView textViewPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlace == null) {
        break missingId;
      }

      id = R.id.textViewPlaceCat;
      TextView textViewPlaceCat = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceCat == null) {
        break missingId;
      }

      return new LayoutPlaceMapBinding((ConstraintLayout) rootView, buttonFrom, buttonTo,
          imageViewArrow, imageViewPlace, imageViewStar, layoutPlace, layoutPlaceRoot, textViewPlace,
          textViewPlaceCat);
    }
    // id still holds the value assigned just before the failing lookup, because nothing reassigns
    // it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
