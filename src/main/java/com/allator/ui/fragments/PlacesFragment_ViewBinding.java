/*
 * Connects a PlacesFragment to its layout. The constructor fills recyclerView, layoutSearch and
 * chipGroup from required views by id and routes clicks on the categories image to onCats. unbind
 * nulls those fields and detaches the click listener. layoutSearch is fetched as a plain View,
 * while the other two are type-checked lookups. A second unbind throws, because target is cleared
 * on the first.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.allator.R;

public class PlacesFragment_ViewBinding implements Unbinder {
  private PlacesFragment target;

  private View imageViewCats;

  public PlacesFragment_ViewBinding(final PlacesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlace, "field 'recyclerView'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearchRoot, "field 'layoutSearch'");
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.layoutChips, "field 'chipGroup'", ChipGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageViewCats, "method 'onCats'");
    imageViewCats = view;
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap calls
    // onCats once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCats();
      }
    });
  }

  @Override
  public void unbind() {
    PlacesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutSearch = null;
    target.chipGroup = null;

    // Detaching the listener and nulling the view keeps the binding from holding the destroyed
    // layout.
    imageViewCats.setOnClickListener(null);
    imageViewCats = null;
  }
}
