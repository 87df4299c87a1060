/*
 * Connects OfferDetailsFragment to its layout. It fills all six view fields and routes clicks to
 * three methods: textViewPlaceTitle goes to onPlace, imageButtonMap to onMap and imageViewBack to
 * onBack. Each clickable view is kept in its own field so unbind can detach its listener. unbind
 * clears the fields and listeners once; a second call throws.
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

public class OfferDetailsFragment_ViewBinding implements Unbinder {
  private OfferDetailsFragment target;

  private View view7f0a040a;

  private View view7f0a01b9;

  private View view7f0a01c0;

  @UiThread
  public OfferDetailsFragment_ViewBinding(final OfferDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once, then castView checks its
    // type. The description string names both uses, for the error raised when the layout lacks the
    // id.
    view = Utils.findRequiredView(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle' and method 'onPlace'");
    target.textViewPlaceTitle = Utils.castView(view, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    view7f0a040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlace();
      }
    });
    // imageViewTitle takes no clicks, so it is only looked up and typed, with no listener field
    // kept.
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonMap, "field 'imageButtonMap' and method 'onMap'");
    target.imageButtonMap = Utils.castView(view, R.id.imageButtonMap, "field 'imageButtonMap'", ImageView.class);
    view7f0a01b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    // The back view has no field on the fragment, so only its listener reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view7f0a01c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferDetailsFragment target = this.target;
    // Nulling target marks the binding as released; a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewText = null;
    target.textViewDate = null;
    target.textViewTitle = null;
    target.textViewPlaceTitle = null;
    target.imageViewTitle = null;
    target.imageButtonMap = null;

    // The listeners are detached so the released views no longer call back into the fragment.
    view7f0a040a.setOnClickListener(null);
    view7f0a040a = null;
    view7f0a01b9.setOnClickListener(null);
    view7f0a01b9 = null;
    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
