package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One leg of an indoor route, on one floor, from one map code to another. path is the leg's
 * points as the server sends them (JSON text); pathList is that text parsed (VmBase).
 */
public class RoutePoint implements Parcelable {

    private int floor;

    private String from;

    private String to;

    private String path;

    private List<Point> pathList;

    public RoutePoint() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected RoutePoint(Parcel in) {
        floor = in.readInt();
        from = in.readString();
        to = in.readString();
        path = in.readString();
        pathList = in.createTypedArrayList(Point.CREATOR);
    }

    public static final Creator<RoutePoint> CREATOR = new Creator<RoutePoint>() {
        @Override
        public RoutePoint createFromParcel(Parcel in) {
            return new RoutePoint(in);
        }

        @Override
        public RoutePoint[] newArray(int size) {
            return new RoutePoint[size];
        }
    };

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<Point> getPathList() {
        return pathList;
    }

    public void setPathList(List<Point> pathList) {
        this.pathList = pathList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(floor);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(path);
        dest.writeTypedList(pathList);
    }
}
