/*
 * Times stored as strings for the "to" and "back" directions of a route.
 */
package com.allator.data.beans

data class ScheduleTimes(
    val to: List<String>,
    val back: List<String>
)
