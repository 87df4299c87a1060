/*
 * Connects MainFragment's bound fields to the views in its inflated layout and routes clicks on
 * seven views to the fragment's handler methods. The constructor looks up each view by id; a
 * missing view or a wrong type makes the lookup throw, with the quoted field or method name in the
 * message. Click listeners are debounced, and each clicked view is kept so unbind can detach its
 * listener. unbind clears every field and listener and may run only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and also serves as the already-unbound flag.
   */
  private MainFragment target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View imageViewPromoView;

  private View textViewLuckyView;

  private View textViewCinemaAllView;

  private View textViewOffersAllView;

  private View textViewBonusAllView;

  private View textViewMoreView;

  private View ivNotificationsView;

  /**
   * Expects the root of the fragment_main layout. imageViewPromo and textViewLucky are both fields
   * and click targets, so each is looked up once, cast, and given a listener.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewBonus = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerViewBonus'", RecyclerView.class);
    target.recyclerViewOffers = Utils.findRequiredViewAsType(source, R.id.recyclerViewOffers, "field 'recyclerViewOffers'", RecyclerView.class);
    target.recyclerViewCinema = Utils.findRequiredViewAsType(source, R.id.recyclerViewCinema, "field 'recyclerViewCinema'", RecyclerView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
    // Found as a plain View first, so the same reference serves the field, the click listener and
    // the later unbind.
    view = Utils.findRequiredView(source, R.id.imageViewPromo, "field 'imageViewPromo' and method 'onPromo'");
    target.imageViewPromo = Utils.castView(view, R.id.imageViewPromo, "field 'imageViewPromo'", ImageView.class);
    imageViewPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPromo();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewLucky, "field 'textViewLucky' and method 'onLucky'");
    target.textViewLucky = Utils.castView(view, R.id.textViewLucky, "field 'textViewLucky'", TextView.class);
    textViewLuckyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLucky();
      }
    });
    // These four are bound as plain Views, so no cast is needed.
    target.layoutCinema = Utils.findRequiredView(source, R.id.layoutTitleCinema, "field 'layoutCinema'");
    target.layoutOffers = Utils.findRequiredView(source, R.id.layoutTitleOffers, "field 'layoutOffers'");
    target.layoutTitleBonus = Utils.findRequiredView(source, R.id.layoutTitleBonus, "field 'layoutTitleBonus'");
    target.layImage = Utils.findRequiredView(source, R.id.layImage, "field 'layImage'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Views that only trigger a method have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.textViewCinemaAll, "method 'onCinema'");
    textViewCinemaAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCinema();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewOffersAll, "method 'onOffers'");
    textViewOffersAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOffers();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewBonusAll, "method 'onBonuses'");
    textViewBonusAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBonuses();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewMore, "method 'onMore'");
    textViewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNotifications, "method 'onNotifications'");
    ivNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotifications();
      }
    });
  }

  /**
   * Throws if called a second time. Otherwise it nulls target first, then every bound field, then
   * detaches and drops each click listener, so no view keeps a reference to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBonus = null;
    target.recyclerViewOffers = null;
    target.recyclerViewCinema = null;
    target.textViewDate = null;
    target.textViewSubtitle = null;
    target.imageViewPromo = null;
    target.textViewLucky = null;
    target.layoutCinema = null;
    target.layoutOffers = null;
    target.layoutTitleBonus = null;
    target.layImage = null;
    target.scrollView = null;

    imageViewPromoView.setOnClickListener(null);
    imageViewPromoView = null;
    textViewLuckyView.setOnClickListener(null);
    textViewLuckyView = null;
    textViewCinemaAllView.setOnClickListener(null);
    textViewCinemaAllView = null;
    textViewOffersAllView.setOnClickListener(null);
    textViewOffersAllView = null;
    textViewBonusAllView.setOnClickListener(null);
    textViewBonusAllView = null;
    textViewMoreView.setOnClickListener(null);
    textViewMoreView = null;
    ivNotificationsView.setOnClickListener(null);
    ivNotificationsView = null;
  }
}
