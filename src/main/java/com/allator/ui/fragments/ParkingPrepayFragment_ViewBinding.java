/*
 * Connects ParkingPrepayFragment to its layout. The constructor finds the price, bonus, ticket
 * number and title views and wires the card, points and back clicks to payMoney, payBalls and
 * back. unbind, called from onDestroyView, clears these fields and listeners and may run only
 * once.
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

public class ParkingPrepayFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value makes a second unbind throw.
   */
  private ParkingPrepayFragment target;

  private View textViewPayMoneyView;

  private View textViewPayBallsView;

  private View imageViewBackView;

  @UiThread
  public ParkingPrepayFragment_ViewBinding(final ParkingPrepayFragment target, View source) {
    this.target = target;

    View view;
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceBalls = Utils.findRequiredViewAsType(source, R.id.tvPriceBalls, "field 'tvPriceBalls'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewPayMoney, "field 'textViewPayMoney' and method 'payMoney'");
    // The field is a TextView, so the found view is cast with a type check that names the field on
    // failure.
    target.textViewPayMoney = Utils.castView(view, R.id.textViewPayMoney, "field 'textViewPayMoney'", TextView.class);
    textViewPayMoneyView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payMoney();
      }
    });
    // Only a click handler is bound for the points button; the fragment has no field for it.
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
    ParkingPrepayFragment target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewTitle = null;
    target.tvPrice = null;
    target.tvPriceBalls = null;
    target.tvNum = null;
    target.textViewPayMoney = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    textViewPayMoneyView.setOnClickListener(null);
    textViewPayMoneyView = null;
    textViewPayBallsView.setOnClickListener(null);
    textViewPayBallsView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
