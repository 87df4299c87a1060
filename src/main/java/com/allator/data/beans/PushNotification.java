package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A notification sent to the user. The table has exactly the columns id, text and timeSent (the
 * upgrade step creates it by hand with these three).
 */
@DatabaseTable(tableName = "push_notifications")
public class PushNotification implements Storable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String text;
    @DatabaseField
    private Date timeSent;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getTimeSent() {
        return timeSent;
    }

    public void setTimeSent(Date timeSent) {
        this.timeSent = timeSent;
    }

    @Override
    public int getMallId() {
        return 0;
    }
}
