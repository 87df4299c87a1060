/*
 * Holds the Mall that every repository subclass reads, and provides the shared plumbing for
 * talking to the server. Subclasses build parameters, get a Retrofit call from the API for the
 * mall, and pass it to performCall or performByteCall. Both run the call synchronously and catch
 * every Throwable, so network, HTTP and parse failures come back as values. create wraps an input
 * stream as a request body that streams the data when it is written.
 */
package com.allator.repo

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.allator.data.Mall
import com.allator.repo.remote.Resp
import com.allator.repo.remote.dto.Error
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import okio.Source
import okio.source
import retrofit2.Call
import timber.log.Timber

open class RemoteRepo(val mall: Mall) {

    // Runs the call and wraps the result; other error codes take their message from the JSON error body
    protected fun<T> performCall(call: Call<T>): Resp<T> {
        try {
            val response = call.execute()
            // A successful response whose body is null makes this throw, so it ends in the outer
            // catch and comes back as an error carrying the request URL.
            if (response.isSuccessful) return Resp.Success(response.body()!!)
            else {
                // For 401, 404 and 502 the body is not parsed. The status code is returned with
                // the status line's message, so a 404 gives Resp.Error(404, message()).
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) return Resp.Error(response.code(), response.message())
                if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) return Resp.Error(response.code(), response.message())
                if (response.code() == HttpURLConnection.HTTP_BAD_GATEWAY) return Resp.Error(response.code(), response.message())
                // When there is no error body, the code is 0 rather than the HTTP status.
                val responseBody = response.errorBody() ?: return Resp.Error(0, "unknown error")
                try {
                    // The error body is read once as a string. If it is not JSON in the Error
                    // shape, parsing throws and the catch below returns the real status code. A
                    // parsed message is returned with code -1 instead of the status.
                    val error = GsonBuilder().create().fromJson(responseBody.string(), Error::class.java).error
                    return Resp.Error(-1, error)
                } catch (e: Throwable) {
                    Timber.e(e)
                    return Resp.Error(response.code(), "unknown error")
                }
            }
        } catch (e: JsonParseException) {
            Timber.e(e)
            // Failures while executing the call report -1 with the request URL as the message,
            // both here and in the general catch below.
            return Resp.Error(-1, call.request().url.toString())
        } catch (e: Throwable) {
            Timber.e(e)
            return Resp.Error(-1, call.request().url.toString())
        }
    }

    /**
     * Returns the raw body of a successful call for the caller to read and close. A failed status
     * or any exception yields null, with nothing logged and no error details kept.
     */
    protected fun performByteCall(call: Call<ResponseBody>): ResponseBody? {
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            } else {
                return null
            }
        } catch (e: Throwable) {
            return null
        }
    }

    // Request body streamed from the given input stream; a null stream gives an empty body
    protected fun create(mediaType: MediaType, inputStream: InputStream?): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return mediaType
            }

            /**
             * The length is unknown (-1) for a stream, or 0 for a null stream or on
             * IOException.
             */
            override fun contentLength(): Long {
                return try {
                    if (inputStream != null) -1L else 0L
                } catch (e: IOException) {
                    0L
                }

            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                // The source is declared outside the try so that finally can close it even if
                // writeAll fails partway. Closing an okio source from an InputStream also closes
                // the stream, so this body can be written only once.
                var source: Source? = null
                try {
                    source = inputStream?.source()
                    if (source != null) sink.writeAll(source)
                } finally {
                    source?.closeQuietly()
                }
            }
        }
    }
}
