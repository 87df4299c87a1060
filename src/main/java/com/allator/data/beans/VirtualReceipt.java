/*
 * Plain holder of one receipt's id, total and purchase date, with no storage annotations and no
 * Parcelable support, so it moves only as an ordinary object.
 */
package com.allator.data.beans;

import java.util.Date;

/**
 * An electronic receipt.
 */
public class VirtualReceipt {

    private int id;

    private float sum;

    private Date purchased;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getSum() {
        return sum;
    }

    public void setSum(float sum) {
        this.sum = sum;
    }

    public Date getPurchased() {
        return purchased;
    }

    public void setPurchased(Date purchased) {
        this.purchased = purchased;
    }
}
