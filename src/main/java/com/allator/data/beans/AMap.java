package com.allator.data.beans;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One floor map of the mall. The floor number is the row key: MapOverlay and PlaceMap rows point
 * to map(floor), and the map of a floor is read with loadData(floor, AMap.class).
 */
@DatabaseTable(tableName = "map")
public class AMap implements Storable {

    @DatabaseField(id = true)
    private int floor;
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
    private Collection<MapOverlay> overlay;
    @ForeignCollectionField(eager = true, foreignFieldName = "map")
    private Collection<PlaceMap> places;

    public AMap() {
    }

    /**
     * The id is the floor.
     */
    @Override
    public int getId() {
        return floor;
    }

    @Override
    public void setId(int id) {
        this.floor = id;
    }

    /**
     * Always 0: the row stores no mall.
     */
    @Override
    public int getMallId() {
        return 0;
    }

    public int getFloor() {
        return floor;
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

    public List<MapOverlay> getOverlay() {
        return overlay == null ? null : new ArrayList<>(overlay);
    }

    public List<PlaceMap> getPlaces() {
        return places == null ? null : new ArrayList<>(places);
    }
}
