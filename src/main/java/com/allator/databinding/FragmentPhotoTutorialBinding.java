/*
 * Binds the fragment_photo_tutorial layout, whose root is a FrameLayout, exposing its eight child
 * views as typed final fields. Inflating goes through bind, which searches the tree for each
 * required id in turn. bind builds the binding only if every view is found. Otherwise it throws
 * with the resource name of the first id that was absent.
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

public final class FragmentPhotoTutorialBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, so getRoot returns that type rather than a ConstraintLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonPhoto;

  /**
   * Typed as ImageButton in this layout, so code that handles back controls as ImageView across
   * screens can still use it, since ImageButton extends ImageView.
   */
  @NonNull
  public final ImageButton imageViewBack;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewCheck;

  /**
   * A LinearLayout found below the FrameLayout root; it is separate from rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewHowMakePhoto;

  @NonNull
  public final TextView textViewMakePhotoTitle;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Only bind constructs instances, and only once all eight views have been found, so no field is
   * null.
   */
  private FragmentPhotoTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonPhoto, @NonNull ImageButton imageViewBack,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewCheck,
      @NonNull LinearLayout rootLayout, @NonNull TextView textViewHowMakePhoto,
      @NonNull TextView textViewMakePhotoTitle, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.buttonPhoto = buttonPhoto;
    this.imageViewBack = imageViewBack;
    this.imageViewBackground = imageViewBackground;
    this.imageViewCheck = imageViewCheck;
    this.rootLayout = rootLayout;
    this.textViewHowMakePhoto = textViewHowMakePhoto;
    this.textViewMakePhotoTitle = textViewMakePhotoTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no container, so the root stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself. The parent still provides
    // layout params, and the attach happens separately below.
    View root = inflater.inflate(R.layout.fragment_photo_tutorial, parent, false);
    // With attachToParent true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoTutorialBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and reports it.
    int id;
    // Checks follow the listed order, so when imageViewBackground and imageViewCheck are both
    // missing, the error names imageViewBackground.
    missingId: {
      id = R.id.buttonPhoto;
      TextView buttonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      // findChildViewById returns the match below rootView, cast to the declared type, or null
      // when nothing has the id.
      ImageButton imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewCheck;
      ImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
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

      // The root must itself be a FrameLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new FragmentPhotoTutorialBinding((FrameLayout) rootView, buttonPhoto, imageViewBack,
          imageViewBackground, imageViewCheck, rootLayout, textViewHowMakePhoto,
          textViewMakePhotoTitle, toolBar);
    }
    // Uses the id left from the failed lookup to build the message, for example a name ending in
    // id/buttonPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
