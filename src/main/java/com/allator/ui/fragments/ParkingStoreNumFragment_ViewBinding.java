/*
 * Binds ParkingStoreNumFragment to its inflated layout. The constructor puts the title image and
 * number field into the fragment's fields and gives the park and back views debounced click
 * listeners that call park() and back(). unbind undoes all of this and may be called only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class ParkingStoreNumFragment_ViewBinding implements Unbinder {
  private ParkingStoreNumFragment target;

  private View textViewParkView;

  private View imageViewBackView;

  @UiThread
  public ParkingStoreNumFragment_ViewBinding(final ParkingStoreNumFragment target, View source) {
    this.target = target;

    View view;
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    // The "required" lookups fail with an exception if the id is missing from source; the text
    // names the method, for that error message.
    view = Utils.findRequiredView(source, R.id.textViewPark, "method 'park'");
    // The view is kept so unbind can detach its listener later.
    textViewParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.park();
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
    ParkingStoreNumFragment target = this.target;
    // target is nulled on the first call and serves as the "already unbound" flag, so a second
    // unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewTitle = null;
    target.etNumber = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that point back at the fragment.
    textViewParkView.setOnClickListener(null);
    textViewParkView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
