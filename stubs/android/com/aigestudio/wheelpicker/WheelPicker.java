// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), which no registry here
// serves. A small working wheel picker view with only the members the app calls: it draws its
// items as a vertical wheel (the selected one highlighted in the middle, a few neighbours above
// and below, fading out), lets the user drag the wheel by touch (no fling) or tap a neighbour,
// snaps to the nearest item and then tells the OnItemSelectedListener. Items can also come from
// XML through app:wheel_data="@array/..." (the attribute is declared in the app's attrs.xml).
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /** Items shown above and below the selected one. */
    private static final int SIDE_ITEMS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List data = new ArrayList();
    private int selected;
    private OnItemSelectedListener listener;
    /** Finger travel of the current drag in pixels; positive when the finger moves down. */
    private float dragOffset;
    private float downY;
    private int downSelected;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2f;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("wheel_data".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) {
                        data = new ArrayList(Arrays.asList(getResources().getStringArray(res)));
                    }
                }
            }
        }
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        selected = clamp(selected);
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        selected = clamp(position);
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int w = (int) widest + (int) itemHeight + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemHeight * (2 * SIDE_ITEMS + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The wheel is drawn around the item under the finger, shifted by the rest of the drag.
        float shift = dragOffset - Math.round(dragOffset / itemHeight) * itemHeight;
        int middle = dragging ? positionForDrag() : selected;
        int rows = (int) Math.ceil(getHeight() / itemHeight / 2f);
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        for (int d = -rows; d <= rows; d++) {
            int pos = middle + d;
            if (pos < 0 || pos >= data.size()) continue;
            float y = centerY + d * itemHeight + shift;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (SIDE_ITEMS + 1)));
            boolean current = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(current ? Color.BLACK : Color.GRAY);
            paint.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setAlpha((int) (255 * (1f - 0.8f * distance)));
            canvas.drawText(String.valueOf(data.get(pos)), centerX, y - baseline, paint);
        }
        paint.setAlpha(255);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    private int positionForDrag() {
        return clamp(downSelected - Math.round(dragOffset / itemHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                dragOffset = 0;
                dragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (Math.abs(dragOffset) < itemHeight / 4f) {
                    // A tap: the row tapped above or below the middle becomes the selection.
                    target = clamp(selected + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                    performClick();
                } else {
                    target = positionForDrag();
                }
                finishTouch();
                if (target != selected) {
                    selected = target;
                    if (listener != null) listener.onItemSelected(this, data.get(selected), selected);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishTouch();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void finishTouch() {
        dragging = false;
        dragOffset = 0;
        invalidate();
    }
}
