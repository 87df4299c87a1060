/*
 * Models a bonus offer stored in the ORMLite table "bonus" and passed between Android components
 * as a Parcelable. Fields marked @DatabaseField become columns, and created and priority come from
 * SortedStorable and are set here directly. The Parcel form carries only part of the state. A
 * bonus rebuilt from a Parcel keeps its id, title, price, issuer, image, place, availability,
 * priority, type, mall and group. It loses the dates, adv, labels and mall data.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "bonus")
public class Bonus extends SortedStorable implements Parcelable{
    public static final int TYPE_LUCKY_BUTTON = 3;
    public static final int TYPE_LUCKY_PRIZE = 4;

    /**
     * id = true makes this the table's primary key, the value ORMLite uses to find and update a
     * row.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private int price;
    @DatabaseField
    private int issuerId;
    @DatabaseField
    private Date periodFrom;
    @DatabaseField
    private Date periodTo;
    @DatabaseField
    private String image;
    @DatabaseField
    private String placeTitle;
    @DatabaseField
    private int available;
    @DatabaseField
    private int bonusTypeId;
    @DatabaseField
    private int mallId;
    @DatabaseField
    private int groupId;

    @DatabaseField
    private int adv;
    @DatabaseField
    private String labels;
    @DatabaseField
    private String packedMalls;

    private List<IdTitle> malls;

    public Bonus() {
    }

    /**
     * Reads a positional row: index 0 id, 1 title, 2 created, 3 price, 4 issuerId, 5 periodFrom, 6
     * periodTo, 7 image, 8 placeTitle, 9 available, 10 priority, 11 bonusTypeId. The array needs
     * at least 12 elements. An int slot holding null throws NullPointerException when unboxed, and
     * a wrong type throws ClassCastException. mallId, groupId, adv, labels and packedMalls keep
     * their defaults.
     */
    public Bonus(Object[] newValues) {

        id = (int) newValues[0];
        title = (String) newValues[1];
        created = (Date) newValues[2];
        price = (int) newValues[3];
        issuerId = (int) newValues[4];
        periodFrom = (Date) newValues[5];
        periodTo = (Date) newValues[6];
        image = (String) newValues[7];
        placeTitle = (String) newValues[8];
        available = (int) newValues[9];
        priority = (int) newValues[10];
        bonusTypeId = (int) newValues[11];
    }

    /**
     * Reads in writeToParcel's order. periodFrom, periodTo, created, adv, labels, packedMalls and
     * malls are not in the parcel and stay null or 0.
     */
    protected Bonus(Parcel in) {
        id = in.readInt();
        title = in.readString();
        price = in.readInt();
        issuerId = in.readInt();
        image = in.readString();
        placeTitle = in.readString();
        available = in.readInt();
        priority = in.readInt();
        bonusTypeId = in.readInt();
        mallId = in.readInt();
        groupId = in.readInt();
    }

    public static final Creator<Bonus> CREATOR = new Creator<Bonus>() {
        @Override
        public Bonus createFromParcel(Parcel in) {
            return new Bonus(in);
        }

        @Override
        public Bonus[] newArray(int size) {
            return new Bonus[size];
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIssuerId() {
        return issuerId;
    }

    public void setIssuerId(int issuerId) {
        this.issuerId = issuerId;
    }

    public Date getPeriodFrom() {
        return periodFrom;
    }

    public void setPeriodFrom(Date periodFrom) {
        this.periodFrom = periodFrom;
    }

    public Date getPeriodTo() {
        return periodTo;
    }

    public void setPeriodTo(Date periodTo) {
        this.periodTo = periodTo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    public void setPlaceTitle(String placeTitle) {
        this.placeTitle = placeTitle;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    /**
     * Equal titles count as a match regardless of id or price; throws NullPointerException when
     * this bonus has a null title.
     */
    public boolean compare(Bonus bonus) {
        return this.title.equals(bonus.getTitle());
    }

    public int getBonusTypeId() {
        return bonusTypeId;
    }

    public void setBonusTypeId(int bonusTypeId) {
        this.bonusTypeId = bonusTypeId;
    }

    @Override
    public int getMallId() {
        return mallId;
    }

    public void setMallId(int mallId) {
        this.mallId = mallId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getAdv() {
        return adv;
    }

    public void setAdv(int adv) {
        this.adv = adv;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public List<IdTitle> getMalls() {
        return malls;
    }

    public void setMalls(List<IdTitle> malls) {
        this.malls = malls;
    }

    public String getPackedMalls() {
        return packedMalls;
    }

    public void setPackedMalls(String packedMalls) {
        this.packedMalls = packedMalls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, since
     * values come back in sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(price);
        dest.writeInt(issuerId);
        dest.writeString(image);
        dest.writeString(placeTitle);
        dest.writeInt(available);
        dest.writeInt(priority);
        dest.writeInt(bonusTypeId);
        dest.writeInt(mallId);
        dest.writeInt(groupId);
    }
}
