/*
 * Wires the pass-scan button and the back image of ParkingScanFragment to passScan and back with
 * debouncing click listeners. No view fields are bound, so unbind only detaches the two listeners
 * and throws if called a second time.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class ParkingScanFragment_ViewBinding implements Unbinder {
  private ParkingScanFragment target;

  private View buttonPassScanView;

  private View imageViewBackView;

  @UiThread
  public ParkingScanFragment_ViewBinding(final ParkingScanFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonPassScan, "method 'passScan'");
    buttonPassScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passScan();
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references to the fragment.
    buttonPassScanView.setOnClickListener(null);
    buttonPassScanView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
