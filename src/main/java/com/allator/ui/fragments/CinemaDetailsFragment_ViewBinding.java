/*
 * ButterKnife binding for CinemaDetailsFragment. The constructor fills the fragment's eleven view
 * fields and connects four views to click handlers: buy, back, map and trailer. Every handler goes
 * through a debouncing listener that calls the fragment method. unbind clears the fields and
 * listeners and can run only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class CinemaDetailsFragment_ViewBinding implements Unbinder {
  private CinemaDetailsFragment target;

  private View viewMap;

  private View viewBuyTicket;

  private View viewBack;

  private View viewSee;

  public CinemaDetailsFragment_ViewBinding(final CinemaDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.youtubeView = Utils.findRequiredView(source, R.id.youtubeView, "field 'youtubeView'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPlan = Utils.findRequiredViewAsType(source, R.id.textViewPlan, "field 'textViewPlan'", TextView.class);
    // textViewBuyTicket is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.textViewBuyTicket, "field 'textViewBuyTicket' and method 'gotoBuy'");
    target.textViewBuyTicket = Utils.castView(view, R.id.textViewBuyTicket, "field 'textViewBuyTicket'", TextView.class);
    viewBuyTicket = view;
    // Keeping the view in viewBuyTicket lets unbind remove this listener later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBuy();
      }
    });
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    // youtubeView and videoViewContainer are bound as plain View, so they need no type check.
    target.videoViewContainer = Utils.findRequiredView(source, R.id.videoViewContainer, "field 'videoViewContainer'");
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.imageViewPreview = Utils.findRequiredViewAsType(source, R.id.imageViewPreview, "field 'imageViewPreview'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.spinnerDay = Utils.findRequiredViewAsType(source, R.id.spinnerDay, "field 'spinnerDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // imageViewMap and clSee have no fields in the fragment and are kept only in this binding, for
    // their click handlers.
    view = Utils.findRequiredView(source, R.id.imageViewMap, "method 'onMap'");
    viewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.clSee, "method 'onSee'");
    viewSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSee();
      }
    });
  }

  @Override
  public void unbind() {
    CinemaDetailsFragment target = this.target;
    // Clearing target first makes any second unbind fail here, before any fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youtubeView = null;
    target.videoView = null;
    target.textViewTitle = null;
    target.textViewPlan = null;
    target.textViewBuyTicket = null;
    target.textViewInfo = null;
    target.videoViewContainer = null;
    target.imageViewTitle = null;
    target.imageViewPreview = null;
    target.toolBar = null;
    target.spinnerDay = null;

    // The listeners are removed because each one holds the fragment. Without this, the views would
    // keep it reachable after unbind.
    viewBuyTicket.setOnClickListener(null);
    viewBuyTicket = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewSee.setOnClickListener(null);
    viewSee = null;
  }
}
