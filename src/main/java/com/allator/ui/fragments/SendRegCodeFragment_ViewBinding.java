/*
 * Wires a SendRegCodeFragment to its inflated layout. The constructor finds each required view by
 * id and stores typed references in the fragment's fields. It also attaches click listeners that
 * forward to the fragment's eula, pd, resendSms, enter and back methods. Views that only carry
 * listeners are kept in this object's own fields so unbind can detach those listeners later.
 * unbind may run once per binding, and afterwards the fragment's view fields are null.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class SendRegCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private SendRegCodeFragment target;

  private View tvConfirmEulaView;

  private View tvConfirmPdView;

  private View buttonResendSmsView;

  private View buttonEnterView;

  private View imageViewBackView;

  @UiThread
  public SendRegCodeFragment_ViewBinding(final SendRegCodeFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, before its reference is copied to a field.
    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. A layout change without a matching field change therefore fails here, at bind time.
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    target.cbConfirmEula = Utils.findRequiredViewAsType(source, R.id.cbConfirmEula, "field 'cbConfirmEula'", CheckBox.class);
    target.cbConfirmPd = Utils.findRequiredViewAsType(source, R.id.cbConfirmPd, "field 'cbConfirmPd'", CheckBox.class);
    target.cbSubscriptions = Utils.findRequiredViewAsType(source, R.id.cbSubscriptions, "field 'cbSubscriptions'", CheckBox.class);
    target.textViewInputCode = Utils.findRequiredViewAsType(source, R.id.textViewInputCode, "field 'textViewInputCode'", TextView.class);
    // tvConfirmEula is both a field and a click target. It is looked up once untyped, then cast,
    // and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tvConfirmEula, "field 'tvConfirmEula' and method 'eula'");
    target.tvConfirmEula = Utils.castView(view, R.id.tvConfirmEula, "field 'tvConfirmEula'", TextView.class);
    tvConfirmEulaView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call eula twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eula();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmPd, "field 'tvConfirmPd' and method 'pd'");
    target.tvConfirmPd = Utils.castView(view, R.id.tvConfirmPd, "field 'tvConfirmPd'", TextView.class);
    tvConfirmPdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pd();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    // The fragment has no field for buttonResendSms, so only this binding keeps the view, for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.buttonResendSms, "method 'resendSms'");
    buttonResendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonEnter, "method 'enter'");
    buttonEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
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
    SendRegCodeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references so the fragment no longer holds the destroyed view
    // hierarchy.
    target.editTextPassword = null;
    target.cbConfirmEula = null;
    target.cbConfirmPd = null;
    target.cbSubscriptions = null;
    target.textViewInputCode = null;
    target.tvConfirmEula = null;
    target.tvConfirmPd = null;
    target.etEmail = null;

    // Each listener captured target, so listeners are removed before their views are dropped;
    // otherwise the views would still reach the fragment.
    tvConfirmEulaView.setOnClickListener(null);
    tvConfirmEulaView = null;
    tvConfirmPdView.setOnClickListener(null);
    tvConfirmPdView = null;
    buttonResendSmsView.setOnClickListener(null);
    buttonResendSmsView = null;
    buttonEnterView.setOnClickListener(null);
    buttonEnterView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
