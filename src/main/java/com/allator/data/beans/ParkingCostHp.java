/*
 * Holds a parking charge in typed form, with int amounts, Date timestamps and a PaidStatus, and
 * moves it between Android components as a Parcel. The parcel constructor and writeToParcel share
 * one field order: result, stageId, amount, startedAt, paidUntil, status, bonus. Dates travel as
 * epoch milliseconds and the status travels as its constant name.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ParkingCostHp implements Parcelable {

    public ParkingCostHp() {

    }

    protected ParkingCostHp(Parcel in) {
        result = in.readInt();
        stageId = in.readInt();
        amount = in.readInt();
        // A null date is written as 0, so it comes back as a Date at epoch 0 rather than as null.
        startedAt = new Date(in.readLong());
        paidUntil = new Date(in.readLong());
        // valueOf throws IllegalArgumentException when the string names no PaidStatus constant, so
        // the writer and the reader must use the same constant names.
        status = PaidStatus.valueOf(in.readString());
        bonus = in.readInt();
    }

    public static final Creator<ParkingCostHp> CREATOR = new Creator<ParkingCostHp>() {
        @Override
        public ParkingCostHp createFromParcel(Parcel in) {
            return new ParkingCostHp(in);
        }

        @Override
        public ParkingCostHp[] newArray(int size) {
            return new ParkingCostHp[size];
        }
    };

    private int result;

    private int stageId;

    private int amount;

    private Date startedAt;

    private Date paidUntil;

    private PaidStatus status;

    private int bonus;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public Date getPaidUntil() {
        return paidUntil;
    }

    public void setPaidUntil(Date paidUntil) {
        this.paidUntil = paidUntil;
    }

    public PaidStatus getStatus() {
        return status;
    }

    public void setStatus(PaidStatus status) {
        this.status = status;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(stageId);
        dest.writeInt(amount);
        dest.writeLong(startedAt != null ? startedAt.getTime() : 0L);
        dest.writeLong(paidUntil != null ? paidUntil.getTime() : 0L);
        // status must be set before parceling, because name() is called on it directly.
        dest.writeString(status.name());
        dest.writeInt(bonus);
    }
}
