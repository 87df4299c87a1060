/*
 * A place row in "places" that can also be passed between Android components as a Parcelable. Its
 * category ids exist twice: as the cats list, which a parcel carries, and as the categories
 * string, the only one of the two stored in the table. Setting one does not change the other.
 * Every field has a getter and a setter, so outside code both fills the object and keeps the two
 * forms in step.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop or other place of the mall. The category ids travel as the cats list; in the table they
 * are kept comma-joined in categories (LocalRepo packs and unpacks them).
 */
@DatabaseTable(tableName = "places")
public class Place implements Storable, Parcelable {

    /**
     * Primary key: the server's place id, so the table keeps one row per place.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String logo;
    @DatabaseField
    private String tags;
    /**
     * 1 for a favourite place, 0 otherwise.
     */
    @DatabaseField
    private int favorite;
    @DatabaseField
    private int floor;
    @DatabaseField
    private String mapcode;
    /**
     * 0 means the place belongs to every mall.
     */
    @DatabaseField
    private int mallId;
    @DatabaseField
    private int buildingId;
    @DatabaseField
    private int catId;
    @DatabaseField
    private String categories;

    /**
     * Not a database column; only categories is stored. Never null, so Kotlin callers can read it
     * directly.
     */
    private List<Integer> cats = new ArrayList<>();

    /**
     * ORMLite builds the rows it reads through this constructor; cats starts here as an empty list
     * too.
     */
    public Place() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. A parcel holds only values,
     * not names, so a shift in either method would put a value into the wrong field.
     */
    protected Place(Parcel in) {
        id = in.readInt();
        title = in.readString();
        logo = in.readString();
        tags = in.readString();
        favorite = in.readInt();
        floor = in.readInt();
        mapcode = in.readString();
        mallId = in.readInt();
        buildingId = in.readInt();
        catId = in.readInt();
        categories = in.readString();
        // readList appends to the list passed in rather than creating one. It works here because
        // the field initializer has already set cats to an empty ArrayList before this body runs,
        // so the parcelled ids land in a fresh list.
        in.readList(cats, Integer.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR by name to rebuild a Place from a parcel; newArray
     * sizes the array when a parcel holds several places.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getMapcode() {
        return mapcode;
    }

    public void setMapcode(String mapcode) {
        this.mapcode = mapcode;
    }

    @Override
    public int getMallId() {
        return mallId;
    }

    public void setMallId(int mallId) {
        this.mallId = mallId;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    /**
     * Returns the held list itself, not a copy, so a caller adding or removing ids changes this
     * place's cats.
     */
    public List<Integer> getCats() {
        return cats;
    }

    /**
     * Keeps the given list as is, without copying it; categories is left unchanged.
     */
    public void setCats(List<Integer> cats) {
        this.cats = cats;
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
        dest.writeString(logo);
        dest.writeString(tags);
        dest.writeInt(favorite);
        dest.writeInt(floor);
        dest.writeString(mapcode);
        dest.writeInt(mallId);
        dest.writeInt(buildingId);
        dest.writeInt(catId);
        dest.writeString(categories);
        // writeList writes the list size and then each Integer, which the constructor's readList
        // reads back into cats.
        dest.writeList(cats);
    }
}
