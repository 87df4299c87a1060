/*
 * Connects ParkingPayFragment to its inflated layout. The constructor looks up each required view,
 * stores it in the fragment's fields and attaches click listeners that call payMoney, payBalls and
 * back. unbind, called from the fragment's onDestroyView, nulls those fields and detaches the
 * listeners.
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

public class ParkingPayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private ParkingPayFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the fragment
   * fields are cleared.
   */
  private View textViewPayMoneyView;

  private View textViewPayBallsView;

  private View imageViewBackView;

  @UiThread
  public ParkingPayFragment_ViewBinding(final ParkingPayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the view is missing or has another
    // type.
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tvSum, "field 'tvSum'", TextView.class);
    target.tvSumBall = Utils.findRequiredViewAsType(source, R.id.tvSumBall, "field 'tvSumBall'", TextView.class);
    target.tvParkingStart = Utils.findRequiredViewAsType(source, R.id.tvParkingStart, "field 'tvParkingStart'", TextView.class);
    target.tvFreeUntil = Utils.findRequiredViewAsType(source, R.id.tvFreeUntil, "field 'tvFreeUntil'", TextView.class);
    target.textViewMark = Utils.findRequiredViewAsType(source, R.id.textViewMark, "field 'textViewMark'", TextView.class);
    // textViewPayMoney is both a bound field and a click target, hence the combined description
    // used in the error text.
    view = Utils.findRequiredView(source, R.id.textViewPayMoney, "field 'textViewPayMoney' and method 'payMoney'");
    target.textViewPayMoney = view;
    textViewPayMoneyView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not open checkout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payMoney();
      }
    });
    // textViewPayBalls has only a click handler and no field in the fragment.
    view = Utils.findRequiredView(source, R.id.textViewPayBalls, "method 'payBalls'");
    textViewPayBallsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payBalls();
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
    ParkingPayFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewTitle = null;
    target.tvSum = null;
    target.tvSumBall = null;
    target.tvParkingStart = null;
    target.tvFreeUntil = null;
    target.textViewMark = null;
    target.textViewPayMoney = null;

    textViewPayMoneyView.setOnClickListener(null);
    textViewPayMoneyView = null;
    textViewPayBallsView.setOnClickListener(null);
    textViewPayBallsView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
