/*
 * Holds one OfferDetails value in a public field; OfferDetailsEvent extends it.
 */
package com.allator.data.events;

import com.allator.data.beans.OfferDetails;

public class OfferEvent {
    public OfferDetails offerDetails;

    public OfferEvent(OfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }
}
