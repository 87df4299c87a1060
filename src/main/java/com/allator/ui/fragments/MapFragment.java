/*
 * Shows an indoor floor map with pinch, double-tap and drag zoom and pan, lets the user pick a
 * place on it, and walks a route between two chosen places one segment at a time. onResume
 * registers observers on VmCommon and then calls init to request the status; a valid status
 * creates the MapStateHandler, settles the floor and requests that floor's map, whose observer
 * draws it and resumes the handler's state. The handler reports back through stateChanged and
 * currentPlaceChanged, which show or hide the A/B, place and route panels. Places chosen on the
 * picker screen come back as a sticky event, with evSrc telling which slot to fill. A ROUTE event
 * starts createRoute, and each segment's map arrives through the map-for-route observer, which
 * centers and draws currentPoint.
 */
package com.allator.ui.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.AMap;
import com.allator.data.beans.ColorizedPrefixEnum;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceMap;
import com.allator.data.beans.RoutePoint;
import com.allator.data.beans.Status;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmCommon;
import com.allator.logic.VmOffers;
import com.allator.logic.VmPlaces;
import com.allator.ui.activities.BaseActivity;
import com.allator.ui.components.GlideApp;
import com.allator.ui.components.MapStateHandler;
import com.allator.ui.components.MapView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MapStateHandler.onStateChanged, so the handler's stateChanged and currentPlaceChanged
 * calls decide which panels are visible.
 */
public class MapFragment extends BaseFragment implements MapStateHandler.onStateChanged {

    private static final String TAG = "com.allator.ui.fragments.MapFragment";

