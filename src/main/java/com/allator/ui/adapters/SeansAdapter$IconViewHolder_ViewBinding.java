/*
 * Binds and later clears the two TextView fields of SeansAdapter.IconViewHolder. The constructor
 * looks up each view by id in the source view and casts it to TextView. unbind nulls those fields
 * and the stored target.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class SeansAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private SeansAdapter.IconViewHolder target;

  @UiThread
  public SeansAdapter$IconViewHolder_ViewBinding(SeansAdapter.IconViewHolder target, View source) {
    this.target = target;

    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SeansAdapter.IconViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTime = null;
    target.textViewPrice = null;
  }
}
