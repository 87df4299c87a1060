/*
 * Connects TransactionsFragment's recyclerView field to the layout and routes clicks on the back
 * image to onBack. unbind nulls the field and detaches the listener, and throws if called again.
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

public class TransactionsFragment_ViewBinding implements Unbinder {
  private TransactionsFragment target;

  private View imageViewBackView;

  @UiThread
  public TransactionsFragment_ViewBinding(final TransactionsFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewTransactions, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    // Held here only so unbind can remove the listener, since the fragment keeps no field for this
    // view.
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
    TransactionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
