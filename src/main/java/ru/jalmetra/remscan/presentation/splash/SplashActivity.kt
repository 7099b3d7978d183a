/*
 * Splash screen that asks its view model for the stored login flag and, when that flag arrives
 * through LiveData, opens either the main screen or the login screen after SPLASH_DELAY
 * milliseconds. onCreate starts the lookup, observeViewModel routes the result into navigate, and
 * a main-looper handler holds the delayed start so onDestroy can cancel it.
 */
package ru.jalmetra.remscan.presentation.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.jalmetra.remscan.SPLASH_DELAY
import ru.jalmetra.remscan.databinding.SplashLayoutBinding
import ru.jalmetra.remscan.presentation.base.BaseActivity
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.presentation.main.MainActivity
import ru.jalmetra.remscan.utils.observe

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private val splashScreenViewModel: SplashScreenViewModel by viewModels()
    private lateinit var binding: SplashLayoutBinding
    private val handler = Handler(Looper.getMainLooper())

    override fun initViewBinding() {
        binding = SplashLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only starts the lookup; the answer arrives later through the isLogin LiveData, not as a
        // return value.
        splashScreenViewModel.isLogin()
    }

    override fun observeViewModel() {
        observe(splashScreenViewModel.isLogin) { navigate(it) }
    }

    fun navigate(isLogin: Boolean) {
        if (isLogin)
            navigateToScreen(MainActivity::class.java)
        else
            navigateToScreen(LoginActivity::class.java)
    }

    private fun navigateToScreen(screen: Class<*>) {
        handler.postDelayed({
            val intent = Intent(this, screen)
            startActivity(intent)
            // Finishing removes the splash from the back stack, so Back never returns to it.
            finish()
        }, SPLASH_DELAY.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen recreated during the delay posts again, so the old post is dropped.
        handler.removeCallbacksAndMessages(null)
    }
}
