package ru.jalmetra.remscan

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host does here: the launcher activity of the manifest's application,
 * followed to the screen it opens, saved as a PNG (-Dscreenshot=path, default target/screen.png).
 * -Dhost= sets the server host, -DloggedIn=true starts with a session that says logged in.
 * Run: mvn -q test -Dtest=StartApp -Dtests.quiet=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = TestKit.app
        val session = ru.jalmetra.remscan.data.local.preferences.SessionManager(app)
        System.getProperty("host")?.let { session.setBaseUrl(it) }
        if (System.getProperty("loggedIn") == "true") session.isLogin(true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val first = Robolectric.buildActivity(launcher, launch).setup().get()
        var screen: Activity = first
        TestKit.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        TestKit.waitFor { true }
        val file = File(System.getProperty("screenshot") ?: "target/screen.png")
        TestKit.capture(screen.window, file)
        println("Started ${first.javaClass.simpleName} -> ${screen.javaClass.simpleName}; screen saved to ${file.absolutePath}")
    }
}
