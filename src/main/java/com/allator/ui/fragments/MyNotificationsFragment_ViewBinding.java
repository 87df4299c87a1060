/*
 * Connects MyNotificationsFragment to its layout by filling rvNotifications and routing
 * imageViewBack clicks to onBack. unbind clears the field and the listener, and the fragment calls
 * it from onDestroyView.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class MyNotificationsFragment_ViewBinding implements Unbinder {
  private MyNotificationsFragment target;

  private View view7f0a01c0;

  @UiThread
  public MyNotificationsFragment_ViewBinding(final MyNotificationsFragment target, View source) {
    this.target = target;

    View view;
    target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rvNotifications, "field 'rvNotifications'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view7f0a01c0 = view;
    // The debouncing listener ignores taps that come too quickly after a previous one.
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
    MyNotificationsFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotifications = null;

    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
