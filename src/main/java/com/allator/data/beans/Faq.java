package com.allator.data.beans;

/**
 * A question and its answer (faq/list). Not stored.
 */
public class Faq {

    private int id;
    private String title;
    private String text;
}
