/*
 * Parses a nullable string as a date by trying dd-MM-yyyy, then "dd MMMM yyyy", then yyyy-MM-dd.
 * It returns null for a null receiver or when every format fails.
 */
package com.allator

import java.text.SimpleDateFormat
import java.util.Date

fun String?.parseDate(): Date? {
    return this?.let {
        try {
            // The regex filters out strings that don't look like dd-MM-yyyy. Throwing jumps
            // straight to the next format.
            if (!"([0-3][0-9])-([0-1][0-9])-([0-9]{4})".toRegex().matches(this)) throw Exception("Not this")
            SimpleDateFormat("dd-MM-yyyy").parse(this)
        } catch (e: Exception) {
            try {
                SimpleDateFormat("dd MMMM yyyy").parse(this)
            } catch (e: Exception) {
                try {
                    SimpleDateFormat("yyyy-MM-dd").parse(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
