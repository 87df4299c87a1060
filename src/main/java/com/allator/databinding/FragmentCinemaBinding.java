/*
 * Binds the fragment_cinema layout, which has five required child views under a ConstraintLayout
 * root. inflate creates the layout, attaches it to parent only when asked, and passes the root to
 * bind. bind looks up the views by id in declaration order. It either returns a binding that holds
 * all five views or throws a NullPointerException naming the first id it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentCinemaBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView ivNotifications;

  /**
   * recyclerViewOffers is only located here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final RecyclerView recyclerViewOffers;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolBar;

  private FragmentCinemaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull ImageView ivNotifications,
      @NonNull RecyclerView recyclerViewOffers, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.ivNotifications = ivNotifications;
    this.recyclerViewOffers = recyclerViewOffers;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_cinema, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCinemaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first null. For example, if ivNotifications is missing, id equals
    // R.id.ivNotifications on exit and recyclerViewOffers, scrollView and toolBar are never
    // searched.
    missingId: {
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.ivNotifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.recyclerViewOffers;
      RecyclerView recyclerViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOffers == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all five views were found; rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentCinemaBinding((ConstraintLayout) rootView, imageViewBack, ivNotifications,
          recyclerViewOffers, scrollView, toolBar);
    }
    // The resource name of the failing id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
