/*
 * Drives the signed-in app through its profile screens under Robolectric and checks what each
 * action stores in the backend's record for AppRun.PHONE. The profile() helper reaches the profile
 * from the home screen. dialogs, dialogTexts and dialogView search every showing dialog in the
 * fragment tree, so tests can read and press dialogs without knowing their classes. openMenuRow
 * clicks a profile menu row by its label. Intents the app starts for the camera, picker, browser
 * and contacts are answered by hand through Robolectric's shadows, and tearDown calls AppRun.reset
 * after every test.
 */
package com.allator.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.ContactsContract
import androidx.appcompat.widget.SwitchCompat
import org.robolectric.Robolectric
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelDayPicker
import com.allator.AppRun
import com.allator.TestBackend
import com.allator.R
import com.allator.data.beans.UserInfo
import com.allator.repo.LocalRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    @After fun tearDown() = AppRun.reset()

    /**
     * Looked up again on every call. Tests both read this record and write it, for example setting
     * the balance before the top bar is expected to show it.
     */
    private fun user(run: AppRun) = run.backend.state().user(AppRun.PHONE)

    /** Signed in (with the mailing consent the app's login stores), the home screen, then the top bar's avatar opens the profile. */
    private fun profile(): AppRun = AppRun(signedIn = true).apply {
        // The avatar is clicked only after the home screen's title text has appeared.
        waitFor("the home screen") { "Космический рейс" in texts() }
        val repo = LocalRepo()
        // Rewrites the locally stored user info for the "test-device" key with mailingConfirm set
        // to 1. The !! makes the helper fail at once if nothing is stored for that key.
        repo.storeUserInfo(repo.loadUserInfo("test-device")!!.apply { mailingConfirm = 1 })
        activity.findViewById<View>(R.id.imageViewProfile).performClick()
        waitForDestination(R.id.profileFragment)
        // Waiting for the invite label ensures the menu rows exist before openMenuRow searches
        // them.
        waitFor("the profile's menu") { activity.getString(R.string.invite_friend) in texts() }
    }

    /**
     * Walks the fragment tree depth first, including child fragment managers, and keeps each
     * DialogFragment whose dialog is currently showing. A dismissed or never-shown dialog is left
     * out, so an empty list means no dialog is up.
     */
    private fun dialogs(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f: Fragment ->
        (if (f is DialogFragment && f.dialog?.isShowing == true) listOf(f) else emptyList()) + dialogs(f.childFragmentManager)
    }

    /**
     * The dialog!! cannot fail here because dialogs() only returns fragments whose dialog is
     * showing.
     */
    private fun dialogTexts(run: AppRun): List<String> =
        dialogs(run.activity.supportFragmentManager).flatMap { run.texts(it.dialog!!.window!!.decorView) }

    /**
     * Returns the first view with this id among the showing dialogs, in fragment order.
     * firstNotNullOf throws when no dialog has the id, which fails the test at that point.
     */
    private fun <T : View> dialogView(run: AppRun, id: Int): T =
        dialogs(run.activity.supportFragmentManager).firstNotNullOf { it.dialog!!.findViewById<T>(id) }

    /**
     * Only rows the RecyclerView has laid out as children are searched, so a row outside the
     * laid-out range makes first() throw. After the click, the helper waits for navigation to
     * reach destination.
     */
    private fun openMenuRow(run: AppRun, title: Int, destination: Int) {
        val label = run.activity.getString(title)
        val list = run.activity.findViewById<RecyclerView>(R.id.recyclerViewAdd)
        (0 until list.childCount).map { list.getChildAt(it) }.first { label in run.texts(it) }.performClick()
        run.waitForDestination(destination)
    }

    /**
     * A 64×64 bitmap filled with one colour, encoded as JPEG at quality 90. The two avatar
     * pictures use different colours so their bytes differ.
     */
    private fun picture(color: Int): ByteArray = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    @Test
    fun theProfileStoresNameEmailGenderAndBirthday() {
        val run = profile()
        run.activity.findViewById<EditText>(R.id.editTextName2).setText("Анна Смирнова")
        // The email field must be enabled for this user before it is typed into.
        run.activity.findViewById<EditText>(R.id.editTextEmail).apply { assertTrue(isEnabled) }.setText("anna@example.com")
        run.click(R.id.textViewSave)
        run.waitFor("the stored name") { user(run).fullname == "Анна Смирнова" }
        // The email is read only after the name has arrived, because both were entered before the
        // same save.
        assertEquals("anna@example.com", user(run).emailNew)
        run.waitFor("changes stored") { run.activity.getString(R.string.changes_stored) in dialogTexts(run) }
        dialogView<View>(run, R.id.buttonOK).performClick()

        // gender from its popup list
        run.click(R.id.textViewSex)
        // The latest popup window's content is either the ListView itself or a group that holds it
        // as its first child.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let {
            it as? ListView ?: (it as android.view.ViewGroup).getChildAt(0) as ListView
        }
        // Clicks position 1, the list's second entry. The backend is then expected to hold gender
        // 2, and the profile to show the second string of R.array.sex.
        list.performItemClick(list.getChildAt(1), 1, 1)
        run.waitFor("the stored gender") { user(run).gender == 2 }

        // birthday from the wheels: a tap on the day above the preselected one
        run.click(R.id.spinnerDate)
        run.waitFor("the date picker") { dialogs(run.activity.supportFragmentManager).isNotEmpty() }
        val days = dialogView<WheelDayPicker>(run, R.id.pickerDay)
        // This point lies one fifth of the wheel's height above its middle. On a wheel five rows
        // high, which is how WheelPicker measures itself (two rows above and two below the
        // selection), that is the row just above the selection. For example, a 250 px wheel gives
        // y = 125 − 50 = 75.
        val y = days.height / 2f - days.height / 5f
        touch(days, y, y)
        dialogView<View>(run, R.id.buttonOK).performClick()
        // The expected date is today minus 18 years, with the day the wheel now reports. The
        // assertion therefore does not depend on which day was preselected.
        val expected = LocalDate.now().minusYears(18).withDayOfMonth(days.selectedDay)
        run.waitFor("the stored birthday") { user(run).birthday == expected.toString() }
        val texts = run.texts()
        assertTrue(texts.toString(), "Анна Смирнова" in texts)
        assertTrue(texts.toString(), run.activity.resources.getStringArray(R.array.sex)[1] in texts)

        // the 31st, then February: the day becomes February's last
        run.click(R.id.spinnerDate)
        run.waitFor("the date picker") { dialogs(run.activity.supportFragmentManager).isNotEmpty() }
        val lastDays = dialogView<WheelDayPicker>(run, R.id.pickerDay)
        // A 10,000 px drag goes far past any list, so the selection is clamped to an end. Dragging
        // the day wheel upward moves it to its last day, and dragging the month wheel downward
        // moves it to its first month. In WheelPicker, positionForDrag subtracts round(offset /
        // itemHeight) and then clamps.
        touch(lastDays, lastDays.height / 2f, lastDays.height / 2f - 10_000f)
        val months = dialogView<WheelPicker>(run, R.id.pickerMonth)
        touch(months, months.height / 2f, months.height / 2f + 10_000f)
        // A tap one row below the middle: WheelPicker adds round((h/5) / itemHeight), which is 1
        // on a five-row wheel, so the month moves from the first to February.
        touch(months, months.height / 2f + months.height / 5f, months.height / 2f + months.height / 5f)
        dialogView<View>(run, R.id.buttonOK).performClick()
        // The expected day comes from lengthOfMonth instead of a fixed number: a leap year gives
        // the 29th, other years the 28th.
        val february = LocalDate.now().minusYears(18).withMonth(2)
        run.waitFor("February's last day stored") { user(run).birthday == february.withDayOfMonth(february.lengthOfMonth()).toString() }
    }

    /** A finger down at [downY] on the wheel and up at [upY] (the same place: a tap). */
    private fun touch(wheel: View, downY: Float, upY: Float) {
        // All three events share the down time t. The move carries upY before the lift, so
        // WheelPicker's dragOffset is upY − downY at ACTION_UP. An offset under a quarter row is
        // treated as a tap at upY, and a larger one as a drag.
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, downY, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10f, upY, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, upY, 0))
    }

    @Test
    fun aCameraShotOrAPickedPictureBecomesTheAvatarAndTheTopBarShowsItWithTheBalance() {
        val run = profile()
        // Sets the balance directly on the backend's record, so the top bar later has a known
        // value to show.
        user(run).balance = 250
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent resolves and the
        // app can offer a camera.
        shadowOf(run.activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "com.example.camera.Shoot" } })
        // the camera app writes its shot where the app asked
        run.click(R.id.imageViewAvatar)
        // The app starts a chooser. The camera intent is the first of its initial intents, and
        // that intent's EXTRA_OUTPUT URI is where the shot is written.
        val chooser = shadowOf(run.activity).nextStartedActivityForResult.intent
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        run.activity.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(picture(Color.RED)) }
        // The result carries no data because the picture has already been written to the output
        // URI.
        shadowOf(run.activity).receiveResult(chooser, Activity.RESULT_OK, null)
        run.waitFor("the stored shot") { user(run).avatar != null }
        // The first stored avatar is kept so the later wait can tell the picked picture apart from
        // it.
        val shot = user(run).avatar

        // a picture picked by the document picker
        val file = java.io.File(run.activity.cacheDir, "picked.jpg").apply { writeBytes(picture(Color.BLUE)) }
        run.click(R.id.imageViewAvatar)
        val picker = shadowOf(run.activity).nextStartedActivityForResult.intent
        // The picker's result carries the file's URI as its data.
        shadowOf(run.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        run.waitFor("the stored picture") { user(run).avatar != shot }
        // The stored avatar is a URI. Its path without the leading slash is what the test later
        // expects the backend to report hits for, once the main screen's top bar has loaded it.
        val path = Uri.parse(user(run).avatar).path!!.removePrefix("/")

        run.click(R.id.imageViewBack)
        run.waitForDestination(R.id.mainFragment)
        run.waitFor("the top bar's balance") { run.activity.findViewById<TextView>(R.id.textViewTopBalance).text.toString() == "250" }
        run.waitFor("the top bar's avatar") { run.backend.hits(path) > 0 }
    }

    @Test
    fun logOutLeavesTheUserSignedOut() {
        val run = profile()
        run.click(R.id.buttonExit)
        run.waitForDestination(R.id.mainFragment)
        // After logout the stored user info still exists for the device key, but its auth key is
        // null.
        assertNull(LocalRepo().loadUserInfo("test-device")!!.authKey)
        run.click(R.id.imageViewProfile)
        run.waitForDestination(R.id.unauthorizedFragment)
    }

    @Test
    fun deletingTheAccountAfterTheConfirmationForgetsTheUser() {
        val run = profile()
        run.click(R.id.tvDelete)
        run.waitFor("the confirmation") { run.activity.getString(R.string.delete_account_text) in dialogTexts(run) }
        dialogView<View>(run, R.id.buttonOK).performClick()
        run.waitForDestination(R.id.mainFragment)
        // Deletion must clear two things: the backend no longer knows the phone, and the static
        // UserInfo.AUTH_KEY is null.
        assertFalse(run.backend.state().knows(AppRun.PHONE))
        assertNull(UserInfo.AUTH_KEY)
        run.click(R.id.imageViewProfile)
        run.waitForDestination(R.id.unauthorizedFragment)
    }

    @Test
    fun theProgrammeRulesOpenInTheBrowser() {
        val run = profile()
        run.click(R.id.tvRules)
        val intent = shadowOf(run.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The expected address is built from the test backend's port and the rules path.
        assertEquals("http://127.0.0.1:${run.backend.port()}/page/rules", intent.data.toString())
    }

    /** The invite screen once the stand-in's check of the typed or picked phone has come back. */
    private fun checked(run: AppRun): Boolean {
        // Takes the nav host's primary navigation fragment, which is the screen on display, and
        // reads its private field message by reflection. Any non-null value counts as the check
        // having answered.
        val f = run.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        return f.javaClass.getDeclaredField("message").apply { isAccessible = true }.get(f) != null
    }

    @Test
    fun aTypedPhoneIsInvitedOnceAndAgainGetsTheStandInsMessage() {
        val run = profile()
        openMenuRow(run, R.string.invite_friend, R.id.inviteFragment)
        val phone = run.activity.findViewById<EditText>(R.id.editTextPhone)
        // Ten digits are typed. The stored notification is expected to carry them as +79035550142.
        phone.setText("9035550142")
        run.waitFor("the check") { checked(run) }
        run.click(R.id.textViewInvite)
        run.waitFor("the dialog after") { run.activity.getString(R.string.invite_sent) in dialogTexts(run) }
        assertTrue(user(run).notifications.toString().contains("Приглашение отправлено на номер +79035550142"))
        // "invite again", the same phone
        dialogView<View>(run, R.id.buttonOK).performClick()
        // Clearing the field and typing the same digits again starts a new check. The test expects
        // that check's dialog to say the number was already invited.
        phone.setText("")
        phone.setText("9035550142")
        run.waitFor("the stand-in's message") { dialogTexts(run).any { "+79035550142 уже приглашён" in it } }
    }

    @Test
    fun onesOwnPhoneGetsTheStandInsMessage() {
        val run = profile()
        openMenuRow(run, R.string.invite_friend, R.id.inviteFragment)
        // The user's own phone, as AppRun.PHONE prints it, is expected to be refused with a
        // message, so checked() must stay false.
        run.activity.findViewById<EditText>(R.id.editTextPhone).setText(AppRun.PHONE.toString())
        run.waitFor("the stand-in's message") { dialogTexts(run).any { "Это ваш номер" in it } }
        assertFalse(checked(run))
    }

    /** The phone's contacts: one contact with one number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Any query whose first path segment is "contacts" gets one contact, id 1, flagged as
         * having a phone number. Every other query, such as the phone lookup for that contact,
         * gets one row with a formatted number. Selection and arguments are ignored.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            if (uri.pathSegments[0] == "contacts") MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply { addRow(arrayOf("1", "1")) }
            else MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("+7 (926) 555-01-77")) }
        /**
         * Type lookups, inserts, deletes and updates do nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun aPhonePickedFromTheContactsIsInvited() {
        val run = profile()
        // Registering the provider under ContactsContract.AUTHORITY routes the app's contacts
        // queries to it.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        openMenuRow(run, R.string.invite_friend, R.id.inviteFragment)
        run.click(R.id.textViewFromContact)
        val pick = shadowOf(run.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(run.activity).receiveResult(pick, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")))
        run.waitFor("the check") { checked(run) }
        run.click(R.id.textViewInvite)
        run.waitFor("the dialog after") { run.activity.getString(R.string.invite_sent) in dialogTexts(run) }
        // The provider's "+7 (926) 555-01-77" must reach the notification as +79265550177, with
        // spaces, brackets and dashes removed.
        assertTrue(user(run).notifications.toString().contains("+79265550177"))
        // "done" leaves the screen
        dialogView<View>(run, R.id.buttonCancel).performClick()
        run.waitForDestination(R.id.profileFragment)
    }

    @Test
    fun theNotificationHistoryFromTheBellAndFromTheProfileOfTheMenuTab() {
        val backend = TestBackend.get()
        // The notification is added before AppRun starts, so it already exists when the app first
        // loads the history.
        backend.state().addNotification(backend.state().user(AppRun.PHONE), "Вам начислено 40 баллов за чек")
        val run = AppRun(signedIn = true)
        run.waitFor("the home screen") { "Космический рейс" in run.texts() }
        run.click(R.id.ivNotifications)
        run.waitForDestination(R.id.pushNotificationsFragment)
        run.waitFor("the notification") { "Вам начислено 40 баллов за чек" in run.texts() }
        // the profile, this time from the menu tab
        run.activity.setNavTab(R.id.menuFragment)
        run.waitForDestination(R.id.menuFragment)
        val menu = run.activity.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        run.waitFor("the menu") { run.activity.getString(R.string.profile) in run.texts(menu) }
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { run.activity.getString(R.string.profile) in run.texts(it) }.performClick()
        run.waitForDestination(R.id.profileFragment)
        run.waitFor("the profile's menu") { run.activity.getString(R.string.my_notifications_title) in run.texts() }
        openMenuRow(run, R.string.my_notifications_title, R.id.pushNotificationsFragment)
        run.waitFor("the notification") { "Вам начислено 40 баллов за чек" in run.texts() }
    }

    @Test
    fun subscriptionsAndTheMailingConsentAreStored() {
        val run = profile()
        openMenuRow(run, R.string.m_notices, R.id.settingsFragment)
        val consent = run.activity.findViewById<SwitchCompat>(R.id.switchSubscription)
        val sms = run.activity.findViewById<SwitchCompat>(R.id.switchSMS)
        // Waits until the loaded subscriptions show the consent and SMS switches both on, with SMS
        // enabled. Only then is the SMS click meaningful.
        run.waitFor("the stand-in's subscriptions") { consent.isChecked && sms.isChecked && sms.isEnabled }
        sms.performClick()
        run.waitFor("settings stored") { run.activity.getString(R.string.settings_stored) in dialogTexts(run) }
        // Turning SMS off stores subscrSms 0 and leaves subscrEmail at 1.
        assertEquals(0, user(run).subscrSms)
        assertEquals(1, user(run).subscrEmail)
        dialogView<View>(run, R.id.buttonOK).performClick()
        // the consent off turns every channel off
        consent.performClick()
        run.waitFor("the consent withdrawn") { user(run).mailingConfirm == 0 }
        // Withdrawing the consent is expected to zero all three channels, so their sum must be 0,
        // and the email switch must show off.
        assertEquals(0, user(run).subscrEmail + user(run).subscrSms + user(run).subscrPush)
        assertFalse(run.activity.findViewById<SwitchCompat>(R.id.switchEmail).isChecked)
    }
}
