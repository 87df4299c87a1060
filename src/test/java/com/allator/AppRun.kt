package com.allator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.Navigation
import com.allator.data.beans.UserInfo
import com.allator.repo.LocalRepo
import com.allator.ui.activities.MainActivity
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * MainActivity started as the launcher starts it, against the in-process backend stand-in;
 * signedIn: a user of the stand-in (phone [PHONE]) is signed in on this device before the start.
 */
class AppRun(signedIn: Boolean = false) {
    val backend = TestBackend.get()
    val activity: MainActivity

    init {
        if (signedIn) {
            val key = backend.authKeyFor(PHONE)
            LocalRepo().storeUserInfo(UserInfo().apply {
                deviceId = "test-device"; authKey = key; userId = backend.state().user(PHONE).id; msisdn = PHONE
            })
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        started = controller
        activity = controller.get()
    }

    val nav: NavController get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** Runs the main looper for a moment, then draws a frame, as a device does (Robolectric draws none). */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            if (frame?.width != root.width || frame?.height != root.height) {
                frame = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            }
            root.draw(Canvas(frame!!))
        }
    }

    private var frame: Bitmap? = null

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

    /** A tap, then the main looper runs (ButterKnife drops a second click in the same pass). */
    fun click(id: Int) {
        check(activity.findViewById<View>(id).performClick())
        idle()
    }

    /** The shown row of a list that holds the text (waits for it, then lets the screen settle). */
    fun row(listId: Int, text: String): View {
        var row: View? = null
        waitFor("a row \"$text\"") {
            val list = activity.findViewById<RecyclerView>(listId)
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { text in texts(it) } }
            row != null
        }
        // lets the screen's delayed scroll restore run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return row!!
    }

    fun texts(v: View = activity.window.decorView): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the dialog on top, if it is showing. */
    fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()

    /** The app goes to the background and comes back, its screens kept (each screen resumes again). */
    fun backgroundAndBack() {
        started!!.pause().stop()
        idle()
        started!!.restart().resume()
        idle()
    }

    /** Waits for the screen and lets it settle (screens post their scroll restores 500 ms late). */
    fun waitForDestination(id: Int) {
        waitFor("destination ${activity.resources.getResourceEntryName(id)}") { nav.currentDestination?.id == id }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    companion object {
        const val PHONE = 9001234567L

        private var started: ActivityController<MainActivity>? = null

        fun reset() {
            // The activity goes as on a device: its screens leave EventBus and its ViewModels'
            // work is cancelled, so nothing of this test reaches the next.
            started?.let { runCatching { it.pause().stop().destroy() } }
            started = null
            // A request already on the wire still ends in this test's storage.
            Thread.sleep(300)
            // EventBus outlives the test; its main-thread poster would wait for a message of this
            // test's looper queue, which Robolectric clears. The next test gets a new one.
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            // FileProvider keeps each authority's roots for the process; every test has its own files folders
            FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
            // The next test signs in a new stand-in user (the stand-in keeps running).
            TestBackend.running()?.state()?.let { if (it.knows(PHONE)) it.forget(it.user(PHONE)) }
            TestSupport.reset()
            UserInfo.AUTH_KEY = null
            UserInfo.USER_ID = 0
        }
    }
}
