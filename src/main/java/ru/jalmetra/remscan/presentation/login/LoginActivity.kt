/*
 * Runs the login screen. It sends the trimmed credentials to LoginViewModel and reacts to the
 * login state it publishes: a loader while loading, a move to MainActivity on success, and an
 * alert or toast on error. It also shows the app version and lets the user edit the server base
 * URL stored through SessionManager. On the first activation, the host dialog opens by itself.
 */
package ru.jalmetra.remscan.presentation.login

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import dagger.hilt.android.AndroidEntryPoint
import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.Resource.DataError
import ru.jalmetra.remscan.data.Resource.Loading
import ru.jalmetra.remscan.data.Resource.Success
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.models.auth.AuthResponse
import ru.jalmetra.remscan.databinding.LoginActivityBinding
import ru.jalmetra.remscan.presentation.dialogs.HostEditDialog
import ru.jalmetra.remscan.presentation.main.MainActivity
import ru.jalmetra.remscan.utils.SingleEvent
import ru.jalmetra.remscan.utils.observe
import ru.jalmetra.remscan.utils.showAlert
import ru.jalmetra.remscan.utils.showToast
import ru.jalmetra.remscan.utils.toGone
import ru.jalmetra.remscan.utils.toVisible

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var binding: LoginActivityBinding
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Assigned in onCreate; reading it before then throws, so selectHost depends on onCreate
     * having run this assignment.
     */
    private lateinit var sessionManager: SessionManager

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // A plain intent with no flags or extras, so it always adds a new LoginActivity on top
            // of the caller's task.
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun initViewBinding() {
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun observeViewModel() {
        // Each Resource emitted by the view model is passed to loginResult, which drives the
        // loader and navigation.
        observe(loginViewModel.loginLiveData, ::loginResult)
        observeToast(loginViewModel.showToast)
        observeAlert(loginViewModel.showAlert)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is read right after this call, so it must already be inflated by then.
        super.onCreate(savedInstanceState)
        binding.btnLogin.setOnClickListener { doLogin() }
        binding.icHost.setOnClickListener { selectHost() }

        sessionManager = SessionManager(this)
        setVersion()
        // The flag is set right after the dialog is shown, whatever the user picks. So the
        // automatic host prompt appears only once.
        if (sessionManager.isFirstActivate()) {
            selectHost()
            sessionManager.setFirstActive()
        }
    }

    private fun setVersion() {
        try {
            val versionName = packageManager
                .getPackageInfo(packageName, 0).versionName
            // From API 28 the long version code is read; older systems use the deprecated int
            // field. Both branches fill the same tv_version format with the name and code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val versionCode = packageManager
                    .getPackageInfo(packageName, 0).longVersionCode
                binding.tvVersion.text =
                    String.format(resources.getString(R.string.tv_version), versionName, versionCode)
            } else {
                @Suppress("DEPRECATION")
                val versionCode = packageManager
                    .getPackageInfo(packageName, 0).versionCode
                binding.tvVersion.text =
                    String.format(resources.getString(R.string.tv_version), versionName, versionCode)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the version text stays unchanged.
            Log.e("LOGINV", e.localizedMessage)
        }
    }

    private fun doLogin() {
        // Surrounding whitespace is trimmed from both fields before they go to the view model.
        loginViewModel.doLogin(
            binding.edtLogin.text?.trim().toString(),
            binding.edtPassword.text?.trim().toString()
        )
    }

    private fun loginResult(status: Resource<AuthResponse>) {
        when (status) {
            is Loading -> binding.loaderView.toVisible()

            is Success -> {
                // Only non-null data hides the loader and navigates. A Success with null data
                // leaves the screen as it is.
                status.data?.let {
                    binding.loaderView.toGone()
                    navigateToMainScreen()
                }
            }

            is DataError -> {
                binding.loaderView.toGone()
                // A non-empty message wins and shows as an alert. Otherwise the error code, if
                // present, becomes a toast. With neither, nothing is shown beyond hiding the
                // loader.
                if (status.errorMessage?.isNotEmpty() == true) {
                    loginViewModel.showAlert(status.errorMessage)
                } else {
                    status.errorCode?.let { loginViewModel.showToastMessage(it) }
                }
            }
        }
    }

    private fun selectHost() {
        // Falls back to the fixed default host when no base URL has been saved.
        val baseUrl = sessionManager.getBaseUrl() ?: "https://scan-server.example"
        HostEditDialog.newInstance(
            baseUrl,
            object : HostEditDialog.DialogHostResultListener {
                override fun setNewHost(newHost: String?) {
                    // The host is stored exactly as the dialog returns it, null included.
                    sessionManager.setBaseUrl(newHost)
                }

                override fun resetHost() {
                    sessionManager.setBaseUrl("https://scan-server.example")
                }

                override fun onDismiss() {
                    // Not used
                }
            }
        ).show(supportFragmentManager, "LoginActivity")
    }

    private fun navigateToMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the login screen, so Back from the main screen does not return here.
        finish()
    }

    private fun observeToast(toastMessage: LiveData<SingleEvent<Any?>>) {
        binding.root.showToast(this, toastMessage, 0)
    }

    private fun observeAlert(message: LiveData<SingleEvent<Any?>>) {
        binding.root.showAlert(this, message, 0)
    }
}
