/*
 * Connects GetRegCodeFragment to its layout: the constructor stores the phone field and wires the
 * register, enter and back clicks through debouncing listeners, and unbind clears the field and
 * detaches the listeners.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class GetRegCodeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws.
   */
  private GetRegCodeFragment target;

  private View viewReg;

  private View viewEnter;

  private View viewBack;

  public GetRegCodeFragment_ViewBinding(final GetRegCodeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the layout has no EditText with this id.
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonReg, "method 'doReg'");
    viewReg = view;
    // Rapid repeat taps run doReg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonEnter, "method 'enter'");
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    GetRegCodeFragment target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPhone = null;

    // Detached so the views no longer hold the fragment.
    viewReg.setOnClickListener(null);
    viewReg = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
