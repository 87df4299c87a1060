/*
 * Checks receipt intake end to end: a QR code handed straight to the scanner view's result
 * handler, a photo written through the camera's output URI, and a picture returned by the document
 * picker for the app to decode. scanner() opens the scan screen. scan, dialog and ok drive that
 * screen and its AppmallDialog results, and picture builds the image the picker or camera returns.
 * Each test compares the receipts and balance in the backend's state for AppRun.PHONE with their
 * earlier values. Native graphics mode gives the bitmaps real pixels and real PNG encoding.
 */
package com.allator.ui

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.allator.AppRun
import com.allator.R
import com.allator.ui.dialogs.AppmallDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A receipt's QR code scanned, a paper receipt photographed, an electronic receipt's picture sent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiptJobsTest {
    @After fun tearDown() = AppRun.reset()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Signed in, with the camera allowed, on the centre tab's scanner. */
    private fun scanner(): AppRun = AppRun(signedIn = true).apply {
        // Both permissions are granted before the scan screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        waitFor("the home screen") { "Космический рейс" in texts() }
        activity.findViewById<View>(R.id.tabCenter).performClick()
        waitForDestination(R.id.scanFragment)
    }

    private fun AppRun.user() = backend.state().user(AppRun.PHONE)

    /**
     * Read again on every call, so a count taken before an action can be compared with the list
     * afterwards.
     */
    private fun AppRun.receipts() = backend.state().receipts(user())

    /**
     * The camera's decoder hands its result to the handler the screen set on the scanner view and,
     * as the scanner does, drops that handler until the screen resumes the preview with it.
     */
    private fun AppRun.scan(qr: String) {
        // single() fails unless the scanner layout holds exactly one ZXingScannerView.
        val layout = activity.findViewById<ViewGroup>(R.id.layoutScanner)
        val view = (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<ZXingScannerView>().single()
        val handler = ZXingScannerView::class.java.getDeclaredField("mResultHandler").apply { isAccessible = true }
        // A null handler means the screen has not resumed the preview since the last code, and the
        // test fails with this message.
        val screen = handler.get(view) as ZXingScannerView.ResultHandler? ?: throw AssertionError("the scanner takes no codes")
        // The handler is cleared before it is called. A later scan therefore works only if the
        // screen puts its handler back on the view.
        handler.set(view, null)
        screen.handleResult(Result(qr, null, null, BarcodeFormat.QR_CODE))
    }

    /**
     * Collects every AppmallDialog in the fragment tree that has a view, including dialogs in
     * child fragment managers.
     */
    private fun dialogs(fm: FragmentManager): List<AppmallDialog> = fm.fragments.flatMap {
        (if (it is AppmallDialog && it.view != null) listOf(it) else emptyList()) + dialogs(it.childFragmentManager)
    }

    /** Waits for the dialog with this text and returns it. */
    private fun AppRun.dialog(text: String): AppmallDialog {
        var found: AppmallDialog? = null
        waitFor("the dialog \"$text\"") {
            // Each poll searches again and compares the description text exactly. found keeps the
            // match from the poll that succeeded.
            found = dialogs(activity.supportFragmentManager).firstOrNull {
                it.requireView().findViewById<TextView>(R.id.textViewDescription).text.toString() == text
            }
            found != null
        }
        return found!!
    }

    private fun AppRun.ok(text: String) {
        dialog(text).requireView().findViewById<View>(R.id.buttonOK).performClick()
        // idle() runs the work the click posted before the next step looks for a dialog or
        // destination.
        idle()
    }

    private fun AppRun.ok(text: Int) = ok(activity.getString(text))

    /** The picture the run supplies: a QR code of the text, or a blank page. */
    private fun picture(qr: String?): File {
        // QRCodeWriter is asked for a 400×400 matrix to match the bitmap, so each set cell
        // blackens one pixel. PNG at 100 keeps the black and white exact.
        val size = 400
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        if (qr != null) {
            val m = QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, size, size)
            for (x in 0 until size) for (y in 0 until size) if (m[x, y]) bmp.setPixel(x, y, Color.BLACK)
        }
        // createTempFile gives each picture a distinct name in filesDir.
        return File.createTempFile("receipt", ".png", app.filesDir).apply { outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Electronic receipt: the document picker returns a picture holding [qr] (none when null). */
    private fun AppRun.sendElectronic(qr: String?) {
        activity.findViewById<View>(R.id.tvElBill).performClick()
        waitForDestination(R.id.elScanFragment)
        // The picture is written before the send is clicked, so the file exists when the chooser's
        // result arrives.
        val picture = picture(qr)
        activity.findViewById<View>(R.id.tvSend).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // The send button must start a chooser, and that chooser's intent is the one answered with
        // the file URI.
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()
    }

    @Test
    fun scanningAReceiptsQrCodeCreditsPointsByItsSum() {
        val run = scanner()
        val balance = run.user().balance
        val qr = "t=20261215T1430&s=1234.50&fn=9999078900001234&i=4711&fp=2837465901&n=1"
        run.scan(qr)
        // Two dialogs follow in order, the scan result and then the sent message, each closed with
        // OK.
        run.ok(R.string.scan_success_wout_confirm)
        run.ok(R.string.qr_sent_message)
        run.waitForDestination(R.id.mainFragment)
        val receipt = run.receipts().last()
        // The QR text is stored unchanged. The test expects status 6, place 101 and a balance
        // increase of exactly 61 for this receipt.
        assertEquals(qr, receipt.qrdata)
        assertEquals(6, receipt.statusId)
        assertEquals(101, receipt.placeId)
        assertEquals(balance + 61, run.user().balance)
    }

    @Test
    fun aReceiptTheStandInCannotPlaceIsPhotographed() {
        val run = scanner()
        val balance = run.user().balance
        val qr = "t=20261216T1012&s=780.00&fn=9999078900000001&i=12&fp=1122334455&n=1"
        run.scan(qr)
        // This receipt gets the result dialog that asks for confirmation. Its OK leads to the
        // photo tutorial instead of sending.
        run.ok(R.string.scan_success_w_confirm)
        run.waitForDestination(R.id.photoTutorialFragment)
        // the system camera app writes the photo to the file the screen hands it
        val camera = ComponentName("com.android.camera", "com.android.camera.Camera")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        // Registers an activity with a default-category ACTION_IMAGE_CAPTURE filter so the capture
        // intent resolves.
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        run.activity.findViewById<View>(R.id.buttonPhoto).performClick()
        val started = shadowOf(run.activity).nextStartedActivityForResult
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // A blank page is written through the output URI. The result's intent is empty because the
        // photo is read from that URI.
        app.contentResolver.openOutputStream(output)!!.use { it.write(picture(null).readBytes()) }
        shadowOf(run.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        run.ok(R.string.bill_sent_message)
        run.waitForDestination(R.id.mainFragment)
        val receipt = run.receipts().last()
        assertEquals(qr, receipt.qrdata)
        // More than 100 bytes shows that the photo itself was stored. The balance must stay
        // unchanged for this receipt.
        assertTrue("the photo is kept", receipt.image.size > 100)
        assertEquals(2, receipt.statusId)
        assertEquals(balance, run.user().balance)
    }

    @Test
    fun anElectronicReceiptsPictureIsDecodedAndSent() {
        val run = scanner()
        val qr = "t=20261214T0935&s=450.00&fn=9999078900005678&i=88&fp=5566778899&n=1"
        run.sendElectronic(qr)
        // The picture's code is decoded first, which brings up the scan_success dialog, and is
        // then sent.
        run.ok(R.string.scan_success)
        run.ok(R.string.qr_sent_message)
        run.waitForDestination(R.id.mainFragment)
        val receipt = run.receipts().last()
        assertEquals(qr, receipt.qrdata)
        assertEquals(2, receipt.statusId)
    }

    @Test
    fun aMalformedQrCodeIsRefusedAndTheScannerTakesTheNextCode() {
        val run = scanner()
        val count = run.receipts().size
        run.scan("https://example.com/not-a-receipt")
        // A text that is not in receipt form gets this message. After OK the screen stays on the
        // scanner and no receipt is added.
        run.ok("Это не QR-код кассового чека")
        assertEquals(R.id.scanFragment, run.nav.currentDestination!!.id)
        assertEquals(count, run.receipts().size)
        // a result dialog closed without OK sends nothing and the scanner goes on as well
        val qr = "t=20261217T1105&s=300.00&fn=9999078900001234&i=4712&fp=2837465902&n=1"
        run.scan(qr)
        // Cancelling the result dialog must add no receipt. The same code scanned again must then
        // be accepted, which needs the handler that scan cleared to have been set back.
        run.dialog(run.activity.getString(R.string.scan_success_wout_confirm)).requireDialog().cancel()
        run.idle()
        assertEquals(count, run.receipts().size)
        run.scan(qr)
        run.ok(R.string.scan_success_wout_confirm)
        run.ok(R.string.qr_sent_message)
        assertEquals(qr, run.receipts().last().qrdata)
    }

    @Test
    fun aLinkInAnElectronicReceiptsPictureIsRefused() {
        val run = scanner()
        val count = run.receipts().size
        run.sendElectronic("https://example.com/not-a-receipt")
        // The link is first decoded from the picture and only then refused. The test just waits
        // for the refusal dialog.
        run.ok(R.string.scan_success)
        run.dialog("Это не QR-код кассового чека")
        assertEquals(count, run.receipts().size)
    }

    @Test
    fun aPictureWithoutAQrCodeIsRefused() {
        val run = scanner()
        val count = run.receipts().size
        run.sendElectronic(null)
        // A blank picture yields the err_scan dialog and no new receipt.
        run.dialog(run.activity.getString(R.string.err_scan))
        assertEquals(count, run.receipts().size)
    }
}
