/*
 * Immutable value pairing a stop's numeric id with its display title.
 */
package com.allator.data.beans

data class Stop(val id: Int, val title: String)
