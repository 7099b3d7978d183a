/*
 * Opens ScannersActivity with each ScannerSDK and feeds codes through the matching device classes
 * imported here, then reads the verdict dialog's title, code and background colour. Every test
 * logs in first against a TicketServer whose gateStatus, passed and complaints fields show what
 * reached the server. open() waits until gate 101 is reported Online unless told not to.
 * Preferences written through the default SharedPreferences switch sound, direction locking and
 * NFC byte order. Tests that scan twice in one activity call close() between scans.
 */
package ru.jalmetra.remscan

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.SoundPool
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.barcode.BarcodeUtility
import com.honeywell.aidc.AidcManager
import device.common.ScannerDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.local.preferences.SharedPref
import ru.jalmetra.remscan.presentation.scanner.ScannersActivity
import ru.jalmetra.remscan.utils.ProgressTextView
import ru.jalmetra.remscan.utils.ScannerSDK
import ticketserver.TicketServer

/** The hardware-scanner screen, each device played by its stand-in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    private lateinit var server: TicketServer
    private val app get() = TestKit.app

    @Before
    fun setUp() {
        server = TestKit.server()
        TestKit.login()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The SDK travels in the scanning_SDK extra. Waiting for Online means the screen has reported
     * the gate before a test scans; online = false is used where the token has expired.
     */
    private fun open(sdk: ScannerSDK, online: Boolean = true): ActivityController<ScannersActivity> {
        val intent = Intent(app, ScannersActivity::class.java).putExtra("scanning_SDK", sdk)
        val controller = Robolectric.buildActivity(ScannersActivity::class.java, intent).setup()
        if (online) TestKit.waitFor { server.gateStatus["101"] == "Online" }
        return controller
    }

    /** Waits for the verdict dialog and returns its title, code and background colour. */
    private fun verdict(activity: ScannersActivity): Triple<String, String, Int> {
        val view = TestKit.dialogView(activity, "ResultDialog")
        val title = view.requireViewById<TextView>(R.id.tv_result).text.toString()
        val code = view.requireViewById<TextView>(R.id.tv_code).text.toString()
        return Triple(title, code, (view.background as ColorDrawable).color)
    }

    /**
     * Waits until the fragment manager no longer holds the tag, so the next verdict() finds a new
     * dialog rather than the one just dismissed.
     */
    private fun close(activity: ScannersActivity) {
        (activity.supportFragmentManager.findFragmentByTag("ResultDialog") as DialogFragment).dismiss()
        TestKit.waitFor { activity.supportFragmentManager.findFragmentByTag("ResultDialog") == null }
    }

    private val green get() = app.getColor(R.color.success_green)
    private val red get() = app.getColor(R.color.error_red)

    @Test
    fun urovoScanIsCheckedAndCounted() {
        val activity = open(ScannerSDK.UROVO).get()
        // Delivers 4600001 through the Urovo ScanManager class; the verdict must be an allowed
        // pass in success_green.
        android.device.ScanManager.decode(app, "4600001")
        assertEquals(Triple("Проход разрешён", "4600001", green), verdict(activity))
        // The progress bar shows passes over the 500 maximum, so one pass must read 1/500 once the
        // counter refreshes.
        val bar = activity.requireViewById<ProgressTextView>(R.id.gate_progress_bar)
        TestKit.waitFor { bar.text == "1/500" }
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun verdictSoundPlaysOnlyWhenEnabled() {
        // Only the positive sound switch is turned on, and it is written before open().
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sound_switch_positive", true).commit()
        val activity = open(ScannerSDK.UROVO).get()
        // soundPool is a private field, so it is read by reflection, and done_notif is marked
        // loaded through the shadow before any scan.
        val pool = ScannersActivity::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(activity) as SoundPool
        shadowOf(pool).notifyResourceLoaded(R.raw.done_notif, true)
        android.device.ScanManager.decode(app, "4600001")
        verdict(activity)
        close(activity)
        // The repeated code is refused in red, yet only done_notif from the allowed pass was
        // played; stop_notif never was, since its switch stayed off.
        android.device.ScanManager.decode(app, "4600001")
        assertEquals(red, verdict(activity).third)
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.done_notif))
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.stop_notif))
    }

    @Test
    fun honeywellReaderIsChosenAndTriggered() {
        val activity = open(ScannerSDK.HONEYWELL).get()
        // Honeywell shows a chooser of connected readers; clicking its first row, or the list
        // itself when no row view is laid out, picks that reader.
        TestKit.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().requireViewById<ListView>(R.id.listScanners)
        list.performItemClick(list.getChildAt(0) ?: list, 0, 0)
        // The code is loaded into the reader the manager handed out last, and the trigger press
        // then delivers it.
        val reader = AidcManager.lastReader
        reader.read("4600002")
        reader.pressTrigger(true)
        assertEquals(Triple("Проход разрешён", "4600002", green), verdict(activity))
        // Reporting that reader as disconnected must produce a toast naming it.
        AidcManager.lastManager.connectionChanged(reader.info, false)
        TestKit.waitFor { ShadowToast.getTextOfLatestToast() == "Scanner: Internal Scanner is Disconnected" }
    }

    @Test
    fun honeywellReaderGoneBeforeItIsChosen() {
        val activity = open(ScannerSDK.HONEYWELL).get()
        TestKit.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().requireViewById<ListView>(R.id.listScanners)
        // The first reader is removed after the chooser was filled, so picking it must fail with a
        // toast naming it; finally puts it back so later tests see the same list.
        val gone = AidcManager.CONNECTED.removeAt(0)
        try {
            list.performItemClick(list.getChildAt(0) ?: list, 0, 0)
        } finally {
            AidcManager.CONNECTED.add(gone)
        }
        assertEquals("Invalid Scanner Name Exception: ${gone.name}", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sheetsShownWhenTheScreenIsRecreated() {
        val controller = open(ScannerSDK.UROVO)
        // A verdict and the manual sheet are both open when the activity is recreated. Afterwards
        // the manual sheet must be gone and exactly one ResultDialog must exist, not a duplicate.
        TestKit.enterManually(controller.get(), "4600001")
        verdict(controller.get())
        controller.get().requireViewById<View>(R.id.btn_go_hand_check).performClick()
        TestKit.dialogView(controller.get(), "ManualDialog")
        controller.recreate()
        val fragments = controller.get().supportFragmentManager
        TestKit.waitFor { fragments.findFragmentByTag("ManualDialog") == null && fragments.fragments.count { it.tag == "ResultDialog" } == 1 }
    }

    @Test
    fun chainwayHardwareKeyScans() {
        val activity = open(ScannerSDK.CHIANWAY).get()
        // The placed code is read when key 139 goes down. onKeyDown is sent again inside the wait
        // until the verdict shows, and key up must stop scanning.
        BarcodeUtility.getInstance().placeCode("4600004")
        TestKit.waitFor { activity.onKeyDown(139, KeyEvent(KeyEvent.ACTION_DOWN, 139)) && verdictShown(activity) }
        assertEquals(Triple("Билет заблокирован", "4600004", red), verdict(activity))
        activity.onKeyUp(139, KeyEvent(KeyEvent.ACTION_UP, 139))
        assertFalse(BarcodeUtility.getInstance().isScanning)
    }

    private fun verdictShown(activity: ScannersActivity) = activity.supportFragmentManager.findFragmentByTag("ResultDialog") != null

    @Test
    fun pointMobileReadsAndReportsADisabledScanner() {
        val activity = open(ScannerSDK.POINTMOBILE).get()
        TestKit.idle(1100)
        ScannerDevice.read(app, "4600001")
        assertEquals(Triple("Проход разрешён", "4600001", green), verdict(activity))
        // Disabling the device must raise a framework android.app.AlertDialog, not an appcompat
        // one; it is enabled again so later tests start enabled.
        ScannerDevice.setEnabled(false)
        TestKit.waitFor { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        ScannerDevice.setEnabled(true)
    }

    @Test
    fun atolBroadcastAndKeyboardWedgeScan() {
        val atol = open(ScannerSDK.ATOL).get()
        // ATOL takes the code from this broadcast action and extra; 777 is unknown to the server,
        // hence the red not-found verdict.
        app.sendBroadcast(Intent("com.xcheng.scanner.action.BARCODE_DECODING_BROADCAST").putExtra("EXTRA_BARCODE_DECODING_DATA", "777"))
        assertEquals(Triple("Билет не найден", "777", red), verdict(atol))
        // PRANGER reads the text field: appending a code checks it, and after close() a second
        // append yields a verdict for 4600002 alone.
        val wedge = open(ScannerSDK.PRANGER).get()
        val field = wedge.requireViewById<EditText>(R.id.editTextScanResult)
        field.text.append("4600001")
        assertEquals("Проход разрешён", verdict(wedge).first)
        close(wedge)
        field.text.append("4600002")
        assertEquals(Triple("Проход разрешён", "4600002", green), verdict(wedge))
    }

    /**
     * Builds an android.nfc.Tag through Tag's createMockTag method found by reflection, using the
     * given values as UID bytes; toByte keeps the low eight bits, so 0xA1 is stored as -95.
     */
    private fun tag(vararg id: Int): Tag {
        val create = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.java)
        return create.invoke(null, ByteArray(id.size) { id[it].toByte() }, intArrayOf(1), arrayOf(Bundle()), 0L) as Tag
    }

    @Test
    fun nfcCardUidIsChecked() {
        val controller = open(ScannerSDK.UROVO)
        // The UID bytes 04 A1 B2 C3 are shown as the hex code 04A1B2C3 and allowed. With
        // reverse_mifare set, the tag C3 B2 A1 04 is read in reverse order, which gives the same
        // code, and the server now refuses it because the first tap used its pass.
        controller.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag(0x04, 0xA1, 0xB2, 0xC3)))
        assertEquals("Проход разрешён", verdict(controller.get()).first)
        close(controller.get())
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("reverse_mifare", true).commit()
        controller.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag(0xC3, 0xB2, 0xA1, 0x04)))
        assertEquals(Triple("Проходов не осталось", "04A1B2C3", red), verdict(controller.get()))
    }

    @Test
    fun manualCodeIsChecked() {
        val activity = open(ScannerSDK.UROVO).get()
        TestKit.enterManually(activity, "4600002")
        assertEquals(Triple("Проход разрешён", "4600002", green), verdict(activity))
    }

    @Test
    fun confirmCancelAndComplaint() {
        val activity = open(ScannerSDK.UROVO).get()
        // Scans 4600003, asserts the confirmation title and returns the dialog view, so each
        // branch below starts from a new question.
        fun ask(): View {
            android.device.ScanManager.decode(app, "4600003")
            val (title, _, _) = verdict(activity)
            assertEquals("Требуется подтверждение", title)
            return TestKit.dialogView(activity, "ResultDialog")
        }
        // Cancel closes the dialog without any pass recorded under key 3.
        ask().requireViewById<Button>(R.id.btn_cancel).performClick()
        TestKit.waitFor { activity.supportFragmentManager.findFragmentByTag("ResultDialog") == null }
        assertEquals(null, server.passed[3])

        val complaint = ask()
        // Tapping feedback turns the same dialog into the complaint question; confirming sends the
        // code as a complaint, and the dialog then shows the sent text.
        complaint.requireViewById<View>(R.id.tv_feedback).performClick()
        assertEquals(app.getString(R.string.complaint_question), complaint.requireViewById<TextView>(R.id.tv_result).text)
        complaint.requireViewById<Button>(R.id.btn_confirm).performClick()
        TestKit.waitFor { complaint.requireViewById<TextView>(R.id.tv_result).text == app.getString(R.string.complaint_sent) }
        assertEquals(listOf("4600003"), server.complaints)
        close(activity)

        // Confirming the plain question turns the background green and records one pass under key
        // 3.
        val confirm = ask()
        confirm.requireViewById<Button>(R.id.btn_confirm).performClick()
        TestKit.waitFor { (confirm.background as ColorDrawable).color == green }
        assertEquals(1, server.passed[3])
    }

    @Test
    fun directionSpinnerStoresTheDirectionAndInfoCountsNothing() {
        val activity = open(ScannerSDK.UROVO).get()
        // Position 2 stores direction "3", after which a scan returns an info verdict in
        // info_color and records no pass.
        val spinner = activity.requireViewById<Spinner>(R.id.spinner2)
        assertTrue(spinner.isEnabled)
        spinner.setSelection(2)
        TestKit.waitFor { SharedPref(app).direction == "3" }
        android.device.ScanManager.decode(app, "4600001")
        val (title, _, colour) = verdict(activity)
        assertEquals("Информация о билете", title)
        assertEquals(app.getColor(R.color.info_color), colour)
        assertEquals(null, server.passed[1])

        // With change_direction_denied set and offline mode on, a newly opened screen both
        // disables the direction spinner and hides it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("change_direction_denied", true).commit()
        SessionManager(app).setOfflineMode(true)
        val locked = open(ScannerSDK.UROVO).get().requireViewById<Spinner>(R.id.spinner2)
        assertFalse(locked.isEnabled)
        assertEquals(View.GONE, locked.visibility)
    }

    @Test
    fun gateGoesOnlineWithCounterAndOfflineOnBack() {
        // The counter starts at 0/500, and the back button must report the gate Offline to the
        // server and finish the activity.
        val activity = open(ScannerSDK.UROVO).get()
        val bar = activity.requireViewById<ProgressTextView>(R.id.gate_progress_bar)
        TestKit.waitFor { bar.text == "0/500" }
        activity.requireViewById<View>(R.id.btnBack).performClick()
        TestKit.waitFor { server.gateStatus["101"] == "Offline" }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun expiredSessionOffersRelogin() {
        // The token expires before the screen opens, so open() skips the Online wait and TestKit
        // goes through the relogin that is offered.
        SessionManager(app).saveAuthToken("expired")
        open(ScannerSDK.UROVO, online = false)
        TestKit.reloginFromExpiredSession()
    }
}
