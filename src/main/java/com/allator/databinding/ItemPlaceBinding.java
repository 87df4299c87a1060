/*
 * Holds typed references to the views of the item_place layout so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, or a caller
 * passes an already inflated tree straight to bind. bind looks up each required child by ID and
 * throws if any is absent, so every public field is non-null once an instance exists. rootLayout
 * is the root view itself, not a looked-up child.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class ItemPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewPlace;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final FrameLayout layoutStar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewPlace;

  private ItemPlaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewArrow,
      @NonNull ImageView imageViewPlace, @NonNull ImageView imageViewStar,
      @NonNull FrameLayout layoutStar, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textViewPlace) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewPlace = imageViewPlace;
    this.imageViewStar = imageViewStar;
    this.layoutStar = layoutStar;
    this.rootLayout = rootLayout;
    this.textViewPlace = textViewPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view; attaching happens on the next lines instead, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so a break out of this block reports exactly the view
    // that was missing; lookups run in this order, so only the first missing one is named.
    missingId: {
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

      id = R.id.layoutStar;
      FrameLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      // No lookup here: this field is the root itself, and the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textViewPlace;
      TextView textViewPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlace == null) {
        break missingId;
      }

      return new ItemPlaceBinding((ConstraintLayout) rootView, imageViewArrow, imageViewPlace,
          imageViewStar, layoutStar, rootLayout, textViewPlace);
    }
    // getResourceName gives the full name, for example package:id/textViewPlace when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
