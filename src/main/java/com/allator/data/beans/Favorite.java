package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A place the user marked (place/fav/user, place/dislike/user); the id is the place id.
 */
@DatabaseTable(tableName = "favorite")
public class Favorite implements Storable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private boolean like;

    public Favorite() {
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

    public boolean isLike() {
        return like;
    }

    /**
     * Kotlin reaches the flag as the property "like" through this getter and setLike.
     */
    public boolean getLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
