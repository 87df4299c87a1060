/*
 * A bus route with working-day and weekend timetables, its stops, and a mutable selection flag.
 */
package com.allator.data.beans

data class BusRoute(
    val id: Int,
    val title: String,
    val workingSchedule: ScheduleTimes,
    val weekendSchedule: ScheduleTimes,
    val stops: List<Stop>,
    var selected: Boolean = false
)
