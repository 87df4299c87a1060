/*
 * Spins the wheel bitmaps clockwise by 2 degrees per frame. After setEnd(true), it stops at
 * lastAngle and reports through the end listener. ready4drawing and dismiss follow the same timing
 * and bitmap-release rules as the coin animation.
 */
package com.allator.ui.components;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

class IndefiniteRotateWheel implements Drawer {
    static final String TAG = "IndefiniteRotateWheel";
    private float degrees;
    private long prevTime;
    private List<ImageHolder> holders;
    private float[] pivot;
    private float imageHeight, imageWidth;
    private float shiftY, shiftX;

    private float lastAngle;
    private WheelRenderer.EndListener listener;
    private boolean end;
    private float rc = 0.67f;

    public IndefiniteRotateWheel(List<ImageHolder> holders, int imageWidth, int imageHeight, float lastAngle, WheelRenderer.EndListener endListener) {
        this.holders = holders;
        this.prevTime = System.currentTimeMillis();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.pivot = new float[]{imageWidth * 0.5f, imageHeight * 0.5f};
        this.lastAngle = lastAngle;
        this.listener = endListener;

    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    /**
     * The angle starts at 0 and moves in steps of 2, so it only takes the even whole values
     * 0..358, and the end check can match lastAngle only if it is one of those. Once it matches,
     * the angle stays fixed and ended() is called again on every later frame while end stays true.
     */
    @Override
    public boolean draw(Canvas c) {
        if (this.shiftX == 0)
            this.shiftX = (imageWidth - c.getWidth()) / 2;
        c.save();
        c.translate(-shiftX, c.getHeight() * 0.22f);
        // imageWidth is a float, so imageWidth * (width / imageWidth) is the canvas width, and
        // zoom = width * 0.67 * 2 * cos 35° ≈ width * 1.098. With width 1080 and imageWidth 1000,
        // new_zoom = 1000 / 1185.5 ≈ 0.84.
        double zoom = imageWidth * (c.getWidth() / imageWidth) * rc * 2 * Math.cos((Math.PI / 180) * 35);

        float new_zoom = (float) (imageWidth / zoom);

        c.scale(new_zoom, new_zoom, pivot[0], 0);


        // once stopping is requested, keep spinning until the wheel reaches the target angle
        if (end && degrees == this.lastAngle)
            listener.ended();
        else degrees = (degrees + 2) % 360;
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
        return current_time - this.prevTime > 7L;

    }

    @Override
    public void dismiss() {
        for (ImageHolder ih : holders)
            ih.img.recycle();

    }

}
