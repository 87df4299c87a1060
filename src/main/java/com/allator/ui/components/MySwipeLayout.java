/*
 * Pull-to-refresh container that decides, at the touch-down of each gesture, whether this swipe
 * may refresh. It compares the raw screen Y of the press with a dimension resource, stores the
 * result in refreshAllowed and enables or disables the layout to match.
 */
package com.allator.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allator.R;

/***
 * Allows pull-to-refresh only for gestures that start near the top of the screen.
 **/
public class MySwipeLayout extends SwipeRefreshLayout {

    private boolean refreshAllowed = false;

    public MySwipeLayout(Context context) {
        super(context);
    }

    public MySwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            refreshAllowed = true;
            // getRawY is measured from the top of the screen, not the view, so the threshold is a
            // fixed screen band.
            if (event.getRawY() < getResources().getDimensionPixelSize(R.dimen.dp150)) {
                refreshAllowed = true;
                setEnabled(true);
                Log.e("---------------------", "refresh = true");
                return super.onInterceptTouchEvent(event);
            } else {
                // Disabling persists for the whole gesture and is only undone by the next
                // touch-down above the threshold.
                setEnabled(false);
                refreshAllowed = false;
                Log.e("---------------------", "refresh = false");
                // Returning false without calling super leaves the rest of this gesture to the
                // child views.
                return false;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    public boolean isRefreshAllowed() {
        return refreshAllowed;
    }
}
