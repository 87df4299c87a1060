/*
 * Maps one row of the cuisine table through ORMLite, keyed by the server's cuisine id.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A restaurant cuisine (restaurant/cuisine/list).
 */
@DatabaseTable(tableName = "cuisine")
public class Cuisine {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;

    public Cuisine() {
    }
}
