package com.allator

import android.net.Uri
import com.allator.backend.Backend
import org.robolectric.RuntimeEnvironment

/** The backend stand-in, in this process, at the port of the app's server_url setting. */
object TestBackend {
    private var backend: Backend? = null

    fun get(): Backend = backend ?: Backend.start(
        Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).port
    ).also { backend = it }

    fun stop() {
        backend?.stop()
        backend = null
    }
}
