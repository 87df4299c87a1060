/*
 * Smoke-tests the main activity against TestBackend: the home screen's content, every bottom tab,
 * every menu item, and the response to an auth key the backend rejects. home() waits for the
 * carousels to fill, so later steps do not race the first load. The menu test goes back to the
 * menu tab before each item, and its last item leaves a WebView whose URL is then checked.
 */
package com.allator.ui

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.allator.AppRun
import com.allator.R
import com.allator.data.beans.UserInfo
import com.allator.repo.LocalRepo
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Resets the app run after each test.
     */
    @After fun tearDown() = AppRun.reset()

    private fun home(): AppRun = AppRun().apply {
        // Both a film title and a bonus title must show, so both carousels have loaded.
        waitFor("the home screen's carousels") { "Космический рейс" in texts() && "Кофе в подарок" in texts() }
    }

    @Test
    fun theStartOpensTheHomeScreenWithTheMallsData() {
        val run = home()
        val texts = run.texts()
        assertEquals(R.id.mainFragment, run.nav.currentDestination!!.id)
        // One title from each kind of home content: promo, bonus, offer and film.
        assertTrue("promo", "Скидка 30% на весеннюю коллекцию" in texts)
        assertTrue("bonus", "Кофе в подарок" in texts)
        assertTrue("offer", "Второй кофе в подарок" in texts)
        assertTrue("film", "Космический рейс" in texts)
    }

    @Test
    fun eachBottomTabOpensItsScreen() {
        val run = home()
        val tabs = run.activity.findViewById<BottomNavigationView>(R.id.navigation)
        // Ends on the main tab, so switching back to a tab already visited is also covered.
        for (tab in listOf(R.id.placesFragment, R.id.bonusesFragment, R.id.menuFragment, R.id.mainFragment)) {
            tabs.selectedItemId = tab
            run.waitForDestination(tab)
        }
        // a guest's scan tab leads to the unauthorized screen
        run.activity.findViewById<android.view.View>(R.id.tabCenter).performClick()
        run.waitForDestination(R.id.unauthorizedFragment)
    }

    @Test
    fun eachMenuItemOpensItsScreen() {
        val run = home()
        // mapOf keeps insertion order, so aboutFragment is visited last and its WebView is still
        // on screen after the loop. For a guest, Profile leads to the unauthorized screen.
        val items = mapOf(
            R.string.nav to R.id.mapFragment, R.string.offers to R.id.offersFragment,
            R.string.cinema to R.id.cinemaFragment, R.string.entertainments to R.id.restaurantsFragment,
            R.string.profile to R.id.unauthorizedFragment, R.string.about_tz to R.id.aboutFragment)
        for ((title, destination) in items) {
            // Each item starts again from the menu tab, since the previous item left the menu.
            run.activity.setNavTab(R.id.menuFragment)
            run.waitForDestination(R.id.menuFragment)
            val label = run.activity.getString(title)
            var row: View? = null
            // Polls until a laid-out row holds the label. Only rows currently attached to the list
            // are searched.
            run.waitFor("the menu item $label") {
                val list = run.activity.findViewById<RecyclerView>(R.id.recyclerViewMenu)
                row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { label in run.texts(it) } }
                row != null
            }
            row!!.performClick()
            run.waitForDestination(destination)
        }
        // The last destination was the about screen, so this WebView is the one it opened.
        val page = run.activity.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(page).lastLoadedUrl.endsWith("/page/about"))
    }

    @Test
    fun a401WithAStoredAuthKeyLeadsToTheUnauthorizedScreen() {
        // A stored key with no session behind it; the test expects the backend to answer with a
        // 401.
        LocalRepo().storeUserInfo(UserInfo().apply { deviceId = "test-device"; authKey = "expired"; userId = 99 })
        val run = AppRun()
        run.waitForDestination(R.id.unauthorizedFragment)
        // After the 401 the app clears the stored key but keeps the user record, so loadUserInfo
        // still returns a record whose authKey is null.
        assertEquals(null, LocalRepo().loadUserInfo("test-device")!!.authKey)
    }
}
