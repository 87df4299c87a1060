package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bonus category, shown as a tab on the bonuses screen.
 */
public class BonusCat implements Parcelable {

    private int id;
    private String title;

    public BonusCat() {
    }

    /**
     * A tab with no category behind it (id 0), such as "all".
     */
    public BonusCat(String title) {
        this.title = title;
    }

    protected BonusCat(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    public static final Creator<BonusCat> CREATOR = new Creator<BonusCat>() {
        @Override
        public BonusCat createFromParcel(Parcel in) {
            return new BonusCat(in);
        }

        @Override
        public BonusCat[] newArray(int size) {
            return new BonusCat[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
    }
}
