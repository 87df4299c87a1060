/*
 * Binds the item_place_cat layout, an image and two text views under a ConstraintLayout root, and
 * exposes them through typed fields. inflate builds the view tree and forwards it to bind, which
 * finds each child by ID and either returns a fully populated holder or throws, so no field is
 * ever null.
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

public final class ItemPlaceCatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCat;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewTitle;

  private ItemPlaceCatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewCat,
      @NonNull TextView textViewCount, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewCat = imageViewCat;
    this.textViewCount = textViewCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_place_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceCatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so the message below
    // names it; if imageViewCat is missing, the later two are never searched.
    missingId: {
      id = R.id.imageViewCat;
      ImageView imageViewCat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCat == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException rather than the NullPointerException below if the
      // layout root is not a ConstraintLayout.
      return new ItemPlaceCatBinding((ConstraintLayout) rootView, imageViewCat, textViewCount,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
