/*
 * Binds ParkingStorePlaceFragment to its inflated layout. The constructor looks up thirteen views
 * by id and assigns them to the fragment's fields, with a cast where the field type needs one. It
 * also attaches debounced click listeners that forward the park and back views to park() and
 * back(). unbind clears the fields and listeners and throws if the bindings were already cleared.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.allator.R;

public class ParkingStorePlaceFragment_ViewBinding implements Unbinder {
  private ParkingStorePlaceFragment target;

  private View textViewParkView;

  private View imageViewBackView;

  /**
   * Must run on the UI thread, after the layout is inflated, because every lookup is required and
   * fails if an id is missing from source.
   */
  @UiThread
  public ParkingStorePlaceFragment_ViewBinding(final ParkingStorePlaceFragment target,
      View source) {
    this.target = target;

    View view;
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.pickerLevel = Utils.findRequiredViewAsType(source, R.id.pickerLevel, "field 'pickerLevel'", WheelPicker.class);
    target.pickerLetter = Utils.findRequiredViewAsType(source, R.id.pickerLetter, "field 'pickerLetter'", WheelPicker.class);
    target.pickerNum1 = Utils.findRequiredViewAsType(source, R.id.pickerNum1, "field 'pickerNum1'", WheelPicker.class);
    target.pickerNum2 = Utils.findRequiredViewAsType(source, R.id.pickerNum2, "field 'pickerNum2'", WheelPicker.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
    target.tvTextHint = Utils.findRequiredViewAsType(source, R.id.tvTextHint, "field 'tvTextHint'", TextView.class);
    // llWheel and llExist are plain View fields, so they are fetched without a type check.
    target.llWheel = Utils.findRequiredView(source, R.id.llWheel, "field 'llWheel'");
    target.llExist = Utils.findRequiredView(source, R.id.llExist, "field 'llExist'");
    target.tvParkingStart = Utils.findRequiredViewAsType(source, R.id.tvParkingStart, "field 'tvParkingStart'", TextView.class);
    target.tvParkingDuration = Utils.findRequiredViewAsType(source, R.id.tvParkingDuration, "field 'tvParkingDuration'", TextView.class);
    // One view is both a field and a click target, so it is found once; the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.textViewPark, "field 'textViewPark' and method 'park'");
    // The cast checks that the view really is a TextView and fails with the given description if
    // it is not.
    target.textViewPark = Utils.castView(view, R.id.textViewPark, "field 'textViewPark'", TextView.class);
    textViewParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.park();
      }
    });
    // The back view has no field, so it is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingStorePlaceFragment target = this.target;
    // target doubles as the bound flag: it is nulled at once, so a repeat call throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment, which outlives its view, drop references to a
    // destroyed layout.
    target.imageViewTitle = null;
    target.pickerLevel = null;
    target.pickerLetter = null;
    target.pickerNum1 = null;
    target.pickerNum2 = null;
    target.tvTitle = null;
    target.tvTitleHint = null;
    target.tvTextHint = null;
    target.llWheel = null;
    target.llExist = null;
    target.tvParkingStart = null;
    target.tvParkingDuration = null;
    target.textViewPark = null;

    // Listeners are detached before the references go, so the views no longer keep the anonymous
    // listeners that capture the fragment.
    textViewParkView.setOnClickListener(null);
    textViewParkView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
