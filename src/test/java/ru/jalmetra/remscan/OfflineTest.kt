/*
 * Exercises the offline screen opened from the main screen, after TestKit has logged in before
 * every test against a TicketServer. download() is the common first step: it picks the first batch
 * size, presses download and waits until five tickets are counted. Tests then toggle offline mode,
 * run codes through a ScannersActivity opened with the PRANGER SDK and check the screen's counters
 * and buttons. Server-side effects are read from the server's passed and uploaded maps, and one
 * test takes the screen's DataRepository by reflection to inspect what an upload returns.
 */
package ru.jalmetra.remscan

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.jalmetra.remscan.data.DataRepository
import ru.jalmetra.remscan.data.local.db.entity.OfflineTicketEntity
import ru.jalmetra.remscan.data.local.db.entity.mapper.PassageEntityMapper
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.presentation.main.MainActivity
import ru.jalmetra.remscan.presentation.offline.OfflineActivity
import ru.jalmetra.remscan.presentation.offline.OfflineViewModel
import ru.jalmetra.remscan.presentation.scanner.ScannersActivity
import ru.jalmetra.remscan.utils.ScannerSDK
import ticketserver.TicketServer

/** Offline mode from the main screen: download, offline checks, upload and clearing. */
@RunWith(RobolectricTestRunner::class)
class OfflineTest {
    private lateinit var server: TicketServer
    /**
     * Set in setUp by TestKit.login(), so offline() always starts from a logged-in main screen.
     */
    private lateinit var main: MainActivity
    private val app get() = TestKit.app

    @Before
    fun setUp() {
        server = TestKit.server()
        main = TestKit.login()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Opens the offline screen through the main screen's button and returns the activity that
     * click started.
     */
    private fun offline(): OfflineActivity {
        main.requireViewById<View>(R.id.offlineBtn).performClick()
        return TestKit.next(OfflineActivity::class.java)
    }

    private fun text(activity: OfflineActivity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun download(): OfflineActivity {
        val activity = offline()
        // Position 0 of the batch-size spinner is selected before download, and the wait ends only
        // once the downloaded count reads the five tickets these tests expect.
        activity.requireViewById<Spinner>(R.id.spinnerSizeOfTickets).setSelection(0)
        activity.requireViewById<Button>(R.id.btnDownloadUpdate).performClick()
        TestKit.waitFor { text(activity, R.id.tvDownloadTicketsValue) == "5 билетов" }
        return activity
    }

    /** Checks code on the scanner screen and returns the verdict's title and code. */
    private fun scan(code: String): Pair<String, String> {
        // With PRANGER the screen takes its input from the editTextScanResult field, so setting
        // that field's text is what starts the check.
        val intent = Intent(app, ScannersActivity::class.java).putExtra("scanning_SDK", ScannerSDK.PRANGER)
        val scanner = Robolectric.buildActivity(ScannersActivity::class.java, intent).setup().get()
        scanner.requireViewById<TextView>(R.id.editTextScanResult).text = code
        val view = TestKit.dialogView(scanner, "ResultDialog")
        return view.requireViewById<TextView>(R.id.tv_result).text.toString() to view.requireViewById<TextView>(R.id.tv_code).text.toString()
    }

    /**
     * OfflineViewModel keeps its repository in a private field, so it is read by reflection;
     * ViewModelProvider on the same activity returns the instance the screen already uses.
     */
    private fun repository(activity: OfflineActivity): DataRepository {
        val vm = ViewModelProvider(activity)[OfflineViewModel::class.java]
        return OfflineViewModel::class.java.getDeclaredField("dataRepository").apply { isAccessible = true }.get(vm) as DataRepository
    }

    @Test
    fun downloadFillsTheBase() {
        val activity = download()
        // Only the start of the status is fixed: the loaded label, a line break and the first two
        // characters of the next line; the rest may vary.
        assertTrue(text(activity, R.id.tvStatusOffline).startsWith("База загружена\n20"))
        assertEquals("Обновить БД", text(activity, R.id.btnDownloadUpdate))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.btnClearOffline).visibility)
    }

