/*
 * Maps a secondary map element, with a type code and an x/y position, to a row of the map_overlay
 * table through ORMLite, keyed by its mapcode and tied to one AMap row.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Формат для кода вторичных элементов на карте
 */
@DatabaseTable(tableName = "map_overlay")
public class MapOverlay implements Storable {

	@DatabaseField
	private int type;

	@DatabaseField
	private float x;

	@DatabaseField
	private float y;

	@DatabaseField(id = true)
	private String mapcode;

	/**
	 * The column definition makes the database delete overlay rows when their map row is removed,
	 * and ORMLite loads the linked AMap on read, to at most three levels deep.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = false, maxForeignAutoRefreshLevel = 3, columnDefinition = " integer references map(floor) on delete cascade ")
	private AMap map;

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
		// The field itself is overwritten, so repeated calls keep stripping: "a|b|c" becomes "b|c"
		// on the first call and "c" on the second.
		if (mapcode != null && mapcode.contains("|")) {
			mapcode = mapcode.substring(mapcode.indexOf("|") + 1);
		}
		return mapcode;
	}

	public void setMapcode(String mapcode) {
		this.mapcode = mapcode;
	}

	public AMap getMap() {
		return map;
	}

	public void setMap(AMap map) {
		this.map = map;
	}

	/**
	 * The Storable members are stubs here: the id is always 0 and setId ignores its argument.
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
