/*
 * Wires an IconViewHolder of BonusesAdapter to the views of one inflated item: the constructor
 * looks each view up by id under the source view, checks its type and stores it in the holder's
 * field, and unbind drops those references again. A missing id or a view of another type makes the
 * lookup throw with a message naming the field.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class BonusesAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private BonusesAdapter.IconViewHolder target;

  public BonusesAdapter$IconViewHolder_ViewBinding(BonusesAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    target.imageViewBonus = Utils.findRequiredViewAsType(source, R.id.imageViewBonus, "field 'imageViewBonus'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    // The textViewMark field is filled from the view with id buttonMark, so the layout must keep
    // that id even though the field name differs.
    target.textViewMark = Utils.findRequiredViewAsType(source, R.id.buttonMark, "field 'textViewMark'", TextView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind() {
    BonusesAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBonus = null;
    target.textViewTitle = null;
    target.textViewPlaceTitle = null;
    target.textViewMark = null;
    target.layout = null;
  }
}
