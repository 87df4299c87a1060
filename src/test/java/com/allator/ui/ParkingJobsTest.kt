/*
 * Drives the app's parking flows under Robolectric against TestBackend. Each test seeds the
 * backend's parking data (a car's entry time, the user's car number and point balance) and starts
 * a signed-in AppRun on the home screen. It then walks from the menu's parking row through the
 * parking, prepay, pay and paid screens and asserts both what the screens show and what the
 * backend recorded. The AppRun helpers chain in order: openParking reaches the parking screen,
 * openFee continues to the prepay screen, and pointsDialog or nextCheckout take one of its two
 * payment paths.
 */
package com.allator.ui

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.allator.AppRun
import com.allator.R
import com.allator.TestBackend
import com.allator.Utils
import com.allator.backend.ParkingEndpoints
import com.allator.logic.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import ru.yoomoney.sdk.kassa.payments.PaidCheckout
import ru.yoomoney.sdk.kassa.payments.ui.CheckoutActivity

/** The parking jobs, from the menu's parking row, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ParkingJobsTest {
    /**
     * JUnit runs this after every test, including failed ones, so each test's AppRun is reset.
     */
    @After fun tearDown() = AppRun.reset()

    /** Signed in, the user's car number at the stand-in set to [car], on the home screen. */
    private fun start(car: String?, balance: Int = 0): AppRun {
        // The backend is seeded before the AppRun is built, so the car number and balance are
        // already in place when the app first reads them.
        val b = TestBackend.get()
        val user = b.state().user(AppRun.PHONE)
        b.parking().setCar(user.id, car)
        user.balance = balance
        return AppRun(signedIn = true).apply {
            // Returns only once a home-screen text is present, so every caller starts from a
            // loaded home screen.
            waitFor("the home screen") { "Космический рейс" in texts() }
        }
    }

    /** A car enters the stand-in's car park (each test its own car). */
    private fun enter(car: String, minutesAgo: Int): ParkingEndpoints.Stage = TestBackend.get().parking().enter(car, minutesAgo)

    /**
     * Switches to the menu tab, then polls the menu list until a row carries the parking label,
     * and clicks it; the !! relies on waitFor returning only after the lambda has found a row.
     */
    private fun AppRun.openParking() {
        activity.setNavTab(R.id.menuFragment)
        waitForDestination(R.id.menuFragment)
        val label = activity.getString(R.string.parking)
        var row: View? = null
        waitFor("the menu item $label") {
            val list = activity.findViewById<RecyclerView>(R.id.recyclerViewMenu)
            // Only rows currently attached to the RecyclerView are searched; a null list (menu not
            // yet inflated) leaves row null, so the wait simply continues.
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { label in texts(it) } }
            row != null
        }
        row!!.performClick()
    }

    /** Parking -> pay: the prepay screen with the fee of [car]. */
    private fun AppRun.openFee(car: String, rubles: Int) {
        openParking()
        waitForDestination(R.id.parkingFragment)
        waitFor("the car number") { car in texts() }
        // The fee appears as "<rubles> руб.", so the 95-minute stays in these tests are expected
        // to read "200 руб.".
        click(R.id.textViewParkPay)
        waitForDestination(R.id.parkingPrepayFragment)
        waitFor("the fee") { "$rubles руб." in texts() }
    }

    /** Prepay -> pay with points: the dialog asks for [points]. */
    private fun AppRun.pointsDialog(points: Int) {
        click(R.id.textViewPayBalls)
        waitForDestination(R.id.parkingPayFragment)
        // The trailing space in the prefix keeps the match exact: for 200 points, a text starting
        // "2000 " would not match.
        waitFor("the points dialog") { dialogTexts().any { it.startsWith("$points ") } }
    }

    /**
     * Each poll pops one entry from the shadow activity's queue of results-pending launches,
     * keeping the last one popped; a second call therefore finds the next SDK launch, which the
     * card-payment test uses for its confirmation screen.
     */
    private fun AppRun.nextCheckout(): ShadowActivity.IntentForResult {
        var started: ShadowActivity.IntentForResult? = null
        // other screens started for a result (the start's permission request) are passed over
        waitFor("the payment SDK's screen") {
            shadowOf(activity).nextStartedActivityForResult?.also { started = it }
                ?.intent?.component?.className == CheckoutActivity::class.java.name
        }
        return started!!
    }

    @Test
    fun theParkingScreenShowsTheRulesAndSavesTheCarNumber() {
        val run = start(car = null)
        run.openParking()
        run.waitForDestination(R.id.parkingFragment)
        run.waitFor("the add-number prompt") { run.activity.getString(R.string.park_number_add) in run.texts() }
        // The rules are checked in the HTML last handed to the WebView through
        // loadDataWithBaseURL, not in rendered text.
        assertTrue(shadowOf(run.activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("Правила парковки"))
        run.click(R.id.tvAddNumber)
        run.waitForDestination(R.id.parkingStoreNumFragment)
        // The number is set directly on the field, then saved; the test asserts it both on screen
        // and in the backend's record for the user.
        run.activity.findViewById<EditText>(R.id.etNumber).setText("О555ОО77")
        run.click(R.id.textViewPark)
        run.waitForDestination(R.id.parkingFragment)
        run.waitFor("the saved number") { "О555ОО77" in run.texts() }
        assertEquals("О555ОО77", run.backend.parking().carOf(run.backend.state().user(AppRun.PHONE).id))
    }

    @Test
    fun theWheelsRememberTheParkingSpotUntilItIsEnded() {
        val run = start(car = null)
        run.openParking()
        run.waitForDestination(R.id.parkingFragment)
        run.click(R.id.textViewParkRemember)
        run.waitForDestination(R.id.parkingStorePlaceFragment)
        // Sets each wheel by index; the test expects these four positions to be stored as "P2
        // C47" under the parkingPlace key.
        mapOf(R.id.pickerLevel to 1, R.id.pickerLetter to 2, R.id.pickerNum1 to 3, R.id.pickerNum2 to 6)
            .forEach { (id, pos) -> run.activity.findViewById<WheelPicker>(id).setSelectedItemPosition(pos) }
        run.click(R.id.textViewPark)
        run.waitForDestination(R.id.parkingFragment)
        assertEquals("P2  C47", Utils.loadString(run.activity, "parkingPlace"))
        assertTrue(run.activity.getString(R.string.park_view_place) in run.texts())
        // With a place already stored, the same control shows the saved place, and pressing the
        // save button again clears it, so the stored value reads back null.
        run.click(R.id.textViewParkRemember)
        run.waitForDestination(R.id.parkingStorePlaceFragment)
        assertTrue("P2  C47" in run.texts())
        run.click(R.id.textViewPark)
        run.waitForDestination(R.id.parkingFragment)
        assertNull(Utils.loadString(run.activity, "parkingPlace"))
    }

    @Test
    fun payOpensTheFeeInRoublesAndPoints() {
        // The car entered 95 minutes ago; the expected fee is 200 roubles and 200 points, and
        // opening it marks the stage as refill and stores its id in the storedStageId pref.
        val stage = enter("Е001КХ77", 95)
        val run = start(car = "Е001КХ77")
        run.openFee("Е001КХ77", 200)
        assertTrue(run.activity.resources.getQuantityString(R.plurals.ball, 200, 200) in run.texts())
        assertEquals(stage.id, Prefs.loadInt(run.activity, "storedStageId"))
        assertEquals("refill", run.backend.parking().status(stage))
    }

    @Test
    fun aCardPaymentTheSdkAnswersUnpaidLeavesTheFeeUnpaid() {
        val stage = enter("К002КК77", 95)
        val run = start(car = "К002КК77")
        run.openFee("К002КК77", 200)
        // Counts card-payment calls before the attempt, so an unpaid result can be shown to add
        // none.
        val paidBefore = run.backend.hits("enka/parking/hp/paybymoney")
        run.click(R.id.textViewPayMoney)
        run.waitForDestination(R.id.parkingPayFragment)
        val tokenize = run.nextCheckout()
        // Runs the SDK's own CheckoutActivity from the launched intent; under the tests it
        // finishes with RESULT_CANCELED, which is then fed back to the app as the result.
        val checkout = shadowOf(Robolectric.buildActivity(CheckoutActivity::class.java, tokenize.intent).setup().get())
        assertEquals(Activity.RESULT_CANCELED, checkout.resultCode)
        shadowOf(run.activity).receiveResult(tokenize.intent, checkout.resultCode, checkout.resultIntent)
        run.idle()
        // After the canceled result the pay screen stays, still showing 200 roubles, and the stage
        // remains refill.
        assertEquals(R.id.parkingPayFragment, run.nav.currentDestination!!.id)
        assertTrue("200 руб." in run.texts())
        assertEquals(paidBefore, run.backend.hits("enka/parking/hp/paybymoney"))
        assertEquals("refill", run.backend.parking().status(stage))
    }

    @Test
    fun aCardPaidByTheTestsSdkIsPendingThenPaidWithTheExitTime() {
        val stage = enter("Т003ТТ77", 95)
        val run = start(car = "Т003ТТ77")
        run.openFee("Т003ТТ77", 200)
        run.click(R.id.textViewPayMoney)
        run.waitForDestination(R.id.parkingPayFragment)
        // Answers the SDK's launch as if the card had been tokenized as "tok-10"; the backend then
        // holds that token on the stage.
        shadowOf(run.activity).receiveResult(run.nextCheckout().intent, Activity.RESULT_OK, PaidCheckout.tokenized("tok-10"))
        // the stand-in answers a confirmation URL: the SDK's 3-D Secure screen, passed here too
        shadowOf(run.activity).receiveResult(run.nextCheckout().intent, Activity.RESULT_OK, null)
        run.waitForDestination(R.id.parkingPaidFragment)
        assertEquals("tok-10", stage.paymentToken)
        run.waitFor("the pending payment") { run.activity.findViewById<View>(R.id.layoutPending).isShown }
        // Formatting the exit-time string with an empty time leaves only its fixed prefix, so
        // startsWith matches whatever time the screen shows.
        val exit = run.activity.getString(R.string.park_out_till, "")
        run.waitFor("the paid status") { run.texts().any { it.startsWith(exit) } }
        assertEquals("paid", run.backend.parking().status(stage))
    }

    @Test
    fun pointsPayTheFeeAndTheMenuThenOpensThePaidStatus() {
        val stage = enter("Р004РР77", 95)
        val run = start(car = "Р004РР77", balance = 500)
        run.openFee("Р004РР77", 200)
        run.pointsDialog(200)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonOK).performClick()
        run.waitForDestination(R.id.parkingPaidFragment)
        val exit = run.activity.getString(R.string.park_out_till, "")
        run.waitFor("the exit time") { run.texts().any { it.startsWith(exit) } }
        // Paying 200 points from a balance of 500 leaves 300 at the backend.
        assertEquals(300, run.backend.state().user(AppRun.PHONE).balance)
        assertEquals("paid", run.backend.parking().status(stage))
        // With the fee paid, the menu's parking row leads straight to the paid screen rather than
        // the parking screen.
        run.openParking()
        run.waitForDestination(R.id.parkingPaidFragment)
        run.waitFor("the exit time again") { run.texts().any { it.startsWith(exit) } }
    }

    @Test
    fun theMenuOpensThePrepayScreenWhenThePaidTimeRanOut() {
        // the seed's car М404ММ77 was paid, and its exit time ran out 20 minutes ago
        val stage = TestBackend.get().parking().stageOf("М404ММ77")
        val app = RuntimeEnvironment.getApplication()
        // The prefs are written to the application before start builds the AppRun, so the app
        // starts already knowing this stage and ticket.
        Prefs.storeInt(app, "storedStageId", stage.id)
        Prefs.storeString(app, "ticket", "М404ММ77")
        // Paid until 20 minutes ago, that is 1,200,000 ms before now, so the paid time has run
        // out.
        Prefs.storeLong(app, "parkingPaidUntil", System.currentTimeMillis() - 20 * 60_000L)
        val run = start(car = "М404ММ77")
        run.openParking()
        // An expired paid time sends the menu to the prepay screen, where the refill fee of 100
        // roubles can be paid with points.
        run.waitForDestination(R.id.parkingPrepayFragment)
        run.waitFor("the fee to refill") { "100 руб." in run.texts() }
        run.pointsDialog(100)
    }

    @Test
    fun withoutACarNumberPayAsksForIt() {
        val run = start(car = null)
        run.openParking()
        run.waitForDestination(R.id.parkingFragment)
        run.waitFor("the add-number prompt") { run.activity.getString(R.string.park_number_add) in run.texts() }
        // Without a car number, pay shows the empty-number message and stays on the parking
        // screen.
        run.click(R.id.textViewParkPay)
        run.waitFor("the message") { run.activity.getString(R.string.park_carnum_empty) in run.dialogTexts() }
        assertEquals(R.id.parkingFragment, run.nav.currentDestination!!.id)
    }

    @Test
    fun aCarNotInTheCarParkIsNotFound() {
        // This car never entered the backend's car park, so the pay step reports the stage as not
        // found.
        val run = start(car = "Н000НН00")
        run.openParking()
        run.waitForDestination(R.id.parkingFragment)
        run.waitFor("the car number") { "Н000НН00" in run.texts() }
        run.click(R.id.textViewParkPay)
        run.waitFor("the message") { run.activity.getString(R.string.park_stage_not_found) in run.dialogTexts() }
        // Confirming the not-found message returns the user to the menu.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonOK).performClick()
        run.waitForDestination(R.id.menuFragment)
    }

    @Test
    fun notEnoughPointsLeaveTheFeeUnpaid() {
        val stage = enter("У005УУ77", 95)
        // A balance of 50 is below the 200-point fee; the error dialog appears, and both the
        // balance and the stage's refill status stay unchanged.
        val run = start(car = "У005УУ77", balance = 50)
        run.openFee("У005УУ77", 200)
        run.pointsDialog(200)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonOK).performClick()
        run.waitFor("the error") { run.dialogTexts().any { it.startsWith("Недостаточно баллов") } }
        assertEquals(50, run.backend.state().user(AppRun.PHONE).balance)
        assertEquals("refill", run.backend.parking().status(stage))
    }
}
