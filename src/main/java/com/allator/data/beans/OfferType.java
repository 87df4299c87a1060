package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A kind of offer (offer/type/list): 1 a plain offer, 2 cinema.
 */
@DatabaseTable(tableName = "offer_type")
public class OfferType implements Storable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;

    public OfferType() {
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
}
