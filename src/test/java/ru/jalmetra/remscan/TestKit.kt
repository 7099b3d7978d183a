package ru.jalmetra.remscan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.widget.EditText
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.presentation.main.MainActivity
import ticketserver.TicketServer
import java.io.File
import java.time.Duration

/** Helpers shared by the tests: the app, the stand-in server, waiting and screenshots. */
object TestKit {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Starts the stand-in server on a free loopback port and points the session's host at it. */
    fun server(): TicketServer {
        val server = TicketServer(File("stubs/server/tickets.json"), 0).start()
        SessionManager(app).setBaseUrl("http://127.0.0.1:${server.port}")
        return server
    }

    /** Opens the login screen (host already chosen), types user and password and taps login. */
    fun loginScreen(user: String, password: String): LoginActivity {
        SessionManager(app).setFirstActive()
        while (shadowOf(app).nextStartedActivity != null) continue
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<EditText>(R.id.edt_login).setText(user)
        login.requireViewById<EditText>(R.id.edt_password).setText(password)
        login.requireViewById<View>(R.id.btn_login).performClick()
        return login
    }

    /** Drives the login screen as a user does and returns the main screen it opens. */
    fun login(user: String = "gate1", password: String = "secret1"): MainActivity {
        loginScreen(user, password)
        return next(MainActivity::class.java)
    }

    /** Waits until the dialog fragment shown under tag has its view, and returns that view. */
    fun dialogView(activity: FragmentActivity, tag: String): View {
        waitFor { (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view != null }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** Enters code by hand through the screen's manual-code dialog. */
    fun enterManually(activity: FragmentActivity, code: String) {
        activity.requireViewById<View>(R.id.btn_go_hand_check).performClick()
        val manual = dialogView(activity, "ManualDialog")
        manual.requireViewById<EditText>(R.id.edt_result).setText(code)
        manual.requireViewById<View>(R.id.btnCopy).performClick()
    }

    /** Accepts the expired-session dialog and checks that it signs out to the login screen. */
    fun reloginFromExpiredSession() {
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        next(LoginActivity::class.java)
        check(!SessionManager(app).getIsLogin()) { "still logged in" }
    }

    /**
     * Runs the main looper, its clock moving on with real time, until condition holds (network
     * replies arrive on other threads).
     */
    fun waitFor(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Lets the main looper's clock run on by ms, running what falls due. */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The activity that was started last, built and set up as the system would. */
    fun <T : Activity> next(type: Class<T>): T {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(app).nextStartedActivity ?: error("no activity started")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Saves a PNG of the window as drawn (native graphics only). */
    fun capture(window: Window, file: File) {
        val view = window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        var done = false
        PixelCopy.request(window, bitmap, { done = true }, Handler(Looper.getMainLooper()))
        waitFor { done }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
