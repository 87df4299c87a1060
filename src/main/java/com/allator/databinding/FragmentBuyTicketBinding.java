/*
 * Holds references to the six required child views of the fragment_buy_ticket layout, along with
 * its ConstraintLayout root. inflate builds the layout, attaches it to a parent only when asked,
 * and hands the root to bind. bind finds each view by id in a fixed order and calls the private
 * constructor only when all of them are present. If a view is missing, a NullPointerException
 * names its id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentBuyTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so every instance comes from bind with all six views found.
   */
  private FragmentBuyTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewBack,
      @NonNull LinearLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewBack = imageViewBack;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching is done separately so the returned view is
    // the layout's root, not parent.
    View root = inflater.inflate(R.layout.fragment_buy_ticket, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry all six ids.
   */
  @NonNull
  public static FragmentBuyTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if imageButtonSearch and imageViewBack are found but layoutTitle is not, the block
    // exits with id equal to R.id.layoutTitle, and the remaining three ids are never looked up.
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

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout.
      return new FragmentBuyTicketBinding((ConstraintLayout) rootView, imageButtonSearch,
          imageViewBack, layoutTitle, recyclerView, textViewTitle, toolBar);
    }
    // The resource name, not the integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
