/*
 * Binds MenuFragment's recyclerView and imageViewTitle from its layout through ButterKnife,
 * throwing if either required id is absent. unbind nulls both fields and drops its target first,
 * so a second call throws IllegalStateException.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  @UiThread
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    // The recyclerView field is filled from the id recyclerViewMenu.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMenu, "field 'recyclerView'", RecyclerView.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageViewTitle = null;
  }
}
