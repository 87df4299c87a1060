package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An offer category (offer/category/list). Serializable because OfferDetails.cats travels with
 * OfferDetails.
 */
@DatabaseTable(tableName = "offer_category")
public class OfferCategory implements Storable, Serializable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;

    public OfferCategory() {
    }

    /**
     * Only the id, as unpacked from a stored offer.
     */
    public OfferCategory(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Always 0: the row stores no mall.
     */
    @Override
    public int getMallId() {
        return 0;
    }

    public String getTitle() {
        return title;
    }
}
