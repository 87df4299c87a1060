package com.allator.data.beans;

/**
 * A bonus programme of a place. Kept in PlaceDetails.program, where LocalRepo packs the list as
 * JSON with plain Gson.
 */
public class Program {

    private int id;

    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
