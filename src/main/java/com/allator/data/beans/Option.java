package com.allator.data.beans;

/**
 * One answer option of a quiz question. selected is local state only: the user's choice, which
 * VmUser reads back to build the answer list.
 */
public class Option {

    private int id;
    private String title;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
