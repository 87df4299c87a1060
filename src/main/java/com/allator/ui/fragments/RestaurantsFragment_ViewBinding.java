/*
 * Binds RestaurantsFragment's recyclerView and routes clicks on the back image and the search
 * button to back and onSearch through debouncing listeners. unbind reverses this once and throws
 * if called again.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class RestaurantsFragment_ViewBinding implements Unbinder {
  private RestaurantsFragment target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View imageViewBackView;

  private View imageButtonSearchView;

  public RestaurantsFragment_ViewBinding(final RestaurantsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if recyclerViewPlace is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlace, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonSearch, "method 'onSearch'");
    imageButtonSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only recyclerView is a fragment field; the two buttons are referenced only from this class.
    target.recyclerView = null;

    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    imageButtonSearchView.setOnClickListener(null);
    imageButtonSearchView = null;
  }
}
