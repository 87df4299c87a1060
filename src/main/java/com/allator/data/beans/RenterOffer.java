/*
 * Adds no members; instances carry only what Offer declares.
 */
package com.allator.data.beans;

public class RenterOffer extends Offer {
}
