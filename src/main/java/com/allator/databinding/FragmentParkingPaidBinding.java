/*
 * Binds the fragment_parking_paid layout: fifteen child views, including a second ConstraintLayout
 * looked up by the id rootLayout, alongside the root view that getRoot returns. Inflating and
 * binding are separate steps: inflate creates the tree and optionally adds it to a parent, then
 * bind checks that every required id is present before the private constructor stores the
 * references. A single missing id stops binding with a NullPointerException that names it, so code
 * using the fields needs no null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentParkingPaidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final ConstraintLayout layoutAuthorized;

  @NonNull
  public final LinearLayout layoutPaid;

  @NonNull
  public final LinearLayout layoutPending;

  /**
   * Found by id under the view passed to bind, separately from rootView; bind fails if no view
   * with this id exists beneath that view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewEntrance;

  @NonNull
  public final TextView textViewPending;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * There are sixteen parameters, several of the same type, including two ConstraintLayout values
   * for the root and rootLayout. They must stay in the order bind uses, because a swap compiles
   * without any warning.
   */
  private FragmentParkingPaidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewTitle,
      @NonNull LinearLayout layout2, @NonNull ConstraintLayout layoutAuthorized,
      @NonNull LinearLayout layoutPaid, @NonNull LinearLayout layoutPending,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textView1,
      @NonNull TextView textViewEntrance, @NonNull TextView textViewPending,
      @NonNull TextView textViewTime, @NonNull Toolbar toolBar, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.imageViewTitle = imageViewTitle;
    this.layout2 = layout2;
    this.layoutAuthorized = layoutAuthorized;
    this.layoutPaid = layoutPaid;
    this.layoutPending = layoutPending;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.textViewEntrance = textViewEntrance;
    this.textViewPending = textViewPending;
    this.textViewTime = textViewTime;
    this.toolBar = toolBar;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingPaidBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent. It gives a detached tree whose
    // root has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent, and that
    // root is what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_parking_paid, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflating has the same effect as attaching during inflate,
      // while still letting bind receive the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingPaidBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this fixed order, reassigning id each time. For a layout missing only
    // textViewEntrance, the first ten lookups succeed, the eleventh returns null, and the break
    // leaves id set to R.id.textViewEntrance.
    missingId: {
      id = R.id.imageButtonSearch;
      ImageView imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layoutAuthorized;
      ConstraintLayout layoutAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthorized == null) {
        break missingId;
      }

      id = R.id.layoutPaid;
      LinearLayout layoutPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaid == null) {
        break missingId;
      }

      id = R.id.layoutPending;
      LinearLayout layoutPending = ViewBindings.findChildViewById(rootView, id);
      if (layoutPending == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewEntrance;
      TextView textViewEntrance = ViewBindings.findChildViewById(rootView, id);
      if (textViewEntrance == null) {
        break missingId;
      }

      id = R.id.textViewPending;
      TextView textViewPending = ViewBindings.findChildViewById(rootView, id);
      if (textViewPending == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The downcast means bind accepts only a ConstraintLayout root; any other root throws
      // ClassCastException here, even though all the ids were found.
      return new FragmentParkingPaidBinding((ConstraintLayout) rootView, imageButtonSearch,
          imageView, imageViewBack, imageViewTitle, layout2, layoutAuthorized, layoutPaid,
          layoutPending, rootLayout, textView1, textViewEntrance, textViewPending, textViewTime,
          toolBar, tvTimeTitle);
    }
    // Reached only by a break, because the block above otherwise always returns. getResourceName
    // converts the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
