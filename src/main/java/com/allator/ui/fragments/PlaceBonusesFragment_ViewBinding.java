/*
 * Connects PlaceBonusesFragment to its inflated layout. The constructor finds the list and title
 * views by id, stores them in the fragment's fields, and routes clicks on the back image to
 * onBack. unbind reverses all of this and works only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PlaceBonusesFragment_ViewBinding implements Unbinder {
  private PlaceBonusesFragment target;

  private View view7f0a01c0;

  @UiThread
  public PlaceBonusesFragment_ViewBinding(final PlaceBonusesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or has
    // the wrong type, so both views must be present.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerView'", RecyclerView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view7f0a01c0 = view;
    // ButterKnife's debouncing listener drops a click that follows too quickly after one already
    // handled, so a double tap pops the back stack only once.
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
    PlaceBonusesFragment target = this.target;
    // target doubles as the "still bound" flag. Clearing it first makes a second unbind throw
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewTitle = null;

    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
