/*
 * Connects an InviteFragment to its inflated layout. The constructor looks up three views by id
 * into the fragment's fields and attaches click listeners that call onContact, invite and back.
 * unbind undoes this by nulling those fields and removing the listeners, and it may run only once
 * per instance.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class InviteFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment; null afterwards marks the bindings as cleared.
   */
  private InviteFragment target;

  private View textViewFromContactView;

  private View textViewInviteView;

  private View imageViewBackView;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted name identifies the field in that error.
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    target.textViewRules = Utils.findRequiredViewAsType(source, R.id.textViewRules, "field 'textViewRules'", TextView.class);
    target.textViewInviteTitle = Utils.findRequiredViewAsType(source, R.id.textViewInviteTitle, "field 'textViewInviteTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewFromContact, "method 'onContact'");
    textViewFromContactView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not call
    // onContact twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewInvite, "method 'invite'");
    textViewInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call hits the IllegalStateException above.
    this.target = null;

    target.editTextPhone = null;
    target.textViewRules = null;
    target.textViewInviteTitle = null;

    // Removing the listeners stops the views from calling into a fragment whose view is gone.
    textViewFromContactView.setOnClickListener(null);
    textViewFromContactView = null;
    textViewInviteView.setOnClickListener(null);
    textViewInviteView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
