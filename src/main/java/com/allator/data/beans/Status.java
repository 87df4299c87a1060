/*
 * Records in a single ORMLite row of the status table when each kind of downloaded content was
 * last updated and whether its update has finished. Offers, bonus, places, place categories,
 * geomes and seven map floors each have a boolean done flag, and all of them except places also
 * have a Date; beacons have only a date, and mapUpdated is a further overall map date. A few
 * separate settings share the row, such as hideMaster, receiptStatus, venabled and vtype. Map
 * state is also held in a second form, as a packed text column and an in-memory list of per-map
 * entries.
 */
package com.allator.data.beans;

import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

/**
 * Содержит информацию о версиях содержимого в локальной БД
 */
@DatabaseTable(tableName = "status")
public class Status implements Storable
{
    /**
     * Names the content areas tracked by this row; FLOOR1 through FLOOR7 match by number the seven
     * map flags and floor dates. Nothing in this class maps a constant to a field, so that pairing
     * has to be kept by the code that uses the enum.
     */
    public enum TAG
    {
        FLOOR1,
        FLOOR2,
        FLOOR3,
        FLOOR4,
        FLOOR5,
        FLOOR6,
        FLOOR7,
        OFFERS,
        BONUS,
        PLACES,
        OFFER_TYPE,
        PLACE_CATEGORY,
        PLACE_TYPE,
        GEOMES
    }
    /**
     * The caller assigns this primary key; it is not generated, so saving with a different id
     * creates a separate row instead of replacing the existing one.
     */
    @DatabaseField(id = true)
    private int id;
    /**
     * Done flags default to false in a new object. A flag and its matching date are separate
     * fields, so setting one never changes the other.
     */
    @DatabaseField
    private boolean offersUpdatedDone;
    @DatabaseField
    private Date offersUpdated;
    @DatabaseField
    private boolean bonusUpdatedDone;
    @DatabaseField
    private Date bonusUpdated;
    @DatabaseField
    private boolean placesUpdatedDone;
    @DatabaseField
    private boolean map1UpdatedDone;
    @DatabaseField
    private boolean map2UpdatedDone;
    @DatabaseField
    private boolean map3UpdatedDone;
    @DatabaseField
    private boolean map4UpdatedDone;
    @DatabaseField
    private boolean map5UpdatedDone;
    @DatabaseField
    private boolean map6UpdatedDone;
    @DatabaseField
    private boolean map7UpdatedDone;
    /**
     * One update date per floor, matching the map flags above. mapUpdated further down is a
     * separate overall date that no accessor here derives from these seven.
     */
    @DatabaseField
    private Date mapFloor1;
    @DatabaseField
    private Date mapFloor2;
    @DatabaseField
    private Date mapFloor3;
    @DatabaseField
    private Date mapFloor4;
    @DatabaseField
    private Date mapFloor5;
    @DatabaseField
    private Date mapFloor6;
    @DatabaseField
    private Date mapFloor7;
    @DatabaseField
    private Date mapUpdated;
    @DatabaseField
    private boolean hideMaster;
    @DatabaseField
    private int receiptStatus;
    @DatabaseField
    private boolean placecatUpdatedDone;
    @DatabaseField
    private Date placecatUpd;
    /**
     * Unlike the other dated areas, this date has no matching done flag in the class.
     */
    @DatabaseField
    private Date beaconsUpd;
    @DatabaseField
    private Date geomesUpd;
    @DatabaseField
    private int venabled;
    @DatabaseField
    private int vtype;
    @DatabaseField
    private boolean geomesUpdatedDone;
    /**
     * ORMLite persists this text form of map state. The maps list below has no annotation, so it
     * is never stored or loaded and stays null after a query until setMaps is called; this class
     * does no conversion between the two.
     */
    @DatabaseField
    private String packedMaps;

    private List<MapStatus> maps;

    /**
     * Static nested holder, so it can be created without a Status instance. Each entry carries an
     * update date together with mall, building and floor ids, and it has no ORMLite annotations of
     * its own.
     */
    public static class MapStatus
    {
        private int mallId;
        private int buildingId;
        private int floor;
        private Date updated;

