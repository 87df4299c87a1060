/*
 * Fills the four view fields of an OffersAdapter.IconViewHolder from the views of one item_offer
 * row, and sets them to null again on unbind. The constructor has to run before the holder touches
 * any field, and unbind may be called only once.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class OffersAdapter$IconViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, and that null marks the
   * binding as already cleared.
   */
  private OffersAdapter.IconViewHolder target;

  public OffersAdapter$IconViewHolder_ViewBinding(OffersAdapter.IconViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view has another type. The
    // message names the field.
    target.imageViewOffer = Utils.findRequiredViewAsType(source, R.id.imageViewOffer, "field 'imageViewOffer'", ImageView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    target.textViewOfferTitle = Utils.findRequiredViewAsType(source, R.id.textViewOfferTitle, "field 'textViewOfferTitle'", TextView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind() {
    OffersAdapter.IconViewHolder target = this.target;
    // Calling unbind a second time fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewOffer = null;
    target.textViewPlaceTitle = null;
    target.textViewOfferTitle = null;
    target.layout = null;
  }
}
