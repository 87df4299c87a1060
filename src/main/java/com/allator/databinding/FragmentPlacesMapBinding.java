/*
 * Inflates or wraps the fragment_places_map layout and resolves seven descendant views into
 * non-null final fields beside its ConstraintLayout root. Inflation always ends in bind, the only
 * caller of the private constructor. bind checks the ids in a fixed order and throws at the first
 * one it cannot find, so a returned binding always holds all seven views.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentPlacesMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewCats;

  /**
   * Typed LinearLayout here, while the layoutChips field of FragmentPlacesBinding is a ChipGroup.
   * Each binding reads its own layout, so two views that share this id name can differ in class.
   */
  @NonNull
  public final LinearLayout layoutChips;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final RecyclerView recyclerViewPlace;

  @NonNull
  public final Toolbar toolBar;

  private FragmentPlacesMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewCats, @NonNull LinearLayout layoutChips,
      @NonNull ConstraintLayout layoutFilter, @NonNull RecyclerView recyclerViewPlace,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewBack = imageViewBack;
    this.imageViewCats = imageViewCats;
    this.layoutChips = layoutChips;
    this.layoutFilter = layoutFilter;
    this.recyclerViewPlace = recyclerViewPlace;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the inflater hands back the layout root for bind.
    // When attachToParent is true, the root is added to the parent by hand, so the parent must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_places_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check below jumps past the return to the throw after this block. For
    // example, if imageViewCats is missing, the lookups stop with id equal to R.id.imageViewCats,
    // and the four later views are never looked up.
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

      id = R.id.imageViewCats;
      ImageView imageViewCats = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCats == null) {
        break missingId;
      }

      id = R.id.layoutChips;
      LinearLayout layoutChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutChips == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      ConstraintLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlace;
      RecyclerView recyclerViewPlace = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlace == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The cast of rootView assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentPlacesMapBinding((ConstraintLayout) rootView, imageButtonSearch,
          imageViewBack, imageViewCats, layoutChips, layoutFilter, recyclerViewPlace, toolBar);
    }
    // Converts the failing id into a readable name such as com.allator:id/recyclerViewPlace for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
