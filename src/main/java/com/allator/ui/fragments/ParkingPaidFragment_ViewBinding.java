/*
 * Binds a ParkingPaidFragment to its layout. The constructor fills nine fragment fields with
 * required lookups. Most are type-checked views, while the three layout containers are plain
 * Views. Only the back view gets a debouncing listener, which calls back. unbind nulls all nine
 * fields and removes that one listener, and a second call throws because target is already
 * cleared.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class ParkingPaidFragment_ViewBinding implements Unbinder {
  private ParkingPaidFragment target;

  private View imageViewBackView;

  @UiThread
  public ParkingPaidFragment_ViewBinding(final ParkingPaidFragment target, View source) {
    this.target = target;

    View view;
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'tvSubtitle'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.textViewEntrance = Utils.findRequiredViewAsType(source, R.id.textViewEntrance, "field 'textViewEntrance'", TextView.class);
    // These containers are looked up without a type check. The fragment casts rootLayout to
    // ViewGroup for its transitions, so the view with that id must be a ViewGroup.
    target.layoutPaid = Utils.findRequiredView(source, R.id.layoutPaid, "field 'layoutPaid'");
    target.layoutPending = Utils.findRequiredView(source, R.id.layoutPending, "field 'layoutPending'");
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvTimeTitle, "field 'tvTimeTitle'", TextView.class);
    // Back is the only click target in this layout, so it is the only view kept for later listener
    // removal.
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
    ParkingPaidFragment target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewTitle = null;
    target.tvSubtitle = null;
    target.textViewTime = null;
    target.textViewEntrance = null;
    target.layoutPaid = null;
    target.layoutPending = null;
    target.rootLayout = null;
    target.imageView = null;
    target.tvTimeTitle = null;

    // Removing the listener keeps a click on the released view from reaching the fragment's back
    // handler.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
