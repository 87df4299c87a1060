package com.allator.data.beans;

/**
 * An id with its title, such as one mall of Bonus.malls (packed there with a plain Gson).
 */
public class IdTitle {

    private int id;
    private String title;
}
