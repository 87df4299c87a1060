/*
 * Binds the dialog_date_picker layout: a LinearLayout root holding a buttonOK TextView and day,
 * month and year wheel pickers. Callers get an instance from inflate or by calling bind on an
 * existing view. bind fills the fields only after finding all four children, and the fields never
 * change afterwards.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.allator.R;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so any TextView subclass can sit at this id in the layout.
   */
  @NonNull
  public final TextView buttonOK;

  @NonNull
  public final WheelDayPicker pickerDay;

  /**
   * Declared as the general WheelPicker, while day and year use their own subclasses, so this id
   * accepts any WheelPicker.
   */
  @NonNull
  public final WheelPicker pickerMonth;

  @NonNull
  public final WheelYearPicker pickerYear;

  private DialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonOK,
      @NonNull WheelDayPicker pickerDay, @NonNull WheelPicker pickerMonth,
      @NonNull WheelYearPicker pickerYear) {
    this.rootView = rootView;
    this.buttonOK = buttonOK;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself is returned; a given parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break id names the missing view.
    missingId: {
      id = R.id.buttonOK;
      TextView buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.pickerDay;
      // The found view is cast to the variable's type on assignment. If the view at this id is of
      // another class, this throws ClassCastException instead of taking the missing-view path.
      WheelDayPicker pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.pickerMonth;
      WheelPicker pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.pickerYear;
      WheelYearPicker pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      return new DialogDatePickerBinding((LinearLayout) rootView, buttonOK, pickerDay, pickerMonth,
          pickerYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
