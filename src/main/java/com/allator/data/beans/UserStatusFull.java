/*
 * Carries a user status record between Android components by implementing Parcelable: texts, a
 * color string, thresholds, bonus values and a creation date. writeToParcel flattens the fields,
 * and the Parcel constructor reads them back when called through CREATOR, so both must visit the
 * fields in exactly the same order and with the same types. The class has no ORMLite annotations.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class UserStatusFull implements Parcelable {
    private int id;
    private String title;
    private String subtitle1;
    private String subtitle2;
    private String description;
    private String color;
    private int threshold;
    private int active;
    private int bonus;
    private String bonusRate;
    private String statusNext;
    private String statusExpire;
    private String statusConfirm;
    private String statusConfirmed;
    private int bonusThreshold;
    private Date created;

    // Пустой конструктор
    public UserStatusFull() {
    }

    // Конструктор для создания объекта из Parcel
    protected UserStatusFull(Parcel in) {
        // Reads run in the same sequence as writeToParcel. Adding, removing or reordering a field
        // on only one side shifts every later read onto the wrong data.
        id = in.readInt();
        // readString returns null for a string written as null, so nullable text fields keep their
        // null through the round trip.
        title = in.readString();
        subtitle1 = in.readString();
        subtitle2 = in.readString();
        description = in.readString();
        color = in.readString();
        threshold = in.readInt();
        active = in.readInt();
        bonus = in.readInt();
        bonusRate = in.readString();
        statusNext = in.readString();
        statusExpire = in.readString();
        statusConfirm = in.readString();
        statusConfirmed = in.readString();
        bonusThreshold = in.readInt();
        // -1 означает отсутствие даты
        long createdTime = in.readLong();
        // A Date whose getTime is exactly -1, one millisecond before the epoch, is written as -1
        // too and therefore reads back as null.
        created = createdTime == -1 ? null : new Date(createdTime);
    }

    // Создание Parcelable методов
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(subtitle1);
        dest.writeString(subtitle2);
        dest.writeString(description);
        dest.writeString(color);
        dest.writeInt(threshold);
        dest.writeInt(active);
        dest.writeInt(bonus);
        dest.writeString(bonusRate);
        dest.writeString(statusNext);
        dest.writeString(statusExpire);
        dest.writeString(statusConfirm);
        dest.writeString(statusConfirmed);
        dest.writeInt(bonusThreshold);
        // Only the millisecond value goes into the parcel, so the rebuilt created is a new Date
        // object with the same time, not the original instance.
        dest.writeLong(created != null ? created.getTime() : -1);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery finds this public static field by its name to rebuild instances, so
     * renaming it or making it non-static breaks unparceling.
     */
    public static final Creator<UserStatusFull> CREATOR = new Creator<UserStatusFull>() {
        @Override
        public UserStatusFull createFromParcel(Parcel in) {
            return new UserStatusFull(in);
        }

        @Override
        public UserStatusFull[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new UserStatusFull[size];
        }
    };

    // Getter и Setter методы
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getStatusExpire() { return statusExpire; }
    public void setStatusExpire(String statusExpire) { this.statusExpire = statusExpire; }
    public String getStatusConfirm() { return statusConfirm; }
    public void setStatusConfirm(String statusConfirm) { this.statusConfirm = statusConfirm; }
    public String getSubtitle1() { return subtitle1; }
    public void setSubtitle1(String subtitle1) { this.subtitle1 = subtitle1; }
    public String getSubtitle2() { return subtitle2; }
    public void setSubtitle2(String subtitle2) { this.subtitle2 = subtitle2; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getThreshold() { return threshold; }
    public void setThreshold(int threshold) { this.threshold = threshold; }
    public int getActive() { return active; }
    public void setActive(int active) { this.active = active; }
    /**
     * Returns the stored Date reference itself, so changing the result changes this object's
     * creation time.
     */
    public Date getCreated() { return created; }
    public void setCreated(Date created) { this.created = created; }
    public int getBonus() { return bonus; }
    public void setBonus(int bonus) { this.bonus = bonus; }
    public String getBonusRate() { return bonusRate; }
    public void setBonusRate(String bonusRate) { this.bonusRate = bonusRate; }
    public String getStatusNext() { return statusNext; }
    public void setStatusNext(String statusNext) { this.statusNext = statusNext; }
    public String getStatusConfirmed() { return statusConfirmed; }
    public void setStatusConfirmed(String statusConfirmed) { this.statusConfirmed = statusConfirmed; }
    public int getBonusThreshold() { return bonusThreshold; }
    public void setBonusThreshold(int bonusThreshold) { this.bonusThreshold = bonusThreshold; }
}
