/*
 * Pairs an integer result with an optional PayConfirmationHp, null by default.
 */
package com.allator.repo.remote.dto

import com.allator.data.beans.PayConfirmationHp

data class DtoPayConfirmHp(val result: Int, val confirmation: PayConfirmationHp? = null)
