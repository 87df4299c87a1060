/*
 * Gives typed access to the item_search layout, whose RelativeLayout root is exposed both through
 * getRoot and as the public field layout. Inflation leads into bind, which checks for two child
 * text views by ID and throws if either is missing.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textViewCat;

  @NonNull
  public final TextView textViewPlace;

  private ItemSearchBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull TextView textViewCat, @NonNull TextView textViewPlace) {
    this.rootView = rootView;
    this.layout = layout;
    this.textViewCat = textViewCat;
    this.textViewPlace = textViewPlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens just below when asked, so a null
    // parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout is the root itself, cast before any lookup, so a root of another type fails with
      // ClassCastException before id is ever set.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.textViewCat;
      TextView textViewCat = ViewBindings.findChildViewById(rootView, id);
      if (textViewCat == null) {
        break missingId;
      }

      id = R.id.textViewPlace;
      TextView textViewPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlace == null) {
        break missingId;
      }

      return new ItemSearchBinding((RelativeLayout) rootView, layout, textViewCat, textViewPlace);
    }
    // Reached only through a break, and each break follows an assignment to id, so id names the
    // text view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
