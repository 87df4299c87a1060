/*
 * A cached offer detail row in "offer_details", one per offer id, which also carries three lists
 * that ORMLite cannot store. Two of them go into the table as the string packs catsPack and
 * galleryPack. Outside code packs the lists before a write and unpacks them after a read, using
 * the getters and setters. The schedule has no column at all. The period getters come in two
 * forms: raw Dates, and display strings in day.month.year form.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Full description of one offer or film (offer/get), cached by id. Serializable, as the cinema
 * screens pass it on in a Bundle.
 */
@DatabaseTable(tableName = "offer_details")
public class OfferDetails implements Storable, Serializable {

    /**
     * id = true makes the server id the primary key, so the table keeps at most one row per offer.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    /**
     * HTML.
     */
    @DatabaseField
    private String text;
    @DatabaseField
    private String image;
    @DatabaseField
    private String imageSmall;
    @DatabaseField
    private int placeId;
    @DatabaseField
    private String placeTitle;
    @DatabaseField
    private int mallId;
    @DatabaseField
    private Date periodFrom;
    @DatabaseField
    private Date periodTo;
    @DatabaseField
    private String tags;
    /**
     * Cinema: the ticket links; buyurl may hold "{id}" for the session id.
     */
    @DatabaseField
    private String buylink;
    @DatabaseField
    private String buyurl;
    @DatabaseField
    private String trailerUrl;
    @DatabaseField
    private int price;
    @DatabaseField
    private int priceBefore;
    @DatabaseField
    private String productSizes;
    @DatabaseField
    private int requested;
    @DatabaseField
    private int redeemedOnce;
    @DatabaseField
    private int notification;
    @DatabaseField
    private Date notificationTime;
    @DatabaseField
    private Date notificationSent;
    /**
     * The ids of cats joined with "|"; cats itself is not a column.
     */
    @DatabaseField
    private String catsPack;
    /**
     * gallery packed as url|image| pairs; gallery itself is not a column.
     */
    @DatabaseField
    private String galleryPack;

    private List<OfferCategory> cats;
    private List<ImgUrl> gallery;
    /**
     * Cinema sessions; not stored, so a cached row has none.
     */
    private List<CinemaScheduleItem> schedule;

    /**
     * ORMLite creates each row it reads through this constructor before filling the fields.
     */
    public OfferDetails() {
    }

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

    public int getPlaceId() {
        return placeId;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    public Date getPeriodFrom() {
        return periodFrom;
    }

    public Date getPeriodTo() {
        return periodTo;
    }

    /**
     * periodFrom as "dd.MM.yyyy", or "" without it.
     */
    public String getPeriodFromStr() {
        // Both branches return non-null, so a view can bind the result directly. A new
        // SimpleDateFormat is made on each call because its instances are not thread-safe. It uses
        // the device's default time zone and locale, so a date on the fifth of March shows as
        // "05.03." followed by its four-digit year.
        return periodFrom == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(periodFrom);
    }

    /**
     * periodTo as "dd.MM.yyyy", or "" without it.
     */
    public String getPeriodToStr() {
        // Same rule as getPeriodFromStr: a null periodTo gives "", so a missing end date shows as
        // an empty string rather than failing.
        return periodTo == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(periodTo);
    }

    public String getBuylink() {
        return buylink;
    }

    public String getBuyurl() {
        return buyurl;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceBefore() {
        return priceBefore;
    }

    public String getProductSizes() {
        return productSizes;
    }

    public int getRequested() {
        return requested;
    }

    public int getRedeemedOnce() {
        return redeemedOnce;
    }

    public int getNotification() {
        return notification;
    }

    public Date getNotificationTime() {
        return notificationTime;
    }

    /**
     * The pack and the cats list are separate fields; setting one does not change the other.
     */
    public String getCatsPack() {
        return catsPack;
    }

    public void setCatsPack(String catsPack) {
        this.catsPack = catsPack;
    }

    public String getGalleryPack() {
        return galleryPack;
    }

    public void setGalleryPack(String galleryPack) {
        this.galleryPack = galleryPack;
    }

    public List<OfferCategory> getCats() {
        return cats;
    }

    public void setCats(List<OfferCategory> cats) {
        this.cats = cats;
    }

    public List<ImgUrl> getGallery() {
        return gallery;
    }

    public void setGallery(List<ImgUrl> gallery) {
        this.gallery = gallery;
    }

    /**
     * There is no setter, and the field has no column, so a row read from the table returns null
     * here.
     */
    public List<CinemaScheduleItem> getSchedule() {
        return schedule;
    }
}
