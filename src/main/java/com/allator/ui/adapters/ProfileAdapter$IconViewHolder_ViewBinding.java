/*
 * Fills the title and the two count text fields of a ProfileAdapter.IconViewHolder from one
 * item_profile_menu row, and sets them to null again on unbind. The constructor must run before
 * those fields are read, and unbind works only once.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class ProfileAdapter$IconViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null marks the binding as cleared.
   */
  private ProfileAdapter.IconViewHolder target;

  public ProfileAdapter$IconViewHolder_ViewBinding(ProfileAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row has no view with this id or the view is not a TextView.
    target.textViewBallsPlus = Utils.findRequiredViewAsType(source, R.id.textViewBallsPlus, "field 'textViewBallsPlus'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewBalls = Utils.findRequiredViewAsType(source, R.id.textViewBalls, "field 'textViewBalls'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileAdapter.IconViewHolder target = this.target;
    // Calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBallsPlus = null;
    target.textViewTitle = null;
    target.textViewBalls = null;
  }
}
