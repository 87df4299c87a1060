/*
 * A row of the place_type table that pairs a type id with its title and supplies the getId, setId
 * and getMallId that Storable asks for.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Place type dictionary entry.
 */
@DatabaseTable(tableName = "place_type")
public class PlaceType implements Storable {

    /**
     * The server's id is the primary key as given, not generated, so one id maps to one row.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The dictionary is not split by mall.
     */
    @Override
    public int getMallId() {
        return 0;
    }
}
