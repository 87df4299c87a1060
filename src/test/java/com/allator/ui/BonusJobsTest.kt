package com.allator.ui

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Issue #6: the bonus catalogue, a bonus's exchange and activation, the lucky wheel, my gifts, the points history. */
@RunWith(RobolectricTestRunner::class)
class BonusJobsTest {
    @After fun tearDown() = AppRun.reset()

    private val user: State.User get() = TestBackend.get().state().user(AppRun.PHONE)

    /** The app started with the stand-in's user signed in, holding this many points. */
    private fun start(balance: Int? = null, signedIn: Boolean = true): AppRun {
        if (balance != null) synchronized(TestBackend.get().state()) { user.balance = balance }
        return AppRun(signedIn).apply {
            waitFor("the home screen's carousels") { "Кофе в подарок" in texts() }
        }
    }

    private fun AppRun.find(text: String, v: View = activity.window.decorView): TextView? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(text, v.getChildAt(it)) }
        else -> null
    }

    /** Taps the text (or the nearest clickable view around it) once it shows. */
    private fun AppRun.tap(text: String) {
        var v: View? = null
        waitFor("'$text' on the screen") { v = find(text); v != null }
        while (!v!!.hasOnClickListeners()) v = v!!.parent as View
        v!!.performClick()
        idle()
    }

    /** Taps the view [id] in the list row that shows the text. */
    private fun AppRun.tapRow(text: String, id: Int) {
        var v: View? = null
        waitFor("'$text' on the screen") { v = find(text); v != null }
        while (v!!.parent !is androidx.recyclerview.widget.RecyclerView) v = v!!.parent as View
        v!!.findViewById<View>(id).performClick()
        idle()
    }

    private fun AppRun.tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id
        waitForDestination(id)
    }

    private fun AppRun.profileMenu(item: Int) {
        activity.setNavTab(R.id.menuFragment)
        waitForDestination(R.id.menuFragment)
        tap(activity.getString(R.string.profile))
        waitForDestination(R.id.profileFragment)
        tap(activity.getString(item))
    }

    private fun AppRun.dialog(): Dialog {
        waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun AppRun.dialogOk() {
        dialog().findViewById<View>(R.id.buttonOK).performClick()
        idle()
    }

    private fun AppRun.enterCode(code: String) {
        val d = dialog()
        d.findViewById<EditText>(R.id.editTextCode).setText(code)
        d.findViewById<View>(R.id.buttonOK).performClick()
        idle()
    }

    private fun AppRun.text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun gifts() = TestBackend.get().state().transactions(user.id).filter { it.bonusId > 0 }

    @Test
    fun j9TheCatalogueShowsTheBalanceTheLuckyLinkAndFiltersByCategory() {
        val run = start(balance = 120)
        run.tap(run.activity.getString(R.string.all))
        run.waitForDestination(R.id.bonusesFragment)
        run.waitFor("the list and the tabs") { "Скидка 500 ₽ на обувь" in run.texts() && "Развлечения" in run.texts() }
        assertEquals("120", run.text(R.id.textViewBalance))
        assertTrue(run.activity.findViewById<View>(R.id.textViewLucky).isShown)
        val tabs = run.activity.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Развлечения" }.select()
        run.waitFor("the category's bonuses") { "Кофе в подарок" !in run.texts() }
        assertTrue("Билет в кино" in run.texts() && "Час на батутах" in run.texts())
    }

    @Test
    fun j10ExchangingPointsTakesThePriceAndNotEnoughPointsIsRefused() {
        val run = start(balance = 100)
        run.tapRow("Кофе в подарок", R.id.imageViewBonus)
        run.waitForDestination(R.id.bonusDetailsFragment)
        run.waitFor("the details") { run.text(R.id.textViewPrice) == "150" }
        run.tap(run.activity.getString(R.string.do_pay))
        run.dialogOk()
        run.waitFor("the refusal") { run.activity.getString(R.string.bonus_not_paid) in run.texts() + dialogTexts() }
        assertEquals(100, user.balance)

        synchronized(TestBackend.get().state()) { user.balance = 500 }
        val before = gifts().size
        ShadowDialog.getLatestDialog().dismiss()
        run.tap(run.activity.getString(R.string.do_pay))
        run.dialogOk()
        run.waitFor("the confirmation code's dialog") { dialogHas(R.id.editTextCode) }
        assertEquals(350, user.balance)
        assertEquals(before + 1, gifts().size)
        assertEquals(-150, gifts().first().value)
    }

    private fun dialogTexts(): List<String> {
        val d = ShadowDialog.getLatestDialog() ?: return emptyList()
        fun all(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it)) }
            else -> emptyList()
        }
        return if (d.isShowing) all(d.window!!.decorView) else emptyList()
    }

    private fun dialogHas(id: Int) = ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true
}
