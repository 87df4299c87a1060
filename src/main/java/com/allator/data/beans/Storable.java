/*
 * Stored beans expose a settable integer id and a mall id.
 */
package com.allator.data.beans;

public interface Storable {
    int getId();
    int getMallId();
    void setId(int id);
}
