/*
 * Inflates or wraps the fragment_places layout and resolves eight descendant views, including a
 * material ChipGroup, a RecyclerView and a Toolbar, into non-null final fields beside the
 * ConstraintLayout root. Both inflate overloads lead into bind, which alone calls the private
 * constructor, so an instance exists only when every id was found. bind tries the ids in a fixed
 * order, stops at the first absent one and throws with its resource name.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.allator.R;

public final class FragmentPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewCats;

  @NonNull
  public final ImageView imageViewProfile;

  /**
   * Declared as ChipGroup, so the view carrying this id must be a ChipGroup or a subclass. A plain
   * layout there would make bind throw ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ChipGroup layoutChips;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final RecyclerView recyclerViewPlace;

  @NonNull
  public final TextView textViewTopBalance;

  @NonNull
  public final Toolbar toolBar;

  private FragmentPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewCats,
      @NonNull ImageView imageViewProfile, @NonNull ChipGroup layoutChips,
      @NonNull ConstraintLayout layoutFilter, @NonNull RecyclerView recyclerViewPlace,
      @NonNull TextView textViewTopBalance, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewCats = imageViewCats;
    this.imageViewProfile = imageViewProfile;
    this.layoutChips = layoutChips;
    this.layoutFilter = layoutFilter;
    this.recyclerViewPlace = recyclerViewPlace;
    this.textViewTopBalance = textViewTopBalance;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not inside any
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than the
    // parent. The parent, when given, only supplies layout parameters, and the add below requires
    // it to be non-null.
    View root = inflater.inflate(R.layout.fragment_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return. The code after the block
    // runs only in that case, with id holding the id that was missing.
    missingId: {
      id = R.id.imageButtonSearch;
      ImageView imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.imageViewCats;
      ImageView imageViewCats = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCats == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layoutChips;
      ChipGroup layoutChips = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textViewTopBalance;
      TextView textViewTopBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopBalance == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView is cast here, so a root that is not
      // a ConstraintLayout fails at this point. The argument order must match the parameters,
      // because several of them share the ImageView type.
      return new FragmentPlacesBinding((ConstraintLayout) rootView, imageButtonSearch, imageViewCats,
          imageViewProfile, layoutChips, layoutFilter, recyclerViewPlace, textViewTopBalance,
          toolBar);
    }
    // getResourceName yields a name like com.allator:id/layoutChips for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
