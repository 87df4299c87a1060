/*
 * Connects each annotated field of LuckyFragment to its view by ID and wires click listeners for
 * the Try, Back and Next controls. The constructor must run before the fragment touches any bound
 * field. unbind reverses both steps, nulling the fields and removing the listeners, and it may be
 * called only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;
import com.allator.ui.components.LuckyWheelView;

public class LuckyFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, and null marks the bindings as already cleared.
   */
  private LuckyFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners later.
   */
  private View textViewTryView;
  private View imageViewBackView;
  private View textViewBackView;
  private View textViewNextView;

  public LuckyFragment_ViewBinding(final LuckyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the ID is missing from the layout, and the description string names the
    // field in that failure message.
    target.layoutTitle = Utils.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.layoutSuccess = Utils.findRequiredView(source, R.id.layoutSuccess, "field 'layoutSuccess'");
    target.layoutFail = Utils.findRequiredView(source, R.id.layoutFail, "field 'layoutFail'");
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    // A single lookup serves both the textViewTry field and its driveWheel click handler, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.textViewTry, "field 'textViewTry' and method 'driveWheel'");
    target.textViewTry = Utils.castView(view, R.id.textViewTry, "field 'textViewTry'", TextView.class);
    textViewTryView = view;
    // The debouncing listener filters rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driveWheel();
      }
    });
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    target.textViewWait = Utils.findRequiredViewAsType(source, R.id.textViewWait, "field 'textViewWait'", TextView.class);
    target.textViewSuccess = Utils.findRequiredViewAsType(source, R.id.textViewSuccess, "field 'textViewSuccess'", TextView.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.imageViewConfetti = Utils.findRequiredViewAsType(source, R.id.imageViewConfetti, "field 'imageViewConfetti'", ImageView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.luckyView, "field 'wheelView'", LuckyWheelView.class);
    // Both the back image and the back text route to onBack.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewBack, "method 'onBack'");
    textViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Next is only a click target and has no matching field.
    view = Utils.findRequiredView(source, R.id.textViewNext, "method 'getGift'");
    textViewNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getGift();
      }
    });
  }

  @Override
  public void unbind() {
    LuckyFragment target = this.target;
    // A second unbind reaches this throw because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call sees the bindings as already cleared.
    this.target = null;

    target.layoutTitle = null;
    target.layoutSuccess = null;
    target.layoutFail = null;
    target.rootLayout = null;
    target.textViewInfo = null;
    target.textViewTry = null;
    target.textViewTitle = null;
    target.textViewPrice = null;
    target.textViewDate = null;
    target.textViewPlaceTitle = null;
    target.textViewWait = null;
    target.textViewSuccess = null;
    target.imageViewTitle = null;
    target.imageViewConfetti = null;
    target.wheelView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    textViewTryView.setOnClickListener(null);
    textViewTryView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    textViewBackView.setOnClickListener(null);
    textViewBackView = null;
    textViewNextView.setOnClickListener(null);
    textViewNextView = null;
  }
}
