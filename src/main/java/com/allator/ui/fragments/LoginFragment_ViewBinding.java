/*
 * Connects a LoginFragment to its layout. The constructor fills the phone and code fields by id
 * and makes the register button and back arrow call enter and back through debounced click
 * listeners. unbind nulls those fields and removes both listeners, and it throws if called again.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View buttonRegView;

  private View imageViewBackView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has a different type.
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'editTextCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonReg, "method 'enter'");
    buttonRegView = view;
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
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeated call hits the throw.
    this.target = null;

    target.editTextPhone = null;
    target.editTextCode = null;

    // The listeners are detached so the views stop calling enter or back on the fragment.
    buttonRegView.setOnClickListener(null);
    buttonRegView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
