/*
 * A place category row in "place_categories" that can also travel in a parcel. All five fields are
 * stored as columns and all five are written to the parcel. A category therefore keeps its title,
 * image, shop count and priority along both paths.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Category of places. An entry with id 0 stands for "all categories" in the category list.
 */
@DatabaseTable(tableName = "place_categories")
public class PlaceCategory implements Storable, Parcelable {

    /**
     * Primary key, so the table keeps one row per category id.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String image;
    @DatabaseField
    private int shopCount;
    /**
     * Higher comes first in the category list.
     */
    @DatabaseField
    private int priority;

    /**
     * ORMLite needs this public no-argument constructor to build each row it reads.
     */
    public PlaceCategory() {
    }

    /**
     * Reads the five fields in the order writeToParcel writes them. A parcel holds no field names,
     * so a changed order would mix up title and image, or the two ints.
     */
    protected PlaceCategory(Parcel in) {
        id = in.readInt();
        title = in.readString();
        image = in.readString();
        shopCount = in.readInt();
        priority = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR by name when it rebuilds a PlaceCategory from a
     * parcel; newArray serves arrays of categories.
     */
    public static final Creator<PlaceCategory> CREATOR = new Creator<PlaceCategory>() {
        @Override
        public PlaceCategory createFromParcel(Parcel in) {
            return new PlaceCategory(in);
        }

        @Override
        public PlaceCategory[] newArray(int size) {
            return new PlaceCategory[size];
        }
    };

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Categories are shared by all malls.
     */
    @Override
    public int getMallId() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must write in the same order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeInt(shopCount);
        dest.writeInt(priority);
    }
}
