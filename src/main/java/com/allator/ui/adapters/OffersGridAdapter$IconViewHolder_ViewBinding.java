/*
 * Fills the four view fields of an OffersGridAdapter.IconViewHolder from the views of one
 * item_offer_grid cell, and sets them to null again on unbind. The constructor has to run before
 * the holder reads its fields, and unbind may be called only once.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class OffersGridAdapter$IconViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is what the repeat check looks
   * at.
   */
  private OffersGridAdapter.IconViewHolder target;

  public OffersGridAdapter$IconViewHolder_ViewBinding(OffersGridAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing from source or the view is not of the
    // requested class.
    target.imageViewOffer = Utils.findRequiredViewAsType(source, R.id.imageViewOffer, "field 'imageViewOffer'", ImageView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    target.textViewOfferTitle = Utils.findRequiredViewAsType(source, R.id.textViewOfferTitle, "field 'textViewOfferTitle'", TextView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind() {
    OffersGridAdapter.IconViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewOffer = null;
    target.textViewPlaceTitle = null;
    target.textViewOfferTitle = null;
    target.layout = null;
  }
}
