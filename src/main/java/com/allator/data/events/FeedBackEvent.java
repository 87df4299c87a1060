/*
 * Holds a FeedBackType list in a public field, keeping the caller's list reference.
 */
package com.allator.data.events;

import com.allator.data.beans.FeedBackType;

import java.util.List;

public class FeedBackEvent {

    public List<FeedBackType> types;

    public FeedBackEvent(List<FeedBackType> types) {
        this.types = types;
    }
}
