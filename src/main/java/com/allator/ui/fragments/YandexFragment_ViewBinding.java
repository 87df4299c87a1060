/*
 * Binds YandexFragment's webView field and wires the imageViewBack click to onBack, then clears
 * both in unbind.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class YandexFragment_ViewBinding implements Unbinder {
  private YandexFragment target;

  private View imageViewBack;

  public YandexFragment_ViewBinding(final YandexFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    imageViewBack = view;
    // ButterKnife's debouncing listener drops clicks that arrive right after one already handled,
    // so a rapid double tap pops the back stack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    YandexFragment target = this.target;
    // unbind may be called once; clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    imageViewBack.setOnClickListener(null);
    imageViewBack = null;
  }
}
