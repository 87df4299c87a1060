/*
 * Connects PlaceDetailsFragment to its layout. The constructor looks up twelve views by id and
 * assigns them to the fragment's fields. It attaches debounced click listeners on six views,
 * routing them to gotoMap, routeTo, toOffers, toBonuses, toFeed and onBack. Each clickable view is
 * also kept in its own field here, so unbind can detach its listener even when the fragment has no
 * field for it. unbind nulls every assigned field and listener, and a second call throws
 * IllegalStateException.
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

public class PlaceDetailsFragment_ViewBinding implements Unbinder {
  private PlaceDetailsFragment target;

  private View view7f0a01b9;

  private View view7f0a0410;

  private View view7f0a03fc;

  private View view7f0a03d8;

  private View view7f0a03e9;

  private View view7f0a01c0;

  @UiThread
  public PlaceDetailsFragment_ViewBinding(final PlaceDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    target.textViewSite = Utils.findRequiredViewAsType(source, R.id.textViewSite, "field 'textViewSite'", TextView.class);
    target.textViewWhere = Utils.findRequiredViewAsType(source, R.id.textViewWhere, "field 'textViewWhere'", TextView.class);
    // imageButtonMap is both a bound field and a click source. It is kept as a plain View, so any
    // view type in the layout satisfies it.
    view = Utils.findRequiredView(source, R.id.imageButtonMap, "field 'imageButtoMap' and method 'gotoMap'");
    target.imageButtoMap = view;
    view7f0a01b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewRoute, "field 'textViewRoute' and method 'routeTo'");
    // castView checks that the view found for textViewRoute is a TextView, throwing with the field
    // name if not, before assigning it.
    target.textViewRoute = Utils.castView(view, R.id.textViewRoute, "field 'textViewRoute'", TextView.class);
    view7f0a0410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.routeTo();
      }
    });
    // The three row containers are bound as plain Views, used only to toggle visibility, and take
    // no click handlers.
    target.layoutPhone = Utils.findRequiredView(source, R.id.layoutPhone, "field 'layoutPhone'");
    target.layoutSite = Utils.findRequiredView(source, R.id.layoutSite, "field 'layoutSite'");
    target.layoutWhere = Utils.findRequiredView(source, R.id.layoutWhere, "field 'layoutWhere'");
    // These views have no field in the fragment. Their only reference is kept here, so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.textViewOffers, "method 'toOffers'");
    view7f0a03fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOffers();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewBonuses, "method 'toBonuses'");
    view7f0a03d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBonuses();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewFeed, "method 'toFeed'");
    view7f0a03e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFeed();
      }
    });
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
    PlaceDetailsFragment target = this.target;
    // A null target means bindings were already cleared. Nulling it first turns a repeated unbind
    // into an immediate failure.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from keeping the destroyed view hierarchy alive.
    target.textViewText = null;
    target.textViewTitle = null;
    target.textViewPlaceTitle = null;
    target.imageViewTitle = null;
    target.textViewPhone = null;
    target.textViewSite = null;
    target.textViewWhere = null;
    target.imageButtoMap = null;
    target.textViewRoute = null;
    target.layoutPhone = null;
    target.layoutSite = null;
    target.layoutWhere = null;

    // Each listener holds the fragment, so clearing all six removes every reference from the views
    // back to it.
    view7f0a01b9.setOnClickListener(null);
    view7f0a01b9 = null;
    view7f0a0410.setOnClickListener(null);
    view7f0a0410 = null;
    view7f0a03fc.setOnClickListener(null);
    view7f0a03fc = null;
    view7f0a03d8.setOnClickListener(null);
    view7f0a03d8 = null;
    view7f0a03e9.setOnClickListener(null);
    view7f0a03e9 = null;
    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