    @Test
    fun offlineChecksUseTheLocalBase() {
        val activity = download()
        // Turning the switch on must persist offline mode in SessionManager.
        activity.requireViewById<SwitchCompat>(R.id.swOffline).isChecked = true
        assertTrue(SessionManager(app).isOfflineMode())
        // Offline verdicts come from the downloaded base: the first pass of 4600001 is allowed,
        // the second is a repeat, 4600005 falls outside its time and an unknown code still echoes
        // back. server.passed[1] staying null shows that none of these checks reached the server.
        assertEquals("Проход разрешен" to "4600001", scan("4600001"))
        assertEquals("Повторный проход" to "4600001", scan("4600001"))
        assertEquals("Неверное время" to "4600005", scan("4600005"))
        assertEquals("999", scan("999").second)
        assertEquals(null, server.passed[1])
        // The one allowed pass is counted as completed, which makes the upload button visible.
        TestKit.waitFor { text(activity, R.id.tvCompletedTicketsValue) == "1 билетов" }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.btnUpload).visibility)
    }

    @Test
    fun uploadSendsThePasses() {
        val activity = download()
        activity.requireViewById<SwitchCompat>(R.id.swOffline).isChecked = true
        scan("4600001")
        scan("4600002")
        // The upload button is awaited after offline mode is switched off; after upload the server
        // must count one pass each under keys 1 and 2.
        activity.requireViewById<SwitchCompat>(R.id.swOffline).isChecked = false
        TestKit.waitFor { activity.requireViewById<View>(R.id.btnUpload).visibility == View.VISIBLE }
        activity.requireViewById<Button>(R.id.btnUpload).performClick()
        TestKit.waitFor { ShadowToast.showedToast("Выгрузка завершена") }
        assertEquals(mapOf(1 to 1, 2 to 1), server.uploaded)
    }

    @Test
    fun uploadKeepsWhatTheServerRefused() = runBlocking {
        val activity = download()
        activity.requireViewById<SwitchCompat>(R.id.swOffline).isChecked = true
        // An unknown code scanned offline is still stored and sent, and the server refuses it: the
        // single answer lists -99999 in failedIdList and nothing is recorded as uploaded.
        scan("999")
        val answers = repository(activity).sendCompletedTickets().toList()
        assertEquals(listOf(-99999), answers.single().data!!.failedIdList)
        assertEquals(emptyMap<Int, Int>(), server.uploaded)
    }

    @Test
    fun storedTicketWithoutDatesOrQuantStillReads() {
        // A stored ticket with empty or null date and quantity fields must still convert:
        // asTicketInfo yields stateId 97, and a null quant survives PassageEntityMapper in both
        // directions.
        val ticket = OfflineTicketEntity(9, "4600009", "", null, "2099-01-01 00:00:00", null, null, "0",
            1, 1, 1, "O", "NO", "NO", "NO", "", "NO", "NO", 0)
        assertEquals("97", ticket.asTicketInfo().stateId)
        val stored = PassageEntityMapper.asDomain(listOf(ticket))
        assertEquals(null, stored.single().quant)
        assertEquals(null, PassageEntityMapper.asEntity(stored).single().quant)
    }

    @Test
    fun clearEmptiesTheBase() {
        val activity = download()
        // Clearing asks for confirmation first; after the positive button the count drops to zero,
        // the status reports an empty base and the clear button is hidden.
        activity.requireViewById<Button>(R.id.btnClearOffline).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestKit.waitFor { text(activity, R.id.tvDownloadTicketsValue) == "0 билетов" }
        assertEquals("База Пуста", text(activity, R.id.tvStatusOffline))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btnClearOffline).visibility)
    }

    @Test
    fun expiredSessionOffersRelogin() {
        val activity = offline()
        // The token is replaced after the screen has opened, so the download meets an expired
        // session. After the relogin and a second of idle time, exactly one alert dialog has been
        // shown and no activity was started.
        SessionManager(app).saveAuthToken("expired")
        activity.requireViewById<Button>(R.id.btnDownloadUpdate).performClick()
        TestKit.reloginFromExpiredSession()
        TestKit.idle(1000)
        assertEquals(1, ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().size)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
