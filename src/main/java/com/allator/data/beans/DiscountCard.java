package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * The user's discount card (user/card/get). An id of 0 or below means no card.
 */
@DatabaseTable(tableName = "discount_card")
public class DiscountCard implements Storable {

    @DatabaseField(id = true)
    private int id;
    /**
     * The category titles of cats joined with "|"; cats itself is not a column.
     */
    @DatabaseField
    private String strcat;

    private List<Cat> cats;

    /**
     * A category the card applies to.
     */
    public static class Cat {
        private String title;

        public Cat() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public DiscountCard() {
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
     * Always 0: the card stores no mall.
     */
    @Override
    public int getMallId() {
        return 0;
    }

    public String getStrcat() {
        return strcat;
    }

    public void setStrcat(String strcat) {
        this.strcat = strcat;
    }

    public List<Cat> getCats() {
        return cats;
    }

    public void setCats(List<Cat> cats) {
        this.cats = cats;
    }
}
