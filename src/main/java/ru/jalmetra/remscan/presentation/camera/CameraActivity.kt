/*
 * Scans ticket barcodes with the back camera, or accepts a typed code, and sends each code to the
 * view model for a server lookup. The verdict is shown in a result dialog, where the user can
 * confirm it. CameraX use cases are bound once the provider future resolves. The first decoded
 * code unbinds the camera, and isScanSend blocks further lookups until the dialog is dismissed or
 * an error arrives; restartCamera then binds the camera again. The view model's LiveData streams
 * drive the loader, sounds, gate progress bar and relogin flow. Online status is sent on resume
 * and offline status on stop or back press.
 */
package ru.jalmetra.remscan.presentation.camera

import android.media.SoundPool
import android.os.Bundle
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData

import com.google.common.util.concurrent.ListenableFuture

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.error.InvalidToken
import ru.jalmetra.remscan.data.error.LogonDenied
import ru.jalmetra.remscan.data.error.PermissionDenied
import ru.jalmetra.remscan.data.local.preferences.Preferences
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.local.preferences.SharedPref
import ru.jalmetra.remscan.data.remote.models.affirm.AffirmResponse
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse
import ru.jalmetra.remscan.data.remote.models.gatecounter.GateCounterResponse
import ru.jalmetra.remscan.data.remote.models.gatestatus.GateStatusResponse
import ru.jalmetra.remscan.databinding.CameraActivityBinding
import ru.jalmetra.remscan.presentation.base.BaseActivity
import ru.jalmetra.remscan.presentation.camera.utils.MLKitBarcodeAnalyzer
import ru.jalmetra.remscan.presentation.dialogs.ManualDialog
import ru.jalmetra.remscan.presentation.dialogs.ResultDialog
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.utils.SingleEvent
import ru.jalmetra.remscan.utils.enterAllowed
import ru.jalmetra.remscan.utils.observe
import ru.jalmetra.remscan.utils.showAlert
import ru.jalmetra.remscan.utils.showToast
import ru.jalmetra.remscan.utils.toGone
import ru.jalmetra.remscan.utils.toVisible

@AndroidEntryPoint
class CameraActivity : Hilt_CameraActivity() {

    /**
     * Assigned on each successful barcode lookup; confirmResult works on the latest instance, so a
     * confirmation is expected only after a result dialog has been shown.
     */
    private lateinit var resultDialog: ResultDialog
    private val cameraViewModel: CameraViewModel by viewModels()
    /**
     * True once the back-press path has already reported offline status; onStop then skips its own
     * report, and onResume clears the flag.
     */
    private var isBackPressed = false
    /**
     * Allows one pending lookup at a time. It is set when a code is sent and cleared on dialog
     * dismissal, on a confirm outcome or on a barcode error.
     */
    private var isScanSend = false
    /**
     * The state last sent for confirmation, compared with the state the server returns.
     */
    private var confirmValue = 0
    /**
     * Mirrors the torch state reported by the camera observer; the flash button asks for the
     * opposite of this value.
     */
    private var flashEnabled = false
    /** The listener of the current binding; each rebinding and onDestroy disable it. */
    private var orientationEventListener: OrientationEventListener? = null

    private lateinit var binding: CameraActivityBinding
    private lateinit var sharedPref: Preferences
    private lateinit var sessionManager: SessionManager
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Single thread that runs the barcode analyzer; it is shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var soundPool: SoundPool
    private var soundIdError = 0
    private var soundIdOk = 0
    /**
     * Set by the load-complete listener on whichever sample finishes first; the sound helpers play
     * nothing before that.
     */
    private var soundNotificationLoaded = false

    /**
     * Routes each view model stream to its handler; toasts and alerts go through the shared view
     * helpers.
     */
    override fun observeViewModel() {
        observe(cameraViewModel.barCode, ::barcodeResult)
        observe(cameraViewModel.confirmCode, ::confirmResult)
        observe(cameraViewModel.isOnlineCode, ::onlineStatus)
        observe(cameraViewModel.gateCounter, ::fetchCounter)
        cameraViewModel.showToast.observeToast()
        cameraViewModel.showAlert.observeAlert()
    }

