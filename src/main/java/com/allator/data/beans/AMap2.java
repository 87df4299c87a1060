package com.allator.data.beans;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A floor map of one building of one mall (the multi-mall variant of AMap). Maps are replaced per
 * mall through the mallId column; MapOverlay2 and PlaceMap2 rows point to map2(id).
 */
@DatabaseTable(tableName = "map2")
public class AMap2 implements Storable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int mallId;
    @DatabaseField
    private int buildingId;
    @DatabaseField
    private String title;
    @DatabaseField
    private int width;
    @DatabaseField
    private int height;
    @DatabaseField
    private String bgColor;
    @DatabaseField
    private String borderColor;
    @DatabaseField
    private String selectColor;
    /**
     * The outline as packed floats (LocalRepo.convertMapData of borderCoords).
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] dbcoords;

    /**
     * Sent by the server only; stored as dbcoords.
     */
    private List<Point> borderCoords;

    /**
     * Stored in their own tables; a map read from the database gets them back through their
     * foreign map column.
     */
    @ForeignCollectionField(eager = true, foreignFieldName = "map")
    private Collection<MapOverlay2> overlay;
    @ForeignCollectionField(eager = true, foreignFieldName = "map")
    private Collection<PlaceMap2> places;

    public AMap2() {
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

    public int getBuildingId() {
        return buildingId;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public byte[] getDbcoords() {
        return dbcoords;
    }

    public void setDbcoords(byte[] dbcoords) {
        this.dbcoords = dbcoords;
    }

    public List<Point> getBorderCoords() {
        return borderCoords;
    }

    public List<MapOverlay2> getOverlay() {
        return overlay == null ? null : new ArrayList<>(overlay);
    }

    public List<PlaceMap2> getPlaces() {
        return places == null ? null : new ArrayList<>(places);
    }
}