    @BindView(R.id.layoutRoot)
    View layoutRoot;
    @BindView(R.id.layoutABRoot)
    View layoutABRoot;
    @BindView(R.id.layoutPlaceRoot)
    View layoutPlaceRoot;
    @BindView(R.id.routeNavRoot)
    View layoutNavRoute;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.textViewFloor)
    TextView textViewFloor;
    @BindView(R.id.textViewPlace)
    TextView textViewPlace;
    @BindView(R.id.textViewPlaceCat)
    TextView textViewPlaceCat;
    @BindView(R.id.textViewRouteTitle)
    TextView textViewRouteTitle;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewA)
    TextView textViewA;
    @BindView(R.id.textViewB)
    TextView textViewB;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.imageViewStar)
    ImageView imageViewStar;
    @BindView(R.id.imageViewPlace)
    ImageView imageViewPlace;
    @BindView(R.id.imageButtonA)
    ImageView imageButtonA;
    @BindView(R.id.imageButtonB)
    ImageView imageButtonB;
    @BindView(R.id.layoutMap)
    View layoutMap;
    @BindView(R.id.routeNextButton)
    View routeNextButton;
    @BindView(R.id.routePrevButton)
    View routePrevButton;

    private Unbinder unbinder;
    private BaseActivity parentActivity;
    private NavController navController;
    private VmCommon vmCommon;
    private VmPlaces vmPlaces;
    private ListPopupWindow listPopupWindow;
    /**
     * Last map set on mapView; while it is null, the search, route and zoom buttons do nothing.
     */
    private AMap data;
    /**
     * Last status received; changeFloor opens the floor list only when it passes
     * Utils.validateTotalMapStatus.
     */
    private Status statusData;
    private List<RoutePoint> route;
    private RoutePoint currentPoint;
    private RoutePoint nextPoint;
    /**
     * -1 means no route is shown; onBack uses it to choose between leaving the screen and clearing
     * the route.
     */
    private int currentRouteIndex = -1;
    /**
     * Floor names indexed from 0 while floor is 1-based, so floor n is labelled floors[n - 1].
     */
    private String[] floors;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private MapStateHandler stateHandler;
    /**
     * Set by a pinch and cleared on each ACTION_DOWN, so scroll events arriving during a pinch do
     * not also pan the map.
     */
    private boolean scaling = false;
    /**
     * 0 means not yet computed; scale() fills it in on the first zoom, when the map's current
     * scale is known.
     */
    private float minScale = 0f;
    private float maxScale = 8f;
    /**
     * 1 while picking place A, 2 while picking place B; onStickyEvent puts the returned place into
     * that slot, and 0 fills neither.
     */
    private int evSrc = 0;
    /**
     * Map code of the last place tapped on the map; it is colorized again when a route segment is
     * drawn.
     */
    private String selectedMapCode;
    /**
     * 0 until the first valid status sets it, and 1-based after that.
     */
    private int floor;

    /**
     * Every event goes to both detectors, and returning true consumes the whole stream so later
     * move and up events keep arriving.
     */
    private View.OnTouchListener mapOnTouchListener = (view, motionEvent) -> {

        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scaling = false;
        }
        scaleDetector.onTouchEvent(motionEvent);
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        parentActivity = (BaseActivity) getActivity();
        // The nav controller comes from the activity's nav host, not from this fragment's own
        // view.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

        floors = getResources().getStringArray(R.array.floors);
        textViewFloor.setText(floors[0]);

        // Both view models are scoped to this fragment, so they last as long as the fragment, not
        // just its view.
        vmCommon = new ViewModelProvider(this).get(VmCommon.class);
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map setup is posted to mapView so it runs on the UI thread through the view's own
        // queue, after the view has been laid out.
        vmCommon.getMapLife().observe(getViewLifecycleOwner(), map -> mapView.post(() -> {
            if (map != null) {
                data = map;
                try {
                    mapView.setMap(map);
                    // The map is fitted to the view first, then scaled to 0.9 so a margin shows
                    // around it.
                    mapView.setFit(true);
                    mapView.setMatrixScale(0.9f);
                    layoutMap.setOnTouchListener(mapOnTouchListener);
                    // A place selected before the reload, for example one returned from map
                    // search, is highlighted again as the only search result.
                    if (stateHandler.getCurrentPlace() != null) {
                        mapView.setSearchResults(Collections.singletonList(stateHandler.getCurrentPlace()));
                    }
                    mapView.invalidate();
                    // For example, floor 3 shows floors[2].
                    textViewFloor.setText(floors[floor - 1]);
                    stateHandler.resumeState();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }));

        vmCommon.getStLife().observe(getViewLifecycleOwner(), data -> {
            statusData = data;
            // With an invalid status only a message is shown: no handler is created and no map is
            // requested.
            if (!Utils.validateTotalMapStatus(data)) {
                parentActivity.showMessage(getString(R.string.attention), getString(R.string.map_not_loaded));
            } else {
                // The handler is created once and reused on later resumes, so the A/B places and
                // the current place survive trips to other screens.
                if (stateHandler == null) {
                    stateHandler = new MapStateHandler();
                    stateHandler.setStateListener(this);
                }
                // Bundle.getInt gives 0 when "floor" is absent, so a missing argument also goes
                // through selectPlace and ends on floor 1. Only on the first load: back from the
                // search on the map, the found place's floor stays.
                if (floor == 0) {
                    floor = getArguments() != null ? getArguments().getInt("floor") : 1;
                    // floor 0 means the floor is taken from the passed place
                    if (floor == 0) {
                        selectPlace(getArguments());
                    }
                }
                parentActivity = (BaseActivity) getActivity();
                // New detectors are built on each valid status; both panels get their own
                // FragScrollTapListener, so each tracks its own down point.
                scaleDetector = new ScaleGestureDetector(parentActivity, new ScaleListener());
                gestureDetector = new GestureDetector(parentActivity, new ScrollTapListener());
                layoutABRoot.setOnTouchListener(new FragScrollTapListener());
                layoutPlaceRoot.setOnTouchListener(new FragScrollTapListener());
                // Plain floor loads pass false; only loadMapAndBuildRoute passes true.
                vmCommon.loadMap(floor, false);
            }
        });

        // Draws one route segment. currentPoint must already be set by createRoute or the
        // next/prev buttons; a null point or empty path throws and is only recorded.
        vmCommon.getMap4RouteLife().observe(getViewLifecycleOwner(), map4Route -> {
            data = map4Route;
            try {
                mapView.setMap(map4Route);
                float[] screenPoint = {currentPoint.getPathList().get(0).getX(), currentPoint.getPathList().get(0).getY()};
                // applyMatrix turns map coordinates into screen coordinates. If the first path
                // point lands at (700, 900) on a 1080 x 1920 view, dx = 700 - 540 = 160 and dy =
                // 900 - 960 = -60, which is the offset between the point and the view centre
                // passed to setMove.
                screenPoint = mapView.applyMatrix(screenPoint[0], screenPoint[1]);
                float dx = screenPoint[0] - mapView.getWidth() * 0.5f;
                float dy = screenPoint[1] - mapView.getHeight() * 0.5f;
                mapView.setMove(dx, dy);
                // The tapped place is colorized first, then the segment's from and to codes, but
                // only when ColorizedPrefixEnum lists them.
                mapView.setColorizedByMapCode(selectedMapCode);
                if (ColorizedPrefixEnum.contains(currentPoint.getFrom())) {
                    mapView.setColorizedByMapCode(currentPoint.getFrom());
                }
                if (ColorizedPrefixEnum.contains(currentPoint.getTo())) {
                    mapView.setColorizedByMapCode(currentPoint.getTo());
                }
                mapView.createRoute(currentPoint);
                setRouteTitle(currentPoint, nextPoint);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        init();
    }

    public void init() {
        // Starts the whole chain: the status observer set up in onResume reacts to this.
        vmCommon.loadStatusData();
    }

    /**
     * Sticky, so a picker result posted before this subscriber is registered still arrives;
     * removing it at the end stops it from being handled a second time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(BaseEvent dataEvent) {
        switch (dataEvent.getType()) {
            case GET_ROUTE_PLACE: {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.MAP_SEARCH);
                Place place = dataEvent.getBundle().getParcelable("place");
                boolean searchOnMap = dataEvent.getBundle().getBoolean("searchOnMap");
                // A place from map search becomes the current place and switches the map to its
                // floor. Otherwise it fills the A or B slot named by evSrc, and with evSrc 0 it is
                // dropped.
                if (searchOnMap) {
                    stateHandler.setCurrentPlace(place);
                    floor = place.getFloor();
                    vmCommon.loadMap(floor, false);
                } else {
                    if (evSrc == 1) {
                        stateHandler.setPlaceA(place);
                    }
                    if (evSrc == 2) {
                        stateHandler.setPlaceB(place);
                    }
                }
                break;
            }
        }
        EventBus.getDefault().removeStickyEvent(dataEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent dataEvent) {
        switch (dataEvent.getType()) {
            case ROUTE: {
                // The route arrives as a list of segments, each with its own floor and path, and
                // is shown starting from the first.
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.ROUTE);
                route = dataEvent.getBundle().getParcelableArrayList("route");
                createRoute(route);
                break;
            }
        }
        // Runs for every event type and hides the progress shown by tryToLoadRoute.
        parentActivity.hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.textViewFloor)
    public void changeFloor() {
        if (Utils.validateTotalMapStatus(statusData)) {
            // Switching floors drops any route being shown and resets currentRouteIndex to -1.
            cancelRouteAnimation();
            listPopupWindow = new ListPopupWindow(getContext());
            listPopupWindow.setAnchorView(textViewFloor);
            listPopupWindow.setAdapter(new ArrayAdapter<>(
                    getContext(),
                    R.layout.item_contact,
                    floors
            ));
            listPopupWindow.setContentWidth(textViewFloor.getWidth());
            listPopupWindow.setOnItemClickListener((adapterView, view, i, l) -> {
                // Rows are 0-based and floors 1-based, so the third row (i = 2) loads floor 3.
                floor = i + 1;
                vmCommon.loadMap(floor, false);
                listPopupWindow.dismiss();
            });
            listPopupWindow.show();
        }
    }

    @OnClick(R.id.imageButtonSearch)
    public void onSearch() {
        if (stateHandler.getState() == MapStateHandler.State.ROUTE_PROCESS) {
            stateHandler.clearRoute();
        }
        if (data != null) {
            if (listPopupWindow != null) {
                listPopupWindow.dismiss();
            }
            // The picker opens with searchOnMap true, the same key onStickyEvent reads to send the
            // returned place to the map instead of to slot A or B.
            stateHandler.clearRoute();
            Bundle b = new Bundle();
            b.putBoolean("searchOnMap", true);
            navController.navigate(R.id.placesMapFragment, b);
        }
    }

    @OnClick(R.id.imageButtonRoute)
    public void onRoute() {
        if (data != null) {
            // Outside routing this toggles the A/B panel; during routing the same button clears
            // the route.
            if (stateHandler.getState() != MapStateHandler.State.ROUTE_PROCESS) {
                TransitionManager.beginDelayedTransition((ViewGroup) layoutABRoot);
                boolean visible = layoutABRoot.getVisibility() == View.VISIBLE;
                layoutABRoot.setVisibility(visible ? View.GONE : View.VISIBLE);
            } else {
                stateHandler.clearRoute();
            }
        }
    }

    @OnClick(R.id.routeNextButton)
    public void onRouteNext() {
        // Stops at the last segment. With 3 segments, going from index 1 to 2 leaves nextPoint
        // null, because size 3 is not greater than 3.
        if (currentRouteIndex < route.size() - 1) {
            mapView.clearRoute();
            currentPoint = route.get(++currentRouteIndex);
            nextPoint = route.size() > currentRouteIndex + 1 ? route.get(currentRouteIndex + 1) : null;
            loadMapAndBuildRoute();
        }
    }

    @OnClick(R.id.routePrevButton)
    public void onRoutePrev() {
        // Stops at the first segment; nextPoint is recomputed so the title names the following
        // floor.
        if (currentRouteIndex > 0) {
            mapView.clearRoute();
            currentPoint = route.get(--currentRouteIndex);
            nextPoint = route.size() > currentRouteIndex + 1 ? route.get(currentRouteIndex + 1) : null;
            loadMapAndBuildRoute();
        }
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        // With no route shown, back leaves the screen; while a route is shown, it only clears the
        // route.
        if (currentRouteIndex < 0) {
            if (listPopupWindow != null) {
                listPopupWindow.dismiss();
            }
            navController.popBackStack();
        } else {
            stateHandler.clearRoute();
        }
    }

    @OnClick(R.id.fabZoomIn)
    public void zoomIn() {
        if (data != null) {
            // Zoom steps are 1.5 in and 0.75 out, which are not inverses: one of each leaves the
            // scale at 1.125 times what it was.
            scale(1.5f);
        }
    }

    @OnClick(R.id.fabZoomOut)
    public void zoomOut() {
        if (data != null) {
            scale(0.75f);
        }
    }

    @OnClick(R.id.buttonTo)
    public void onTo() {
        // Puts the currently selected place into slot B; onFrom below puts it into slot A.
        stateHandler.setFromCurrent(MapStateHandler.PlaceMark.B);
    }

    @OnClick(R.id.buttonFrom)
    public void onFrom() {
        stateHandler.setFromCurrent(MapStateHandler.PlaceMark.A);
    }

    @OnClick(R.id.layoutA)
    public void onLayoutA() {
        // A filled slot shows a close icon, so tapping clears it; an empty slot opens the picker
        // with evSrc 1.
        if (stateHandler.isANotNull()) {
            imageButtonA.setImageResource(R.drawable.search);
            textViewA.setText("");
            stateHandler.setPlaceA(null);
        } else {
            evSrc = 1;
            navController.navigate(R.id.placesMapFragment);
        }
    }

    @OnClick(R.id.layoutB)
    public void onLayoutB() {
        // Same as onLayoutA for slot B, with evSrc 2.
        if (stateHandler.isBNotNull()) {
            imageButtonB.setImageResource(R.drawable.search);
            textViewB.setText("");
            stateHandler.setPlaceB(null);
        } else {
            evSrc = 2;
            navController.navigate(R.id.placesMapFragment);
        }
    }

    @Override
    public void stateChanged(MapStateHandler.State s) {
        // The transition on the root animates every visibility change made in this switch.
        TransitionManager.beginDelayedTransition((ViewGroup) layoutRoot);
        switch (s) {
            case EMPTY:
                layoutABRoot.setVisibility(View.GONE);
                layoutNavRoute.setVisibility(View.GONE);
                imageViewBack.setImageResource(R.drawable.back);
                textViewFloor.setVisibility(View.VISIBLE);
                textViewTitle.setText(R.string.map);
                // The step buttons are reset to visible, but their parent layoutNavRoute is hidden
                // here and shown again only by createRoute for routes of more than one segment.
                routeNextButton.setVisibility(View.VISIBLE);
                routePrevButton.setVisibility(View.VISIBLE);
                cancelRouteAnimation();
                break;
            case FILL_STARTED:
                layoutABRoot.setVisibility(View.VISIBLE);
                fillABLayout();
                break;
            case FILLED:
                fillABLayout();
                // FILLED asks for a route, but only once both A and B are set.
                tryToLoadRoute();
                break;
            case ROUTE_PROCESS:
                textViewFloor.setVisibility(View.GONE);
                layoutPlaceRoot.setVisibility(View.GONE);
                layoutABRoot.setVisibility(View.GONE);
                // While routing, the back button shows a close icon and onBack clears the route.
                imageViewBack.setImageResource(R.drawable.ic_close);
                break;
        }
    }

    @Override
    public void currentPlaceChanged(Place place) {
        // A null place hides the place panel and removes the colorized highlight.
        if (place != null) {
            fillAndShowPlaceLayout(place);
        } else {
            hidePlaceLayout();
        }
    }

    /**
     * Called when the A text in a panel is tapped; onClickTo does the same for B with evSrc 2.
     */
    private void onClickFrom() {
        evSrc = 1;
        navController.navigate(R.id.placesMapFragment);
    }

    private void onClickTo() {
        evSrc = 2;
        navController.navigate(R.id.placesMapFragment);
    }

    /**
     * Removes the drawn route and highlights; the -1 index makes the next back press leave the
     * screen.
     */
    private void cancelRouteAnimation() {
        mapView.clearRoute();
        mapView.clearColorized();
        currentRouteIndex = -1;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();
            // Marks the gesture as a pinch so onScroll stops panning until the next ACTION_DOWN.
            scaling = true;
            scale(scale);
            return true;
        }
    }

    /**
     * Applies a zoom step only if the scale it would produce stays within [minScale, maxScale]; a
     * step that crosses a bound is dropped whole, not clamped.
     */
    private void scale(float scaleVal) {
        if (minScale == 0f) {
            // Fixed on the first call to the smaller of the current scale and 0.2. At 0.9 it
            // becomes 0.2, so 0.25 * 0.75 = 0.1875 is refused. At the top, 6 * 1.5 = 9 exceeds 8
            // and is also refused.
            minScale = Math.min(mapView.getMatrixScale(), 0.2f);
        }
        float resScale = mapView.getMatrixScale() * scaleVal;
        if (resScale >= minScale) {
            if (resScale <= maxScale) {
                mapView.setScale(scaleVal);
            }
        }
    }

    private class ScrollTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            scale(1.5f);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // While a route is shown, taps select nothing.
            if (stateHandler.getState() == MapStateHandler.State.ROUTE_PROCESS)
                return true;
            // A positive id means an offer bubble was hit; the first offer loaded for it opens in
            // the offer details screen.
            int offerId = mapView.getBubbleByPoint(e.getX(), e.getY());
            if (offerId > 0) {
                VmOffers vmOffers = new ViewModelProvider(MapFragment.this).get(VmOffers.class);
                vmOffers.getOffersLife().observe(getViewLifecycleOwner(), offers -> {
                    if (offers.size() > 0) {
                        Bundle b = new Bundle();
                        b.putInt("offerId", offers.get(0).getId());
                        navController.navigate(R.id.offerDetailsFragment, b);
                    }
                });
                vmOffers.loadPlaceOffers(offerId);
            } else {
                PlaceMap placeMap = mapView.getPlaceByPoint(e.getX(), e.getY());
                // Only places with a non-empty title are selectable; an id of 0 returns false and
                // leaves the selection unchanged.
                if (placeMap != null && placeMap.getTitle() != null && placeMap.getTitle().length() > 0) {
                    int placeId = placeMap.getId();
                    if (placeId == 0) {
                        return false;
                    }
                    // The map code is kept before loading so the route observer can colorize this
                    // place later.
                    selectedMapCode = placeMap.getMapcode();
                    vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
                        if (place != null) {
                            stateHandler.setCurrentPlace(place);
                        }
                    });
                    vmPlaces.loadPlace(placeId);
                } else {
                    // A tap on an empty spot of the map hides the place panel.
                    TransitionManager.beginDelayedTransition((ViewGroup) layoutPlaceRoot);
                    layoutPlaceRoot.setVisibility(View.GONE);
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i(getClass().getName(), "scaling= " + scaling);
            if (scaling) {
                return true;
            }
            // Panning moves the map by the detector's distance since the previous scroll event,
            // not since the first touch.
            if (e1 != null && e2 != null) {
                Log.i(getClass().getName(), "onScroll");
                mapView.setMove(distanceX, distanceY);
            }
            return true;
        }
    }

    /**
     * Reached only when the floor argument was 0, which means getArguments() was not null, since a
     * null bundle sets floor to 1.
     */
    private void selectPlace(Bundle arguments) {
        Place p = arguments.getParcelable("place");
        if (p != null) {
            stateHandler.setCurrentPlace(p);
            floor = p.getFloor();
        }
        // With no place, or a place on floor 0, the map falls back to floor 1.
        floor = floor == 0 ? 1 : floor;
    }

    private void fillAndShowPlaceLayout(Place place) {
        textViewPlace.setText(place.getTitle());
        GlideApp.with(this).load(place.getLogo()).into(imageViewPlace);
        // A favorite value of 0 shows an empty star; any other value shows a filled one.
        imageViewStar.setImageResource(place.getFavorite() == 0 ? R.drawable.star_empty : R.drawable.star_filled);
        int catId = place.getCatId();
        // The panel becomes visible only once the category arrives, and it is shown even when the
        // category is null.
        vmPlaces.getCatLife().observe(getViewLifecycleOwner(), category -> {
            if (category != null) {
                textViewPlaceCat.setText(category.getTitle());
            }
            TransitionManager.beginDelayedTransition((ViewGroup) layoutPlaceRoot);
            layoutPlaceRoot.setVisibility(View.VISIBLE);
        });
        vmPlaces.loadPlaceCat(catId);
    }

    private void hidePlaceLayout() {
        TransitionManager.beginDelayedTransition((ViewGroup) layoutPlaceRoot);
        layoutPlaceRoot.setVisibility(View.GONE);
        // Also removes the highlight left by the last selected place.
        mapView.clearColorized();
    }

    private void fillABLayout() {
        Place A = stateHandler.getPlaceA();
        Place B = stateHandler.getPlaceB();
        // A set slot shows a close icon, which onLayoutA or onLayoutB treat as "clear"; an empty
        // slot shows a search icon and opens the picker.
        imageButtonA.setImageResource(A != null ? R.drawable.close_white : R.drawable.search);
        imageButtonB.setImageResource(B != null ? R.drawable.close_white : R.drawable.search);
        textViewA.setText(A != null ? A.getTitle() : "");
        textViewB.setText(B != null ? B.getTitle() : "");
    }

    private void tryToLoadRoute() {
        Place A = stateHandler.getPlaceA();
        Place B = stateHandler.getPlaceB();
        // Needs both places; the progress shown here is hidden when the ROUTE event reaches
        // onEvent.
        if (A != null && B != null) {
            parentActivity.showProgress();
            vmCommon.loadRouteOnMap(A.getMapcode(), B.getMapcode());
        }
    }

    /**
     * Tells a tap from a downward swipe on a panel by raw vertical travel between down and up.
     * Down at 800 and up at 803 gives 3, a tap; up at 900 gives 100, a swipe. Moving upward gives
     * a negative difference and is also handled as a tap.
     */
    private class FragScrollTapListener implements View.OnTouchListener {

        private float downY = 0;
        private float downX;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int actionMasked = motionEvent.getActionMasked();
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                    downY = motionEvent.getRawY();
                    downX = motionEvent.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    if (motionEvent.getRawY() - downY < 5) {
                        Rect bBounds = new Rect();
                        Rect aBounds = new Rect();
                        textViewB.getGlobalVisibleRect(bBounds);
                        textViewA.getGlobalVisibleRect(aBounds);
                        // The down point is tested against the on-screen rectangles of the B and A
                        // texts; a tap anywhere else opens the current place's details, marked as
                        // coming from the map.
                        if (bBounds.contains((int) downX, (int) downY)) {
                            onClickTo();
                        } else if (aBounds.contains((int) downX, (int) downY)) {
                            onClickFrom();
                        } else {
                            if (stateHandler.getCurrentPlace() != null) {
                                Bundle b = new Bundle();
                                b.putParcelable("place", stateHandler.getCurrentPlace());
                                b.putBoolean("fromMap", true);
                                navController.navigate(R.id.placeDetailsFragment, b);
                            }
                        }
                    } else {
                        Rect rectAB = new Rect();
                        layoutABRoot.getGlobalVisibleRect(rectAB);
                        // A swipe that starts on the A/B panel resumes the handler's state; one
                        // that starts on the place panel clears the current place.
                        if (rectAB.contains((int) downX, (int) downY)) {
                            stateHandler.resumeState();
                        } else {
                            layoutPlaceRoot.getGlobalVisibleRect(rectAB);
                            if (rectAB.contains((int) downX, (int) downY)) {
                                stateHandler.setCurrentPlace(null);
                            }
                        }
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Shows the first segment and sets nextPoint only when there is more than one. route and
     * routePoints are the same list when this is called from onEvent.
     */
    private void createRoute(List<RoutePoint> routePoints) {
        try {
            parentActivity.hideProgress();
            stateHandler.setRouteStarted();
            currentRouteIndex = 0;
            currentPoint = routePoints.get(0);
            nextPoint = routePoints.size() > 1 && currentRouteIndex < route.size() - 1 ? routePoints.get(currentRouteIndex + 1) : null;
            loadMapAndBuildRoute();
            // A one-segment route has nothing to step through, so the next/prev bar stays hidden.
            if (routePoints.size() > 1) {
                layoutNavRoute.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMapAndBuildRoute() {
        // Loads the floor of the current segment with true; the map-for-route observer then draws
        // currentPoint on it.
        vmCommon.loadMap(currentPoint.getFloor(), true);
    }

    private void setRouteTitle(RoutePoint currentPoint, RoutePoint nextPoint) {
        // The code is cut at its first underscore, so "abc_2" becomes "abc", which is then looked
        // up as a string resource name. A code that starts with "_" is kept whole, because only
        // ind > 0 cuts it.
        String toCode = currentPoint.getTo();
        int ind = toCode.indexOf("_");
        if (ind > 0) {
            toCode = toCode.substring(0, ind);
        }
        int toFloor = currentPoint.getFloor();
        int id = getResources().getIdentifier(toCode, "string", getContext().getPackageName());
        String toPlace = getString(R.string.followTo) + " ";
        // The long title (place name, the "further" text, then the next segment's floor name)
        // needs both a matching string resource and a following segment; otherwise the default
        // destination text is used.
        if (id != 0 && nextPoint != null) {
            String placeTitle = getString(id);
            String floorTitle = nextPoint != null ? floors[nextPoint.getFloor() - 1] : "";
            String destination = getString(R.string.further);
            toPlace += placeTitle + " " + destination + " " + floorTitle;
        } else {
            toPlace += getString(R.string.defaultTo);
        }
        textViewRouteTitle.setText(toPlace);
        // The header shows the floor of the segment being drawn, 1-based like floor.
        textViewTitle.setText(floors[toFloor - 1]);
    }
}
