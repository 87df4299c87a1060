/*
 * Binds the appdialog_bonus layout: cancel and OK buttons plus caption, description and price text
 * views inside a LinearLayout root. inflate builds the tree and hands it to bind, which looks up
 * the five children by id and returns a binding only when every one exists. A missing child ends
 * the search with a NullPointerException naming its resource.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class AppdialogBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOK;

  /**
   * Same object as rootView; bind obtains it by casting the root instead of searching by id.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewPrice;

  private AppdialogBonusBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOK, @NonNull LinearLayout dialogRoot,
      @NonNull TextView textViewCaption, @NonNull TextView textViewDescription,
      @NonNull TextView textViewPrice) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.dialogRoot = dialogRoot;
    this.textViewCaption = textViewCaption;
    this.textViewDescription = textViewDescription;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppdialogBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppdialogBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving a parent but passing false lets layout params come from the parent without attaching;
    // addView below attaches only on request.
    View root = inflater.inflate(R.layout.appdialog_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppdialogBonusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Buttons are checked first, so a layout missing both a button and a text view reports the
      // button.
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      Button buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      // No id is set for this step; a root that is not a LinearLayout throws ClassCastException
      // here, before the text views are checked.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.textViewCaption;
      TextView textViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaption == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // rootView and dialogRoot are passed as the same instance, once for each field.
      return new AppdialogBonusBinding((LinearLayout) rootView, buttonCancel, buttonOK, dialogRoot,
          textViewCaption, textViewDescription, textViewPrice);
    }
    // Reached only on a break, with id still set to the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
