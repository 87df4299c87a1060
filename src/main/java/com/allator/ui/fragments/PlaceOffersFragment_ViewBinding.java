/*
 * Connects a PlaceOffersFragment to its inflated layout. The constructor looks up the list and
 * title views by id into the fragment's fields and routes clicks on the back image to onBack, and
 * unbind undoes both. Lookups use required-view helpers, so a layout missing one of these ids
 * fails when binding instead of leaving a null field.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PlaceOffersFragment_ViewBinding implements Unbinder {
  private PlaceOffersFragment target;

  private View imageViewBack;

  public PlaceOffersFragment_ViewBinding(final PlaceOffersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerView'", RecyclerView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    imageViewBack = view;
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap calls
    // onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlaceOffersFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewTitle = null;

    // Detaching the listener and nulling the view keeps the binding from holding the destroyed
    // layout.
    imageViewBack.setOnClickListener(null);
    imageViewBack = null;
  }
}
