/*
 * Fills the image, title and count fields of a PlaceCatsAdapter.IconViewHolder from one
 * item_place_cat row, and sets them to null again on unbind. The holder must not read its fields
 * before this constructor has run, and unbind works only once.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class PlaceCatsAdapter$IconViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. unbind sets it to null, which marks the binding as cleared.
   */
  private PlaceCatsAdapter.IconViewHolder target;

  public PlaceCatsAdapter$IconViewHolder_ViewBinding(PlaceCatsAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row lacks this id or holds a view of another class.
    target.imageViewCat = Utils.findRequiredViewAsType(source, R.id.imageViewCat, "field 'imageViewCat'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceCatsAdapter.IconViewHolder target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCat = null;
    target.textViewTitle = null;
    target.textViewCount = null;
  }
}
