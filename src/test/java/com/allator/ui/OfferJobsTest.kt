/*
 * Exercises offers, the cinema, ticket purchase and feedback through the running app against
 * TestBackend. Tests open screens from the home screen's links, find list rows by text, and check
 * destinations, navigation arguments and the intents the app starts. The ticket test adds a
 * session to the backend's offer JSON and the signed-in feedback test edits the backend user, and
 * each puts those values back in a finally block. The feedback tests check the cases the backend
 * received, including the photo bytes.
 */
package com.allator.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.allator.AppRun
import com.allator.R
import com.allator.TestBackend
import com.allator.ui.fragments.FeedbackFragment
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/** Offers, an offer's details, the cinema, buying a ticket, feedback with photos. */
@RunWith(RobolectricTestRunner::class)
class OfferJobsTest {
    /**
     * Resets the app run after each test.
     */
    @After fun tearDown() = AppRun.reset()

    /**
     * Guest by default. The home screen is ready once a film title and an offer title are shown.
     */
    private fun home(signedIn: Boolean = false): AppRun = AppRun(signedIn).apply {
        waitFor("the home screen's carousels") { "Космический рейс" in texts() && "Второй кофе в подарок" in texts() }
    }

    /**
     * Sets the text only; the looper is not run here.
     */
    private fun AppRun.type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** The texts of the dialog on top, after waiting for one that holds the text. */
    private fun AppRun.dialogWith(text: String): List<String> {
        // Waits for any line of the dialog texts to contain the text, then returns all of them.
        waitFor("a dialog with \"$text\"") { dialogTexts().any { text in it } }
        return dialogTexts()
    }

    private fun AppRun.dismissDialog() {
        // Does not wait for a dialog; a caller first makes sure one is shown, as dialogWith does.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonOK).performClick()
        idle()
    }

    private fun AppRun.openCinemaFilm(title: String) {
        click(R.id.textViewCinemaAll)
        waitForDestination(R.id.cinemaFragment)
        // The row's layout view is the part that opens the film, not the row itself.
        row(R.id.recyclerViewOffers, title).findViewById<View>(R.id.layout).performClick()
        waitForDestination(R.id.cinemaDetailsFragment)
        waitFor("the film's details") { title in texts() }
    }

    /** The offers from the home screen's "all", a place label, the place's feedback link. */
    private fun AppRun.openFeedbackFromACafesDetails() {
        click(R.id.textViewOffersAll)
        waitForDestination(R.id.offersFragment)
        // The offer's place label opens the place's details, where the feedback link is.
        row(R.id.recyclerViewOffers, "Второй кофе в подарок").findViewById<View>(R.id.textViewPlaceTitle).performClick()
        waitForDestination(R.id.placeDetailsFragment)
        click(R.id.textViewFeed)
        waitForDestination(R.id.feedbackFragment)
    }

    @Test
    fun offersOpenFromTheHomeScreensAllAndTheCarouselsMoreAndAPlaceLabelOpensThePlace() {
        val run = home()
        run.click(R.id.textViewOffersAll)
        run.waitForDestination(R.id.offersFragment)
        // row is only used to confirm that this offer is in the list.
        run.row(R.id.recyclerViewOffers, "Неделя конструкторов")
        run.click(R.id.imageViewBack)
        run.waitForDestination(R.id.mainFragment)
        // the home screen loads again when the app comes back, and its carousel keeps the "more" tile
        run.backgroundAndBack()
        run.waitForDestination(R.id.mainFragment)

        val carousel = run.activity.findViewById<RecyclerView>(R.id.recyclerViewOffers)
        // The last position of the carousel holds the "more" tile, which opens the full offers
        // list.
        carousel.scrollToPosition(carousel.adapter!!.itemCount - 1)
        run.idle()
        carousel.findViewHolderForAdapterPosition(carousel.adapter!!.itemCount - 1)!!
            .itemView.findViewById<View>(R.id.imageViewOffer).performClick()
        run.waitForDestination(R.id.offersFragment)

        run.row(R.id.recyclerViewOffers, "Второй кофе в подарок").findViewById<View>(R.id.textViewPlaceTitle).performClick()
        run.waitForDestination(R.id.placeDetailsFragment)
        // The place passed as the "place" navigation argument is checked by its title.
        assertEquals("Кофейня Зерно", run.nav.currentBackStackEntry!!.arguments!!.getParcelable<com.allator.data.beans.Place>("place")!!.title)
    }

