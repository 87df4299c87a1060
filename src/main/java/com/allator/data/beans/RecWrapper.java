/*
 * Wraps an int needConfirm, a receipt id and a nested ReceiptValidateRes so they can pass between
 * Android components as a Parcel.
 */
package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RecWrapper implements Parcelable {

	protected RecWrapper(Parcel in) {
		needConfirm = in.readInt();
		receiptId = in.readString();
		// The nested object is read with the ReceiptValidateRes class loader, which the system
		// needs to find its Creator. The read order must match writeToParcel.
		data = in.readParcelable(ReceiptValidateRes.class.getClassLoader());
	}

	public static final Creator<RecWrapper> CREATOR = new Creator<RecWrapper>() {
		@Override
		public RecWrapper createFromParcel(Parcel in) {
			return new RecWrapper(in);
		}

		@Override
		public RecWrapper[] newArray(int size) {
			return new RecWrapper[size];
		}
	};

	public RecWrapper() {
	}

	private int needConfirm;

	private String receiptId;

	private ReceiptValidateRes data;

	public int getNeedConfirm() {
		return needConfirm;
	}

	public void setNeedConfirm(int needConfirm) {
		this.needConfirm = needConfirm;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}

	public ReceiptValidateRes getData() {
		return data;
	}

	public void setData(ReceiptValidateRes data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(needConfirm);
		dest.writeString(receiptId);
		// writeParcelable records the nested object's class name before its fields, and a null
		// data is written as null and read back as null.
		dest.writeParcelable(data, flags);
	}
}
