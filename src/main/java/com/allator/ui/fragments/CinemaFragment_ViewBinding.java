/*
 * Connects CinemaFragment's layout to its fields and click handlers. The constructor looks up the
 * recycler and the scroll view, and wires the back and notification views to onBack and
 * onNotifications. unbind reverses this, and it must run at most once per binding.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class CinemaFragment_ViewBinding implements Unbinder {
  private CinemaFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0a01c0;

  private View view7f0a01ed;

  public CinemaFragment_ViewBinding(final CinemaFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the inflated layout or has the wrong type, and
    // the quoted text names the field or method in the message.
    target.recyclerViewOffers = Utils.findRequiredViewAsType(source, R.id.recyclerViewOffers, "field 'recyclerViewOffers'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view7f0a01c0 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so one burst of
    // taps calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNotifications, "method 'onNotifications'");
    view7f0a01ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifications();
      }
    });
  }

  @Override
  public void unbind() {
    CinemaFragment target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOffers = null;
    target.scrollView = null;

    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
    view7f0a01ed.setOnClickListener(null);
    view7f0a01ed = null;
  }
}
