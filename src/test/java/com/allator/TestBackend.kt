package com.allator

import android.net.Uri
import com.allator.backend.Backend
import org.robolectric.RuntimeEnvironment

/**
 * The backend stand-in, in this process, at the port of the app's server_url setting. Each Robolectric
 * sandbox (one per test configuration, e.g. a graphics mode) has its own copy of this object, so the
 * one that serves the port is named in a system property and is stopped when another sandbox needs it.
 */
object TestBackend {
    private const val SERVING = "com.allator.TestBackend.serving"
    private var backend: Backend? = null
    private val stopper = Runnable { stop() }

    fun get(): Backend {
        backend?.let { if (System.getProperties()[SERVING] === stopper) return it }
        (System.getProperties()[SERVING] as? Runnable)?.run()
        return Backend.start(
            Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).port
        ).also {
            backend = it
            System.getProperties()[SERVING] = stopper
        }
    }

    fun running(): Backend? = backend

    fun stop() {
        backend?.stop()
        backend = null
        System.getProperties().remove(SERVING, stopper)
    }
}
