/*
 * Empty marker type that view states such as ParkingState implement.
 */
package com.allator.logic.viewstate

interface ViewState
