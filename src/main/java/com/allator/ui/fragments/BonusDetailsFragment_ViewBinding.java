/*
 * Connects a BonusDetailsFragment to the views under a given root view and sends clicks on four of
 * them to the fragment's handlers. The constructor looks up each view by id and stores it in the
 * matching fragment field; a view that is missing or of the wrong type makes the lookup throw.
 * unbind undoes this: it clears the fragment's fields, then removes the click listeners. It may be
 * called only once, and the fragment's view fields must not be used after it.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class BonusDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; setting it to null in unbind is what marks the bindings as
   * cleared.
   */
  private BonusDetailsFragment target;

  /**
   * This field and the three below keep each clickable view here as well as in the fragment, so
   * unbind can still reach it to remove its listener.
   */
  private View view7f0a040a;

  private View view7f0a0403;

  private View view7f0a01b9;

  private View view7f0a01c0;

  public BonusDetailsFragment_ViewBinding(BonusDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View, then cast into the
    // fragment's field, then kept in this object's own field.
    View view;
    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // The description string names both the field and the handler, so a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle' and method 'onPlace'");
    target.textViewPlaceTitle = Utils.castView(view, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    view7f0a040a = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not run onPlace
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener refers to the constructor's target parameter and not to this.target, so it
        // keeps the fragment reachable for as long as the listener stays on the view.
        target.onPlace();
      }
    });
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textViewPay, "field 'textViewPay' and method 'onPay'");
    target.textViewPay = Utils.castView(view, R.id.textViewPay, "field 'textViewPay'", TextView.class);
    view7f0a0403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonMap, "field 'imageButtonMap' and method 'gotoMap'");
    target.imageButtonMap = Utils.castView(view, R.id.imageButtonMap, "field 'imageButtonMap'", ImageView.class);
    view7f0a01b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMap();
      }
    });
    // The layouts are bound as plain View with no type check, so any view type with that id is
    // accepted.
    target.layoutAfterPay = Utils.findRequiredView(source, R.id.layoutAfterPay, "field 'layoutAfterPay'");
    target.layoutPlaceInfo = Utils.findRequiredView(source, R.id.layoutPlaceInfo, "field 'layoutPlaceInfo'");
    target.layoutTitle = Utils.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.layoutVercode = Utils.findRequiredView(source, R.id.layoutVercode, "field 'layoutVercode'");
    target.textViewActInfo = Utils.findRequiredViewAsType(source, R.id.textViewActInfo, "field 'textViewActInfo'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.textViewActivatedDate = Utils.findRequiredViewAsType(source, R.id.textViewActivatedDate, "field 'textViewActivatedDate'", TextView.class);
    target.textViewVercode = Utils.findRequiredViewAsType(source, R.id.textViewVercode, "field 'textViewVercode'", TextView.class);
    target.textViewPlaceTitle2 = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle2, "field 'textViewPlaceTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view7f0a01c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.layoutQr = Utils.findRequiredView(source, R.id.layoutQr, "field 'layoutQr'");
    target.imageViewQr = Utils.findRequiredViewAsType(source, R.id.imageViewQr, "field 'imageViewQr'", ImageView.class);
    target.imageViewBar = Utils.findRequiredViewAsType(source, R.id.imageViewBar, "field 'imageViewBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a second call finds null
    // and throws instead of clearing twice.
    BonusDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references into the view hierarchy, so it no longer
    // holds views once they are torn down.
    target.textViewText = null;
    target.textViewDate = null;
    target.textViewTitle = null;
    target.textViewPlaceTitle = null;
    target.textViewPrice = null;
    target.imageViewTitle = null;
    target.textViewPay = null;
    target.imageButtonMap = null;
    target.layoutAfterPay = null;
    target.layoutPlaceInfo = null;
    target.layoutTitle = null;
    target.layoutVercode = null;
    target.textViewActInfo = null;
    target.textViewTime = null;
    target.textViewActivatedDate = null;
    target.textViewVercode = null;
    target.textViewPlaceTitle2 = null;
    target.imageViewBack = null;
    target.layoutQr = null;
    target.imageViewQr = null;
    target.imageViewBar = null;

    // Listeners are removed because each one captures the fragment; without this, the views would
    // keep the fragment reachable.
    view7f0a040a.setOnClickListener(null);
    view7f0a040a = null;
    view7f0a0403.setOnClickListener(null);
    view7f0a0403 = null;
    view7f0a01b9.setOnClickListener(null);
    view7f0a01b9 = null;
    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
