package com.allator

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.allator.data.beans.UserInfo
import com.allator.repo.LocalRepo
import com.allator.ui.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * MainActivity started as the launcher starts it, against the in-process backend stand-in;
 * signedIn: a user of the stand-in (phone [PHONE]) is signed in on this device before the start.
 */
class AppRun(signedIn: Boolean = false) {
    val backend = TestBackend.get()
    val activity: MainActivity
    private val controller: ActivityController<MainActivity>

    init {
        if (signedIn) {
            val key = backend.authKeyFor(PHONE)
            LocalRepo().storeUserInfo(UserInfo().apply {
                deviceId = "test-device"; authKey = key; userId = backend.state().user(PHONE).id; msisdn = PHONE
            })
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.setup().get()
    }

    /** Leaves the app (pause, stop): its screens let go of the EventBus and its sticky events. */
    fun stop() {
        controller.pause().stop()
    }

    val nav: NavController get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Runs the main looper until the condition holds (the network runs on other threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; screen: ${texts()}" }
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    fun texts(v: View = activity.window.decorView): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits for the screen and lets it settle (screens post their scroll restores 500 ms late). */
    fun waitForDestination(id: Int) {
        waitFor("destination ${activity.resources.getResourceEntryName(id)}") { nav.currentDestination?.id == id }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    companion object {
        const val PHONE = 79001234567L

        fun reset() {
            TestSupport.reset()
            UserInfo.AUTH_KEY = null
            UserInfo.USER_ID = 0
        }
    }
}
