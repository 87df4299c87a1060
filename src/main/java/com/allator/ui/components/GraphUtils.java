/*
 * Geometry and text-sizing helpers for drawing: mapping a point through a Matrix, the centroid of
 * interleaved coordinates, text orientation, fitting text into a box, and route length and time
 * from a point list.
 */
package com.allator.ui.components;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.allator.data.beans.Point;

import java.util.List;

public class GraphUtils {

    static class MPoint extends Point {

        MPoint() {
        }

        MPoint(float x, float y) {
            super(x, y);
        }

        /**
         * mapPoints transforms the copied pair in place, so the input point is left unchanged.
         */
        static MPoint applyMatrix(Matrix m, Point p) {
            float[] vector = new float[]{p.getX(), p.getY()};
            m.mapPoints(vector);
            return new MPoint(vector[0], vector[1]);
        }


    }

    /**
     * Input is interleaved x,y pairs and must have even length; [0,0, 2,4] gives (1,2). An empty
     * array divides 0 by 0 and yields NaN for both values.
     */
    public static float[] getWeightCenter(float[] points) {
        double x = 0;
        double y = 0;
        for (int i = 0; i < points.length; i += 2) {
            x += points[i];
            y += points[i + 1];
        }

        return new float[]{(float) x / (points.length / 2), (float) y / (points.length / 2)};

    }


    /**
     * Returns 0 for bounds wider than tall and 1 otherwise, square bounds included.
     */
    public static int getTextDirection(Rect bound) {
        return bound.width() > bound.height() ? 0 : 1;
    }

    public static void setTextSizeForWidthHeight(Paint p, float desired_width, float desired_height, String text, int target_width_height) {


        // measure at a reference size of 24, then scale so the text fits both width and height
        p.setTextSize(24);
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        // Example: bounds of 48x12 at size 24 and a 100x30 box give min(30*24/12, 100*24/48) =
        // min(60, 50) = 50.
        p.setTextSize(Math.min(desired_height * 24 / bounds.height(), desired_width * 24 / bounds.width()));
    }

    private static float calcRouteLength(List<com.allator.data.beans.Point> points) {


        float l = 0f;


        // Adds the straight segment lengths between consecutive points; fewer than two points give
        // 0.
        for (int i = 0; i < points.size() - 1; i++) {
            com.allator.data.beans.Point p1 = points.get(i), p2 = points.get(i + 1);
            float _x = p1.getX() - p2.getX(), _y = p1.getY() - p2.getY();
            l += Math.sqrt(_x * _x + _y * _y);


        }

        return l;
    }


    public static int calcRouteTime(List<com.allator.data.beans.Point> points) {
        float l = calcRouteLength(points);

        // Scales the length by 9 and truncates it: a length of 3.5 gives 31.
        return (int) (l * 9);
    }


}
