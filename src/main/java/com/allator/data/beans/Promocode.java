/*
 * Holds a promo code and its creation time, and can pass between Android components as a Parcel.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Promocode implements Parcelable {

	/**
	 * Only code is read back; created is not in the parcel, so an instance built here has created
	 * set to null.
	 */
	protected Promocode(Parcel in) {
		code = in.readString();
	}

	public static final Creator<Promocode> CREATOR = new Creator<Promocode>() {
		@Override
		public Promocode createFromParcel(Parcel in) {
			return new Promocode(in);
		}

		@Override
		public Promocode[] newArray(int size) {
			return new Promocode[size];
		}
	};

	public Promocode() {
	}

	private String code;

	private Date created;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must stay in step with the parcel constructor, which reads exactly one string.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
	}
}
