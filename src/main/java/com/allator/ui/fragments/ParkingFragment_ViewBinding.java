/*
 * Binds a ParkingFragment to its layout. The constructor fills the image and WebView fields and
 * connects four views to the remember, setNumber, pay and back handlers with debouncing listeners.
 * Two of these views also become fragment fields, so they are looked up once and then cast. unbind
 * nulls the four fragment fields and removes all four listeners, and a second call throws.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class ParkingFragment_ViewBinding implements Unbinder {
  private ParkingFragment target;

  private View textViewParkRememberView;

  private View tvAddNumberView;

  private View textViewParkPayView;

  private View imageViewBackView;

  @UiThread
  public ParkingFragment_ViewBinding(final ParkingFragment target, View source) {
    this.target = target;

    View view;
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // This view is both a field and a click target. It is looked up once as a plain View for the
    // listener and then cast to TextView for tvRemember, with a failing cast reported under that
    // field.
    view = Utils.findRequiredView(source, R.id.textViewParkRemember, "field 'tvRemember' and method 'remember'");
    target.tvRemember = Utils.castView(view, R.id.textViewParkRemember, "field 'tvRemember'", TextView.class);
    textViewParkRememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remember();
      }
    });
    // The add-number view is bound the same way: one lookup serves both the setNumber listener and
    // the tvAddNumber field.
    view = Utils.findRequiredView(source, R.id.tvAddNumber, "field 'tvAddNumber' and method 'setNumber'");
    target.tvAddNumber = Utils.castView(view, R.id.tvAddNumber, "field 'tvAddNumber'", TextView.class);
    tvAddNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNumber();
      }
    });
    // The pay and back views are only click targets, so they are not cast or stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.textViewParkPay, "method 'pay'");
    textViewParkPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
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
    ParkingFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewTitle = null;
    target.webView = null;
    target.tvRemember = null;
    target.tvAddNumber = null;

    // Both views that are fields and click targets are released twice: their fragment fields are
    // nulled above, and their listeners are removed here.
    textViewParkRememberView.setOnClickListener(null);
    textViewParkRememberView = null;
    tvAddNumberView.setOnClickListener(null);
    tvAddNumberView = null;
    textViewParkPayView.setOnClickListener(null);
    textViewParkPayView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
