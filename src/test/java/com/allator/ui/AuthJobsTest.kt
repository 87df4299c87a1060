/*
 * Drives the sign-in flows of the running app with AppRun against TestBackend: registration by SMS
 * code, logging in with a code, resending a code, the empty-phone check, the consent pages and the
 * push token. The tests read the codes the backend generated and the users it holds, so each flow
 * can be checked on both sides. The private extensions find the fragment currently shown by the
 * NavHostFragment, type into it, tick its checkboxes and collect the texts of AppmallDialog
 * messages. codeScreen gives every registration-side test the same starting point.
 */
package com.allator.ui

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.allator.AppRun
import com.allator.R
import com.allator.TestBackend
import com.allator.data.beans.UserInfo
import com.allator.repo.LocalRepo
import com.allator.ui.dialogs.AppmallDialog
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Registration, login, a new code, the consent pages and the push token. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    /**
     * Resets the app run after each test.
     */
    @After fun tearDown() = AppRun.reset()

    /**
     * The primary navigation fragment of the NavHostFragment's child manager is the screen
     * currently shown. The !! fails if no destination is active.
     */
    private fun AppRun.screen(): Fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Idles after setting the text so that work triggered by the change runs before the next step.
     */
    private fun AppRun.type(id: Int, text: String) { screen().requireView().findViewById<EditText>(id)!!.setText(text); idle() }

    /**
     * Only sets the check state; nothing is clicked and the looper is not run here.
     */
    private fun AppRun.tick(id: Int) { screen().requireView().findViewById<CheckBox>(id)!!.isChecked = true }

    /** The texts of the message dialogs on screen. */
    private fun AppRun.dialogs(): List<String> = activity.supportFragmentManager.fragments
            .filterIsInstance<AppmallDialog>().flatMap { d -> d.view?.let { texts(it) } ?: emptyList() }

    /** From the home screen's bell (logged out) to the code screen for this phone. */
    private fun codeScreen(phone: String): AppRun = AppRun().apply {
        // The home screen counts as loaded once this film title appears among the visible texts.
        waitFor("the home screen") { "Космический рейс" in texts() }
        // While logged out, the bell icon leads to the phone-entry screen rather than to
        // notifications.
        activity.findViewById<View>(R.id.ivNotifications)!!.performClick()
        waitForDestination(R.id.getRegCodeFragment)
        type(R.id.editTextPhone, phone)
        // Submitting the phone sends a code; the backend records it, so lastSmsCode can read it
        // back.
        click(R.id.buttonReg)
        waitForDestination(R.id.sendRegCodeFragment)
    }

    @Test
    fun registerWithThePhoneAndTheSmsCode() {
        val run = codeScreen("9001112233")
        // The code the backend generated for this phone. The !! fails the test if none was sent.
        val code = run.backend.lastSmsCode("9001112233")!!
        // Only the first four characters, so the app rejects the code as too short and shows
        // please_enter_code.
        run.type(R.id.editTextPassword, code.take(4))
        run.click(R.id.buttonEnter)
        run.waitFor("the short code's message") { run.activity.getString(R.string.please_enter_code) in run.dialogs() }
        run.type(R.id.editTextPassword, code)
        // The EULA is ticked but the personal-data consent is not, so the next submission must
        // stop at please_get_pd.
        run.tick(R.id.cbConfirmEula)
        run.click(R.id.buttonEnter)
        run.waitFor("the consent's message") { run.activity.getString(R.string.please_get_pd) in run.dialogs() }
        // The missing consent keeps the user on the code screen.
        assertEquals(R.id.sendRegCodeFragment, run.nav.currentDestination!!.id)
        run.tick(R.id.cbConfirmPd)
        run.tick(R.id.cbSubscriptions)
        run.type(R.id.etEmail, "anna@example.com")
        run.click(R.id.buttonEnter)
        // With both consents, the subscription and an e-mail given, registration completes and the
        // main screen opens.
        run.waitForDestination(R.id.mainFragment)
        // Looks up the backend's user by the id the app now holds in UserInfo.USER_ID.
        val user = run.backend.state().userById(UserInfo.USER_ID)
        assertEquals(9001112233L, user.msisdn)
        assertEquals("anna@example.com", user.email)
        // The ticked subscriptions checkbox is expected to arrive at the backend as mailingConfirm
        // 1.
        assertEquals(1, user.mailingConfirm)
        assertEquals("test-device", user.devId)
        // The auth key saved locally for the device must resolve to the same backend user, which
        // ties the local session to the registered account.
        assertEquals(user, run.backend.state().userByKey(LocalRepo().loadUserInfo("test-device")!!.authKey))
    }

    @Test
    fun logInWithThePhoneAndTheCode() {
        // The user and the SMS code are created in the backend before the app starts, so this
        // phone belongs to an existing account.
        val user = TestBackend.get().state().user(9005556677L)
        val code = TestBackend.get().state().newSmsCode("9005556677")
        val run = AppRun()
        run.waitFor("the home screen") { "Космический рейс" in run.texts() }
        // A guest tapping the centre tab is stopped at the unauthorized screen; the flow returns
        // there after login.
        run.activity.findViewById<View>(R.id.tabCenter)!!.performClick()
        run.waitForDestination(R.id.unauthorizedFragment)
        run.click(R.id.textViewJoin)
        run.waitForDestination(R.id.getRegCodeFragment)
        run.type(R.id.editTextPhone, "9005556677")
        // Here the phone is submitted with buttonEnter, and the next screen is the login screen,
        // not the registration code screen.
        run.click(R.id.buttonEnter)
        run.waitForDestination(R.id.loginFragment)
        // A code the backend did not issue should produce its error message in a dialog.
        run.type(R.id.editTextCode, "00000")
        run.click(R.id.buttonReg)
        run.waitFor("the stand-in's error") { "Неверный код из СМС" in run.dialogs() }
        run.type(R.id.editTextCode, code)
        run.click(R.id.buttonReg)
        // back past the gate, on the scan screen the guest was stopped at
        run.waitForDestination(R.id.scanFragment)
        // After login the app's UserInfo.USER_ID matches the backend user created above, and that
        // user carries the test device id.
        assertEquals(user.id, UserInfo.USER_ID)
        assertEquals("test-device", user.devId)
    }

    @Test
    fun resendTheCode() {
        val run = codeScreen("9002223344")
        // May be null; the wait below then passes once any code has been recorded.
        val first = run.backend.lastSmsCode("9002223344")
        run.click(R.id.buttonResendSms)
        // Waits until the backend's latest code for the phone differs from the first one.
        run.waitFor("a new code") { run.backend.lastSmsCode("9002223344") != first }
        assertEquals(R.id.sendRegCodeFragment, run.nav.currentDestination!!.id)
    }

    @Test
    fun aPhoneClearedAfterGoingBackIsNotRegisteredAgain() {
        val run = codeScreen("9004445566")
        // Goes back to the phone screen, where the field is then cleared before submitting again.
        run.nav.popBackStack()
        run.waitForDestination(R.id.getRegCodeFragment)
        run.type(R.id.editTextPhone, "")
        run.click(R.id.buttonReg)
        // The empty number is refused with the no_tel message, and the app stays on the phone
        // screen.
        run.waitFor("the missing number's message") { run.activity.getString(R.string.no_tel) in run.dialogs() }
        assertEquals(R.id.getRegCodeFragment, run.nav.currentDestination!!.id)
    }

    @Test
    fun readTheAgreementAndThePersonalDataPolicy() {
        val run = codeScreen("9003334455")
        // Opens each consent link in turn and expects the WebView to load the page whose path ends
        // as paired.
        for ((link, page) in listOf(R.id.tvConfirmEula to "/page/rules", R.id.tvConfirmPd to "/page/pd")) {
            // Waits for the consent text each time, since coming back from the web page shows the
            // code screen again.
            run.waitFor("the consent links") { "политике в отношении персональных данных" in run.texts().joinToString() }
            run.click(link)
            run.waitForDestination(R.id.webFragment)
            // The shadow WebView records the last URL it was asked to load; no page is actually
            // rendered.
            val url = shadowOf(run.activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
            assertTrue(url, url.endsWith(page))
            // Fetches the URL over HTTP from the test backend and checks the page carries the
            // heading expected for that path.
            assertTrue(URL(url).readText().contains(if (page == "/page/rules") "Правила программы" else "Политика обработки"))
            // Back from the web page should return to the code screen before the next link is
            // tried.
            run.activity.onBackPressed()
            run.waitForDestination(R.id.sendRegCodeFragment)
        }
    }

    @Test
    fun thePushTokenReachesTheStandIn() {
        // Clearing appid first means the wait below passes only after the app sends the token.
        val user = TestBackend.get().state().user(AppRun.PHONE).apply { appid = null }
        val run = AppRun(signedIn = true)
        // The token that Firebase Messaging reports in this test environment.
        val token = FirebaseMessaging.getInstance().token.result
        // The wait ends when the backend user's appid equals that token.
        run.waitFor("the token at the stand-in") { user.appid == token }
        // The app keeps the same token in the local user record for the device.
        assertEquals(token, LocalRepo().loadUserInfo("test-device")!!.appid)
    }
}
