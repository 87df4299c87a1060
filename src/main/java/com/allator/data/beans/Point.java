/*
 * A mutable pair of float coordinates that can cross a Parcel; writeToParcel and the Parcel
 * constructor must keep the same order, x then y, or the two values swap on the way back.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point in map coordinates (not android.graphics.Point). Parcelable so that route legs keep
 * their paths in a Bundle.
 */
public class Point implements Parcelable {

    private float x;

    private float y;

    /**
     * Leaves x and y at 0 until the setters fill them.
     */
    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    protected Point(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
    }

    /**
     * Android reads this static CREATOR to rebuild Points, including the lists that RoutePoint
     * writes with writeTypedList and reads back with createTypedArrayList.
     */
    public static final Creator<Point> CREATOR = new Creator<Point>() {
        @Override
        public Point createFromParcel(Parcel in) {
            return new Point(in);
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    };

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
    }
}
