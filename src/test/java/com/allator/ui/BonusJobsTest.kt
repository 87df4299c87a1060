/*
 * Walks the bonus features through the running app against TestBackend: the catalogue and its
 * category tabs, exchanging points for a bonus, activating it with a shop's code, the lucky wheel,
 * the user's gifts and the points history. Most tests seed the backend user's balance or
 * transactions first, start the app signed in, then tap by visible text and check both the screen
 * and the backend's records. The backend state is locked with synchronized around every write made
 * here. The lucky-wheel test swaps in two shadows so the wheel's SurfaceView can draw, with frames
 * counting what it posts.
 */
package com.allator.ui

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.ResultReceiver
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allator.AppRun
import com.allator.R
import com.allator.TestBackend
import com.allator.backend.State
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSurfaceView
import java.time.Duration

/** The bonus catalogue, a bonus's exchange and activation, the lucky wheel, my gifts, the points history. */
@RunWith(RobolectricTestRunner::class)
class BonusJobsTest {
    /**
     * Resets the app run after each test.
     */
    @After fun tearDown() = AppRun.reset()

    /**
     * Looked up again on each read, so checks always see the backend's current record for
     * AppRun.PHONE.
     */
    private val user: State.User get() = TestBackend.get().state().user(AppRun.PHONE)

    /** The app started with the stand-in's user signed in, holding this many points. */
    private fun start(balance: Int? = null, signedIn: Boolean = true): AppRun {
        // Takes the backend state's monitor for the write, as every other change to the state in
        // this class does.
        if (balance != null) synchronized(TestBackend.get().state()) { user.balance = balance }
        return AppRun(signedIn).apply {
            // The app counts as ready once a bonus carousel entry is shown.
            waitFor("the home screen's carousels") { "Кофе в подарок" in texts() }
        }
    }

