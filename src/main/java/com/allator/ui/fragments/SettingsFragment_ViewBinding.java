/*
 * Binds SettingsFragment's four switch fields to their views by id and forwards clicks on the back
 * image to onBack. unbind clears those fields and the click listener, and may be called only once
 * per binding.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View imageViewBackView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switchPush, "field 'switchPush'", SwitchCompat.class);
    // The field switchSms maps to the id switchSMS; because the spellings differ, renaming either
    // side needs the other updated.
    target.switchSms = Utils.findRequiredViewAsType(source, R.id.switchSMS, "field 'switchSms'", SwitchCompat.class);
    target.switchEmail = Utils.findRequiredViewAsType(source, R.id.switchEmail, "field 'switchEmail'", SwitchCompat.class);
    target.switchSubscription = Utils.findRequiredViewAsType(source, R.id.switchSubscription, "field 'switchSubscription'", SwitchCompat.class);
    // The back image has no fragment field, so its view is held here only to remove the listener
    // in unbind.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchPush = null;
    target.switchSms = null;
    target.switchEmail = null;
    target.switchSubscription = null;

    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
