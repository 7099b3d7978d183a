/*
 * Builds SplashActivity from the launcher intent that the package manager reports and checks which
 * screen it hands over to. An untouched session must lead to LoginActivity, and a session marked
 * logged in must lead to MainActivity.
 */
package ru.jalmetra.remscan

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.presentation.main.MainActivity
import ru.jalmetra.remscan.presentation.splash.SplashActivity

/** The launcher routes by the session, through the real App, component and activities. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun launch(): SplashActivity {
        val app = TestKit.app
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The started intent is only peeked, not taken, so the later TestKit.next call can still
        // take it and check its class. waitFor fails with "timed out" if no start is queued within
        // ten seconds.
        TestKit.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun freshInstallOpensLogin() {
        launch()
        TestKit.next(LoginActivity::class.java)
    }

    @Test
    fun loggedInSessionOpensMain() {
        // The flag is set before launch() so that the splash finds it when it is created and set
        // up.
        SessionManager(TestKit.app).isLogin(true)
        launch()
        TestKit.next(MainActivity::class.java)
    }
}
