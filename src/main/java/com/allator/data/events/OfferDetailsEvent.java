/*
 * Subtype of OfferEvent that passes its OfferDetails straight to the parent.
 */
package com.allator.data.events;

import com.allator.data.beans.OfferDetails;

public class OfferDetailsEvent extends OfferEvent {

    public OfferDetailsEvent(OfferDetails offerDetails) {
        super(offerDetails);
    }
}
