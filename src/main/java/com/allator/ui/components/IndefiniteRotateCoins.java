/*
 * Endless spinning animation for a set of bitmaps on one canvas. Each draw shifts and zooms the
 * canvas, turns it a further 2 degrees counter-clockwise about the image centre, and paints every
 * holder at its rectangle. ready4drawing throttles frames by the time since the last draw, and
 * dismiss releases the bitmaps.
 */
package com.allator.ui.components;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

class IndefiniteRotateCoins implements Drawer {
    static final String TAG = "IndefiniteRotateCoins";
    private float degrees;
    private long prevTime;
    private List<ImageHolder> holders;
    private float[] pivot;
    private float imageHeight, imageWidth;
    private float shiftY, shiftX;

    public IndefiniteRotateCoins(List<ImageHolder> holders, int imageWidth, int imageHeight) {
        this.holders = holders;
        this.prevTime = System.currentTimeMillis();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.pivot = new float[]{imageWidth * 0.5f, imageHeight * 0.5f};

    }


    @Override
    public boolean draw(Canvas c) {
        // Shifts are computed on the first frame from the canvas size, and 0 means not yet
        // computed; a shift that really is 0 is recomputed each frame to the same value.
        if (this.shiftX == 0)
            this.shiftX = (imageWidth - c.getWidth()) / 2;
        if (this.shiftY == 0)
            this.shiftY = imageHeight * 0.85f - c.getHeight();

        c.save();
        c.translate(-shiftX, -shiftY);
        float zoom = c.getWidth() / imageWidth * 1.5f;
        c.scale(zoom, zoom, pivot[0], 0);
        // The modulo keeps the angle within -358..0; at -360 it wraps to 0.
        degrees = (degrees - 2) % 360;
        prevTime = System.currentTimeMillis();
        c.rotate(degrees, imageWidth / 2, imageHeight / 2);
        for (ImageHolder ih : holders) {
            Rect b = ih.rect;

            c.drawBitmap(ih.img, b.left, b.top, null);

        }


        c.restore();

        return true;
    }


    @Override
    public boolean ready4drawing(long current_time) {
        // A new frame is due once more than 7 ms have passed since the last draw.
        return current_time - this.prevTime > 7L;

    }

    @Override
    public void dismiss() {
        // Recycled bitmaps cannot be drawn, so draw must not run after this.
        for (ImageHolder ih : holders)
            ih.img.recycle();

    }

}
