/*
 * Holds a single integer code, which defaults to zero when not set.
 */
package com.allator.repo.remote.dto

data class FeedResp(val code: Int = 0)
