/*
 * Shows one floor map with a place pinned and centered, and lets the user pan, pinch and
 * double-tap to zoom. A touch listener on the map container feeds each event to a scale detector
 * and a gesture detector. Both detectors share the scaling flag, so a pinch blocks scrolling until
 * the next finger-down. setCurrentPlace must be called after onCreateView; its first call makes
 * the fragment-scoped VmCommon load the map. The map observer then shows the map and, after a
 * delay, highlights and centers the place.
 */
package com.allator.ui.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.AMap;
import com.allator.data.beans.Place;
import com.allator.logic.VmCommon;
import com.allator.ui.activities.BaseActivity;
import com.allator.ui.components.MapView;

public class MapSimpleFragment extends Fragment {
  @BindView(R.id.mapView)
  MapView mapView;
  @BindView(R.id.layoutMap)
  View layoutMap;

  private static final String TAG = MapSimpleFragment.class.getName();
  private Place currentPlace;
  private Unbinder unbinder;
  private AMap data;
  /**
   * Bounds on the resulting matrix scale for pinch and double-tap zoom; a step that would leave
   * this range is dropped whole, not clamped.
   */
  private float minScale = 0.5f, maxScale = 1.5f;
  private boolean scaling;
  private GestureDetector gestureDetector;
  private ScaleGestureDetector scaleDetector;
  private VmCommon vmCommon;
  private BaseActivity parentActivity;

  public MapSimpleFragment() {
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View root = inflater.inflate(R.layout.fragment_map_simple, container, false);
    unbinder = ButterKnife.bind(this, root);
    parentActivity = (BaseActivity) getActivity();
    scaleDetector = new ScaleGestureDetector(parentActivity, new ScaleListener());
    gestureDetector = new GestureDetector(parentActivity, new ScrollTapListener());

    layoutMap.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent me) {
        // Each new gesture starts with scaling false, so a plain drag can scroll again after an
        // earlier pinch.
        if (me.getActionMasked() == MotionEvent.ACTION_DOWN) {
          scaling = false;
        }
        scaleDetector.onTouchEvent(me);
        gestureDetector.onTouchEvent(me);
        // Consuming every event keeps the moves and ups coming to both detectors.
        return true;
      }
    });

    vmCommon = new ViewModelProvider(this)
        .get(VmCommon.class);

    vmCommon.getMapLife()
        .observe(getViewLifecycleOwner(),
            aMap -> {

              if (aMap != null) {
                data = aMap;
                mapView.setMap(aMap);
                mapView.setFit(true);
                mapView.invalidate();
              }
              // Runs even when aMap is null; after 300 ms the scale is reset and the place
              // highlighted. The null check covers a view destroyed in the meantime, since unbind
              // clears mapView.
              mapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                  if (mapView == null) {
                    return;
                  }
                  mapView.setScale(1);
                  highlightAndShiftToPlace();
                }
              }, 300);
            });

    return root;
  }

  public void setCurrentPlace(Place currentPlace) {
    // Only the first call stores the place and loads the map for its floor; later calls ignore the
    // argument and re-highlight the stored place. vmCommon must already exist here.
    if (this.currentPlace == null) {
      this.currentPlace = currentPlace;
      vmCommon.loadMap(this.currentPlace.getFloor(), false);
    } else {
      highlightAndShiftToPlace();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so that the first setCurrentPlace after a new view loads the map again; the map
    // belonged to the old view's MapView.
    currentPlace = null;
    data = null;
    unbinder.unbind();
  }

  private void scale(float value) {
    if (minScale == 0) {
      minScale = Math.min(mapView.getMatrixScale(), 0.2f);
    }

    // Example: matrix scale 1.2 and a double-tap factor of 1.5 give 1.8, above maxScale 1.5, so
    // the step is ignored; a pinch factor of 1.1 gives 1.32, and that factor is passed to
    // setScale.
    float scale = mapView.getMatrixScale();
    scale *= value;
    if (scale >= minScale && scale <= maxScale) {
      mapView.setScale(value);
    }
  }

  private void highlightAndShiftToPlace() {
    if (data != null && currentPlace != null) {
      mapView.setPinXY(currentPlace.getId());
      mapView.setColorizedByMapCode(currentPlace.getMapcode());

      float[] points = mapView.getPointByPlace(currentPlace.getId());
      if (points != null) {

        // The offset is the place point's distance from the view's center, e.g. point (800, 600)
        // in a 1000x800 view gives (300, 200).
        float offsetX = points[0] - mapView.getWidth() * 0.5f;
        float offsetY = points[1] - mapView.getHeight() * 0.5f;
        mapView.setMoveWithoutCheck(offsetX, offsetY);
        mapView.setScale(2f);
      }
    }
    mapView.invalidate();
  }

  /**
   * Возвращает массив из 3-х элементов:
   * 0. defMapTx - сдвиг T_x.
   * 1. defMapTy - сдвиг T_y.
   * 2. defMapScale - масштаб.
   *
   * @return массив с 3 элементами: defMapTx, defMapTy, defMapScale.
   */
  protected float[] loadMapMatixDefault() {
    // Values come from the private "prefs" file; -1 is returned for any key never saved.
    SharedPreferences prefs = parentActivity.getSharedPreferences("prefs", Activity.MODE_PRIVATE);
    return new float[]{
        prefs.getFloat("defMapTx", -1),
        prefs.getFloat("defMapTy", -1),
        prefs.getFloat("defMapScale", -1)
    };
  }

  private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      float scaleFactor = detector.getScaleFactor();
      // Marks the current gesture as a pinch so onScroll stops moving the map until the next
      // finger-down.
      scaling = true;
      scale(scaleFactor);
      return true;
    }
  }

  private class ScrollTapListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDoubleTap(MotionEvent me) {

      scale(1.5f);
      return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      Log.i(getClass().getName(), "scaling= " + scaling);
      if (scaling) {
        return true;
      }
      // Either event can be missing; then the move is skipped, but the scroll is still reported as
      // handled.
      if (e1 != null && e2 != null) {
        Log.i(getClass().getName(), "onScroll");
        mapView.setMoveWithoutCheck(distanceX, distanceY);
      }
      return true;
    }

  }
}
