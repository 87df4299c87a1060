/*
 * Holds integer guestId and registered values, each defaulting to zero.
 */
package com.allator.repo.remote.dto

data class Guest(val guestId: Int = 0, val registered: Int = 0)