    override fun initViewBinding() {
        binding = CameraActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraExecutor = Executors.newSingleThreadExecutor()

        // The provider future resolves asynchronously, and the listener runs bindPreview on the
        // main executor, where CameraX binding has to happen.
        cameraProviderFuture.addListener({
            bindPreview(cameraProviderFuture.get())
        }, ContextCompat.getMainExecutor(this))

        // Posted to the view's queue so setViewFinder runs after the overlay has been attached and
        // laid out.
        binding.overlay.post {
            binding.overlay.setViewFinder()
        }

        binding.btnGoHandCheck.setOnClickListener {
            manualCodeCheck()
        }
        binding.btnBack.setOnClickListener {
            // The dispatcher runs the callback registered below, which reports offline status and
            // finishes the activity.
            onBackPressedDispatcher.onBackPressed()
            isBackPressed = true
        }

        binding.gateProgressBar.isVisible = false

        sharedPref = SharedPref(this)
        sessionManager = SessionManager(this)
        val listDirections = resources.getStringArray(R.array.direction_array)
        val adapter = ArrayAdapter(this, R.layout.spinner_dropdown_item, listDirections)
        // Offline mode hides the direction picker and forces direction "1", the first entry.
        if (sessionManager.isOfflineMode()) {
            binding.spinner2.isVisible = false
            sharedPref.direction = "1"
        } else {
            binding.spinner2.isVisible = true
        }

        // When changeDirection is set, the spinner stays visible but cannot be changed.
        if (sharedPref.changeDirection) {
            binding.spinner2.isEnabled = false
        } else {
            binding.spinner2.isEnabled = true
        }
        binding.spinner2.adapter = adapter
        // Directions are stored 1-based and spinner positions are 0-based, so a stored "2" selects
        // position 1.
        binding.spinner2.setSelection((sharedPref.direction?.toInt() ?: 0) - 1)
        binding.spinner2.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Stores the 1-based direction, e.g. position 0 is saved as "1".
                sharedPref.direction = (position + 1).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.tvDeviceName.text = "Кпк-${sessionManager.getDeviceName()}"

        setupSoundAlert()

        // Reports offline status and raises isBackPressed before finishing, so the following
        // onStop does not report offline status a second time.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    cameraViewModel.sendOfflineStatus()
                    isBackPressed = true
                    finish()
                }
            },
        )
    }

    /**
     * Camera scans and manually typed codes both pass through here. While a lookup is pending, a
     * new code only shows a wait toast and is dropped.
     */
    private fun getTicketData(barcode: String) {
        if (!isScanSend) {
            cameraViewModel.checkBarCode(barcode)
            isScanSend = true
        } else Toast.makeText(this, "Дождитесь ответа от сервера", Toast.LENGTH_SHORT).show()
    }

    /**
     * On success, plays the positive sound only when the ticket state equals enterAllowed and the
     * negative sound otherwise, then shows the result dialog. Dismissing the dialog frees the
     * lookup guard and restarts the camera. Auth error codes lead to the relogin dialog without
     * restarting the camera; other messages or codes are shown, and then scanning resumes.
     */
    private fun barcodeResult(status: Resource<BarcodeResponse>) {
        when (status) {
            is Resource.Success -> {
                binding.loaderView.toGone()
                if (status.data?.ticketInfo?.stateId == enterAllowed) {
                    soundPositive()
                } else {
                    soundNegative()
                }
                resultDialog = ResultDialog.newInstance(status.data?.ticketInfo, object : ResultDialog.DialogResultListener {
                    override fun onDismiss() {
                        isScanSend = false
                        restartCamera()
                    }

                    override fun confirmState(confrim: Int) {
                        sendConfirm(confrim)
                    }
                })
                resultDialog.show(supportFragmentManager, "ResultDialog")
                // Refreshes the gate counter after every successful lookup.
                getGateCounter()
            }
            is Resource.DataError -> {
                status.let { error ->
                    binding.loaderView.toGone()
                    isScanSend = false
                    if (!error.errorMessage.isNullOrEmpty()) {
                        cameraViewModel.showAlert(error.errorMessage)
                        restartCamera()
                    } else {
                        error.errorCode?.let {
                            if (it == LogonDenied || it == InvalidToken || it == PermissionDenied) {
                                showExpiredError(getString(R.string.need_to_relogin))
                            } else {
                                cameraViewModel.showToastMessage(it)
                                restartCamera()
                            }
                        }
                    }
                }
            }
            is Resource.Loading -> {
                binding.loaderView.toVisible()
            }
        }
    }

    /**
     * Remembers the requested state first, so confirmResult can compare it with the server's
     * answer.
     */
    private fun sendConfirm(confirm: Int) {
        confirmValue = confirm
        cameraViewModel.sendConfirm(confirm)
    }

    private fun confirmResult(isAffrimed: Resource<AffirmResponse>) {
        when (isAffrimed) {
            is Resource.Success -> {
                // The dialog shows success only if the server now reports the same state that was
                // requested.
                if (isAffrimed.data?.ticketInfo?.state == confirmValue) {
                    resultDialog.successChangeColorAndClose(true)
                } else {
                    resultDialog.successChangeColorAndClose(false)
                }
                binding.loaderView.toGone()
                isScanSend = false
                // When the dialog is no longer visible, the camera is restarted here; while it is
                // visible, its onDismiss listener restarts the camera.
                if (!resultDialog.isVisible) {
                    restartCamera()
                }
            }
            is Resource.DataError -> {
                isAffrimed.let { dataError ->
                    binding.loaderView.toGone()
                    isScanSend = false
                    // Any confirmation error marks the dialog as failed.
                    resultDialog.successChangeColorAndClose(false)
                    if (!dataError.errorMessage.isNullOrEmpty()) {
                        cameraViewModel.showAlert(dataError.errorMessage)
                    } else {
                        dataError.errorCode?.let {
                            cameraViewModel.showToastMessage(it)
                            restartCamera()
                        }
                    }
                }
            }
            is Resource.Loading -> {
                binding.loaderView.toVisible()
            }
        }
    }

    /**
     * Called after a successful barcode lookup and after a successful online-status report.
     */
    private fun getGateCounter() = cameraViewModel.getGateCounter()

    /**
     * Shows the gate progress bar only when both the current value and a nonzero maximum are
     * present. For example, max 200 and value 37 draw a bar at 37 of 200, while a max of 0 or a
     * missing field hides the bar.
     */
    private fun fetchCounter(counterData: Resource<GateCounterResponse>) {
        when (counterData) {
            is Resource.Success -> {
                val counterInfo = counterData.data?.gateCounter
                binding.loaderView.toGone()

                if (counterInfo?.valueCounter != null &&
                    counterData.data?.gateCounter?.maxCounter != null &&
                    counterData.data?.gateCounter?.maxCounter != 0
                ) {
                    binding.gateProgressBar.isVisible = true
                    // The condition above has already required these values to be non-null.
                    binding.gateProgressBar.setMaxValue(counterData.data!!.gateCounter!!.maxCounter!!)
                    binding.gateProgressBar.setValue(counterData.data!!.gateCounter!!.valueCounter!!)
                } else {
                    binding.gateProgressBar.isVisible = false
                }
            }
            is Resource.DataError -> {
                counterData.let { error ->
                    binding.loaderView.toGone()
                    if (!error.errorMessage.isNullOrEmpty()) {
                        cameraViewModel.showAlert(error.errorMessage)
                    } else {
                        error.errorCode?.let {
                            cameraViewModel.showToastMessage(it)
                            binding.gateProgressBar.isVisible = false
                        }
                    }
                }
            }
            is Resource.Loading -> {
                binding.loaderView.toVisible()
            }
        }
    }

    /**
     * Each call rebuilds the preview, camera selector and analysis use cases and binds them again
     * after unbinding everything, so it is also the restart path.
     */
    private fun bindPreview(cameraProvider: ProcessCameraProvider?) {
        if (isDestroyed || isFinishing) {
            // If the activity (or its window) is destroyed, or in the process
            // of finishing, exit without attempting to bind the camera/surface
            return
        }
        cameraProvider?.unbindAll()

        val preview = Preview.Builder()
            .build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // Frames target 1280x720, and only the newest frame is kept, so a slow analyzer drops
        // frames instead of queueing them.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1280, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // Disables the previous listener, so only the analysis use case of the current binding
        // follows device rotation.
        orientationEventListener?.disable()
        orientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // Device orientation in degrees maps to the opposite surface rotation. For
                // example, 100 falls in 45..134 and gives ROTATION_270. The unknown value -1,
                // reported when the device lies flat, falls to ROTATION_0.
                val rotation: Int = when (orientation) {
                    in 45..134 -> Surface.ROTATION_270
                    in 135..224 -> Surface.ROTATION_180
                    in 225..314 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                imageAnalysis.targetRotation = rotation
            }
        }.apply { enable() }

        // The analyzer runs on cameraExecutor. A decoded code hops to the UI thread, removes the
        // analyzer and unbinds the camera, so only the first code is handled until restartCamera
        // binds the camera again.
        imageAnalysis.setAnalyzer(
            cameraExecutor,
            MLKitBarcodeAnalyzer(object : ScanningResultListener {
                override fun onScanned(result: String) {
                    runOnUiThread {
                        imageAnalysis.clearAnalyzer()
                        cameraProvider?.unbindAll()
                        getTicketData(result)
                    }
                }
            }),
        )

        preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)

        // Ties the use cases to the activity lifecycle; a null provider leaves camera null, so no
        // flash control is set up.
        val camera = cameraProvider?.bindToLifecycle(
            this,
            cameraSelector,
            imageAnalysis,
            preview,
        )

        // The flash button is shown and wired only when the bound camera reports a flash unit.
        if (camera?.cameraInfo != null && camera.cameraInfo.hasFlashUnit()) {
            binding.ivFlashControl.isVisible = true
            binding.ivFlashControl.setOnClickListener {
                camera.cameraControl.enableTorch(!flashEnabled)
            }

            // Drops observers this activity registered on the torch state earlier, so repeated
            // bindings do not stack duplicate observers.
            camera.cameraInfo.torchState.removeObservers(this)
            camera.cameraInfo.torchState.observe(this) {
                it?.let { torchState ->
                    if (torchState == TorchState.ON) {
                        flashEnabled = true
                        binding.ivFlashControl.setImageResource(R.drawable.ic_round_flash_on)
                    } else {
                        flashEnabled = false
                        binding.ivFlashControl.setImageResource(R.drawable.ic_round_flash_off)
                    }
                }
            }
        }
    }

    /**
     * Reports offline status whenever the activity leaves the screen, unless the back-press path
     * has already done so.
     */
    override fun onStop() {
        super.onStop()
        if (!isBackPressed) {
            cameraViewModel.sendOfflineStatus()
        }
    }

    /**
     * Reports online status on every resume; a successful report then triggers a gate-counter
     * fetch in onlineStatus.
     */
    override fun onResume() {
        super.onResume()
        cameraViewModel.sendOnlineStatus()
        isBackPressed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the single analysis thread, the orientation listener and the sounds once the
        // activity is destroyed.
        cameraExecutor.shutdown()
        orientationEventListener?.disable()
        soundPool.release()
    }

    /**
     * Runs on the UI thread, hides the loader and rebinds through bindPreview, which itself
     * unbinds first.
     */
    private fun restartCamera() {
        runOnUiThread {
            binding.loaderView.toGone()
            // get() returns the provider and blocks if the future has not completed yet.
            val cameraProvider = cameraProviderFuture.get()
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(1280, 720))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            imageAnalysis.clearAnalyzer()
            cameraProvider?.unbindAll()
            bindPreview(cameraProvider)
        }
    }

    /**
     * A successful online-status report fetches the gate counter. For auth error codes, the
     * relogin dialog is shown and the code is also passed to the toast.
     */
    private fun onlineStatus(status: Resource<GateStatusResponse>) {
        when (status) {
            is Resource.Success -> {
                getGateCounter()
            }

            is Resource.DataError -> {
                status.let { error ->
                    binding.loaderView.toGone()
                    if (!error.errorMessage.isNullOrEmpty()) {
                        cameraViewModel.showAlert(error.errorMessage)
                    } else {
                        error.errorCode?.let {
                            binding.loaderView.toGone()
                            if (it == LogonDenied || it == InvalidToken || it == PermissionDenied) {
                                showExpiredError(getString(R.string.need_to_relogin))
                            }
                            cameraViewModel.showToastMessage(it)
                        }
                    }
                }
            }

            is Resource.Loading -> {
                binding.loaderView.toVisible()
            }
        }
    }

    /**
     * The OK button clears the session and opens the login screen.
     */
    private fun showExpiredError(error: String) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.error))
                .setMessage(error)
                .setPositiveButton("OK") { _, _ -> startLoginActivity() }

        builder.create()
        builder.show()
    }

    /**
     * Clears the login flag and the auth token before launching login and closing this screen.
     */
    private fun startLoginActivity() {
        sessionManager.isLogin(false)
        sessionManager.deleteAuthToken()
        LoginActivity.start(this)
        finish()
    }

    /**
     * Hands this event stream to the shared toast helper, bound to the root view.
     */
    private fun LiveData<SingleEvent<Any>>.observeToast() {
        binding.root.showToast(this@CameraActivity, this, 0)
    }

    /**
     * Hands this event stream to the shared alert helper, bound to the root view.
     */
    private fun LiveData<SingleEvent<Any>>.observeAlert() {
        binding.root.showAlert(this@CameraActivity, this, 0)
    }

    /**
     * A typed code goes through the same lookup guard as a scanned one; closing the dialog
     * restarts the camera.
     */
    private fun manualCodeCheck() {
        val dialog =
            ManualDialog.newInstance(object : ManualDialog.DialogDismissListener {
                override fun onDismiss() {
                    restartCamera()
                }

                override fun sendCode(code: String) {
                    getTicketData(code)
                }
            })
        dialog.show(supportFragmentManager, "ManualDialog")
    }

    private fun setupSoundAlert() {
        // With one stream, at most one notification sound plays at a time.
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .build()

        soundPool.setOnLoadCompleteListener { _, _, _ -> soundNotificationLoaded = true }
        // The returned sample ids are stored for play; loading finishes later, which the listener
        // above records.
        soundIdOk = soundPool.load(this@CameraActivity, R.raw.done_notif, 1)
        soundIdError = soundPool.load(this@CameraActivity, R.raw.stop_notif, 1)
    }

    /**
     * Plays the accept sound only after a sample has loaded and when the positive-sound preference
     * is on, at full volume, with no loop and at normal rate.
     */
    private fun soundPositive() {
        if (soundNotificationLoaded) {
            if (sharedPref.soundPositive) {
                soundPool.play(soundIdOk, 1.0f, 1.0f, 1, 0, 1.0f)
            }
        }
    }

    /**
     * Same conditions as soundPositive, using the error sample and the negative-sound preference.
     */
    private fun soundNegative() {
        if (soundNotificationLoaded) {
            if (sharedPref.soundNegative) {
                soundPool.play(soundIdError, 1.0f, 1.0f, 1, 0, 1.0f)
            }
        }
    }
}
