/*
 * Carries a parking charge as received from JSON through Gson and keeps every value as a raw
 * string: balance, amounts, times, status and bonus. It also passes between Android components as
 * a Parcel. The SerializedName annotations map capitalised JSON keys onto the fields. The parcel
 * constructor and writeToParcel must list the seven fields in one shared order.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ParkingCost implements Parcelable {

    /**
     * The order here is balance, toPay, paid, entranceTime, toExitTime, status, bonus. It must
     * match writeToParcel exactly, because a Parcel holds values by position, not by name.
     */
    protected ParkingCost(Parcel in) {
        balance = in.readString();
        toPay = in.readString();
        paid = in.readString();
        entranceTime = in.readString();
        toExitTime = in.readString();
        status = in.readString();
        bonus = in.readString();
    }

    public static final Creator<ParkingCost> CREATOR = new Creator<ParkingCost>() {
        @Override
        public ParkingCost createFromParcel(Parcel in) {
            return new ParkingCost(in);
        }

        @Override
        public ParkingCost[] newArray(int size) {
            return new ParkingCost[size];
        }
    };

    /**
     * Gson reads the JSON key "Balance", so renaming the Java field does not change which key is
     * read.
     */
    @SerializedName("Balance")
    private String balance;

    @SerializedName("ToPay")
    private String toPay;

    @SerializedName("Paid")
    private String paid;

    @SerializedName("EntranceTime")
    private String entranceTime;

    @SerializedName("ToExitTime")
    private String toExitTime;

    @SerializedName("Status")
    private String status;

    @SerializedName("Bonus")
    private String bonus;

    /**
     * Gson and callers build empty instances through this constructor, and every field starts as
     * null.
     */
    public ParkingCost() {

    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getToPay() {
        return toPay;
    }

    public void setToPay(String toPay) {
        this.toPay = toPay;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getEntranceTime() {
        return entranceTime;
    }

    public void setEntranceTime(String entranceTime) {
        this.entranceTime = entranceTime;
    }

    public String getToExitTime() {
        return toExitTime;
    }

    public void setToExitTime(String toExitTime) {
        this.toExitTime = toExitTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings survive the round trip, because writeString and readString both allow null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balance);
        dest.writeString(toPay);
        dest.writeString(paid);
        dest.writeString(entranceTime);
        dest.writeString(toExitTime);
        dest.writeString(status);
        dest.writeString(bonus);
    }
}
