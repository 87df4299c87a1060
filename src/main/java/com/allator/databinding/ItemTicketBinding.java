/*
 * Binds the item_ticket layout, a ConstraintLayout root holding a LinearLayout and three text
 * views, and exposes them through public final fields. inflate creates the tree from the layout
 * resource and passes it to bind. bind resolves the four children by ID in declaration order and
 * returns the holder only if every one is found, so callers can use the fields without null
 * checks.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView textViewBuy;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTime;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemTicketBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutItem,
      @NonNull TextView textViewBuy, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.textViewBuy = textViewBuy;
    this.textViewPrice = textViewPrice;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params parent would give; the
    // explicit addView below then attaches the view.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    int id;
    // If both textViewBuy and textViewTime are missing, the break at textViewBuy fires first, so
    // only textViewBuy is reported.
    missingId: {
      id = R.id.layoutItem;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.textViewBuy;
      TextView textViewBuy = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuy == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      return new ItemTicketBinding((ConstraintLayout) rootView, layoutItem, textViewBuy,
          textViewPrice, textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResources, so the failure names the view
    // instead of a raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
