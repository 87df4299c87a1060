package com.allator.data.beans;

import java.io.Serializable;

/**
 * One cinema session of an offer's schedule. Packed into Offer.packedSchedule with a plain Gson,
 * so the stored names are these field names.
 */
public class CinemaScheduleItem implements Serializable {

    private int id;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String dateTime;
    private int price;
    /**
     * Above 0 when tickets for the session can be bought.
     */
    private int saleAllowed;
    /**
     * dateTime in milliseconds, set by the screens after parsing it; neither sent nor packed.
     */
    private transient long millis;

    public int getId() {
        return id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getPrice() {
        return price;
    }

    public int getSaleAllowed() {
        return saleAllowed;
    }

    public long getMillis() {
        return millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }
}
