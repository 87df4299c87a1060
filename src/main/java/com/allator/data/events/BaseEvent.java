/*
 * Carries an event type with either a Bundle payload or a success flag. The type and bundle can be
 * replaced after construction, but success is fixed by whichever constructor was used.
 */
package com.allator.data.events;

import android.os.Bundle;

public class BaseEvent {
    private EventEnum type;
    private Bundle bundle;
    /**
     * Stays false unless the boolean constructor sets it.
     */
    private boolean success;

    public BaseEvent(EventEnum type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public BaseEvent(EventEnum type, boolean success) {
        this.type = type;
        this.success = success;
    }

    public BaseEvent(EventEnum type) {
        this.type = type;
    }

    public EventEnum getType() {
        return type;
    }

    public void setType(EventEnum type) {
        this.type = type;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public boolean isSuccess() {
        return success;
    }
}
