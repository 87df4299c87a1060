package com.allator.repo.remote.dto

/**
 * Error body of a failed call, e.g. {"error": "wrong code"}. error stays null when the body has no
 * such field.
 */
data class Error(val error: String? = null)
