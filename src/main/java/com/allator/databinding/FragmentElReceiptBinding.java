/*
 * Binds the fragment_el_receipt layout, whose root is a FrameLayout. inflate creates the tree and
 * passes it to bind, which looks up seven child views by id in declaration order and throws with
 * the name of the first missing one. On success every field is final and non-null, and getRoot
 * returns the FrameLayout root.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentElReceiptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed ImageButton here, while the other bindings shown declare imageViewBack as ImageView;
   * ImageButton extends ImageView, so code that expects an ImageView accepts either.
   */
  @NonNull
  public final ImageButton imageViewBack;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Found by id as a child, so it is a separate view from the FrameLayout root, unlike FavMain's
   * rootLayout, which is the root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewHowMakePhoto;

  @NonNull
  public final TextView textViewMakePhotoTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvSend;

  private FragmentElReceiptBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imageViewBack, @NonNull ImageView ivCheck,
      @NonNull LinearLayout rootLayout, @NonNull TextView textViewHowMakePhoto,
      @NonNull TextView textViewMakePhotoTitle, @NonNull Toolbar toolBar, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.ivCheck = ivCheck;
    this.rootLayout = rootLayout;
    this.textViewHowMakePhoto = textViewHowMakePhoto;
    this.textViewMakePhotoTitle = textViewMakePhotoTitle;
    this.toolBar = toolBar;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_el_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElReceiptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // The lookup order decides which id is reported when several are missing: if both ivCheck and
    // tvSend are absent, the message names ivCheck, and tvSend is never searched.
    missingId: {
      id = R.id.imageViewBack;
      ImageButton imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textViewHowMakePhoto;
      TextView textViewHowMakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (textViewHowMakePhoto == null) {
        break missingId;
      }

      id = R.id.textViewMakePhotoTitle;
      TextView textViewMakePhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMakePhotoTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; if the view passed to bind is not a
      // FrameLayout, this cast throws ClassCastException.
      return new FragmentElReceiptBinding((FrameLayout) rootView, imageViewBack, ivCheck,
          rootLayout, textViewHowMakePhoto, textViewMakePhotoTitle, toolBar, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
