/*
 * Holds three advertiser strings and moves them across Android Parcels. writeToParcel and the
 * Parcel constructor must handle the fields in the same order (company INN, company, token),
 * because a Parcel is read back by position.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvInfo implements Parcelable{

    private String advCompanyInn;
    private String advCompany;
    private String advToken;

    /**
     * Fields start null and are filled one by one through the setters.
     */
    public AdvInfo() {
    }

    protected AdvInfo(Parcel in) {
        advCompanyInn = in.readString();
        advCompany = in.readString();
        advToken = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<AdvInfo> CREATOR = new Creator<AdvInfo>() {
        @Override
        public AdvInfo createFromParcel(Parcel in) {
            return new AdvInfo(in);
        }

        @Override
        public AdvInfo[] newArray(int size) {
            return new AdvInfo[size];
        }
    };

    public String getAdvCompanyInn() {
        return advCompanyInn;
    }

    public void setAdvCompanyInn(String advCompanyInn) {
        this.advCompanyInn = advCompanyInn;
    }

    public String getAdvCompany() {
        return advCompany;
    }

    public void setAdvCompany(String advCompany) {
        this.advCompany = advCompany;
    }

    public String getAdvToken() {
        return advToken;
    }

    public void setAdvToken(String advToken) {
        this.advToken = advToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(advCompanyInn);
        dest.writeString(advCompany);
        dest.writeString(advToken);
    }
}
