/*
 * Connects a PlacesFavFragment to its layout. The constructor fills the recyclerView field from
 * the required view with that id and sends back-image clicks to onBack through a debouncing
 * listener, and unbind reverses this. unbind throws if called twice, because target is nulled on
 * the first call.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PlacesFavFragment_ViewBinding implements Unbinder {
  private PlacesFavFragment target;

  private View imageViewBack;

  public PlacesFavFragment_ViewBinding(final PlacesFavFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlaces, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    imageViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlacesFavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field and detaching the listener stops the fragment and the back view from
    // keeping references to each other after the view is gone.
    target.recyclerView = null;

    imageViewBack.setOnClickListener(null);
    imageViewBack = null;
  }
}
