/*
 * Connects MyBonusesFragment to its inflated layout by filling recyclerView and routing
 * imageViewBack clicks to onBack; unbind undoes both. The fragment keeps this as its Unbinder and
 * calls unbind in onDestroyView.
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

public class MyBonusesFragment_ViewBinding implements Unbinder {
  private MyBonusesFragment target;

  private View view7f0a01c0;

  @UiThread
  public MyBonusesFragment_ViewBinding(final MyBonusesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view7f0a01c0 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated taps, so a double tap does
    // not pop the back stack twice.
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
    MyBonusesFragment target = this.target;
    // Clearing target first marks the binding as released, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
