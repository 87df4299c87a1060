/*
 * Binds and later clears the two TextView fields of SearchAdapter.IconViewHolder, looking each up
 * by id in the source view and casting it. unbind nulls both fields and drops the stored target
 * reference.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class SearchAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.IconViewHolder target;

  @UiThread
  public SearchAdapter$IconViewHolder_ViewBinding(SearchAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    target.textViewPlace = Utils.findRequiredViewAsType(source, R.id.textViewPlace, "field 'textViewPlace'", TextView.class);
    target.textViewCat = Utils.findRequiredViewAsType(source, R.id.textViewCat, "field 'textViewCat'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.IconViewHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing, because target was
    // nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPlace = null;
    target.textViewCat = null;
  }
}
