/*
 * Pairs a mall id, which is zero by default, with a mutable list of floor integers.
 */
package com.allator.data.beans

data class MapValidator(
    val mallId: Int = 0,
    val floors: MutableList<Int>
)
