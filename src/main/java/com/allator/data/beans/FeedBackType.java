package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A type of feedback request (request/type/list).
 */
@DatabaseTable(tableName = "feedback_type")
public class FeedBackType implements Storable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;

    public FeedBackType() {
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

    /**
     * The list popup of the feedback screen shows this.
     */
    @Override
    public String toString() {
        return title;
    }
}
