/*
 * Carries an integer result and an optional stage id, null by default.
 */
package com.allator.repo.remote.dto

data class DtoParkingStageHp(val result: Int, val stageId: Int? = null)
