package com.allator

import com.allator.backend.Backend

/** The backend stand-in, in this process, at the port of the app's server_url setting. */
object TestBackend {
    private const val PORT = 8089
    private var backend: Backend? = null

    fun get(): Backend = backend ?: Backend.start(PORT).also { backend = it }

    fun stop() {
        backend?.stop()
        backend = null
    }
}
