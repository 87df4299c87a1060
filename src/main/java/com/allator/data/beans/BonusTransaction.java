/*
 * Holds one bonus transaction as Gson reads it and passes it between Android components as a
 * Parcelable. Most fields map to JSON keys by Gson's naming rules; activated is the only one given
 * an explicit key and an alternate. The Parcel form writes dates as epoch milliseconds and does
 * not carry text, so text is null after a round trip through a Parcel.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BonusTransaction implements Parcelable {
    private int id;
    private String trNum;
    private int bonus;
    private int bonusId;
    private String code;
    private String title;
    private String image;
    private String placeTitle;
    private String text;
    /**
     * Gson fills activated from either "activated" or "tr_activated" when reading, and writes it
     * back only as "activated".
     */
    @SerializedName(value="activated", alternate="tr_activated")
    private int activated;
    private String mesToAct;
    private Date activatedTime;
    private Date created;
    private int showMesAct;

    public BonusTransaction() {
    }

    /**
     * Reads in writeToParcel's order, which differs from the field declaration order: activated
     * comes right after code, and both dates come before mesToAct.
     */
    protected BonusTransaction(Parcel in) {
        id = in.readInt();
        trNum = in.readString();
        bonus = in.readInt();
        bonusId = in.readInt();
        code = in.readString();
        activated = in.readInt();
        title = in.readString();
        image = in.readString();
        placeTitle = in.readString();
        // -1 marks a date that was null when written
        long activatedMillis = in.readLong();
        // A Date exactly one millisecond before the epoch has getTime() of -1, so it reads back as
        // null. Any other time, such as 1000, returns as new Date(1000).
        activatedTime = activatedMillis != -1 ? new Date(activatedMillis) : null;
        long createdMillis = in.readLong();
        created = createdMillis != -1 ? new Date(createdMillis) : null;
        mesToAct = in.readString();
        showMesAct = in.readInt();
    }

    public static final Creator<BonusTransaction> CREATOR = new Creator<BonusTransaction>() {
        @Override
        public BonusTransaction createFromParcel(Parcel in) {
            return new BonusTransaction(in);
        }

        @Override
        public BonusTransaction[] newArray(int size) {
            return new BonusTransaction[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrNum() {
        return trNum;
    }

    public void setTrNum(String trNum) {
        this.trNum = trNum;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getBonusId() {
        return bonusId;
    }

    public void setBonusId(int bonusId) {
        this.bonusId = bonusId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getActivated() {
        return activated;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public Date getActivatedTime() {
        return activatedTime;
    }

    public void setActivatedTime(Date activatedTime) {
        this.activatedTime = activatedTime;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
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

    public String getPlaceTitle() {
        return placeTitle;
    }

    public void setPlaceTitle(String placeTitle) {
        this.placeTitle = placeTitle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMesToAct() {
        return mesToAct;
    }

    public void setMesToAct(String mesToAct) {
        this.mesToAct = mesToAct;
    }

    public int getShowMesAct() {
        return showMesAct;
    }

    public void setShowMesAct(int showMesAct) {
        this.showMesAct = showMesAct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * text is not written, so every other field must keep the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(trNum);
        dest.writeInt(bonus);
        dest.writeInt(bonusId);
        dest.writeString(code);
        dest.writeInt(activated);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(placeTitle);
        // A long is always written, even for a null date, which keeps the positions of all later
        // values fixed.
        dest.writeLong(activatedTime != null ? activatedTime.getTime() : -1);
        dest.writeLong(created != null ? created.getTime() : -1);
        dest.writeString(mesToAct);
        dest.writeInt(showMesAct);
    }
}
