/*
 * Attaches ElScanFragment's receipt image field and wires the send and back views to send and
 * back. unbind detaches the listeners and clears every reference, and it throws if the bindings
 * were already cleared.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class ElScanFragment_ViewBinding implements Unbinder {
  private ElScanFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0a0464;

  private View view7f0a01c0;

  public ElScanFragment_ViewBinding(final ElScanFragment target, View source) {
    this.target = target;

    View view;
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'send'");
    view7f0a0464 = view;
    // Debouncing suppresses clicks in quick succession, so repeated taps do not open the picker
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    view7f0a01c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ElScanFragment target = this.target;
    // target is cleared first, so a second unbind fails here before touching the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;

    view7f0a0464.setOnClickListener(null);
    view7f0a0464 = null;
    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
