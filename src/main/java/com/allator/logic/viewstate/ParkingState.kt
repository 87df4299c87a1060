/*
 * Defines a closed set of parking view states, so a `when` over them can be exhaustive; some carry
 * the price, a nullable ticket or an optional return URL.
 */
package com.allator.logic.viewstate

import com.allator.data.beans.ParkingCostHp

sealed class ParkingState : ViewState {
    data class ParkingPriceLoaded(val parkingPrice: ParkingCostHp?) : ParkingState()
    data class PrepayParking(val cost: ParkingCostHp) : ParkingState()
    data class ParkingPaid(val returnUrl: String? = null) : ParkingState()
    data object ParkingNotFound : ParkingState()
    data object PaidParking : ParkingState()
    data class TicketLoaded(val ticket: String?) : ParkingState()
    data object StartParking : ParkingState()
    data object TicketSaved : ParkingState()
}
