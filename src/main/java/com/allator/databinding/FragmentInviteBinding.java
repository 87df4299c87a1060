/*
 * Binds fragment_invite, a layout with a LinearLayout root and eight child views, including an
 * EditText and a Toolbar. inflate creates the tree and passes it to bind. bind looks up each child
 * by id in a fixed order and returns a binding only when all of them are present; the first
 * missing id ends the search and is reported by its resource name.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentInviteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to LinearLayout before
   * storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * Found by id as a child, so unlike FavMain's rootLayout it is not the root, even though the
   * root and this field are both LinearLayouts.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewFromContact;

  @NonNull
  public final TextView textViewInvite;

  @NonNull
  public final TextView textViewInviteTitle;

  @NonNull
  public final TextView textViewRules;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private FragmentInviteBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextPhone,
      @NonNull ImageView imageViewBack, @NonNull LinearLayout rootLayout,
      @NonNull TextView textViewFromContact, @NonNull TextView textViewInvite,
      @NonNull TextView textViewInviteTitle, @NonNull TextView textViewRules,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.editTextPhone = editTextPhone;
    this.imageViewBack = imageViewBack;
    this.rootLayout = rootLayout;
    this.textViewFromContact = textViewFromContact;
    this.textViewInvite = textViewInvite;
    this.textViewInviteTitle = textViewInviteTitle;
    this.textViewRules = textViewRules;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; attaching is done by hand below and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and each found view must match its declared type; otherwise
   * ClassCastException is thrown.
   */
  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // findChildViewById does not match rootView itself, so this lookup succeeds only if a view
      // below the root carries R.id.rootLayout.
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textViewFromContact;
      TextView textViewFromContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewFromContact == null) {
        break missingId;
      }

      id = R.id.textViewInvite;
      TextView textViewInvite = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvite == null) {
        break missingId;
      }

      id = R.id.textViewInviteTitle;
      TextView textViewInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInviteTitle == null) {
        break missingId;
      }

      id = R.id.textViewRules;
      TextView textViewRules = ViewBindings.findChildViewById(rootView, id);
      if (textViewRules == null) {
        break missingId;
      }

      // toolBar is checked last, so it is reported as missing only after the seven earlier lookups
      // succeed; the message then ends in id/toolBar.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Runs only after all eight lookups return non-null; the argument order must match the
      // constructor's, because five arguments share the TextView-based types and a swap would
      // still compile.
      return new FragmentInviteBinding((LinearLayout) rootView, editTextPhone, imageViewBack,
          rootLayout, textViewFromContact, textViewInvite, textViewInviteTitle, textViewRules,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
