/*
 * Binds fragment_feedback, a FrameLayout root with eleven child views, among them two EditTexts, a
 * RecyclerView, a Button and a Toolbar. inflate creates the tree and passes it to bind. bind finds
 * each child by id in declaration order and builds the binding only when none is missing;
 * otherwise it throws with the resource name of the missing id. All fields are final and non-null
 * for the life of the binding.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to FrameLayout before
   * storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed ImageView rather than Button, so only ImageView and View methods are available through
   * this field.
   */
  @NonNull
  public final ImageView buttonAddPhoto;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * Only the view reference is bound here; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerViewImages;

  /**
   * A child ConstraintLayout found by id, separate from the FrameLayout root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textPickerType;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewMessageType;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private FragmentFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonAddPhoto, @NonNull Button buttonSend,
      @NonNull EditText editTextEmail, @NonNull EditText editTextMessage,
      @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerViewImages,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textPickerType,
      @NonNull TextView textViewEmail, @NonNull TextView textViewMessageType,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.buttonAddPhoto = buttonAddPhoto;
    this.buttonSend = buttonSend;
    this.editTextEmail = editTextEmail;
    this.editTextMessage = editTextMessage;
    this.imageViewBack = imageViewBack;
    this.recyclerViewImages = recyclerViewImages;
    this.rootLayout = rootLayout;
    this.textPickerType = textPickerType;
    this.textViewEmail = textViewEmail;
    this.textViewMessageType = textViewMessageType;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root instead of the parent; if attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to its declared type, so a view with the right id but the wrong
   * class throws ClassCastException at that assignment, not at the null check.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Example: if editTextMessage is missing, the lookups for buttonAddPhoto, buttonSend and
    // editTextEmail have already succeeded, id equals R.id.editTextMessage at the break, and the
    // remaining seven ids are never searched.
    missingId: {
      id = R.id.buttonAddPhoto;
      ImageView buttonAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPhoto == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textPickerType;
      TextView textPickerType = ViewBindings.findChildViewById(rootView, id);
      if (textPickerType == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewMessageType;
      TextView textViewMessageType = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageType == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException if
      // bind received anything other than a FrameLayout.
      return new FragmentFeedbackBinding((FrameLayout) rootView, buttonAddPhoto, buttonSend,
          editTextEmail, editTextMessage, imageViewBack, recyclerViewImages, rootLayout,
          textPickerType, textViewEmail, textViewMessageType, toolBar);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/editTextMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
