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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** Drives the login screen as a user does and returns the main screen it opens. */
    fun login(user: String = "gate1", password: String = "secret1"): MainActivity {
        SessionManager(app).setFirstActive()
        while (shadowOf(app).nextStartedActivity != null) continue
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<EditText>(R.id.edt_login).setText(user)
        login.requireViewById<EditText>(R.id.edt_password).setText(password)
        login.requireViewById<View>(R.id.btn_login).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return next(MainActivity::class.java)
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
