/*
 * Carries integer result and trNum, both defaulting to zero, plus an optional Gift.
 */
package com.allator.repo.remote.dto

import com.allator.data.beans.Gift

data class GiftResult(val result: Int = 0, val trNum: Int = 0, val gift: Gift? = null)
