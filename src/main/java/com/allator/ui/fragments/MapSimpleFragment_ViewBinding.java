/*
 * Binds MapSimpleFragment's mapView and layoutMap from its layout through ButterKnife, throwing if
 * either id is missing. unbind clears both fields and drops its target first, so a second call
 * throws IllegalStateException.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;
import com.allator.ui.components.MapView;

public class MapSimpleFragment_ViewBinding implements Unbinder {
  private MapSimpleFragment target;

  @UiThread
  public MapSimpleFragment_ViewBinding(MapSimpleFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.layoutMap = Utils.findRequiredView(source, R.id.layoutMap, "field 'layoutMap'");
  }

  @Override
  public void unbind() {
    MapSimpleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.layoutMap = null;
  }
}
