/*
 * Models a remote call outcome as typed data or an error code.
 */
package com.allator.repo.remote

sealed class Resp<out T> {
    data class Success<out T : Any>(val data: T) : Resp<T>()

    /**
     * Error extends Resp<Nothing>, so covariance lets it stand for any Resp<T>.
     */
    data class Error(val code: Int, val message: String?) : Resp<Nothing>()
}
