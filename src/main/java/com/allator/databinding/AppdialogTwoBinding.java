/*
 * Binds the appdialog_two layout, which has cancel and OK buttons plus caption and description
 * text views under a LinearLayout root. Views come either from inflate or from a caller passing an
 * existing view to bind. In both cases bind checks every required child before an instance exists,
 * so all four fields are non-null and final for the object's life.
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

public final class AppdialogTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewDescription;

  private AppdialogTwoBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOK, @NonNull TextView textViewCaption,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.textViewCaption = textViewCaption;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppdialogTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppdialogTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appdialog_two, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it. The root is
    // added here because inflate was told not to attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppdialogTwoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, which leaves id holding that view's
    // id for the error message.
    missingId: {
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

      // buttonCancel and buttonOK share a type, as do the two text views, so these arguments must
      // follow the constructor's parameter order; a swap would still compile.
      return new AppdialogTwoBinding((LinearLayout) rootView, buttonCancel, buttonOK,
          textViewCaption, textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