    @Test
    fun anOffersDetailsComeFromTheStandIn() {
        val run = home()
        run.click(R.id.textViewOffersAll)
        run.waitForDestination(R.id.offersFragment)
        run.row(R.id.recyclerViewOffers, "Второй кофе в подарок").findViewById<View>(R.id.layout).performClick()
        run.waitForDestination(R.id.offerDetailsFragment)
        val day = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        // The offer runs from two days before today to twelve days after, so the expected text
        // moves with the clock.
        val dates = "с ${LocalDate.now().minusDays(2).format(day)} по ${LocalDate.now().plusDays(12).format(day)}"
        run.waitFor("the offer's details") { dates in run.texts() }
        val texts = run.texts()
        assertTrue(texts.toString(), "Второй кофе в подарок" in texts && "Кофейня Зерно" in texts)
        // The description is expected followed by two line breaks.
        assertTrue(texts.toString(), "При покупке двух напитков второй — бесплатно.\n\n" in texts)

        run.click(R.id.textViewPlaceTitle)
        run.waitForDestination(R.id.placeDetailsFragment)
        assertEquals("Кофейня Зерно", run.nav.currentBackStackEntry!!.arguments!!.getParcelable<com.allator.data.beans.Place>("place")!!.title)
        // Returns to the offer so its map button can be tried next.
        run.nav.popBackStack()
        run.waitForDestination(R.id.offerDetailsFragment)
        run.waitFor("the offer's details again") { "Кофейня Зерно" in run.texts() }
        run.click(R.id.imageButtonMap)
        run.waitForDestination(R.id.mapFragment)
        // The map opens with the offer's place as its argument, id 105.
        assertEquals(105, run.nav.currentBackStackEntry!!.arguments!!.getParcelable<com.allator.data.beans.Place>("place")!!.id)
    }

    @Test
    fun aFilmShowsTodaysSessionsAndItsTrailer() {
        val run = home()
        run.openCinemaFilm("Космический рейс")
        // Today's sessions are shown on one line, separated by spaces.
        run.waitFor("today's sessions") { "10:20 13:00 16:40 19:30 22:10" in run.texts() }
        assertTrue("buy", run.activity.findViewById<View>(R.id.textViewBuyTicket).isShown)

        run.click(R.id.clSee)
        run.waitForDestination(R.id.webFragment)
        val page = run.activity.findViewById<WebView>(R.id.webView)
        // The trailer opens in the app's WebView with the film's id in the query.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/page/trailer?film=10"))
    }

    @Test
    fun aFilmWithNoSessionsTodayOffersNoTimesAndNoTicket() {
        val run = home()
        run.openCinemaFilm("Северное сияние")
        run.waitFor("the film's text") { "Премьера. Драма, 12+, 2 ч 5 мин.\n\n" in run.texts() }
        // With no session today, neither the schedule nor the buy button is shown.
        assertTrue(!run.activity.findViewById<View>(R.id.textViewPlan).isShown)
        assertTrue(!run.activity.findViewById<View>(R.id.textViewBuyTicket).isShown)
    }

