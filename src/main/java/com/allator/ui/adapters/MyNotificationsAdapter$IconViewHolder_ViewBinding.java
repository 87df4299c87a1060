/*
 * Fills the title and date TextViews of a MyNotificationsAdapter holder from the item view by id.
 * A missing view or one of another type makes the lookup throw with the field's name. unbind nulls
 * both fields and throws when it is called a second time.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class MyNotificationsAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private MyNotificationsAdapter.IconViewHolder target;

  public MyNotificationsAdapter$IconViewHolder_ViewBinding(
      MyNotificationsAdapter.IconViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MyNotificationsAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
  }
}
