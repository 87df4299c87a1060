/*
 * Binds the four views of TransactionsAdapter.IconViewHolder, one ImageView and three TextViews,
 * looking each up by id in the source view and casting it. unbind clears all four fields and the
 * stored target. Keeping the target lets unbind reach the holder later, and clearing it makes the
 * binding single-use.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class TransactionsAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private TransactionsAdapter.IconViewHolder target;

  @UiThread
  public TransactionsAdapter$IconViewHolder_ViewBinding(TransactionsAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    target.imageViewType = Utils.findRequiredViewAsType(source, R.id.imageViewType, "field 'imageViewType'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    target.textViewType = Utils.findRequiredViewAsType(source, R.id.textViewType, "field 'textViewType'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionsAdapter.IconViewHolder target = this.target;
    // A repeated unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewType = null;
    target.textViewTitle = null;
    target.textViewInfo = null;
    target.textViewType = null;
  }
}
