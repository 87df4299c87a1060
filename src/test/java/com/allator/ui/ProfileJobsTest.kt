package com.allator.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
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
import com.aigestudio.wheelpicker.widgets.WheelDayPicker
import com.allator.AppRun
import com.allator.R
import com.allator.data.beans.UserInfo
import com.allator.repo.LocalRepo
import kotlinx.coroutines.runBlocking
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

    private fun user(run: AppRun) = run.backend.state().user(AppRun.PHONE)

    /** Signed in (with the mailing consent the app's login stores), the home screen, then the top bar's avatar opens the profile. */
    private fun profile(): AppRun = AppRun(signedIn = true).apply {
        waitFor("the home screen") { "Космический рейс" in texts() }
        val repo = LocalRepo()
        repo.storeUserInfo(repo.loadUserInfo("test-device")!!.apply { mailingConfirm = 1 })
        activity.findViewById<View>(R.id.imageViewProfile).performClick()
        waitForDestination(R.id.profileFragment)
        waitFor("the profile's menu") { activity.getString(R.string.invite_friend) in texts() }
    }

    private fun dialogs(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f: Fragment ->
        (if (f is DialogFragment && f.dialog?.isShowing == true) listOf(f) else emptyList()) + dialogs(f.childFragmentManager)
    }

    private fun dialogTexts(run: AppRun): List<String> =
        dialogs(run.activity.supportFragmentManager).flatMap { run.texts(it.dialog!!.window!!.decorView) }

    private fun <T : View> dialogView(run: AppRun, id: Int): T =
        dialogs(run.activity.supportFragmentManager).firstNotNullOf { it.dialog!!.findViewById<T>(id) }

    private fun openMenuRow(run: AppRun, title: Int, destination: Int) {
        val label = run.activity.getString(title)
        val list = run.activity.findViewById<RecyclerView>(R.id.recyclerViewAdd)
        (0 until list.childCount).map { list.getChildAt(it) }.first { label in run.texts(it) }.performClick()
        run.waitForDestination(destination)
    }

    private fun click(run: AppRun, id: Int) {
        run.activity.findViewById<View>(id).performClick()
        run.idle()
    }

    private fun picture(color: Int): ByteArray = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    @Test
    fun j5_theProfileStoresNameEmailGenderAndBirthday() {
        val run = profile()
        run.activity.findViewById<EditText>(R.id.editTextName2).setText("Анна Смирнова")
        run.activity.findViewById<EditText>(R.id.editTextEmail).apply { assertTrue(isEnabled) }.setText("anna@example.com")
        click(run, R.id.textViewSave)
        run.waitFor("the stored name") { user(run).fullname == "Анна Смирнова" }
        assertEquals("anna@example.com", user(run).emailNew)
        run.waitFor("changes stored") { run.activity.getString(R.string.changes_stored) in dialogTexts(run) }
        dialogView<View>(run, R.id.buttonOK).performClick()

        // gender from its popup list
        click(run, R.id.textViewSex)
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let {
            it as? ListView ?: (it as android.view.ViewGroup).getChildAt(0) as ListView
        }
        list.performItemClick(list.getChildAt(1), 1, 1)
        run.waitFor("the stored gender") { user(run).gender == 2 }

        // birthday from the wheels: the day below the preselected one
        click(run, R.id.spinnerDate)
        run.waitFor("the date picker") { dialogs(run.activity.supportFragmentManager).isNotEmpty() }
        val days = dialogView<WheelDayPicker>(run, R.id.pickerDay)
        val day = days.selectedDay
        val y = days.height / 2f + days.height / 5f
        val t = SystemClock.uptimeMillis()
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, y, 0))
        dialogView<View>(run, R.id.buttonOK).performClick()
        val expected = LocalDate.now().minusYears(18).withDayOfMonth(day + 1)
        run.waitFor("the stored birthday") { user(run).birthday == expected.toString() }
        val texts = run.texts()
        assertTrue(texts.toString(), "Анна Смирнова" in texts)
        assertTrue(texts.toString(), run.activity.resources.getStringArray(R.array.sex)[1] in texts)
    }

    @Test
    fun j5_aCameraShotOrAPickedPictureBecomesTheAvatarAndTheTopBarShowsItWithTheBalance() {
        val run = profile()
        user(run).balance = 250
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(run.activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "com.example.camera.Shoot" } })
        // the camera app writes its shot where the app asked
        click(run, R.id.imageViewAvatar)
        val chooser = shadowOf(run.activity).nextStartedActivityForResult.intent
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        run.activity.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(picture(Color.RED)) }
        shadowOf(run.activity).receiveResult(chooser, Activity.RESULT_OK, null)
        run.waitFor("the stored shot") { user(run).avatar != null }
        val shot = user(run).avatar

        // a picture picked by the document picker
        val file = java.io.File(run.activity.cacheDir, "picked.jpg").apply { writeBytes(picture(Color.BLUE)) }
        click(run, R.id.imageViewAvatar)
        val picker = shadowOf(run.activity).nextStartedActivityForResult.intent
        shadowOf(run.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        run.waitFor("the stored picture") { user(run).avatar != shot }
        val path = Uri.parse(user(run).avatar).path!!.removePrefix("/")

        click(run, R.id.imageViewBack)
        run.waitForDestination(R.id.mainFragment)
        run.waitFor("the top bar's balance") { run.activity.findViewById<TextView>(R.id.textViewTopBalance).text.toString() == "250" }
        run.waitFor("the top bar's avatar") { run.backend.hits(path) > 0 }
    }
}
