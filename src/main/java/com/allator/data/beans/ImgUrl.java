/*
 * Holds a pair of strings, url and image, that can pass between Android components as a Parcel and
 * can also be written with Java serialization.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImgUrl implements Parcelable, Serializable {

    /**
     * Reads the fields in the same order writeToParcel writes them, url then image; changing one
     * side alone would swap the two values.
     */
    protected ImgUrl(Parcel in) {
        url = in.readString();
        image = in.readString();
    }

    public static final Creator<ImgUrl> CREATOR = new Creator<ImgUrl>() {
        @Override
        public ImgUrl createFromParcel(Parcel in) {
            return new ImgUrl(in);
        }

        @Override
        public ImgUrl[] newArray(int size) {
            return new ImgUrl[size];
        }
    };

    public ImgUrl() {
    }

    public ImgUrl(String url, String image) {
        this.url = url;
        this.image = image;
    }

    private String url;

    private String image;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Either string may be null, since Parcel.writeString and readString both allow null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(image);
    }
}
