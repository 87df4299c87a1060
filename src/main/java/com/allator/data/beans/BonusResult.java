/*
 * Holds five values (an error string, a result code, a transaction number, an activation flag and
 * an id) and passes them between Android components as a Parcelable. The Parcel constructor reads
 * fields in the exact order writeToParcel writes them: error, result, transactionNum, activated,
 * id. Changing one side without the other shifts every later value.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BonusResult implements Parcelable {
    private String error;
    private int result;
    private String transactionNum;
    private int activated;
    private int id;

    /**
     * Fields keep their defaults, null strings and zero ints, until set.
     */
    public BonusResult() {
    }

    protected BonusResult(Parcel in) {
        error = in.readString();
        result = in.readInt();
        transactionNum = in.readString();
        activated = in.readInt();
        id = in.readInt();
    }

    public static final Creator<BonusResult> CREATOR = new Creator<BonusResult>() {
        @Override
        public BonusResult createFromParcel(Parcel in) {
            return new BonusResult(in);
        }

        @Override
        public BonusResult[] newArray(int size) {
            return new BonusResult[size];
        }
    };

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getResult() {
        return result;
    }

    public String getTransactionNum() {
        return transactionNum;
    }

    public void setTransactionNum(String transactionNum) {
        this.transactionNum = transactionNum;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getActivated() {
        return activated;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * String and int writes alternate here; reading an int where a string was written would
     * misread the rest of the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeInt(result);
        dest.writeString(transactionNum);
        dest.writeInt(activated);
        dest.writeInt(id);
    }
}
