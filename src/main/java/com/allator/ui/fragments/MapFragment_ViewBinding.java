/*
 * Connects a MapFragment to the views of its layout through ButterKnife. The constructor looks up
 * each required view by id, stores most of them in the fragment's fields and attaches click
 * listeners that call fragment methods. The search, route, zoom, to/from and A/B layout views only
 * get click handlers. Every view with a handler is also kept in a private field here. unbind must
 * be called once, when the fragment's views are done; it clears the fragment's view fields and
 * removes every listener.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;
import com.allator.ui.components.MapView;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can detach it later;
   * several of these views are never stored on the fragment.
   */
  private View textViewFloorView;

  private View imageViewBackView;

  private View routePrevButtonView;

  private View routeNextButtonView;

  private View imageButtonSearchView;

  private View imageButtonRouteView;

  private View fabZoomInView;

  private View fabZoomOutView;

  private View buttonToView;

  private View buttonFromView;

  private View layoutAView;

  private View layoutBView;

  /**
   * Must run on the main thread with source as the root of the fragment's inflated layout; a
   * missing id makes findRequiredView throw, and the quoted text names the field or method in that
   * error.
   */
  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.layoutMap = Utils.findRequiredView(source, R.id.layoutMap, "field 'layoutMap'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both; castView then checks that the view is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.textViewFloor, "field 'textViewFloor' and method 'changeFloor'");
    target.textViewFloor = Utils.castView(view, R.id.textViewFloor, "field 'textViewFloor'", TextView.class);
    textViewFloorView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to doClick; the
    // anonymous listener captures the final target, so it keeps calling the fragment until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFloor();
      }
    });
    target.layoutPlaceRoot = Utils.findRequiredView(source, R.id.layoutPlaceRoot, "field 'layoutPlaceRoot'");
    target.layoutRoot = Utils.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'");
    target.layoutABRoot = Utils.findRequiredView(source, R.id.layoutABRoot, "field 'layoutABRoot'");
    target.textViewA = Utils.findRequiredViewAsType(source, R.id.textViewA, "field 'textViewA'", TextView.class);
    target.textViewB = Utils.findRequiredViewAsType(source, R.id.textViewB, "field 'textViewB'", TextView.class);
    target.textViewPlace = Utils.findRequiredViewAsType(source, R.id.textViewPlace, "field 'textViewPlace'", TextView.class);
    target.textViewPlaceCat = Utils.findRequiredViewAsType(source, R.id.textViewPlaceCat, "field 'textViewPlaceCat'", TextView.class);
    target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
    target.imageViewPlace = Utils.findRequiredViewAsType(source, R.id.imageViewPlace, "field 'imageViewPlace'", ImageView.class);
    target.imageButtonA = Utils.findRequiredViewAsType(source, R.id.imageButtonA, "field 'imageButtonA'", ImageView.class);
    target.imageButtonB = Utils.findRequiredViewAsType(source, R.id.imageButtonB, "field 'imageButtonB'", ImageView.class);
    target.textViewRouteTitle = Utils.findRequiredViewAsType(source, R.id.textViewRouteTitle, "field 'textViewRouteTitle'", TextView.class);
    // The field name and the layout id differ here: layoutNavRoute is filled from routeNavRoot.
    target.layoutNavRoute = Utils.findRequiredView(source, R.id.routeNavRoot, "field 'layoutNavRoute'");
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.routePrevButton, "field 'routePrevButton' and method 'onRoutePrev'");
    // routePrevButton and routeNextButton are stored as plain View, so no type is checked for
    // them.
    target.routePrevButton = view;
    routePrevButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoutePrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.routeNextButton, "field 'routeNextButton' and method 'onRouteNext'");
    target.routeNextButton = view;
    routeNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRouteNext();
      }
    });
    // From here on the views only need a click handler, so nothing is written to the fragment and
    // the View field in this class is the only reference kept.
    view = Utils.findRequiredView(source, R.id.imageButtonSearch, "method 'onSearch'");
    imageButtonSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonRoute, "method 'onRoute'");
    imageButtonRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoute();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabZoomIn, "method 'zoomIn'");
    fabZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabZoomOut, "method 'zoomOut'");
    fabZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTo, "method 'onTo'");
    buttonToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFrom, "method 'onFrom'");
    buttonFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrom();
      }
    });
    // layoutA and layoutB are looked up by their own ids, separate from the imageButtonA and
    // imageButtonB fields bound above.
    view = Utils.findRequiredView(source, R.id.layoutA, "method 'onLayoutA'");
    layoutAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutA();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutB, "method 'onLayoutB'");
    layoutBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutB();
      }
    });
  }

  /**
   * Reading target into a local and nulling the field before any other work makes a second call
   * throw IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set on the fragment, so the fragment keeps no
    // references into the old layout.
    target.mapView = null;
    target.layoutMap = null;
    target.textViewFloor = null;
    target.layoutPlaceRoot = null;
    target.layoutRoot = null;
    target.layoutABRoot = null;
    target.textViewA = null;
    target.textViewB = null;
    target.textViewPlace = null;
    target.textViewPlaceCat = null;
    target.imageViewStar = null;
    target.imageViewPlace = null;
    target.imageButtonA = null;
    target.imageButtonB = null;
    target.textViewRouteTitle = null;
    target.layoutNavRoute = null;
    target.imageViewBack = null;
    target.textViewTitle = null;
    target.routePrevButton = null;
    target.routeNextButton = null;

    // Removing each listener drops the anonymous class that holds the fragment, and nulling the
    // field drops this binding's hold on the view; none of these fields can be null here because
    // the constructor set them all.
    textViewFloorView.setOnClickListener(null);
    textViewFloorView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    routePrevButtonView.setOnClickListener(null);
    routePrevButtonView = null;
    routeNextButtonView.setOnClickListener(null);
    routeNextButtonView = null;
    imageButtonSearchView.setOnClickListener(null);
    imageButtonSearchView = null;
    imageButtonRouteView.setOnClickListener(null);
    imageButtonRouteView = null;
    fabZoomInView.setOnClickListener(null);
    fabZoomInView = null;
    fabZoomOutView.setOnClickListener(null);
    fabZoomOutView = null;
    buttonToView.setOnClickListener(null);
    buttonToView = null;
    buttonFromView.setOnClickListener(null);
    buttonFromView = null;
    layoutAView.setOnClickListener(null);
    layoutAView = null;
    layoutBView.setOnClickListener(null);
    layoutBView = null;
  }
}
