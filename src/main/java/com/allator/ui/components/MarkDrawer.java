/*
 * Draws one bitmap scaled into a rectangle of the given size, centred horizontally and resting on
 * the bottom edge of the canvas. The renderer calls draw for each frame and calls dismiss, which
 * recycles the bitmap, once its loop stops.
 */
package com.allator.ui.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

class MarkDrawer implements Drawer {
    private Bitmap bitmap;
    private Rect viewRect;

    public MarkDrawer(Bitmap bitmap, Rect viewRect) {
        this.bitmap = bitmap;
        this.viewRect = viewRect;

    }


    @Override
    public boolean draw(final Canvas canvas) {
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Example: a 1080 px wide canvas and a 64 px wide rect give left = 508; top places the
        // rect's bottom edge on the canvas bottom.
        int left = (canvas.getWidth() - viewRect.width()) / 2;
        int top = (canvas.getHeight() - viewRect.height());
        Rect dstRect = new Rect(left, top, left + viewRect.width(), top + viewRect.height());

        if (bitmap != null && !bitmap.isRecycled())
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        return true;
    }

    @Override
    public void dismiss() {
        bitmap.recycle();
    }

    @Override
    public boolean ready4drawing(long currentTime) {
        // Never asks for a frame on its own, so it is repainted only when another drawer in the
        // same loop reports ready.
        return false;
    }
}
