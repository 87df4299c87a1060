package com.allator.data.beans;

import android.graphics.Bitmap;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * A shop outline on a floor map. pid is the row key ORMLite generates; id is the place id the
 * server sends (0 for outlines without a place), used to match places on the map.
 */
@DatabaseTable(tableName = "place_map")
public class PlaceMap implements Storable {

    @DatabaseField(generatedId = true)
    private int pid;
    @DatabaseField
    private int id;
    @DatabaseField
    private String title;
    /**
     * Hex colour without the leading '#'; empty or null means the map's background colour.
     */
    @DatabaseField
    private String color;
    @DatabaseField
    private String mapcode;
    /**
     * The outline as interleaved x,y floats (LocalRepo.convertMapData of coords).
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] dbcoords;
    /**
     * Logo placement, copied from image. MapView reads it as getLogoX/Y/Width/Height.
     */
    @DatabaseField
    private String logoUrl;
    @DatabaseField
    private float x;
    @DatabaseField
    private float y;
    @DatabaseField
    private float width;
    @DatabaseField
    private float height;
    /**
     * The downloaded logo image.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] imageBytes;

    /**
     * A map is required. The column references map(floor) with on delete cascade, so deleting that
     * map row also deletes its places.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = false, maxForeignAutoRefreshLevel = 3, columnDefinition = " integer references map(floor) on delete cascade ")
    private AMap map;

    /**
     * Not columns: the server's outline points and logo description.
     */
    private List<Point> coords;
    private Image image;
    private transient Bitmap bitmap;

    /**
     * The logo of a place on the map: its URL and its rectangle in map coordinates.
     */
    public static class Image {
        private String url;
        private float x;
        private float y;
        private float width;
        private float height;

        public String getUrl() {
            return url;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }

    public int getPid() {
        return pid;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMapcode() {
        return mapcode;
    }

    public void setMapcode(String mapcode) {
        this.mapcode = mapcode;
    }

    public byte[] getDbcoords() {
        return dbcoords;
    }

    public void setDbcoords(byte[] dbcoords) {
        this.dbcoords = dbcoords;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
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

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    // The logo geometry is written as x/y/width/height and read under these names.
    public float getLogoX() { return x; }

    public float getLogoY() { return y; }

    public float getLogoWidth() { return width; }

    public float getLogoHeight() { return height; }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public AMap getMap() {
        return map;
    }

    public void setMap(AMap map) {
        this.map = map;
    }

    public List<Point> getCoords() {
        return coords;
    }

    public void setCoords(List<Point> coords) {
        this.coords = coords;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Never set, so always null: MapView then decodes imageBytes itself.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getMallId() {
        return 0;
    }
}
