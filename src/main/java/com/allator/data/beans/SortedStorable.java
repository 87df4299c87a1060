package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * Base of the cached beans that DaoUtils sorts: higher priority first, then newest created first.
 * Subclasses assign created and priority directly; ORMLite maps both as columns of the subclass's
 * table.
 */
public abstract class SortedStorable implements Storable {

    @DatabaseField
    protected Date created;
    @DatabaseField
    protected int priority;

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
