/*
 * Binds UnauthorizedFragment's background image field and sends clicks on the close image to
 * onClose and clicks on the join text to join. unbind clears the field and both listeners, and a
 * second unbind throws.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class UnauthorizedFragment_ViewBinding implements Unbinder {
  private UnauthorizedFragment target;

  private View imageViewCloseView;

  private View textViewJoinView;

  @UiThread
  public UnauthorizedFragment_ViewBinding(final UnauthorizedFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks an ImageView with this id.
    target.imageViewBackground = Utils.findRequiredViewAsType(source, R.id.imageViewBackground, "field 'imageViewBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewClose, "method 'onClose'");
    // The two clickable views have no fragment fields, so they are kept here for unbind to detach
    // their listeners.
    imageViewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewJoin, "method 'join'");
    textViewJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnauthorizedFragment target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBackground = null;

    imageViewCloseView.setOnClickListener(null);
    imageViewCloseView = null;
    textViewJoinView.setOnClickListener(null);
    textViewJoinView = null;
  }
}