    @Test
    fun aTicketIsBoughtAtTheSellersPageWithTheSessionId() {
        // the film gets a session two minutes ahead, today (close to midnight, after it)
        if (LocalTime.now().isAfter(LocalTime.of(23, 57))) Thread.sleep(Duration.between(LocalTime.now(), LocalTime.MAX).toMillis() + 1000)
        // Nanoseconds are dropped so the stored time string has no fraction.
        val at = LocalTime.now().plusMinutes(2).withNano(0)
        // This is the backend's own JSON for offer 11, so the change is seen by the app's next
        // request.
        val sessions = TestBackend.get().state().byId("offers", 11).getAsJsonArray("sessions")
        // A session is stored as a pair of time and price.
        sessions.add(JsonArray().apply { add(at.toString()); add(450) })
        try {
            val run = home()
            run.openCinemaFilm("Тайна старого маяка")
            run.waitFor("the buy button") { run.activity.findViewById<View>(R.id.textViewBuyTicket).isShown }
            run.click(R.id.textViewBuyTicket)
            run.waitForDestination(R.id.buyTicketFragment)
            // An existing session row shows its price starting from 300.
            run.row(R.id.recyclerView, "12:15").let { assertTrue(run.texts(it).toString(), "от 300 руб." in run.texts(it)) }

            run.row(R.id.recyclerView, at.format(DateTimeFormatter.ofPattern("HH:mm"))).performClick()
            // Selecting a session starts a browser intent instead of navigating inside the app.
            val intent = shadowOf(run.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // The seller's page gets session= followed by 11 and more digits.
            assertTrue(intent.dataString, intent.dataString!!.matches(Regex("http://.*/page/ticket\\?session=11\\d+")))
        } finally {
            // Removes the appended session so other tests see the offer as it was.
            sessions.remove(sessions.size() - 1)
        }
    }

    @Test
    fun aSignedInUserSendsFeedbackWithPhotosFromAPlacesDetails() {
        // a user with a confirmed e-mail, which the form fills in
        val user = TestBackend.get().state().user(AppRun.PHONE)
        // Confirms the user's e-mail so the form fills it in, and clears it again in the finally
        // block.
        user.email = "me@example.com"; user.emailNew = "me@example.com"; user.emailConfirm = 1
        try {
            sendFeedbackWithPhotos()
        } finally {
            user.email = null; user.emailNew = null; user.emailConfirm = 0
        }
    }

    private fun sendFeedbackWithPhotos() {
        val run = home(signedIn = true)
        run.openFeedbackFromACafesDetails()

        // the type "Жалоба" from the popup list
        run.click(R.id.textPickerType)
        // The FeedbackFragment is the primary child of the activity's primary navigation fragment.
        val feedback = run.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as FeedbackFragment
        // Reads the private listPopupWindow field by reflection to reach the popup the type picker
        // opened.
        val popup = FeedbackFragment::class.java.getDeclaredField("listPopupWindow").apply { isAccessible = true }.get(feedback) as ListPopupWindow
        // Clicks position 1 with id 2; the case sent later is expected to have typeId 2.
        popup.listView!!.performItemClick(null, 1, 2)
        assertTrue("Жалоба" in run.texts())

        // a picture from the picker, then one from a camera app, which writes to the file the form offers it
        shadowOf(run.activity).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(run.activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "com.example.camera.Shoot" }
        })
        run.click(R.id.buttonAddPhoto)
        // The first add opens a chooser; returning a file Uri from it adds the 4-byte picture.
        var chooser = shadowOf(run.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(run.activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        run.click(R.id.buttonAddPhoto)
        chooser = shadowOf(run.activity).nextStartedActivityForResult
        // The second add's chooser carries exactly one initial intent, the camera one, holding the
        // output Uri.
        val camera = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        // Writes 2 bytes where the camera would, then returns a result with no data, so the app
        // must read the file it offered.
        run.activity.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(byteArrayOf(5, 6)) }
        shadowOf(run.activity).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        run.idle()
        // Both pictures are in the form.
        assertEquals(2, run.activity.findViewById<RecyclerView>(R.id.recyclerViewImages).adapter!!.itemCount)

        assertEquals("me@example.com", run.activity.findViewById<EditText>(R.id.editTextEmail).text.toString())
        run.type(R.id.editTextMessage, "Не работает эскалатор")
        run.click(R.id.buttonSend)
        val dialog = run.dialogWith("Номер обращения")
        val case = run.backend.state().cases().let { it[it.size - 1] }
        // The dialog line ends with the code of the newest case the backend stored.
        assertTrue(dialog.toString(), dialog.any { it.endsWith(": ${case.code}") })
        assertEquals("Не работает эскалатор", case.message)
        assertEquals("me@example.com", case.email)
        assertEquals(2, case.typeId)
        // A signed-in user's case is owned by "u" followed by the user's id.
        assertEquals("u" + run.backend.state().user(AppRun.PHONE).id, case.owner)
        // The bytes of each picture arrived in order: 1–4 from the picker and 5–6 from the camera.
        assertEquals(listOf(listOf(1, 2, 3, 4), listOf(5, 6)), case.images.map { image -> image.map { it.toInt() } })

        run.dismissDialog()
        // Dismissing the dialog goes back to the place's details.
        run.waitForDestination(R.id.placeDetailsFragment)
    }

    @Test
    fun aGuestSendsFeedbackFromAPlacesDetailsOnceTheEmailAndTheMessageAreGiven() {
        val run = home()
        run.openFeedbackFromACafesDetails()

        // Case count taken before the two refused submissions, to show they sent nothing.
        val cases = run.backend.state().cases().size
        run.type(R.id.editTextMessage, "Спасибо за кофе")
        run.click(R.id.buttonSend)
        // A guest with no e-mail is refused first.
        run.dialogWith(run.activity.getString(R.string.feedback_email_empty))
        run.dismissDialog()
        run.type(R.id.editTextEmail, "guest@example.com")
        // With the e-mail given but the message cleared, the empty-message check refuses next.
        run.type(R.id.editTextMessage, "")
        run.click(R.id.buttonSend)
        run.dialogWith(run.activity.getString(R.string.feedback_message_empty))
        run.dismissDialog()
        assertEquals(cases, run.backend.state().cases().size)

        run.type(R.id.editTextMessage, "Спасибо за кофе")
        run.click(R.id.buttonSend)
        run.dialogWith("Номер обращения")
        val case = run.backend.state().cases().let { it[it.size - 1] }
        // A guest's case has no owner, and with no type picked it arrives with typeId 1.
        assertEquals(null, case.owner)
        assertEquals("guest@example.com", case.email)
        assertEquals(1, case.typeId)
    }
}
