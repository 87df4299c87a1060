/*
 * Holds the result of a purchased receipt: the purchase time, the sum, the statusId and errorId
 * values, and the receiptStatus and receiptError strings. It has no parcel or table mapping, only
 * getters and setters.
 */
package com.allator.data.beans;

import java.util.Date;

public class Receipt {

	private Date purchased;

	private float sum;

	private int statusId;

	private int errorId;

	private String receiptError;

	private String receiptStatus;

	public Date getPurchased() {
		return purchased;
	}

	public void setPurchased(Date purchased) {
		this.purchased = purchased;
	}

	public float getSum() {
		return sum;
	}

	/**
	 * The int argument widens to float, so setSum(5) stores 5.0f.
	 */
	public void setSum(int value) {
		this.sum = value;
	}

	public int getStatusId() {
		return statusId;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	public int getErrorId() {
		return errorId;
	}

	public void setErrorId(int errorId) {
		this.errorId = errorId;
	}

	public String getReceiptError() {
		return receiptError;
	}

	public void setReceiptError(String receiptError) {
		this.receiptError = receiptError;
	}

	public String getReceiptStatus() {
		return receiptStatus;
	}

	public void setReceiptStatus(String receiptStatus) {
		this.receiptStatus = receiptStatus;
	}
}
