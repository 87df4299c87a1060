/*
 * Wraps an optional RecWrapper result, which defaults to null.
 */
package com.allator.repo.remote.dto

import com.allator.data.beans.RecWrapper

data class DtoReceipt(val result: RecWrapper? = null)
