/*
 * Drives the login screen, its host dialog, the main screen and settings through Robolectric, with
 * a TicketServer from TestKit.server() set up before each test and stopped after it. Each test
 * builds its activities through TestKit helpers or Robolectric controllers. It then reads the
 * outcome back from SessionManager, from the shadow application's queue of started activities or
 * from the latest toast. Because session is a getter, each assertion reads through a
 * SessionManager created at that moment over the test application.
 */
package ru.jalmetra.remscan

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.presentation.camera.CameraActivity
import ru.jalmetra.remscan.presentation.dialogs.HostEditDialog
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.presentation.main.MainActivity
import ru.jalmetra.remscan.presentation.scanner.ScannersActivity
import ru.jalmetra.remscan.presentation.settings.SettingsActivity
import ru.jalmetra.remscan.presentation.settings.SettingsFragment
import ru.jalmetra.remscan.utils.ScannerSDK
import ticketserver.TicketServer

/** Login, the host dialog, the main screen, log out and settings, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginMainTest {
    /**
     * Assigned in setUp and stopped in tearDown; being lateinit, it must not be used before setUp
     * has run.
     */
    private lateinit var server: TicketServer
    private val app get() = TestKit.app
    /**
     * A getter, so every use builds a new SessionManager over the application instead of holding
     * one from an earlier step.
     */
    private val session get() = SessionManager(app)

    @Before
    fun setUp() {
        server = TestKit.server()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun hostDialogStoresAppliesResetsAndCancels() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        TestKit.waitFor { true }
        // Looks the host dialog up by the tag it is shown with and calls controller.get() each
        // time, so it still finds the right activity after recreate(); a null result means the
        // dialog is closed.
        fun dialog() = controller.get().supportFragmentManager.findFragmentByTag("LoginActivity") as HostEditDialog?
        val first = dialog()!!.requireView()
        assertEquals(session.getBaseUrl(), first.requireViewById<EditText>(R.id.edt_host).text.toString())
        // An empty host must be refused: the apply click shows the not_null_or_empty_host toast
        // and the dialog stays open.
        first.requireViewById<EditText>(R.id.edt_host).setText("")
        first.requireViewById<Button>(R.id.btn_host_apply).performClick()
        TestKit.waitFor { true }
        assertEquals(app.getString(R.string.not_null_or_empty_host), ShadowToast.getTextOfLatestToast())
        assertNotNull(dialog())
        // A non-empty host closes the dialog and becomes the stored base URL.
        first.requireViewById<EditText>(R.id.edt_host).setText("http://127.0.0.1:9")
        first.requireViewById<Button>(R.id.btn_host_apply).performClick()
        TestKit.waitFor { dialog() == null }
        assertEquals("http://127.0.0.1:9", session.getBaseUrl())

        // Cancel must close the dialog and leave the URL stored by the previous apply untouched.
        login.requireViewById<View>(R.id.ic_host).performClick()
        TestKit.waitFor { dialog() != null }
        dialog()!!.requireView().requireViewById<Button>(R.id.btn_host_cancel).performClick()
        TestKit.waitFor { dialog() == null }
        assertEquals("http://127.0.0.1:9", session.getBaseUrl())

        login.requireViewById<View>(R.id.ic_host).performClick()
        TestKit.waitFor { dialog() != null }
        // Reset closes the dialog and stores the default base URL, replacing the host applied
        // above.
        dialog()!!.requireView().requireViewById<Button>(R.id.btn_host_reset).performClick()
        TestKit.waitFor { dialog() == null }
        assertEquals("https://scan-server.example", session.getBaseUrl())

        login.requireViewById<View>(R.id.ic_host).performClick()
        TestKit.waitFor { dialog() != null }
        // Recreating the activity while the dialog is open must not leave the dialog shown on the
        // new instance.
        controller.recreate()
        TestKit.waitFor { dialog() == null }
    }

    @Test
    fun loginStoresTheSessionAndOpensMain() {
        val login = TestKit.loginScreen("gate1", "secret1")
        // Both screens format the same tv_version resource with the same two values, so login and
        // main must show identical version text.
        assertEquals(app.getString(R.string.tv_version, "1.36", "135"), login.requireViewById<TextView>(R.id.tv_version).text)
        // The main screen is started after the login answer arrives, so the test waits for a
        // started activity before taking it with TestKit.next.
        TestKit.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val main = TestKit.next(MainActivity::class.java)
        assertTrue(login.isFinishing)
        assertTrue(session.getIsLogin())
        // The account button carries the device label the login for gate1 produces.
        assertEquals("Кпк-101", main.requireViewById<Button>(R.id.accountBtn).text)
        assertEquals(app.getString(R.string.tv_version, "1.36", "135"), main.requireViewById<TextView>(R.id.tv_version_main).text)
    }

    @Test
    fun emptyFieldsAndWrongPasswordShowMessages() {
        // Each triple is a user, a password and the toast expected for it; the last case shows
        // that a password of a single space is refused along with the empty username.
        for ((user, password, message) in listOf(
            Triple("gate1", "", R.string.invalid_password),
            Triple("", "secret1", R.string.invalid_username),
            Triple("", " ", R.string.invalid_username_and_password)
        )) {
            TestKit.loginScreen(user, password)
            TestKit.waitFor { true }
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // A wrong password must end on the permission-denied toast with no activity started and no
        // login flag stored.
        TestKit.loginScreen("gate1", "wrong")
        TestKit.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_permission_denied) }
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertFalse(session.getIsLogin())
    }

    @Test
    fun mainScreenButtonsFollowTheModes() {
        // gate1 and gate2 log in with different modes: gate1's main screen shows the offline and
        // event buttons, and gate2's removes both with GONE.
        val complex = TestKit.login("gate1", "secret1")
        assertEquals(View.VISIBLE, complex.requireViewById<View>(R.id.offlineBtn).visibility)
        assertEquals(View.VISIBLE, complex.requireViewById<View>(R.id.eventBtn).visibility)
        val standard = TestKit.login("gate2", "secret2")
        assertEquals(View.GONE, standard.requireViewById<View>(R.id.offlineBtn).visibility)
        assertEquals(View.GONE, standard.requireViewById<View>(R.id.eventBtn).visibility)
    }

    @Test
    fun startScanOpensCameraOrScannerByModel() {
        val main = TestKit.login("gate1", "secret1")
        main.requireViewById<View>(R.id.startScanBtn).performClick()
        // A denied camera permission must send the user to this app's details page in system
        // settings instead of opening the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).lastRequestedPermission.requestedPermissions[0])
        main.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Once the permission is granted, the same button opens CameraActivity for gate1's device.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.requireViewById<View>(R.id.startScanBtn).performClick()
        assertEquals(CameraActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // For gate2 the button opens ScannersActivity instead, passing UROVO in the scanning_SDK
        // extra.
        val urovo = TestKit.login("gate2", "secret2")
        urovo.requireViewById<View>(R.id.startScanBtn).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ScannersActivity::class.java.name, intent.component!!.className)
        assertEquals(ScannerSDK.UROVO, intent.getSerializableExtra("scanning_SDK"))
    }

    @Test
    fun logoutClearsTheSession() {
        // Confirming the account dialog's positive button logs out: main finishes, login opens,
        // the login flag clears and the stored token becomes "0".
        val main = TestKit.login()
        main.requireViewById<View>(R.id.accountBtn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestKit.next(LoginActivity::class.java)
        assertTrue(main.isFinishing)
        assertFalse(session.getIsLogin())
        assertEquals("0", session.getAuthToken())
    }

    @Test
    fun scannerChosenInSettingsIsWhatStartScanOpens() {
        val main = TestKit.login("gate1", "secret1")
        main.requireViewById<View>(R.id.settingsBtn).performClick()
        val settings = TestKit.next(SettingsActivity::class.java)
        TestKit.waitFor { true }
        // Takes the first fragment of the settings screen as SettingsFragment and reads the
        // scanner choice by its preference key.
        val fragment = settings.supportFragmentManager.fragments.first() as SettingsFragment
        val scanner = fragment.findPreference<ListPreference>("device_to_scan")!!
        // callChangeListener must accept the new value before value is set; the main screen, still
        // alive behind settings, must then start with POINTMOBILE for value "5".
        assertTrue(scanner.callChangeListener("5"))
        scanner.value = "5"
        main.requireViewById<View>(R.id.startScanBtn).performClick()
        assertEquals(ScannerSDK.POINTMOBILE, shadowOf(app).nextStartedActivity.getSerializableExtra("scanning_SDK"))
    }
}
