/*
 * One transaction row persisted by ORMLite in the transaction table. It holds the ids of its type,
 * event, bonus, receipt and place, an integer value, activation state and time, creation time and
 * a hide flag. The linked objects sit beside their ids but are not columns, so they stay null
 * after loading until their setters run.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * The class does not implement Storable, unlike ServiceData and Status, so code written against
 * that interface cannot accept it.
 */
@DatabaseTable(tableName = "transaction")
public class Transaction
{
    /**
     * The caller supplies this primary key; it is not generated by the database.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int transactionTypeId;
    @DatabaseField
    private int eventId;
    /**
     * This field and the bonus, receipt and place fields have no DatabaseField, so ORMLite neither
     * writes nor reads them; the matching int ids are the only persisted link.
     */
    private TransactionEvent event;
    @DatabaseField
    private int trValue;
    private TransactionBonus bonus;
    @DatabaseField
    private int bonusId;
    @DatabaseField
    private int receiptId;
    private Receipt receipt;
    @DatabaseField
    private int placeId;
    /**
     * The type here resolves to the inner Transaction.Place declared below, which shadows any
     * same-named top-level class within this file.
     */
    private Place place;
    /**
     * Integer state stored next to activatedTime; nothing in this class keeps the two consistent.
     */
    @DatabaseField
    private int activated;
    @DatabaseField
    private Date activatedTime;
    @DatabaseField
    private Date created;
    @DatabaseField
    private boolean hide;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTransactionTypeId() {
        return transactionTypeId;
    }

    public void setTransactionTypeId(int transactionTypeId) {
        this.transactionTypeId = transactionTypeId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getTrValue() {
        return trValue;
    }

    public void setTrValue(int trValue) {
        this.trValue = trValue;
    }

    public int getBonusId() {
        return bonusId;
    }

    public void setBonusId(int bonusId) {
        this.bonusId = bonusId;
    }

    public int getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(int receiptId) {
        this.receiptId = receiptId;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public int getActivated() {
        return activated;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public Date getActivatedTime()
    {
        return activatedTime;
    }

    public void setActivatedTime(Date activatedTime)
    {
        this.activatedTime = activatedTime;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public TransactionBonus getBonus() {
        return bonus;
    }

    public void setBonus(TransactionBonus bonus) {
        this.bonus = bonus;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public TransactionEvent getEvent() {
        return event;
    }

    public void setEvent(TransactionEvent event) {
        this.event = event;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace (Place place) {
        this.place = place;
    }

    public boolean isHide()
    {
        return hide;
    }

    public void setHide(boolean hide)
    {
        this.hide = hide;
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing Transaction and has to be
     * created as transaction.new TransactionBonus(title).
     */
    public class TransactionBonus {
        private String title;

        public TransactionBonus(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
    public class Place {
        private String title;

        /**
         * The constructor is private, so only code inside Transaction, or reflection, can create a
         * Place, and its title stays null until setTitle runs.
         */
        private Place() {}

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
