/*
 * Carries the prize of a draw between components as a Parcel, along with the transaction number of
 * that draw. The Parcel constructor and writeToParcel move id, title and transactionNum in the
 * same order, and CREATOR rebuilds a gift from each incoming parcel.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The prize of a lucky-wheel draw (GiftResult.gift). An id of 0 means no prize.
 */
public class Gift implements Parcelable {

    private int id;
    private String title;
    /**
     * The transaction of the draw (GiftResult.trNum); also read as getTransactionId().
     */
    private int transactionNum;

    public Gift() {
    }

    protected Gift(Parcel in) {
        id = in.readInt();
        title = in.readString();
        // Read last, because writeToParcel writes it last.
        transactionNum = in.readInt();
    }

    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTransactionNum() {
        return transactionNum;
    }

    public void setTransactionNum(int transactionNum) {
        this.transactionNum = transactionNum;
    }

    /**
     * Returns the same field as getTransactionNum, so setTransactionNum changes both results.
     */
    public int getTransactionId() {
        return transactionNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(transactionNum);
    }
}
