/*
 * Groups the bus routes belonging to the mall given by mallId.
 */
package com.allator.data.beans

data class BusSchedule(
    val mallId: Int,
    val routes: List<BusRoute>
)
