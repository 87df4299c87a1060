/*
 * Binds an OffersFragment to its inflated layout. The constructor looks up the required recycler
 * and scroll views and stores them in the fragment's fields. It then routes clicks on the back and
 * notification views to onBack and onNotifications through debouncing listeners. The two clickable
 * views are also kept in private fields so that unbind can detach their listeners later. unbind
 * clears the fragment fields and those listeners, and it can succeed only once.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  private View imageViewBackView;

  private View ivNotificationsView;

  @UiThread
  public OffersFragment_ViewBinding(final OffersFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewOffers = Utils.findRequiredViewAsType(source, R.id.recyclerViewOffers, "field 'recyclerViewOffers'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    imageViewBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNotifications, "method 'onNotifications'");
    ivNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifications();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersFragment target = this.target;
    // target is nulled on the first call, so a second unbind finds null here and throws instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOffers = null;
    target.scrollView = null;

    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    ivNotificationsView.setOnClickListener(null);
    ivNotificationsView = null;
  }
}
