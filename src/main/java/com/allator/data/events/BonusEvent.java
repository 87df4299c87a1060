/*
 * Holds one BonusDetails value in a public, mutable field.
 */
package com.allator.data.events;

import com.allator.data.beans.BonusDetails;

public class BonusEvent {

    public BonusDetails bonus;

    public BonusEvent(BonusDetails bonus) {
        this.bonus = bonus;
    }
}
