/*
 * Robolectric tests that drive the camera screen through login and the start-scan button and check
 * scan results against a TicketServer. open() logs in, grants the camera permission, opens
 * CameraActivity and, by default, waits until the server marks gate 101 Online. Each test places a
 * QR bitmap, built by qr(), with Camera.putBeforeLens and then reads the ResultDialog's title and
 * background color. A new server is made before each test, and tearDown clears the lens image and
 * stops the server so that no test sees the previous one's state.
 */
package ru.jalmetra.remscan

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.Image
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.presentation.camera.CameraActivity
import ru.jalmetra.remscan.presentation.camera.ScanningResultListener
import ru.jalmetra.remscan.presentation.camera.utils.MLKitBarcodeAnalyzer
import ru.jalmetra.remscan.utils.ProgressTextView
import ticketserver.TicketServer

/** The camera screen from the launcher's main screen, with pictures put before the stand-in lens. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private lateinit var server: TicketServer
    private val app get() = TestKit.app

    @Before
    fun setUp() {
        // A fresh server for each test, so counters such as passed start empty.
        server = TestKit.server()
    }

    @After
    fun tearDown() {
        // Clearing the lens stops a QR from one test being scanned in the next.
        Camera.putBeforeLens(null)
        server.stop()
    }

    private fun open(online: Boolean = true): CameraActivity {
        // CAMERA is granted before the button is clicked because the camera screen is opened from
        // it.
        val main = TestKit.login()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.requireViewById<View>(R.id.startScanBtn).performClick()
        val camera = TestKit.next(CameraActivity::class.java)
        // With online false the wait is skipped, for tests where the gate never goes Online.
        if (online) TestKit.waitFor { server.gateStatus["101"] == "Online" }
        return camera
    }

    private fun qr(text: String): Bitmap {
        // The QR is encoded at 300 by 300 modules-to-pixels, matching the bitmap size below.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // Index it is read row by row: x is it % 300 and y is it / 300, so index 301 is pixel (1,
        // 1); set bits become black.
        val pixels = IntArray(300 * 300) { if (matrix[it % 300, it / 300]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888)
    }

    private fun dialogView(activity: CameraActivity) = TestKit.dialogView(activity, "ResultDialog")

    private fun title(view: View) = view.requireViewById<TextView>(R.id.tv_result).text.toString()

    @Test
    fun qrBeforeTheLensIsCheckedAndScanningRestarts() {
        val activity = open()
        Camera.putBeforeLens(qr("4600001"))
        val allowed = dialogView(activity)
        assertEquals("Проход разрешён", title(allowed))
        assertEquals(app.getColor(R.color.success_green), (allowed.background as ColorDrawable).color)
        assertEquals(1, server.passed[1])
        // The lens is cleared before closing so that, when scanning restarts, the same QR is not
        // read a second time.
        Camera.putBeforeLens(null)
        allowed.requireViewById<View>(R.id.btn_close).performClick()
        // The next code is placed only after the dialog is gone, so the second result opens a new
        // dialog.
        TestKit.waitFor { activity.supportFragmentManager.findFragmentByTag("ResultDialog") == null }
        Camera.putBeforeLens(qr("4600004"))
        val refused = dialogView(activity)
        assertEquals("Билет заблокирован", title(refused))
        assertEquals(app.getColor(R.color.error_red), (refused.background as ColorDrawable).color)
        val bar = activity.requireViewById<ProgressTextView>(R.id.gate_progress_bar)
        // After one allowed pass and one refusal, the gate bar is expected to read 1/500.
        TestKit.waitFor { bar.text == "1/500" }
        refused.requireViewById<View>(R.id.btn_close).performClick()
        activity.requireViewById<View>(R.id.btnBack).performClick()
        // Leaving through the back button should take gate 101 Offline on the server.
        TestKit.waitFor { server.gateStatus["101"] == "Offline" }
    }

    @Test
    fun failedCheckRestartsScanningWithOneOrientationListener() {
        val activity = open()
        val sensors = shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // An accelerometer is added so the screen has a sensor to register its orientation
        // listener on.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        TestKit.waitFor { activity.requireViewById<View>(R.id.gate_progress_bar).visibility == View.VISIBLE }
        // With the server stopped every check fails, and each failure is expected to show one more
        // AlertDialog.
        server.stop()
        for (failures in 1..2) {
            Camera.putBeforeLens(qr("4600001"))
            Camera.putBeforeLens(null)
            TestKit.waitFor { ShadowDialog.getShownDialogs().count { it is android.app.AlertDialog } == failures }
        }
        // Two failed checks each restart scanning, yet only one sensor listener must remain
        // registered.
        assertEquals(1, sensors.listeners.size)

        var closed = false
        // The analyzer is given a frame with no image, and must still close it.
        MLKitBarcodeAnalyzer(object : ScanningResultListener {
            override fun onScanned(result: String) {}
        }).analyze(object : ImageProxy {
            override fun getImage(): Image? = null
            override fun getImageInfo() = ImageInfo { 0 }
            override fun close() { closed = true }
        })
        // An unclosed ImageProxy stops CameraX from delivering further frames, so close must run
        // on this path too.
        assertTrue(closed)
    }

    @Test
    fun manualCodeAndConfirm() {
        val activity = open()
        // A manually entered code goes through the same check and ResultDialog as a scanned one.
        TestKit.enterManually(activity, "4600003")
        val dialog = dialogView(activity)
        assertEquals("Требуется подтверждение", title(dialog))
        dialog.requireViewById<View>(R.id.btn_confirm).performClick()
        // After confirming, the same dialog turns green and the server counts one pass under key
        // 3.
        TestKit.waitFor { (dialog.background as ColorDrawable).color == app.getColor(R.color.success_green) }
        assertEquals(1, server.passed[3])
    }

    @Test
    fun torchFollowsTheFlashIcon() {
        val activity = open()
        val flash = activity.requireViewById<ImageView>(R.id.ivFlashControl)
        // The flash icon must be visible before it can be clicked.
        TestKit.waitFor { flash.visibility == View.VISIBLE }
        flash.performClick()
        // Each click is expected to swap the icon between flash on and flash off.
        TestKit.waitFor { shadowOf(flash.drawable).createdFromResId == R.drawable.ic_round_flash_on }
        flash.performClick()
        TestKit.waitFor { shadowOf(flash.drawable).createdFromResId == R.drawable.ic_round_flash_off }
    }

    @Test
    fun expiredSessionOffersRelogin() {
        // The session is marked as logged in before the screen opens offline.
        SessionManager(app).isLogin(true)
        // The token is replaced only after login, so login itself succeeds and later requests use
        // the expired token.
        val activity = open(online = false).also { SessionManager(app).saveAuthToken("expired") }
        // Recreating makes the screen start over with the expired token.
        activity.recreate()
        TestKit.reloginFromExpiredSession()
    }
}
