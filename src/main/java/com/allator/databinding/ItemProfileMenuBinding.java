/*
 * Wraps the item_profile_menu layout, a LinearLayout root holding three text views, in a holder
 * with one typed field per child. Both inflate overloads end in bind, which searches for the three
 * IDs in a fixed order and builds the holder only when all are present; otherwise it throws,
 * naming the first missing ID.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class ItemProfileMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewBalls;

  @NonNull
  public final TextView textViewBallsPlus;

  @NonNull
  public final TextView textViewTitle;

  private ItemProfileMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewBalls,
      @NonNull TextView textViewBallsPlus, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewBalls = textViewBalls;
    this.textViewBallsPlus = textViewBallsPlus;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root keeps no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for an early exit per view: any break skips construction and
    // falls through to the throw, with id still equal to the ID just searched.
    missingId: {
      id = R.id.textViewBalls;
      TextView textViewBalls = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalls == null) {
        break missingId;
      }

      id = R.id.textViewBallsPlus;
      TextView textViewBallsPlus = ViewBindings.findChildViewById(rootView, id);
      if (textViewBallsPlus == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemProfileMenuBinding((LinearLayout) rootView, textViewBalls, textViewBallsPlus,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, for example ending in
    // id/textViewBallsPlus when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
