/*
 * Wraps a single string, carnum, so it can pass between Android components as a Parcelable; the
 * Parcel holds just that one string.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Carnum implements Parcelable {

    private String carnum;

    public static final Creator<Carnum> CREATOR = new Creator<Carnum>() {
        @Override
        public Carnum createFromParcel(Parcel in) {
            return new Carnum(in);
        }

        @Override
        public Carnum[] newArray(int size) {
            return new Carnum[size];
        }
    };

    public Carnum() {
    }

    /**
     * Reads back the one string that writeToParcel writes; a null written there comes back null.
     */
    protected Carnum(Parcel in) {
        carnum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carnum);
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