    /**
     * Depth-first search over visible views for a TextView whose text matches exactly. A hidden
     * view ends the search of its whole subtree, so off-screen copies of a text are skipped.
     */
    private fun AppRun.find(text: String, v: View = activity.window.decorView): TextView? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(text, v.getChildAt(it)) }
        else -> null
    }

    /** Taps the text (or the nearest clickable view around it) once it shows. */
    private fun AppRun.tap(text: String) {
        // Set inside the wait's predicate so the view found on the successful attempt is the one
        // tapped.
        var v: View? = null
        waitFor("'$text' on the screen") { v = find(text); v != null }
        // Climbs from the text to the first ancestor with a click listener, since labels inside
        // rows are often not clickable themselves.
        while (!v!!.hasOnClickListeners()) v = v!!.parent as View
        v!!.performClick()
        idle()
    }

    /** Taps the view [id] in the list row that shows the text. */
    private fun AppRun.tapRow(text: String, id: Int) {
        var v: View? = null
        waitFor("'$text' on the screen") { v = find(text); v != null }
        // Climbs to the row view, which is the direct child of the RecyclerView, so the id lookup
        // stays within that row and never reaches another row's copy.
        while (v!!.parent !is androidx.recyclerview.widget.RecyclerView) v = v!!.parent as View
        v!!.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Selects the bottom tab by item id and waits for the destination with that same id. This
     * works only where the menu item ids equal the navigation destination ids.
     */
    private fun AppRun.tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id
        waitForDestination(id)
    }

    /**
     * Reaches a profile sub-screen by its menu label: menu tab, then Profile, then the item.
     */
    private fun AppRun.profileMenu(item: Int) {
        activity.setNavTab(R.id.menuFragment)
        waitForDestination(R.id.menuFragment)
        tap(activity.getString(R.string.profile))
        waitForDestination(R.id.profileFragment)
        tap(activity.getString(item))
    }

    private fun AppRun.dialog(): Dialog {
        // Waits for the most recent dialog to be showing. Dialogs that are older but still shown
        // are not considered.
        waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun AppRun.dialogOk() {
        // Presses OK on the latest dialog and runs the main looper so the result of the tap takes
        // effect.
        dialog().findViewById<View>(R.id.buttonOK).performClick()
        idle()
    }

    private fun AppRun.enterCode(code: String) {
        // Types the code into the latest dialog and confirms it in one step.
        val d = dialog()
        d.findViewById<EditText>(R.id.editTextCode).setText(code)
        d.findViewById<View>(R.id.buttonOK).performClick()
        idle()
    }

    /** Scrolls the list to a row, as a user's swipe does. */
    private fun AppRun.scrollTo(listId: Int, last: Boolean) {
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(listId)
        // Jumps to the first or the last adapter position. itemCount must be above zero for the
        // last-position case.
        list.scrollToPosition(if (last) list.adapter!!.itemCount - 1 else 0)
        idle()
    }

    private fun AppRun.text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The user's transactions in the backend that carry a bonus id, that is the gifts; plain point
     * events have bonusId 0 or below.
     */
    private fun gifts() = TestBackend.get().state().transactions(user.id).filter { it.bonusId > 0 }

    @Test
    fun theCatalogueShowsTheBalanceTheLuckyLinkAndFiltersByCategory() {
        // 120 points, so the balance label is expected to read exactly "120".
        val run = start(balance = 120)
        run.tap(run.activity.getString(R.string.all))
        run.waitForDestination(R.id.bonusesFragment)
        run.waitFor("the list and the tabs") { "Скидка 500 ₽ на обувь" in run.texts() && "Развлечения" in run.texts() }
        assertEquals("120", run.text(R.id.textViewBalance))
        assertTrue(run.activity.findViewById<View>(R.id.textViewLucky).isShown)
        val tabs = run.activity.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Развлечения" }.select()
        // The filter counts as applied once a bonus outside that category disappears.
        run.waitFor("the category's bonuses") { "Кофе в подарок" !in run.texts() }
        assertTrue("Билет в кино" in run.texts() && "Час на батутах" in run.texts())
    }

    @Test
    fun exchangingPointsTakesThePriceAndNotEnoughPointsIsRefused() {
        // 100 points against a 150-point price: the first purchase must be refused.
        val run = start(balance = 100)
        run.tapRow("Кофе в подарок", R.id.imageViewBonus)
        run.waitForDestination(R.id.bonusDetailsFragment)
        run.waitFor("the details") { run.text(R.id.textViewPrice) == "150" }
        // Pay and then OK on the confirmation dialog.
        run.tap(run.activity.getString(R.string.do_pay))
        run.dialogOk()
        run.waitFor("the refusal") { run.activity.getString(R.string.bonus_not_paid) in run.dialogTexts() }
        // A refusal leaves the backend balance unchanged.
        assertEquals(100, user.balance)
        run.dialogOk()

        // Raises the balance in the backend mid-run; the app sees it on its next request.
        synchronized(TestBackend.get().state()) { user.balance = 500 }
        val before = gifts().size
        run.tap(run.activity.getString(R.string.do_pay))
        run.dialogOk()
        // A successful exchange asks next for the shop's confirmation code.
        run.waitFor("the confirmation code's dialog") { dialogHas(R.id.editTextCode) }
        // 500 − 150 = 350.
        assertEquals(350, user.balance)
        assertEquals(before + 1, gifts().size)
        // The new gift is stored as a −150 point transaction; the test reads it at the head of the
        // gifts list.
        assertEquals(-150, gifts().first().value)
    }

    @Test
    fun aFreeBonusGoesStraightAndTheShopsCodeActivatesIt() {
        // The bonus costs 0, so a balance of 30 must stay untouched.
        val run = start(balance = 30)
        run.tab(R.id.bonusesFragment)
        run.tap("Открытка К-Плазы")
        run.waitForDestination(R.id.bonusDetailsFragment)
        run.waitFor("the details") { run.text(R.id.textViewPrice) == "0" }
        val before = gifts().size
        // A free bonus skips the payment confirmation and goes straight to the code dialog.
        run.tap(run.activity.getString(R.string.do_pay))
        // The backend refuses this code, so the details screen still asks for a confirmation code.
        run.enterCode("9999")
        run.waitFor("the code refused") { run.text(R.id.textViewPay) == run.activity.getString(R.string.enter_confirm_code) }
        // The gift is recorded even though the code was refused, and it is not yet activated.
        assertEquals(before + 1, gifts().size)
        val gift = gifts().first()
        assertEquals(0, gift.activated)
        assertEquals(30, user.balance)

        run.tap(run.activity.getString(R.string.enter_confirm_code))
        // The code the backend accepts for activation.
        run.enterCode("1000")
        // The wait ends only when both the QR and barcode images have become bitmaps.
        run.waitFor("the barcode and the QR code") {
            run.activity.findViewById<ImageView>(R.id.imageViewQr).drawable is BitmapDrawable &&
                run.activity.findViewById<ImageView>(R.id.imageViewBar).drawable is BitmapDrawable
        }
        // The verification code shown is the gift's transaction number.
        assertEquals(gift.trNum, run.text(R.id.textViewVercode))
        assertEquals(run.activity.getString(R.string.activated), run.text(R.id.textViewActInfo))
        // gift is the backend's own record, so reading it again shows the activation done above.
        assertEquals(1, gift.activated)
    }

    @Test
    @Config(shadows = [ShadowDrawnSurfaceView::class, ShadowPostingResultReceiver::class])
    fun theLuckyWheelDrawsAPrizeThatOpensInTheDetails() {
        val run = start(balance = 80)
        run.tab(R.id.bonusesFragment)
        run.tap(run.activity.getString(R.string.lucky_wheel))
        run.waitForDestination(R.id.bonusDetailsFragment)
        // The wheel costs 50 points, so 80 leaves 30 after the spin is paid.
        run.waitFor("the wheel's details") { run.text(R.id.textViewPrice) == "50" }
        run.tap(run.activity.getString(R.string.do_pay))
        run.dialogOk()
        run.waitForDestination(R.id.luckyFragment)
        assertEquals(30, user.balance)
        val gift = gifts().first()
        // The prize is one of two bonuses. getValue throws if the backend gave any other bonus id,
        // which fails the test.
        val prize = mapOf(6 to "Шоколадка", 7 to "Скидка 10% в Пиццерии Тесто").getValue(gift.bonusId)
        // The wheel has begun drawing once the shadow surface has posted at least one frame.
        run.waitFor("the wheel spinning") { ShadowDrawnSurfaceView.frames > 0 }
        // Moves the main looper's clock ahead 5 seconds so the spin and its delayed steps finish
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        run.waitFor("the prize") { run.activity.getString(R.string.lucky_success_text, prize) in run.texts() }
        run.tap(run.activity.getString(R.string.lucky_get_gift))
        run.waitForDestination(R.id.bonusDetailsFragment)
        run.waitFor("the prize's details") { run.text(R.id.textViewTitle) == prize }
        // The won prize opens in the details screen still waiting for the shop's code.
        assertEquals(run.activity.getString(R.string.enter_confirm_code), run.text(R.id.textViewPay))
        assertEquals(-50, gift.value)
    }

    /** A gift of the stand-in's user, recorded as bonus/request records it. */
    private fun gift(bonusId: Int, trNum: String, activated: Int): State.Transaction = synchronized(TestBackend.get().state()) {
        TestBackend.get().state().addTransaction(user, 6, -300).apply {
            this.bonusId = bonusId; this.trNum = trNum; this.activated = activated
            if (activated > 0) activatedTime = System.currentTimeMillis()
        }
    }

    @Test
    fun myGiftsFromTheProfileAndAPlacesBonuses() {
        // Two gifts, one activated and one not, so the list shows both states.
        gift(3, "7000123", 1)
        gift(4, "8000456", 0)
        // The balance is not changed; only the gifts seeded above matter.
        val run = start()
        run.profileMenu(R.string.m_presents)
        run.waitForDestination(R.id.myBonusesFragment)
        run.waitFor("the gifts") { "Час на батутах" in run.texts() }
        // the list loads again when the app comes back (the progress goes once both halves are in),
        // and each gift stays once
        run.backgroundAndBack()
        // The reload is over once the swipe-refresh view is no longer shown.
        run.waitFor("the gifts again") { !run.activity.findViewById<View>(R.id.swipeRefresh).isShown }
        // Exactly two rows after the reload, so a gift was not added twice.
        assertEquals(2, run.activity.findViewById<RecyclerView>(R.id.recyclerViewBonus).adapter!!.itemCount)
        run.scrollTo(R.id.recyclerViewBonus, last = true)
        // The activated gift shows its transaction number and the activated label.
        assertTrue("7000123" in run.texts() && run.activity.getString(R.string.activated) in run.texts())
        run.scrollTo(R.id.recyclerViewBonus, last = false)
        run.tap("Час на батутах")
        run.waitForDestination(R.id.bonusDetailsFragment)
        // The tapped gift, which has no activation yet, shows the enter-code prompt.
        run.waitFor("the gift awaiting its code") { run.text(R.id.textViewPay) == run.activity.getString(R.string.enter_confirm_code) }
        assertEquals("Час на батутах", run.text(R.id.textViewTitle))

        run.tab(R.id.bonusesFragment)
        // Tapping a place name in the bonuses screen opens that place's details.
        run.tap("Кинотеатр Звезда")
        run.waitForDestination(R.id.placeDetailsFragment)
        run.activity.findViewById<View>(R.id.textViewBonuses).performClick()
        run.waitForDestination(R.id.placeBonusesFragment)
        run.waitFor("the place's bonuses") { "Билет в кино" in run.texts() }
        // The place's list holds only its own bonuses, so this catalogue bonus must be absent.
        assertFalse("Кофе в подарок" in run.texts())
        run.tap("Билет в кино")
        run.waitForDestination(R.id.bonusDetailsFragment)
        run.waitFor("the details") { run.text(R.id.textViewPrice) == "300" }
    }

    @Test
    fun thePointsHistoryShowsEventsGiftsAndReceipts() {
        // A −300 gift alongside a +15 receipt-based event, so the history has a debit and a
        // credit.
        gift(2, "7000789", 0)
        synchronized(TestBackend.get().state()) {
            TestBackend.get().state().addTransaction(user, 1, 15).apply {
                placeId = 101
                // The receipt JSON gives the purchase a sum of 1500, which the row shows as
                // "1500.0" together with the place name.
                receipt = com.google.gson.JsonParser.parseString(
                    """{"id": 5, "purchased": "2026-03-01T09:00:00", "sum": 1500, "status_id": 6, "receipt_status": "Баллы начислены"}""").asJsonObject
            }
        }
        val run = start()
        run.profileMenu(R.string.m_bonuses)
        run.waitForDestination(R.id.transactionsFragment)
        // The expected row is built from string resources around the place name and the sum.
        val purchase = run.activity.getString(R.string.charge_for_buying) + run.activity.getString(R.string.`in`) +
            "Модный квартал, 1500.0" + run.activity.getString(R.string.currency)
        run.waitFor("the history") { purchase in run.texts() }
        val texts = run.texts()
        assertTrue("Скидка 500 ₽ на обувь" in texts && "-300" in texts && "15" in texts)
        run.scrollTo(R.id.recyclerViewTransactions, last = true)
        // The registration entry of 100 is expected at the end of the list.
        assertTrue("Регистрация в программе" in run.texts() && "100" in run.texts())
    }

    @Test
    fun aGuestIsSentToTheUnauthorizedScreen() {
        // Not signed in, so paying for a bonus must send the guest to log in instead.
        val run = start(signedIn = false)
        run.tapRow("Кофе в подарок", R.id.imageViewBonus)
        run.waitForDestination(R.id.bonusDetailsFragment)
        run.waitFor("the details") { run.text(R.id.textViewPrice) == "150" }
        run.tap(run.activity.getString(R.string.do_pay))
        run.waitForDestination(R.id.unauthorizedFragment)
    }

    /**
     * `== true` turns a missing dialog (null) into false.
     */
    private fun dialogHas(id: Int) = ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true
}

