/*
 * Holds one offer row that ORMLite stores in the offers table and that Android can pass between
 * screens as a Parcelable. The category and schedule lists are not columns: a row read from the
 * database carries only packedCats and packedSchedule, and the lists stay null until setCategories
 * and setSchedule fill them. getCinemaPlanThisDay reads the schedule list rather than the packed
 * string, so the list must be set before that call. writeToParcel and the Parcel constructor must
 * handle the same fourteen fields in the same order.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * An offer of a place or a cinema film (offer/list). offerTypeId 1 is a plain offer, 2 cinema.
 * An offer with id 0 stands for the "more" tile of the lists.
 */
@DatabaseTable(tableName = "offers")
public class Offer implements Storable, Parcelable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String text;
    @DatabaseField
    private String image;
    @DatabaseField
    private String imagePromo;
    @DatabaseField
    private int offerTypeId;
    @DatabaseField
    private int placeId;
    @DatabaseField
    private String placeTitle;
    @DatabaseField
    private int mallId;
    /**
     * Stored as date columns by ORMLite but not parcelled, so an offer rebuilt from a Parcel has
     * both periods null.
     */
    @DatabaseField
    private Date periodFrom;
    @DatabaseField
    private Date periodTo;
    /**
     * 1 for the promo offer of the main screen.
     */
    @DatabaseField
    private int promo;
    /**
     * 1 when the offer is shown as a bubble on the map.
     */
    @DatabaseField
    private int onmap;
    /**
     * adv and groupId are not parcelled either, so they come back as 0 after a Parcel round trip.
     */
    @DatabaseField
    private int adv;
    @DatabaseField
    private int groupId;
    @DatabaseField
    private int requested;
    @DatabaseField
    private int price;
    @DatabaseField
    private int priceBefore;
    /**
     * The ids of categories joined with "|"; categories itself is not a column.
     */
    @DatabaseField
    private String packedCats;
    /**
     * schedule as JSON; schedule itself is not a column.
     */
    @DatabaseField
    private String packedSchedule;

    /**
     * Not database fields, so ORMLite never fills them, and a freshly loaded row leaves both null.
     */
    private List<OfferCategory> categories;
    private List<CinemaScheduleItem> schedule;

    public Offer() {
    }

    /**
     * A parcel carries the scalar fields but not the dates, packs and lists.
     */
    protected Offer(Parcel in) {
        // Parcel values have no names, so each read must match the matching write in
        // writeToParcel. One field out of place shifts every value after it.
        id = in.readInt();
        title = in.readString();
        text = in.readString();
        image = in.readString();
        imagePromo = in.readString();
        offerTypeId = in.readInt();
        placeId = in.readInt();
        placeTitle = in.readString();
        mallId = in.readInt();
        promo = in.readInt();
        onmap = in.readInt();
        requested = in.readInt();
        price = in.readInt();
        priceBefore = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild offers from a Parcel or an Intent extra.
     */
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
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

    @Override
    public int getMallId() {
        return mallId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getImagePromo() {
        return imagePromo;
    }

    public int getOfferTypeId() {
        return offerTypeId;
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    public void setPlaceTitle(String placeTitle) {
        this.placeTitle = placeTitle;
    }

    public Date getPeriodFrom() {
        return periodFrom;
    }

    public Date getPeriodTo() {
        return periodTo;
    }

    public int getOnmap() {
        return onmap;
    }

    public String getPackedCats() {
        return packedCats;
    }

    public void setPackedCats(String packedCats) {
        this.packedCats = packedCats;
    }

    public String getPackedSchedule() {
        return packedSchedule;
    }

    public void setPackedSchedule(String packedSchedule) {
        this.packedSchedule = packedSchedule;
    }

    public List<OfferCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<OfferCategory> categories) {
        this.categories = categories;
    }

    public List<CinemaScheduleItem> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<CinemaScheduleItem> schedule) {
        this.schedule = schedule;
    }

    /**
     * Today's session times of the schedule, e.g. "10:00 13:30"; empty without sessions today.
     */
    public String getCinemaPlanThisDay() {
        // Keeps schedule order and does not remove duplicates. With today as D, the sessions "D
        // 10:00:00", "D 13:30:00" and a session on another day give "10:00 13:30".
        StringBuilder plan = new StringBuilder();
        if (schedule != null) {
            // Formatted with the device's default time zone, in the same date pattern that starts
            // dateTime, so a prefix match picks today's sessions.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (CinemaScheduleItem item : schedule) {
                String dateTime = item.getDateTime();
                // dateTime is "yyyy-MM-dd HH:mm:ss", so the time sits at 11..16.
                if (dateTime != null && dateTime.startsWith(today) && dateTime.length() >= 16)
                    plan.append(dateTime, 11, 16).append(' ');
            }
        }
        // trim drops the space after the last time. With no matching sessions the result is "".
        return plan.toString().trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must follow the read order of the Parcel constructor exactly. Adding a field means
        // adding it at the same position in both places.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(image);
        dest.writeString(imagePromo);
        dest.writeInt(offerTypeId);
        dest.writeInt(placeId);
        dest.writeString(placeTitle);
        dest.writeInt(mallId);
        dest.writeInt(promo);
        dest.writeInt(onmap);
        dest.writeInt(requested);
        dest.writeInt(price);
        dest.writeInt(priceBefore);
    }
}
