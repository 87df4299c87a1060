/*
 * Binds a ParkingCurrentFragment to its layout. The constructor fills the fragment's four view
 * fields with required, type-checked lookups. It then attaches debouncing click listeners that
 * call finishParking, pay and back, and keeps each clicked view so its listener can be removed
 * later. unbind nulls the fragment fields and detaches the three listeners. It throws if it is
 * called a second time.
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

import com.allator.R;

public class ParkingCurrentFragment_ViewBinding implements Unbinder {
  private ParkingCurrentFragment target;

  private View textViewParkFinishView;

  private View textViewParkPayView;

  private View imageViewBackView;

  @UiThread
  public ParkingCurrentFragment_ViewBinding(final ParkingCurrentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has the wrong type. The
    // description string names the field in that message.
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.textViewPlace = Utils.findRequiredViewAsType(source, R.id.textViewPlace, "field 'textViewPlace'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    // The finish, pay and back views are handled only through their listeners and are not stored
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.textViewParkFinish, "method 'finishParking'");
    textViewParkFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishParking();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewParkPay, "method 'pay'");
    textViewParkPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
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
    ParkingCurrentFragment target = this.target;
    // Nulling target first makes a repeated unbind throw here rather than work on already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewTitle = null;
    target.textViewPlace = null;
    target.textViewDate = null;
    target.textViewTime = null;

    // Each listener is set to null before its reference is dropped, so the views stop calling back
    // into the fragment.
    textViewParkFinishView.setOnClickListener(null);
    textViewParkFinishView = null;
    textViewParkPayView.setOnClickListener(null);
    textViewParkPayView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
