/*
 * Carries a remote response: numeric result, optional message, registration flag and success
 * texts.
 */
package com.allator.repo.remote.dto

data class Result(
    val result: Int = 0,
    val message: String? = null,
    val registered: Boolean? = null,
    val successText: String? = null,
    val successTitle: String? = null
)
