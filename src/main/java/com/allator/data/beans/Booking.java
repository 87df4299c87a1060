/*
 * Carries one booking's id, date and status between components as a Parcel. The constructor and
 * writeToParcel must keep the same order of fields, and a null date is written as -1.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One booking of a renter's offer (renter/booking/list). Not stored.
 */
public class Booking implements Parcelable {

    private int id;
    private Date date;
    /**
     * Server text such as "В работе" or "Выполнен".
     */
    private String status;

    public Booking() {
    }

    protected Booking(Parcel in) {
        id = in.readInt();
        // -1 is read back as a null date, mirroring the write below.
        long time = in.readLong();
        date = time == -1 ? null : new Date(time);
        status = in.readString();
    }

    public static final Creator<Booking> CREATOR = new Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel in) {
            return new Booking(in);
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // The Date is sent as epoch milliseconds because a Parcel has no Date type.
        dest.writeLong(date == null ? -1 : date.getTime());
        dest.writeString(status);
    }
}
