/*
 * Shows the home screen that sends the user to scanning, settings, offline work, events or logout,
 * picking a camera or a hardware scanner from saved preferences. onCreate wires the buttons and
 * reads SharedPref flags to show or hide optional ones. A scan tap maps the saved device code to a
 * ScannerSDK, then goes straight to ScannersActivity or through the camera permission check to
 * CameraActivity. Logout clears the session through MainViewModel, opens LoginActivity and
 * finishes this screen.
 */
package ru.jalmetra.remscan.presentation.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import dagger.hilt.android.AndroidEntryPoint
import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.local.preferences.SharedPref
import ru.jalmetra.remscan.databinding.MainActivityBinding
import ru.jalmetra.remscan.presentation.base.BaseActivity
import ru.jalmetra.remscan.presentation.camera.CameraActivity
import ru.jalmetra.remscan.presentation.events.EventsActivity
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.presentation.offline.OfflineActivity
import ru.jalmetra.remscan.presentation.scanner.ScannersActivity
import ru.jalmetra.remscan.presentation.settings.SettingsActivity
import ru.jalmetra.remscan.utils.ScannerSDK
import ru.jalmetra.remscan.utils.SingleEvent
import ru.jalmetra.remscan.utils.showToast
import ru.jalmetra.remscan.utils.toGone
import ru.jalmetra.remscan.utils.toVisible

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private val mainViewModel: MainViewModel by viewModels()
    private lateinit var binding: MainActivityBinding
    /**
     * Built by hand in onCreate, not injected, so it is unset until onCreate has run.
     */
    lateinit var sessionManager: SessionManager
    private lateinit var sharedPref: SharedPref
    /**
     * Sent with the camera permission request and checked in onRequestPermissionsResult to match
     * the answer.
     */
    private val cameraPermissionRequestCode = 1
    /**
     * Overwritten on each scan tap; navigateToScannerActivity reads the value set by the latest
     * startScan.
     */
    private var selectedScanningSDK: ScannerSDK = ScannerSDK.CAMERA


    override fun initViewBinding() {
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = SessionManager(this)
        sharedPref = SharedPref(this)
        // binding is lateinit, so initViewBinding must already have run during super.onCreate or
        // this block throws.
        binding.apply {
            startScanBtn.setOnClickListener { startScan() }
            accountBtn.setOnClickListener { showWarningDialog() }
            settingsBtn.setOnClickListener { navigateToSettingsScreen() }
            accountBtn.text = "Кпк-${sessionManager.getDeviceName()}"
            // The offline button appears only when complexMode is on.
            if (sharedPref.complexMode) offlineBtn.toVisible() else offlineBtn.toGone()
            offlineBtn.setOnClickListener { startActivity(Intent(this@MainActivity, OfflineActivity::class.java)) }
            // A statisticMode of 0 hides the events button; any other value shows it.
            if (sharedPref.statisticMode == 0) binding.eventBtn.toGone() else binding.eventBtn.toVisible()
            eventBtn.setOnClickListener { EventsActivity.start(this@MainActivity) }
        }
        setVersion()
    }

    private fun setVersion() {
        try {
            // The code comes from longVersionCode on API 28 and up and from the older versionCode
            // field below that; both fill the same tv_version format with name and code.
            val versionName = packageManager.getPackageInfo(packageName, 0).versionName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val versionCode = packageManager.getPackageInfo(
                    packageName,
                    0
                ).longVersionCode
                binding.tvVersionMain.text =
                    String.format(resources.getString(R.string.tv_version), versionName, versionCode.toString())
            } else {
                val versionCode = packageManager.getPackageInfo(
                    packageName,
                    0
                ).versionCode
                binding.tvVersionMain.text =
                    String.format(resources.getString(R.string.tv_version), versionName, versionCode.toString())
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The error is only logged, so the version text keeps its layout default.
            Log.e("LOGINV", e.localizedMessage)
        }
    }

    private fun startScan() {
        // Maps the stored device code string to an SDK; for example "3" gives CHIANWAY and opens
        // ScannersActivity, while "0", an unknown code or any other string falls back to the
        // camera path.
        selectedScanningSDK = when (sharedPref.deviceScan) {
            "0" -> ScannerSDK.CAMERA
            "1" -> ScannerSDK.UROVO
            "2" -> ScannerSDK.HONEYWELL
            "3" -> ScannerSDK.CHIANWAY
            "4" -> ScannerSDK.PRANGER
            "5" -> ScannerSDK.POINTMOBILE
            "6" -> ScannerSDK.ATOL
            else -> ScannerSDK.CAMERA
        }
        if (selectedScanningSDK == ScannerSDK.CAMERA) {
            startScanning()
        } else {
            navigateToScannerActivity()
        }

    }


    /**
     * Opens the camera at once if the permission is held; otherwise asks for it and lets
     * onRequestPermissionsResult continue.
     */
    private fun startScanning() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            navigateToCameraActivity()
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CAMERA),
                cameraPermissionRequestCode
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was interrupted, so nothing happens then.
        if (requestCode == cameraPermissionRequestCode && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                navigateToCameraActivity()
            } else {
                // When no rationale should be shown after a denial, the system will not ask again,
                // so the app settings page is opened for a manual grant; if a rationale is
                // allowed, nothing happens and a later tap asks again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val settingUri: Uri = Uri.fromParts("package", this.packageName, null)
                    intent.data = settingUri
                    startActivityForResult(intent, cameraPermissionRequestCode)
                }
            }
        }
    }

    override fun observeViewModel() {
        observeToast(mainViewModel.showToast)
    }

    private fun showExpiredError(errorMessage: String) {
        AlertDialog.Builder(this).setTitle(getString(R.string.error)).setMessage(errorMessage)
            .setPositiveButton("OK") { _, _ ->
                startLoginActivity()
            }.create().show()

    }

    /**
     * Clears the login flag and token before opening login; finish removes this screen so Back
     * cannot return to it.
     */
    private fun startLoginActivity() {
        sessionManager.isLogin(false)
        sessionManager.deleteAuthToken()
        LoginActivity.start(this)
        finish()
    }

    private fun showWarningDialog() {
        AlertDialog.Builder(this).setTitle("Выход из аккаунта")
            .setMessage("Вы действительно хотите выйти из профиля?")
            .setPositiveButton("OK") { dialog, _ ->
                mainViewModel.logout()
                navigateToLoginScreen()
                dialog.dismiss()
            }.setNegativeButton("Отмена") { dialog, _ ->
                dialog.cancel()
            }.create().show()
    }


    private fun navigateToCameraActivity() {
        startActivity(Intent(this, CameraActivity::class.java))
    }

    private fun navigateToScannerActivity() {
        ScannersActivity.start(this, selectedScanningSDK)
    }

    private fun navigateToSettingsScreen() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    private fun navigateToLoginScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun observeToast(event: LiveData<SingleEvent<Any>>) {
        binding.root.showToast(this, event, Toast.LENGTH_SHORT)
    }


}
