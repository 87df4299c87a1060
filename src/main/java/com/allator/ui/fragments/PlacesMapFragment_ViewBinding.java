/*
 * Connects PlacesMapFragment to its inflated layout. The constructor fills recyclerView and
 * layoutSearch and routes clicks on the categories and back images to onCats and onBack. unbind
 * undoes all of this and may run once.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PlacesMapFragment_ViewBinding implements Unbinder {
  private PlacesMapFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View imageViewCatsView;

  private View imageViewBackView;

  public PlacesMapFragment_ViewBinding(final PlacesMapFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlace, "field 'recyclerView'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearchRoot, "field 'layoutSearch'");
    view = Utils.findRequiredView(source, R.id.imageViewCats, "method 'onCats'");
    imageViewCatsView = view;
    // The debouncing listener drops extra taps that arrive right after one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCats();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlacesMapFragment target = this.target;
    // A second unbind call fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutSearch = null;

    imageViewCatsView.setOnClickListener(null);
    imageViewCatsView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
