/*
 * Holds the detail fields of a renter offer as read from JSON by Gson, with getters and setters
 * and no logic of its own. Dates, int prices and flags, and the productSizes text are kept as Gson
 * delivers them. galleryOld keeps the gallery as an untyped JsonArray.
 */
package com.allator.data.beans;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class RenterOfferDetails implements Serializable {
	/**
	 * These fields have no SerializedName, so each JSON key follows the Gson instance's naming
	 * policy applied to the field name.
	 */
	private int id;
	private String title;
	private String text;
	/**
	 * periodFrom and periodTill are java.util.Date, so Gson parses them with the date format
	 * configured on the Gson instance.
	 */
	private Date periodFrom;
	private Date periodTill;
	/**
	 * notification is an int, not a boolean, and is stored exactly as received.
	 */
	private int notification;
	private Date notificationTime;
	private String productSizes;
	private int price;
	private int priceBefore;
	private int requested;
	private int redeemedOnce;
	private int catId;

	/**
	 * Reads the JSON key "_gallery" and keeps the array unparsed, so callers must walk its
	 * elements themselves.
	 */
	@SerializedName("_gallery")
	private JsonArray galleryOld;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Date getPeriodFrom() {
		return periodFrom;
	}

	public void setPeriodFrom(Date periodFrom) {
		this.periodFrom = periodFrom;
	}

	public int getNotification() {
		return notification;
	}

	public void setNotification(int notification) {
		this.notification = notification;
	}

	public Date getNotificationTime() {
		return notificationTime;
	}

	public void setNotificationTime(Date notificationTime) {
		this.notificationTime = notificationTime;
	}

	public String getProductSizes() {
		return productSizes;
	}

	public void setProductSizes(String productSizes) {
		this.productSizes = productSizes;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPriceBefore() {
		return priceBefore;
	}

	public void setPriceBefore(int priceBefore) {
		this.priceBefore = priceBefore;
	}

	public int getRequested() {
		return requested;
	}

	public void setRequested(int requested) {
		this.requested = requested;
	}

	public int getRedeemedOnce() {
		return redeemedOnce;
	}

	public void setRedeemedOnce(int redeemedOnce) {
		this.redeemedOnce = redeemedOnce;
	}

	public Date getPeriodTill() {
		return periodTill;
	}

	public void setPeriodTill(Date periodTill) {
		this.periodTill = periodTill;
	}

	public int getCatId() {
		return catId;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public JsonArray getGalleryOld() {
		return galleryOld;
	}

	public void setGalleryOld(JsonArray galleryOld) {
		this.galleryOld = galleryOld;
	}
}
