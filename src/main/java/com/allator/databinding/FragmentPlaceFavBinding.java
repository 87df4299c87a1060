/*
 * Inflates or wraps the fragment_place_fav layout and resolves four descendant views (two
 * ImageViews, a RecyclerView and a Toolbar) into final fields next to the ConstraintLayout root.
 * The inflate overloads lead into bind, the only caller of the private constructor. bind either
 * finds all four ids in order or throws, naming the first one that is absent.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentPlaceFavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerViewPlaces;

  @NonNull
  public final Toolbar toolBar;

  private FragmentPlaceFavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewBack,
      @NonNull RecyclerView recyclerViewPlaces, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewBack = imageViewBack;
    this.recyclerViewPlaces = recyclerViewPlaces;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added afterwards, so bind gets the layout's own root
    // even when a parent is given. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_place_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceFavBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageButtonSearch;
      ImageView imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlaces;
      RecyclerView recyclerViewPlaces = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlaces == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all four lookups.
      return new FragmentPlaceFavBinding((ConstraintLayout) rootView, imageButtonSearch,
          imageViewBack, recyclerViewPlaces, toolBar);
    }
    // If the first two lookups succeed and recyclerViewPlaces is absent, id still holds
    // R.id.recyclerViewPlaces. The exception then reads Missing required view with ID:
    // com.allator:id/recyclerViewPlaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
