package com.allator.data.beans;

/**
 * One gallery entry of PlaceDetails.gallery (packed into packedGallery with a plain Gson).
 */
public class Murl {

    private String url;
}
