/*
 * Plain view that claims every touch dispatched to it. It returns true without passing the touch
 * to its own handlers, so touches landing on it do not reach the views behind.
 */
package com.allator.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**View that consumes all touch events without handling them*/
public class UnfocusableView extends View {
    public UnfocusableView(Context context) {
        super(context);
    }

    public UnfocusableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnfocusableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true marks the event consumed, so it also never reaches onTouchEvent here.
        return true;
    }
}