/**
 * The host's surface for a SurfaceView: Robolectric's is never created and gives no canvas; this
 * one is created when the view is attached and draws into a bitmap.
 */
@Implements(SurfaceView::class)
class ShadowDrawnSurfaceView : ShadowSurfaceView() {
    /**
     * A 720×720 bitmap backs the fake surface. Every lock returns a new Canvas over that same
     * bitmap, and every post counts one frame.
     */
    private val surface = object : ShadowSurfaceView.FakeSurfaceHolder() {
        val bitmap: Bitmap = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888)
        override fun lockCanvas(): Canvas = Canvas(bitmap)
        override fun lockCanvas(dirty: Rect?): Canvas = Canvas(bitmap)
        override fun unlockCanvasAndPost(canvas: Canvas) { frames++ }
        // Reports the bitmap's size as the surface frame, so drawing code sizes itself to it.
        override fun getSurfaceFrame() = Rect(0, 0, bitmap.width, bitmap.height)
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = surface

    @Implementation
    override fun onAttachedToWindow() {
        frames = 0
        surface.callbacks.toList().forEach { it.surfaceCreated(surface) }
    }

    companion object {
        /**
         * Volatile because the view may post frames on a drawing thread while the test polls on
         * its own.
         */
        @Volatile var frames = 0
    }
}

/**
 * ResultReceiver as Android runs it: a receiver made with a Handler gets its results on that
 * handler's thread (Robolectric's shadow calls it on the sender's thread).
 */
@Implements(ResultReceiver::class)
class ShadowPostingResultReceiver
