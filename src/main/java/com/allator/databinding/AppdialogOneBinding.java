/*
 * Gives typed access to the appdialog_one layout: its LinearLayout root, an OK button and two text
 * views. Both inflate overloads build the view tree and pass it to bind. Callers can also call
 * bind on a view inflated elsewhere. bind looks up each child by id and builds an instance only
 * when all three exist, so no public field of a constructed object is null.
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

public final class AppdialogOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewDescription;

  private AppdialogOneBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOK,
      @NonNull TextView textViewCaption, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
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
  public static AppdialogOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppdialogOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root rather than the parent, and a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.appdialog_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppdialogOneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the first
    // missing view.
    missingId: {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AppdialogOneBinding((LinearLayout) rootView, buttonOK, textViewCaption,
          textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
