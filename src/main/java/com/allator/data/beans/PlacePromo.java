package com.allator.data.beans;

/**
 * A place's promo code as the server hands it out.
 */
public class PlacePromo {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
