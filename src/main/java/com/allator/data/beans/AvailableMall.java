/*
 * Describes a mall as Gson reads it from JSON and lets it pass between Android components as a
 * Parcelable. Each public field is mapped to a JSON key by @SerializedName. The Parcel constructor
 * and writeToParcel use the same field order, so a parcel reads back exactly what was written.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailableMall implements Parcelable{

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("floor_count")
    public int floorCount;

    @Expose
    @SerializedName("logo")
    public String logo;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * Boxed Double so that a missing coord_lat or coord_lng stays null instead of becoming 0.0.
     */
    @Expose
    @SerializedName("coord_lat")
    public Double lat;

    @Expose
    @SerializedName("coord_lng")
    public Double lon;

    @Expose
    @SerializedName("address")
    public String adres;

    @Expose
    @SerializedName("worktime")
    public String worktime;

    @Expose
    @SerializedName("phone")
    public String phone;

    public AvailableMall() {
    }

    /**
     * Arguments map one to one onto the fields in declaration order; lat and lon may be null.
     */
    public AvailableMall(int id, String city, int floorCount, String logo, String title, Double lat, Double lon,
                         String adres, String worktime, String phone) {
        this.id = id;
        this.city = city;
        this.floorCount = floorCount;
        this.logo = logo;
        this.title = title;
        this.lat = lat;
        this.lon = lon;
        this.adres = adres;
        this.worktime = worktime;
        this.phone = phone;
    }

    /**
     * Reads in the same order writeToParcel writes; lat and lon come back null if they were written null.
     */
    protected AvailableMall(Parcel in) {
        id = in.readInt();
        city = in.readString();
        floorCount = in.readInt();
        logo = in.readString();
        title = in.readString();
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lon = (Double) in.readValue(Double.class.getClassLoader());
        adres = in.readString();
        worktime = in.readString();
        phone = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor, which is why that constructor reads
     * fields in writeToParcel's order.
     */
    public static final Creator<AvailableMall> CREATOR = new Creator<AvailableMall>() {
        @Override
        public AvailableMall createFromParcel(Parcel in) {
            return new AvailableMall(in);
        }

        @Override
        public AvailableMall[] newArray(int size) {
            return new AvailableMall[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(city);
        dest.writeInt(floorCount);
        dest.writeString(logo);
        dest.writeString(title);
        // lat and lon may be null, so they are written as values rather than
        // unboxed doubles.
        dest.writeValue(lat);
        dest.writeValue(lon);
        dest.writeString(adres);
        dest.writeString(worktime);
        dest.writeString(phone);
    }
}
