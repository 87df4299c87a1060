/*
 * Binds the appdialog_bonus_paid layout: cancel and OK buttons, a code entry field, description
 * and title text views, and a title container, all under a LinearLayout root. inflate creates the
 * tree and passes it to bind, which resolves all six children by id in order and constructs the
 * binding only if none is missing. The first missing one triggers a NullPointerException naming
 * its resource.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class AppdialogBonusPaidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * A child LinearLayout found by id, separate from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private, so instances come only from bind, with every view already checked non-null.
   */
  private AppdialogBonusPaidBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOK, @NonNull EditText editTextCode,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.editTextCode = editTextCode;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppdialogBonusPaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppdialogBonusPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while false stops automatic attaching; addView below adds
    // the root only when requested.
    View root = inflater.inflate(R.layout.appdialog_bonus_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppdialogBonusPaidBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of checks decides the error: buttonCancel, buttonOK, editTextCode,
      // textViewDescription, textViewTitle, titleLayout.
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

      id = R.id.editTextCode;
      EditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException after every
      // lookup has succeeded.
      return new AppdialogBonusPaidBinding((LinearLayout) rootView, buttonCancel, buttonOK,
          editTextCode, textViewDescription, textViewTitle, titleLayout);
    }
    // id holds the last value set before the break, and getResourceName expands it to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
