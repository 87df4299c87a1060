/*
 * Holds a single integer app identifier under the field name app_id.
 */
package com.allator.repo.remote.dto

data class AppId(val app_id: Int)