        public MapStatus(int mallId, int buildingId, int floor, Date updated)
        {
            this.mallId = mallId;
            this.buildingId = buildingId;
            this.floor = floor;
            this.updated = updated;
        }

        public int getMallId()
        {
            return mallId;
        }

        public void setMallId(int mallId)
        {
            this.mallId = mallId;
        }

        public int getBuildingId()
        {
            return buildingId;
        }

        public void setBuildingId(int buildingId)
        {
            this.buildingId = buildingId;
        }

        public int getFloor()
        {
            return floor;
        }

        public void setFloor(int floor)
        {
            this.floor = floor;
        }

        public Date getUpdated()
        {
            return updated;
        }

        public void setUpdated(Date updated)
        {
            this.updated = updated;
        }
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public Date getOffersUpdated()
    {
        return offersUpdated;
    }

    public void setOffersUpdated(Date offersUpdated)
    {
        this.offersUpdated = offersUpdated;
    }

    public Date getBonusUpdated()
    {
        return bonusUpdated;
    }

    public void setBonusUpdated(Date bonusUpdated)
    {
        this.bonusUpdated = bonusUpdated;
    }

    public Date getMapFloor1()
    {
        return mapFloor1;
    }

    public void setMapFloor1(Date mapFloor1)
    {
        this.mapFloor1 = mapFloor1;
    }

    public Date getMapFloor2()
    {
        return mapFloor2;
    }

    public void setMapFloor2(Date mapFloor2)
    {
        this.mapFloor2 = mapFloor2;
    }

    public Date getMapFloor3()
    {
        return mapFloor3;
    }

    public void setMapFloor3(Date mapFloor3)
    {
        this.mapFloor3 = mapFloor3;
    }

    public Date getMapFloor4()
    {
        return mapFloor4;
    }

    public void setMapFloor4(Date mapFloor4)
    {
        this.mapFloor4 = mapFloor4;
    }

    public Date getMapFloor5()
    {
        return mapFloor5;
    }

    public void setMapFloor5(Date mapFloor5)
    {
        this.mapFloor5 = mapFloor5;
    }

    public Date getMapFloor7()
    {
        return mapFloor7;
    }

    public void setMapFloor7(Date mapFloor7)
    {
        this.mapFloor7 = mapFloor7;
    }

    public Date getMapUpdated()
    {
        return mapUpdated;
    }

    public void setMapUpdated(Date mapUpdated)
    {
        this.mapUpdated = mapUpdated;
    }

    public int getReceiptStatus()
    {
        return receiptStatus;
    }

    public void setReceiptStatus(int receiptStatus)
    {
        this.receiptStatus = receiptStatus;
    }

    public Date getPlacecatUpd() { return placecatUpd; }

    public void setPlacecatUpd(Date placecatUpd) { this.placecatUpd = placecatUpd; }

    public Date getBeaconsUpd() { return beaconsUpd; }

    public void setBeaconsUpd(Date beaconsUpd) { this.beaconsUpd = beaconsUpd; }

    public Date getGeomesUpd() {
        return geomesUpd;
    }

    public void setGeomesUpd(Date geomesUpd) {
        this.geomesUpd = geomesUpd;
    }

    public void setGeomesUpdatedDone(boolean geomesUpdatedDone)
    {
        this.geomesUpdatedDone = geomesUpdatedDone;
    }

    /**
     * Logs the flag as true or false under the tag offersUpdatedDone on every call, then returns
     * it. The synchronized modifier locks this Status object, so the call runs exclusively with
     * the other synchronized methods of the same instance.
     */
    public synchronized boolean isOffersUpdatedDone()
    {
        Log.i("offersUpdatedDone", "" + offersUpdatedDone);
        return offersUpdatedDone;
    }
    public void setOffersUpdatedDone(boolean offersUpdatedDone)
    {
        this.offersUpdatedDone = offersUpdatedDone;
    }
    public synchronized boolean isBonusUpdatedDone()
    {
        return bonusUpdatedDone;
    }
    public void setBonusUpdatedDone(boolean bonusUpdatedDone)
    {
        this.bonusUpdatedDone = bonusUpdatedDone;
    }
    /**
     * Synchronized like the offers, bonus, places and floor 1 to 5 readers; the readers for geomes
     * and for floors 6 and 7 are declared without synchronized.
     */
    public synchronized boolean isPlacecatUpdatedDone() { return placecatUpdatedDone; }

