/*
 * Holds the views of the item_transaction layout, an ImageView, a FrameLayout, a LinearLayout and
 * three text views under a ConstraintLayout root. Callers inflate through either overload or call
 * bind on an existing tree, and both routes end in bind, which searches for the six children by ID
 * in a fixed order. A holder is built only when all six are found, so its public fields are never
 * null, and the first absent ID is reported in a thrown NullPointerException.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class ItemTransactionBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which declares ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final FrameLayout layoutImages;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewType;

  private ItemTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewType, @NonNull FrameLayout layoutImages,
      @NonNull LinearLayout layoutItem, @NonNull TextView textViewInfo,
      @NonNull TextView textViewTitle, @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.imageViewType = imageViewType;
    this.layoutImages = layoutImages;
    this.layoutItem = layoutItem;
    this.textViewInfo = textViewInfo;
    this.textViewTitle = textViewTitle;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the inflater sizes the root for parent but leaves
    // adding it to the check below.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups, each setting id before it runs; a break at textViewInfo, for example, leaves id
    // equal to R.id.textViewInfo for the error below.
    missingId: {
      id = R.id.imageViewType;
      ImageView imageViewType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewType == null) {
        break missingId;
      }

      id = R.id.layoutImages;
      FrameLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      // The cast of rootView is unchecked until here and throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemTransactionBinding((ConstraintLayout) rootView, imageViewType, layoutImages,
          layoutItem, textViewInfo, textViewTitle, textViewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
