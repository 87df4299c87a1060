/*
 * Carries one booking between Android components as a Parcel, with no database mapping. The
 * protected constructor reads the fields back in exactly the order writeToParcel writes them, and
 * CREATOR hands it each incoming parcel. A null date travels as the long -1.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One booking of a renter's offer in full (renter/booking/get): what offer/book sent plus its
 * status. Not stored.
 */
public class BookedOffer implements Parcelable {

    private int id;
    private int offerId;
    private String title;
    private Date date;
    private String phone;
    private String comment;
    private String size;
    private String status;

    public BookedOffer() {
    }

    protected BookedOffer(Parcel in) {
        id = in.readInt();
        offerId = in.readInt();
        title = in.readString();
        // -1 is the marker writeToParcel uses for a null date, so any change to that marker has to
        // be made on both sides.
        long time = in.readLong();
        date = time == -1 ? null : new Date(time);
        phone = in.readString();
        comment = in.readString();
        size = in.readString();
        status = in.readString();
    }

    public static final Creator<BookedOffer> CREATOR = new Creator<BookedOffer>() {
        @Override
        public BookedOffer createFromParcel(Parcel in) {
            return new BookedOffer(in);
        }

        @Override
        public BookedOffer[] newArray(int size) {
            return new BookedOffer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (int, int, string, long, then four strings) must match the reads in the
        // Parcel constructor, or every later field comes back shifted.
        dest.writeInt(id);
        dest.writeInt(offerId);
        dest.writeString(title);
        dest.writeLong(date == null ? -1 : date.getTime());
        dest.writeString(phone);
        dest.writeString(comment);
        dest.writeString(size);
        dest.writeString(status);
    }
}
