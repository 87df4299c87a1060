package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's personal manager (UserInfo.manager), kept as the single row with id 1.
 */
@DatabaseTable(tableName = "manager")
public class Manager implements Storable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String phone;
    @DatabaseField
    private String email;

    public Manager() {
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
}
