/*
 * Connects a BonusesFragment to the views under a given root view. It stores eight views in the
 * fragment's fields and sends clicks on four views to onLucky, onMore and onNotifications. A
 * missing view, or a view of the wrong type, makes the lookup throw. unbind clears the fragment's
 * fields and removes the four listeners, and it may be called only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;

public class BonusesFragment_ViewBinding implements Unbinder {
  private BonusesFragment target;

  /**
   * This field and the three below keep the clickable views so unbind can remove their listeners;
   * two of those views have no field in the fragment, so they are held only here.
   */
  private View view7f0a03f4;

  private View view7f0a03f8;

  private View view7f0a03f9;

  private View view7f0a01ed;

  public BonusesFragment_ViewBinding(BonusesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerView'", RecyclerView.class);
    target.layoutAuthorized = Utils.findRequiredViewAsType(source, R.id.layoutAuthorized, "field 'layoutAuthorized'", ConstraintLayout.class);
    target.layoutUnauthorized = Utils.findRequiredView(source, R.id.layoutUnauthorized, "field 'layoutUnauthorized'");
    target.textViewBalance = Utils.findRequiredViewAsType(source, R.id.textViewBalance, "field 'textViewBalance'", TextView.class);
    target.imageViewBonus = Utils.findRequiredViewAsType(source, R.id.imageViewBonus, "field 'imageViewBonus'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The lucky view is both bound to a fragment field and made clickable, so it is found as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.textViewLucky, "field 'textViewLucky' and method 'onLucky'");
    target.textViewLucky = Utils.castView(view, R.id.textViewLucky, "field 'textViewLucky'", TextView.class);
    view7f0a03f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLucky();
      }
    });
    // Both "more" views call the same onMore handler; each one needs its own listener and its own
    // field here so that each can be cleared.
    view = Utils.findRequiredView(source, R.id.textViewMore, "method 'onMore'");
    view7f0a03f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewMore2, "method 'onMore'");
    view7f0a03f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNotifications, "method 'onNotifications'");
    view7f0a01ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifications();
      }
    });
  }

  @Override
  public void unbind() {
    BonusesFragment target = this.target;
    // Nulling target before clearing means a second call throws instead of running the clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutAuthorized = null;
    target.layoutUnauthorized = null;
    target.textViewBalance = null;
    target.imageViewBonus = null;
    target.scrollView = null;
    target.tabLayout = null;
    target.textViewLucky = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable.
    view7f0a03f4.setOnClickListener(null);
    view7f0a03f4 = null;
    view7f0a03f8.setOnClickListener(null);
    view7f0a03f8 = null;
    view7f0a03f9.setOnClickListener(null);
    view7f0a03f9 = null;
    view7f0a01ed.setOnClickListener(null);
    view7f0a01ed = null;
  }
}
