/*
 * Assigns WebFragment's webView field from the layout and forwards back-image clicks to onBack.
 * unbind nulls the field and detaches the listener, and throws if called twice.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  private View imageViewBackView;

  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks a WebView with this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    // Kept here only so unbind can remove the listener, since the fragment holds no field for this
    // view.
    imageViewBackView = view;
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
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
