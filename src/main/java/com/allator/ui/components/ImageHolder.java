/*
 * Pairs a bitmap with its placement rectangle; getRotated maps the rectangle's top-left and
 * bottom-right corners through a Matrix and returns them as x1, y1, x2, y2.
 */
package com.allator.ui.components;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

public class ImageHolder {
    Bitmap img;
    public Rect rect;

    public ImageHolder(Rect rec, Bitmap img) {
        this.rect = rec;
        this.img = img;
    }

    public float[] getRotated(Matrix m) {
        float[] src = new float[]{rect.left, rect.top, rect.right, rect.bottom};
        float[] dst = new float[4];
        m.mapPoints(dst, src);
        return dst;

    }
}
