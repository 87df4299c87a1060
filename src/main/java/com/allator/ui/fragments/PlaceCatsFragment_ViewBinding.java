/*
 * Connects PlaceCatsFragment to its layout. It binds the categories list into the fragment's field
 * and routes debounced clicks on the back image to onBack. unbind clears both and throws
 * IllegalStateException if called again.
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

public class PlaceCatsFragment_ViewBinding implements Unbinder {
  private PlaceCatsFragment target;

  private View view7f0a01c0;

  @UiThread
  public PlaceCatsFragment_ViewBinding(final PlaceCatsFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout lacks this id or it is not a RecyclerView.
    target.recyclerViewCats = Utils.findRequiredViewAsType(source, R.id.recyclerViewCats, "field 'recyclerViewCats'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view7f0a01c0 = view;
    // The debounced listener ignores rapid repeat taps, so onBack is not called twice for one
    // gesture.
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
    PlaceCatsFragment target = this.target;
    // A null target means unbind already ran. Nulling target before clearing the rest makes any
    // further call fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCats = null;

    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
