/*
 * Maps a secondary map element, with a type code and an x/y position, to a row of the map_overlay2
 * table through ORMLite. Each row is keyed by its mapcode and belongs to one AMap2 row. Its layout
 * follows MapOverlay, but the foreign key points at map2(id).
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Формат для кода вторичных элементов на карте
 */
@DatabaseTable(tableName = "map_overlay2")
public class MapOverlay2 implements Storable {

    @DatabaseField
    private int type;

    @DatabaseField
    private float x;

    @DatabaseField
    private float y;

    @DatabaseField(id = true)
    private String mapcode;

    /**
     * The database deletes these rows when the referenced map2 row is removed, and ORMLite loads
     * the linked AMap2 on read, to at most three levels deep.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = false, maxForeignAutoRefreshLevel = 3, columnDefinition = " integer references map2(id) on delete cascade ")
    private AMap2 map;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Strips everything up to and including the first "|" from the stored code.
     */
    public String getMapcode() {
        // The stored field is replaced by the stripped value, so each call removes one more
        // prefix: "a|b|c" gives "b|c", then "c".
        if (mapcode != null && mapcode.contains("|")) {
            mapcode = mapcode.substring(mapcode.indexOf("|") + 1);
        }
        return mapcode;
    }

    public void setMapcode(String mapcode) {
        this.mapcode = mapcode;
    }

    public AMap2 getMap() {
        return map;
    }

    public void setMap(AMap2 map) {
        this.map = map;
    }

    /**
     * The id is always 0 and setId does nothing, so rows are told apart only by mapcode.
     */
    @Override
    public int getId() {
        return 0;
    }

    @Override
    public void setId(int id) {

    }

    @Override
    public int getMallId() {
        return 0;
    }

}
