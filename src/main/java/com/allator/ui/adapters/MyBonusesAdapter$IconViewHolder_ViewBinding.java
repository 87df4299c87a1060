/*
 * Fills the seven view fields of a MyBonusesAdapter holder from one inflated item, matching each
 * by id and type. unbind nulls all of them and throws if it is called again. A missing view or one
 * of another type makes the lookup throw with a message naming the field.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class MyBonusesAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private MyBonusesAdapter.IconViewHolder target;

  public MyBonusesAdapter$IconViewHolder_ViewBinding(MyBonusesAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    target.imageViewBonus = Utils.findRequiredViewAsType(source, R.id.imageViewBonus, "field 'imageViewBonus'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    // textViewMark is filled from the view with id buttonMark, not from one named after the field.
    target.textViewMark = Utils.findRequiredViewAsType(source, R.id.buttonMark, "field 'textViewMark'", TextView.class);
    target.textViewCode = Utils.findRequiredViewAsType(source, R.id.textViewCode, "field 'textViewCode'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    // layoutAuthorized is kept as a plain View; the holder only changes its visibility.
    target.layoutAuthorized = Utils.findRequiredView(source, R.id.layoutAuthorized, "field 'layoutAuthorized'");
  }

  @Override
  public void unbind() {
    MyBonusesAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so binding the holder to an item afterwards would hit
    // null views.
    target.imageViewBonus = null;
    target.textViewTitle = null;
    target.textViewPlaceTitle = null;
    target.textViewMark = null;
    target.textViewCode = null;
    target.textViewTime = null;
    target.layoutAuthorized = null;
  }
}
