/*
 * Lists the payment states that ParkingCostHp stores and parcels by constant name.
 */
package com.allator.data.beans;

public enum PaidStatus {
    refill,
    paid,
    pending
}
