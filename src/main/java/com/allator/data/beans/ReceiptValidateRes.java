/*
 * Carries the outcome of a receipt check as an int code plus a message, and can be put into a
 * Parcel, for example inside a Bundle, by writing and reading these two fields in one fixed order.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of validating a receipt's data (RecWrapper.data).
 */
public class ReceiptValidateRes implements Parcelable {

    private int result;

    private String message;

    /**
     * Leaves result at 0 and message null until the setters run.
     */
    public ReceiptValidateRes() {
    }

    /**
     * Reads in the order writeToParcel writes: result, then message.
     */
    protected ReceiptValidateRes(Parcel in) {
        result = in.readInt();
        message = in.readString();
    }

    public static final Creator<ReceiptValidateRes> CREATOR = new Creator<ReceiptValidateRes>() {
        @Override
        public ReceiptValidateRes createFromParcel(Parcel in) {
            return new ReceiptValidateRes(in);
        }

        @Override
        public ReceiptValidateRes[] newArray(int size) {
            return new ReceiptValidateRes[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // writeString accepts null, so a missing message passes through the Parcel and reads back
        // as null.
        dest.writeString(message);
    }
}
