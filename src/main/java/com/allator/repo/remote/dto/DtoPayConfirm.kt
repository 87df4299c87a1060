/*
 * Wraps an optional PayConfirmation, which stays null when none is supplied.
 */
package com.allator.repo.remote.dto

import com.allator.data.beans.PayConfirmation

data class DtoPayConfirm(val confirmation: PayConfirmation? = null)
