/*
 * A cached news row, one per server id in the "news" table. As a Storable it exposes its id and
 * mall id to shared storage code, and promo can be read too. The other columns have no accessors,
 * so ORMLite reaches them through the fields.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A news item or event of the mall or of one place (news/list). promo 1 marks a promo item.
 */
@DatabaseTable(tableName = "news")
public class News implements Storable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String text;
    @DatabaseField
    private String image;
    @DatabaseField
    private int placeId;
    @DatabaseField
    private int promo;
    @DatabaseField
    private int mallId;
    @DatabaseField
    private int adv;
    @DatabaseField
    private String url;
    @DatabaseField
    private Date periodTill;

    /**
     * ORMLite builds each row it reads through this public no-argument constructor and then sets
     * the fields.
     */
    public News() {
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

    public int getPromo() {
        return promo;
    }
}
