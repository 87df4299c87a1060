/*
 * ButterKnife binding for BuyTicketFragment. The constructor writes the required views into the
 * fragment's fields and wires the back button to onBack through a debouncing listener. unbind
 * reverses this once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class BuyTicketFragment_ViewBinding implements Unbinder {
  private BuyTicketFragment target;

  private View viewBack;

  public BuyTicketFragment_ViewBinding(final BuyTicketFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the layout lacks the id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    viewBack = view;
    // The debouncing listener ignores extra clicks that come before the previous one is finished,
    // so a double tap pops the back stack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    BuyTicketFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
