/*
 * Pairs an integer userId with a string authKey; defaults allow no-argument construction.
 */
package com.allator.repo.remote.dto

data class LoginRes(val userId: Int = 0, val authKey: String = "")
