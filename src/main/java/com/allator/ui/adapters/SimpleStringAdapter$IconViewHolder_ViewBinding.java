/*
 * Binds and later clears the two TextView fields of SimpleStringAdapter.IconViewHolder, finding
 * each by id in the source view and casting it. unbind sets both fields and the stored target to
 * null.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class SimpleStringAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private SimpleStringAdapter.IconViewHolder target;

  @UiThread
  public SimpleStringAdapter$IconViewHolder_ViewBinding(SimpleStringAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
    target.textViewMark = Utils.findRequiredViewAsType(source, R.id.textViewMark, "field 'textViewMark'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleStringAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.textViewText = null;
    target.textViewMark = null;
  }
}
