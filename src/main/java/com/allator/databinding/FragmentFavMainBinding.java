/*
 * Binds fragment_fav_main, whose LinearLayout root holds three ListViews that are looked up by id.
 * inflate builds the tree and passes it to bind, which throws and names the first list it cannot
 * find. rootLayout is not looked up; it is taken from the root itself.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentFavMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewAccepted;

  @NonNull
  public final ListView listViewFavChoice;

  @NonNull
  public final ListView listViewRejected;

  /**
   * Refers to the same object as rootView, so rootLayout and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentFavMainBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewAccepted, @NonNull ListView listViewFavChoice,
      @NonNull ListView listViewRejected, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.listViewAccepted = listViewAccepted;
    this.listViewFavChoice = listViewFavChoice;
    this.listViewRejected = listViewRejected;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; attaching to a non-null parent is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_fav_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; otherwise both casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentFavMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Example: if listViewFavChoice is absent, id holds R.id.listViewFavChoice at the break, the
    // exception names it, and listViewRejected is never searched.
    missingId: {
      id = R.id.listViewAccepted;
      ListView listViewAccepted = ViewBindings.findChildViewById(rootView, id);
      if (listViewAccepted == null) {
        break missingId;
      }

      id = R.id.listViewFavChoice;
      ListView listViewFavChoice = ViewBindings.findChildViewById(rootView, id);
      if (listViewFavChoice == null) {
        break missingId;
      }

      id = R.id.listViewRejected;
      ListView listViewRejected = ViewBindings.findChildViewById(rootView, id);
      if (listViewRejected == null) {
        break missingId;
      }

      // No lookup is done here; the root view itself is used, so this step can fail only on the
      // cast.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FragmentFavMainBinding((LinearLayout) rootView, listViewAccepted,
          listViewFavChoice, listViewRejected, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