    public boolean isGeomesUpdatedDone(){
        return geomesUpdatedDone;
    }

    public void setPlacecatUpdatedDone(boolean placecatUpdatedDone) { this.placecatUpdatedDone = placecatUpdatedDone; }

    /**
     * Like isOffersUpdatedDone, this logs the flag under its own field name on each call.
     */
    public synchronized boolean isPlacesUpdatedDone()
    {
        Log.i("placesUpdatedDone", "" + placesUpdatedDone);
        return placesUpdatedDone;
    }
    public void setPlacesUpdatedDone(boolean placesUpdatedDone)
    {
        this.placesUpdatedDone = placesUpdatedDone;
    }

    public synchronized boolean isMap1UpdatedDone()
    {
        return map1UpdatedDone;
    }
    public void setMap1UpdatedDone(boolean map1UpdatedDone)
    {
        this.map1UpdatedDone = map1UpdatedDone;
    }
    public synchronized boolean isMap2UpdatedDone()
    {
        return map2UpdatedDone;
    }
    public void setMap2UpdatedDone(boolean map2UpdatedDone)
    {
        this.map2UpdatedDone = map2UpdatedDone;
    }
    public synchronized boolean isMap3UpdatedDone()
    {
        return map3UpdatedDone;
    }
    public void setMap3UpdatedDone(boolean map3UpdatedDone)
    {
        this.map3UpdatedDone = map3UpdatedDone;
    }
    public synchronized boolean isMap4UpdatedDone()
    {
        return map4UpdatedDone;
    }
    public void setMap4UpdatedDone(boolean map4UpdatedDone)
    {
        this.map4UpdatedDone = map4UpdatedDone;
    }
    public synchronized boolean isMap5UpdatedDone()
    {
        return map5UpdatedDone;
    }
    public void setMap5UpdatedDone(boolean map5UpdatedDone)
    {
        this.map5UpdatedDone = map5UpdatedDone;
    }

    public Date getMapFloor6()
    {
        return mapFloor6;
    }

    public void setMapFloor6(Date mapFloor6)
    {
        this.mapFloor6 = mapFloor6;
    }

    public boolean isMap6UpdatedDone()
    {
        return map6UpdatedDone;
    }

    public void setMap6UpdatedDone(boolean map6UpdatedDone)
    {
        this.map6UpdatedDone = map6UpdatedDone;
    }

    public boolean isMap7UpdatedDone()
    {
        return map7UpdatedDone;
    }

    public void setMap7UpdatedDone(boolean map7UpdatedDone)
    {
        this.map7UpdatedDone = map7UpdatedDone;
    }

    public boolean isHideMaster()
    {
        return hideMaster;
    }

    public void setHideMaster(boolean hideMaster)
    {
        this.hideMaster = hideMaster;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public int getVenabled() {
        return venabled;
    }

    public void setVenabled(int venabled) {
        this.venabled = venabled;
    }

    /**
     * Returns the stored list reference itself, so changes made through the result affect this
     * object; it is null when setMaps has not been called.
     */
    public List<MapStatus> getMaps()
    {
        return maps;
    }

    public void setMaps(List<MapStatus> maps)
    {
        this.maps = maps;
    }

    public String getPackedMaps()
    {
        return packedMaps;
    }

    public void setPackedMaps(String packedMaps)
    {
        this.packedMaps = packedMaps;
    }

    /**
     * Always 0, since the status row has no mall column.
     */
    @Override
    public int getMallId()
    {
        return 0;
    }
}
