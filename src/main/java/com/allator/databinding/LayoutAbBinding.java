/*
 * Binds the layout_ab layout, which pairs two image views, two LinearLayouts and two text views
 * under a ConstraintLayout root. inflate produces the tree and hands it to bind. bind resolves
 * each child by ID in a fixed order and either returns a holder whose fields are all non-null or
 * throws, naming the first missing ID. layoutABRoot is the root view itself, so it and getRoot
 * refer to the same object.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class LayoutAbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonA;

  @NonNull
  public final ImageView imageButtonB;

  @NonNull
  public final LinearLayout layoutA;

  /**
   * Same object as rootView; it is taken from the root, not found by ID.
   */
  @NonNull
  public final ConstraintLayout layoutABRoot;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final TextView textViewA;

  @NonNull
  public final TextView textViewB;

  private LayoutAbBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageButtonA,
      @NonNull ImageView imageButtonB, @NonNull LinearLayout layoutA,
      @NonNull ConstraintLayout layoutABRoot, @NonNull LinearLayout layoutB,
      @NonNull TextView textViewA, @NonNull TextView textViewB) {
    this.rootView = rootView;
    this.imageButtonA = imageButtonA;
    this.imageButtonB = imageButtonB;
    this.layoutA = layoutA;
    this.layoutABRoot = layoutABRoot;
    this.layoutB = layoutB;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAbBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup so a break leaves it naming the missing view; lookups
    // stop at the first failure.
    missingId: {
      id = R.id.imageButtonA;
      ImageView imageButtonA = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonA == null) {
        break missingId;
      }

      id = R.id.imageButtonB;
      ImageView imageButtonB = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonB == null) {
        break missingId;
      }

      id = R.id.layoutA;
      LinearLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      // This cast between lookups does not touch id, and it throws ClassCastException for a root
      // that is not a ConstraintLayout.
      ConstraintLayout layoutABRoot = (ConstraintLayout) rootView;

      id = R.id.layoutB;
      LinearLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.textViewA;
      TextView textViewA = ViewBindings.findChildViewById(rootView, id);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewB;
      TextView textViewB = ViewBindings.findChildViewById(rootView, id);
      if (textViewB == null) {
        break missingId;
      }

      return new LayoutAbBinding((ConstraintLayout) rootView, imageButtonA, imageButtonB, layoutA,
          layoutABRoot, layoutB, textViewA, textViewB);
    }
    // getResourceName turns the stored ID into a readable name, for example one ending in
    // id/textViewB when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
