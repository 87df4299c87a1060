/*
 * Fills the five view fields of a PlacesAdapter.IconViewHolder from one item_place row: logo,
 * title, star image, star tap area and root layout. unbind sets them to null again. The
 * constructor must finish before the holder reads its fields, and unbind may run only once.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class PlacesAdapter$IconViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, and that null is the cleared
   * marker.
   */
  private PlacesAdapter.IconViewHolder target;

  public PlacesAdapter$IconViewHolder_ViewBinding(PlacesAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when source lacks the id or the view is of a different
    // class.
    target.imageViewPlace = Utils.findRequiredViewAsType(source, R.id.imageViewPlace, "field 'imageViewPlace'", ImageView.class);
    target.textViewPlace = Utils.findRequiredViewAsType(source, R.id.textViewPlace, "field 'textViewPlace'", TextView.class);
    target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
    target.layoutStar = Utils.findRequiredView(source, R.id.layoutStar, "field 'layoutStar'");
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
  }

  @Override
  public void unbind() {
    PlacesAdapter.IconViewHolder target = this.target;
    // A second unbind throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPlace = null;
    target.textViewPlace = null;
    target.imageViewStar = null;
    target.layoutStar = null;
    target.rootLayout = null;
  }
}
