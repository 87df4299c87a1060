/*
 * Maps one dish onto a row of the dish table through ORMLite, with the id and mall reached through
 * Storable.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A restaurant dish (restaurant/dish/list).
 */
@DatabaseTable(tableName = "dish")
public class Dish implements Storable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    /**
     * The mall column is the value getMallId reports for this row.
     */
    @DatabaseField
    private int mallId;

    public Dish() {
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getMallId() {
        return mallId;
    }
}
