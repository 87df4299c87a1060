/*
 * Maps one bonus's full description onto a row of the bonus_details table through ORMLite, which
 * fills the annotated fields from columns and needs the no-argument constructor. Through Storable
 * it exposes its id and mall, and the remaining getters only read the stored values.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Full description of one bonus (bonus/get), cached by id.
 */
@DatabaseTable(tableName = "bonus_details")
public class BonusDetails implements Storable {

    /**
     * id = true makes the server's bonus id itself the primary key, so ORMLite generates no key
     * and setId is the only way to change it.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    /**
     * HTML.
     */
    @DatabaseField
    private String text;
    @DatabaseField
    private String image;
    @DatabaseField
    private Date periodFrom;
    @DatabaseField
    private Date periodTo;
    @DatabaseField
    private int placeId;
    @DatabaseField
    private String placeTitle;
    @DatabaseField
    private int price;
    /**
     * Bonus.TYPE_LUCKY_BUTTON marks the lucky wheel.
     */
    @DatabaseField
    private int bonusTypeId;
    @DatabaseField
    private String labels;
    @DatabaseField
    private String mesToAct;
    @DatabaseField
    private int activatedCount;
    @DatabaseField
    private int showActivated;
    @DatabaseField
    private int codeTypeId;
    /**
     * Kept as a real column, so getMallId reports the stored mall rather than the fixed 0 that the
     * single-mall beans return.
     */
    @DatabaseField
    private int mallId;

    public BonusDetails() {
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

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public Date getPeriodFrom() {
        return periodFrom;
    }

    public Date getPeriodTo() {
        return periodTo;
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    public int getPrice() {
        return price;
    }

    public int getBonusTypeId() {
        return bonusTypeId;
    }
}
