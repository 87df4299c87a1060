/*
 * Bundles the details needed to confirm a payment and passes them between Android components as a
 * Parcel. These are a type string, a token, extra data, a confirmation URL, a return URL and an
 * enforce flag. The parcel constructor and writeToParcel read and write the six fields in one
 * shared order.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PayConfirmation implements Parcelable {

	protected PayConfirmation(Parcel in) {
		type = in.readString();
		confirmationToken = in.readString();
		confirmationData = in.readString();
		confirmationUrl = in.readString();
		returnUrl = in.readString();
		// The flag travels as a single byte, written as 1 for true and 0 for false; any non-zero
		// byte reads back as true.
		enforce = in.readByte() != 0;
	}

	public static final Creator<PayConfirmation> CREATOR = new Creator<PayConfirmation>() {
		@Override
		public PayConfirmation createFromParcel(Parcel in) {
			return new PayConfirmation(in);
		}

		@Override
		public PayConfirmation[] newArray(int size) {
			return new PayConfirmation[size];
		}
	};

	/**
	 * Leaves all strings null and enforce false until the setters fill them.
	 */
	public PayConfirmation() {
	}

	/**
	 * Held as a plain string, so any value a caller sets is kept and parceled as is.
	 */
	private String type;

	private String confirmationToken;

	private String confirmationData;

	private String confirmationUrl;

	private String returnUrl;

	private boolean enforce;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getConfirmationToken() {
		return confirmationToken;
	}

	public void setConfirmationToken(String confirmationToken) {
		this.confirmationToken = confirmationToken;
	}

	public String getConfirmationData() {
		return confirmationData;
	}

	public void setConfirmationData(String confirmationData) {
		this.confirmationData = confirmationData;
	}

	public String getConfirmationUrl() {
		return confirmationUrl;
	}

	public void setConfirmationUrl(String confirmationUrl) {
		this.confirmationUrl = confirmationUrl;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public boolean isEnforce() {
		return enforce;
	}

	public void setEnforce(boolean enforce) {
		this.enforce = enforce;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(confirmationToken);
		dest.writeString(confirmationData);
		dest.writeString(confirmationUrl);
		dest.writeString(returnUrl);
		dest.writeByte((byte) (enforce ? 1 : 0));
	}
}
