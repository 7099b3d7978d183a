/*
 * Gathers ticket codes from several input sources and sends each one through getTicketData to the
 * view model for a server check. The sources are a focused text field, vendor scanner SDK
 * callbacks and broadcasts, NFC tags and a manual-entry dialog. Results come back through the
 * LiveData observers registered in observeViewModel and land in barcodeResult, confirmResult,
 * onlineStatus and fetchCounter. Those methods show the result dialog, play sounds and refresh the
 * gate counter. The shared flag isScanSend lets only one check be in flight: it is set when a code
 * is sent and cleared when the result dialog is dismissed or an error arrives. The ScannerSDK
 * extra passed to start decides which device setup runs in onCreate, and which receivers, claims
 * and releases run in onResume, onPause, onStop and onDestroy.
 */
package ru.jalmetra.remscan.presentation.scanner

import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.device.ScanManager
import android.media.SoundPool
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import com.honeywell.aidc.AidcManager
import com.honeywell.aidc.BarcodeFailureEvent
import com.honeywell.aidc.BarcodeReadEvent
import com.honeywell.aidc.BarcodeReader
import com.honeywell.aidc.BarcodeReaderInfo
import com.honeywell.aidc.InvalidScannerNameException
import com.honeywell.aidc.ScannerNotClaimedException
import com.honeywell.aidc.ScannerUnavailableException
import com.honeywell.aidc.TriggerStateChangeEvent
import com.honeywell.aidc.UnsupportedPropertyException
import com.zebra.adc.decoder.Barcode2DWithSoft
import dagger.hilt.android.AndroidEntryPoint
import device.common.DecodeResult
import device.common.DecodeStateCallback
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic
import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.error.InvalidToken
import ru.jalmetra.remscan.data.error.LogonDenied
import ru.jalmetra.remscan.data.error.PermissionDenied
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.local.preferences.SharedPref
import ru.jalmetra.remscan.data.remote.models.affirm.AffirmResponse
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse
import ru.jalmetra.remscan.data.remote.models.gatecounter.GateCounterResponse
import ru.jalmetra.remscan.data.remote.models.gatestatus.GateStatusResponse
import ru.jalmetra.remscan.databinding.ScannersActivityBinding
import ru.jalmetra.remscan.presentation.dialogs.ManualDialog
import ru.jalmetra.remscan.presentation.dialogs.ResultDialog
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.utils.BarcodeChianway
import ru.jalmetra.remscan.utils.IBarcodeResult
import ru.jalmetra.remscan.utils.ScannerSDK
import ru.jalmetra.remscan.utils.SingleEvent
import ru.jalmetra.remscan.utils.enterAllowed
import ru.jalmetra.remscan.utils.observe
import ru.jalmetra.remscan.utils.showAlert
import ru.jalmetra.remscan.utils.showToast
import ru.jalmetra.remscan.utils.toGone
import ru.jalmetra.remscan.utils.toVisible

/**
 * Implements the Honeywell barcode and trigger listeners and IBarcodeResult, so the different
 * vendor SDKs can all call back into this activity and reach the same getTicketData path.
 */
@AndroidEntryPoint
class ScannersActivity() : Hilt_ScannersActivity(),
    BarcodeReader.BarcodeListener,
    BarcodeReader.TriggerListener, IBarcodeResult {

    private lateinit var binding: ScannersActivityBinding

    /**
     * Assigned only inside initChainWayScanner; while it is null, chianWayScanBarcode does
     * nothing.
     */
    var barcode2DWithSoft: Barcode2DWithSoft? = null
    private lateinit var sessionManager: SessionManager
    private lateinit var sharedPref: SharedPref

    /**
     * Created in onCreate only for CHIANWAY; the hardware key handlers start and stop it through
     * ?. calls, so for other SDKs those calls have no effect.
     */
    var chainwayBarCodeScanner: BarcodeChianway? = null

    private var soundPool: SoundPool? = null
    /**
     * Sound ids returned by SoundPool.load in setupSoundAlert; they stay 0 until setupSoundAlert
     * runs.
     */
    private var soundIdOk = 0
    private var soundIdError = 0

    /**
     * Assigned only in the success branch of barcodeResult; confirmResult reads it, so a confirm
     * result is expected only after a successful barcode result has created the dialog.
     */
    private lateinit var resultDialog: ResultDialog

    /**
     * The state last requested through sendConfirm; confirmResult compares the state returned by
     * the server against it to pick the success or failure look of the dialog.
     */
    private var confirmValue = 0


    private val scannersViewModel: ScannersViewModel by viewModels()


    /**
     * Read from the intent extra in onCreate; every lifecycle method branches on it to run the
     * matching vendor setup or teardown.
     */
    private var scannerSDK: ScannerSDK? = null

    /**
     * One-request gate. It is true from the moment a code is sent until the result dialog is
     * dismissed or an error result arrives; while it is true, getTicketData rejects new codes.
     */
    private var isScanSend = false
    /**
     * Set by both back paths so that onStop knows the back handler has already sent the offline
     * status; onResume resets it.
     */
    private var isBackPressed = false


    /**
     * Set by the load-complete listener; soundPositive and soundNegative play nothing until it is
     * true.
     */
    private var soundNotifLoaded: Boolean = false

    companion object {
        /**
         * Puts the chosen SDK under the "scanning_SDK" key, which onCreate reads back and casts;
         * the key must match on both sides and ScannerSDK must be serializable to travel as an
         * extra.
         */
        @JvmStatic
        fun start(
            context: Context,
            scannerSDK: ScannerSDK
        ) {
            val starter = Intent(context, ScannersActivity::class.java)
            starter.putExtra("scanning_SDK", scannerSDK)
            context.startActivity(starter)
        }
    }

    override fun observeViewModel() {
        // Each callback object receives this activity, so results of the check, confirm,
        // online-status and counter requests are routed back to it.
        observe(scannersViewModel.barCodeLiveData, BarcodeResultCallback(this))
        observe(scannersViewModel.confirmCodeLiveData, ConfirmResultCallback(this))
        observe(scannersViewModel.isOnlineCodeLiveData, OnlineStatusCallback(this))
        observe(scannersViewModel.gateCounterLiveData, FetchCounterCallback(this))
        // Toast and alert events are wrapped in SingleEvent, which lets the view model raise them
        // from any of the result handlers.
        observeToast(scannersViewModel.showToast)
        observeAlert(scannersViewModel.showAlert)
    }

    override fun initViewBinding() {
        binding = ScannersActivityBinding.inflate(layoutInflater)
        // onCreate reads binding right after super.onCreate, so this view setup has to have run by
        // then.
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so starting the activity without the extra makes it
        // throw; start() is the entry point that always supplies it.
        scannerSDK = intent.getSerializableExtra("scanning_SDK") as ScannerSDK

        binding.btnGoHandCheck.setOnClickListener {
            manualCodeCheck()
        }
        binding.btnBack.setOnClickListener {
            // Going through the dispatcher runs the callback registered below, so the button and
            // the system back key share the same offline-status and finish steps.
            onBackPressedDispatcher.onBackPressed()
            isBackPressed = true
        }
        binding.gateProgressBar.visibility = View.GONE

        sharedPref = SharedPref(this)

        sessionManager = SessionManager(this)
        // In offline mode the direction picker is hidden and the direction is forced to "1".
        if (sessionManager.isOfflineMode()) {
            binding.spinner2.visibility = View.GONE
            sharedPref.direction = "1"
        } else {
            binding.spinner2.visibility = View.VISIBLE
        }
        // When changeDirection is set, the picker stays visible but cannot be changed.
        if (sharedPref.changeDirection) {
            binding.spinner2.isEnabled = false
        } else {
            binding.spinner2.isEnabled = true
        }
        val spinnerValues = resources.getStringArray(R.array.direction_array)
        val spinnerAdapter = ArrayAdapter(this, R.layout.spinner_dropdown_item, spinnerValues)

        binding.spinner2.setAdapter(spinnerAdapter)
        // The direction is stored 1-based as a string, while spinner positions are 0-based: a
        // stored "2" selects position 1. A missing value gives (0 - 1) = -1, and text that is not
        // a number makes toInt throw.
        binding.spinner2.setSelection((sharedPref.direction?.toInt() ?: 0) - 1)
        binding.spinner2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                Log.e("ItemSelect= ", "- $position -  ")
                // Writes the position back 1-based, so position 0 stores "1", which is the inverse
                // of the mapping used for setSelection.
                sharedPref.direction = (position + 1).toString()
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
        // The label is the "Кпк-" prefix followed by the device name from the session.
        binding.tvDeviceNameScanners.text = "Кпк-${sessionManager.getDeviceName()}"

        // Sounds are prepared before scanner setup, so a scan that arrives early can still find
        // soundPool created.
        setupSoundAlert()
        try {
            // Only PRANGER, CHIANWAY, POINTMOBILE and HONEYWELL need work at creation time; ATOL
            // and UROVO are set up in onResume, and other values are ignored.
            when (scannerSDK) {
                ScannerSDK.PRANGER -> initCustomPRanger()
                ScannerSDK.CHIANWAY -> chainwayBarCodeScanner = BarcodeChianway(this)
                ScannerSDK.POINTMOBILE -> {
                    // Only the manager and the reusable result holder are created here;
                    // registering the decode callback is deferred to mStartOnResume, which is
                    // scheduled from onResume.
                    mScanner = device.sdk.ScanManager()
                    mDecodeResult = DecodeResult()
                }
                ScannerSDK.HONEYWELL -> newInitHoneywell()
                else -> {}
            }
        } catch (e: Exception) {
            // Any setup exception is shown as a toast, so the activity still opens without a
            // working scanner.
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Sends the offline status and marks the back path before finishing, so onStop does
            // not send the offline status a second time.
            override fun handleOnBackPressed() {
                scannersViewModel.sendOfflineStatus()
                isBackPressed = true
                finish()
            }
        })
        // The adapter has to be looked up here, because onResume calls checkNFCDeviceSupport,
        // which returns false while adapter is null.
        initNfcAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Foreground dispatch is enabled only when the device has NFC and it is turned on; the
        // matching disable happens in onPause.
        if (checkNFCDeviceSupport()) enableNfcForegroundDispatch()
        // A successful online-status reply reaches onlineStatus, which then requests the gate
        // counter.
        scannersViewModel.sendOnlineStatus()
        isBackPressed = false
        try {
            when (scannerSDK) {
                ScannerSDK.CHIANWAY -> {
                    // The Chainway scanner is reopened on every resume, on the IO dispatcher.
                    initNewChianwayScanner()
                }
                ScannerSDK.HONEYWELL -> {
                    // Lets the device-connection listener show its toasts.
                    mResume = true
                    // barcodeReader is null until a scanner is picked in the selection dialog, so
                    // nothing is claimed before that choice. After a pause, it re-claims the
                    // reader that onPause released.
                    barcodeReader?.let { reader ->
                        try {
                            reader.claim()
                        } catch (e: ScannerUnavailableException) {
                            e.printStackTrace()
                            Toast.makeText(this, "Scanner unavailable", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                ScannerSDK.POINTMOBILE -> {
                    val filter = IntentFilter()
                    filter.addAction("device.common.USERMSG")
                    filter.addAction("device.scanner.EVENT")
                    // Registers the result receiver and schedules mStartOnResume one second later
                    // to attach the decode callback.
                    registerPointMobileReceiver()
                }
                ScannerSDK.ATOL -> registerReceiverAtol()
                ScannerSDK.UROVO -> {
                    // The scanner is opened before the receiver is registered, because
                    // registerUrovoReceiver needs mScanManager to query the broadcast action name.
                    initUrovo()
                    registerUrovoReceiver(true)
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }

    }

    override fun onPause() {
        super.onPause()
        // Pairs with the enable call in onResume; disabling is also wrapped in try/catch in case
        // the adapter rejects the call.
        if (checkNFCDeviceSupport()) disableNfcForegroundDispatch()
        try {
            when (scannerSDK) {
                ScannerSDK.HONEYWELL -> {
                    // Releasing on pause lets the reader be claimed again in onResume.
                    barcodeReader?.let { reader -> reader.release() }
                }
                ScannerSDK.POINTMOBILE -> {
                    // Drops a pending setup run, so pausing within the first second does not
                    // register the callback after the pause.
                    mHandler.removeCallbacks(mStartOnResume)
                    mScanner?.let {
                        // Puts back the result type saved by initPointMobileScanner and detaches
                        // the state callback that it attached.
                        it.aDecodeSetResultType(mBackupResultType)
                        it.aUnregisterDecodeStateCallback(mStateCallback)
                    }
                    unRegisterPointMobileReceiver()
                }
                // unregisterReceiver throws if the receiver was never registered; the surrounding
                // catch only logs it.
                ScannerSDK.ATOL -> unRegisterReceiverAtol()

                else -> {

                }
            }
        } catch (e: Exception) {
            Log.e("ScannersError", "Catch error")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the loaded sounds; after this, the play functions must not run.
        soundPool?.release()
        try {
            when(scannerSDK) {
                ScannerSDK.HONEYWELL -> {
                    // Listeners are removed before the reader is closed, so no callbacks arrive
                    // for a closed reader; the AIDC manager is closed last.
                    barcodeReader?.let { reader ->
                        reader.removeBarcodeListener(this)
                        reader.removeTriggerListener(this)
                        reader.close()
                    }
                    mAidcManager?.let { it.close() }
                }
                ScannerSDK.CHIANWAY -> {
                    // Stops any scan in progress before closing the Chainway scanner.
                    chainwayBarCodeScanner?.stopScan(this)
                    chainwayBarCodeScanner?.close(this)
                }
                ScannerSDK.POINTMOBILE -> {
                    mScanner?.let {
                        // Restores the saved result type on destroy as well as on pause.
                        it.aDecodeSetResultType(mBackupResultType)
                    }
                }
                else -> {

                }
            }
        }catch (e: Exception) {
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Skips the offline status when the back handler already sent it, so a back press produces
        // one offline report instead of two.
        if (!isBackPressed) scannersViewModel.sendOfflineStatus()
        try {
            // The Urovo receiver is registered in onResume but removed here in onStop; passing
            // false also stops decoding.
            if (scannerSDK == ScannerSDK.UROVO) registerUrovoReceiver(false)
        } catch (e: Exception) {
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private fun getGateCounter() {
        scannersViewModel.getGateCounter()
    }

    internal fun onlineStatus(status: Resource<GateStatusResponse>) {
        when (status) {
            is Resource.Loading -> binding.loaderView.toVisible()

            is Resource.Success -> {
                // Each successful online-status reply triggers a gate counter fetch.
                binding.loaderView.toGone()
                getGateCounter()
            }

            is Resource.DataError -> {
                binding.loaderView.toGone()
                val errorMessage = status.errorMessage
                // A server message takes priority. Without one, the error code is used:
                // logon-denied, invalid-token and permission-denied codes also open the re-login
                // dialog, and every code shows a toast.
                if (!errorMessage.isNullOrEmpty()) {
                    scannersViewModel.showAlert(errorMessage)
                } else {
                    status.errorCode?.let { code ->
                        if (code == LogonDenied || code == InvalidToken || code == PermissionDenied) {
                            showExpiredError(getString(R.string.need_to_relogin))
                        }
                        scannersViewModel.showToastMessage(code)
                    }
                }
            }
        }
    }

    internal fun fetchCounter(counterData: Resource<GateCounterResponse>) {
        when (counterData) {
            is Resource.Loading -> binding.loaderView.toVisible()
            is Resource.Success -> {
                binding.loaderView.toGone()
                val gateCounter = counterData.data?.gateCounter
                val currentValue = gateCounter?.valueCounter
                val maxCounter = gateCounter?.maxCounter
                // The bar is shown only when both numbers are present and the maximum is not zero;
                // for example, value 40 with maximum 200 shows 40 of 200, while maximum 0 or a
                // missing field hides the bar.
                if (currentValue != null && maxCounter != null && maxCounter != 0) {
                    binding.gateProgressBar.visibility = View.VISIBLE
                    binding.gateProgressBar.setMaxValue(maxCounter)
                    binding.gateProgressBar.setValue(currentValue)
                } else {
                    binding.gateProgressBar.visibility = View.GONE
                }
            }

            is Resource.DataError -> {
                binding.loaderView.toGone()
                val errorMessage = counterData.errorMessage
                if (!errorMessage.isNullOrEmpty()) {
                    scannersViewModel.showAlert(errorMessage)
                } else {
                    counterData.errorCode?.let { code ->
                        scannersViewModel.showToastMessage(code)
                        // Here the bar is hidden only in the error-code branch; when a server
                        // message is shown, the bar keeps its last state.
                        binding.gateProgressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    //Ручной ввод ШК
    private fun manualCodeCheck() {
        // A manually typed code goes through getTicketData like a scanned one, so it is subject to
        // the same one-request gate.
        val manualDialog: ManualDialog =
            ManualDialog.newInstance(object : ManualDialog.DialogDismissListener {
                override fun onDismiss() {
                }

                override fun sendCode(code: String) {
                    getTicketData(code)
                }

            })
        manualDialog.show(supportFragmentManager, "ManualDialog")
    }

    //Установить настройки звука
    private fun setupSoundAlert() {
        // Create the SoundPool
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        // The flag turns true on the first load completion, and the listener's status argument is
        // not checked, so the flag does not show which of the two sounds is ready.
        soundPool?.setOnLoadCompleteListener { soundPool: SoundPool, i: Int, i2: Int ->
            // Set a flag to indicate that the sound is loaded
            soundNotifLoaded = true
        }
        // Load a sound from the res/raw directory and get its ID

        soundIdOk = soundPool!!.load(this, R.raw.done_notif, 1)
        // Both sounds share one SoundPool built with a single stream, so one sound at a time
        // plays.
        soundIdError = soundPool!!.load(this, R.raw.stop_notif, 1)
    }

    //Позитивный звук
    private fun soundPositive() {
        // Check if the sound is loaded before playing it
        if (soundNotifLoaded) {
            // Play the sound with the specified parameters
            if (sharedPref.soundPositive) {
                // Plays at full volume with no loop, and only when loading has completed and the
                // positive sound is enabled in preferences.
                soundPool!!.play(soundIdOk, 1f, 1f, 1, 0, 1f)
            }
        }
    }

    //Негативный звук
    private fun soundNegative() {
        //Воспроизвести звук
        if (soundNotifLoaded) {
            // Play the sound with the specified parameters
            if (sharedPref.soundNegative) {
                // Same as soundPositive, but for the error sound and its own preference switch.
                soundPool!!.play(soundIdError, 1f, 1f, 1, 0, 1f)
            }
        }
    }

    //Диалог перелогина
    private fun showExpiredError(errorMessage: String) {
        // Pressing OK leads to startLoginActivity, which clears the session.
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(getString(R.string.error))
            .setMessage(errorMessage)
            .setPositiveButton(
                "OK"
            ) { _: DialogInterface?, _: Int -> startLoginActivity() }
        builder.create()
        builder.show()
    }

    //Запуск активити логина
    private fun startLoginActivity() {
        // The login flag and the token are cleared before LoginActivity starts, and this screen
        // finishes so that back does not return to it.
        sessionManager.isLogin(false)
        sessionManager.deleteAuthToken()
        LoginActivity.start(this)
        finish()
    }

    //Показать сообщение об ошибке
    private fun observeToast(event: LiveData<SingleEvent<Any>>) {
        // Shows each SingleEvent raised by the view model as a short toast on the root view.
        binding.root.showToast(this, event, Toast.LENGTH_SHORT)
    }

    //Показать уведомление об ошибке
    private fun observeAlert(event: LiveData<SingleEvent<Any>>) {
        // Shows each alert event raised by the view model on the root view.
        binding.root.showAlert(this, event, 0)
    }

    //Отправить шк
    private fun getTicketData(barcode: String) {
        // Central entry point for every code source. If a check is already in flight, the new code
        // is dropped with a toast and not queued; for example, a second scan made before the first
        // reply arrives is rejected.
        if (!isScanSend) {
            scannersViewModel.checkBarCode(barcode)
            isScanSend = true
        } else {
            Toast.makeText(this, "Дождитесь ответа от сервера", Toast.LENGTH_SHORT).show()
        }
    }

    //Показать результат запроса шк
    internal fun barcodeResult(status: Resource<BarcodeResponse>) {
        // Loading only shows the loader; success and error both hide it again.
        when (status) {
            is Resource.Loading -> binding.loaderView.toVisible()

            is Resource.Success -> {
                binding.loaderView.toGone()
                // Picks the sound by comparing the ticket state with enterAllowed; a missing
                // ticket or state also plays the negative sound.
                if (status.data?.ticketInfo?.stateId == enterAllowed) {
                    soundPositive()
                } else {
                    soundNegative()
                }
                resultDialog = ResultDialog.newInstance(
                    status.data?.ticketInfo,
                    object : ResultDialog.DialogResultListener {
                        // Dismissing the dialog is what reopens the gate after a successful check.
                        override fun onDismiss() {
                            isScanSend = false
                        }

                        override fun confirmState(confrim: Int) {
                            // A state chosen in the dialog is sent on as a confirmation, and its
                            // reply reaches confirmResult.
                            sendConfirm(confrim)
                        }
                    })

                resultDialog.show(supportFragmentManager, "ResultDialog")
                // The counter is refreshed after each successful check, so the progress bar
                // follows the passes.
                getGateCounter()
            }

            is Resource.DataError -> {
                binding.loaderView.toGone()
                // An error reopens the gate at once, since no result dialog is shown that could
                // clear it on dismiss.
                isScanSend = false
                val errorMessage = status.errorMessage
                if (!errorMessage.isNullOrEmpty()) {
                    scannersViewModel.showAlert(errorMessage)
                } else {
                    status.errorCode?.let { code ->
                        if (code == LogonDenied || code == InvalidToken || code == PermissionDenied) {
                            showExpiredError(getString(R.string.need_to_relogin))
                        }
                        scannersViewModel.showToastMessage(code)
                    }
                }
            }
        }
    }

    //Отправить код авторизации
    private fun sendConfirm(confirm: Int) {
        // Stored before the request is sent, so confirmResult can compare the reply against it.
        confirmValue = confirm
        scannersViewModel.sendConfirm(confirm)
    }

    //Показать результат атворизации
    internal fun confirmResult(isAffrimed: Resource<AffirmResponse>) {
        when (isAffrimed) {
            is Resource.Loading -> binding.loaderView.toVisible()

            is Resource.Success -> {
                // Success means the server reports the state that was requested: sending 2 and
                // getting state 2 back gives true, while any other or missing state gives false.
                if (isAffrimed.data?.ticketInfo?.state == confirmValue) {
                    resultDialog.successChangeColorAndClose(true)
                } else {
                    resultDialog.successChangeColorAndClose(false)
                }
                binding.loaderView.toGone()
                // The gate is cleared here only when the dialog has already closed; otherwise its
                // onDismiss clears it.
                if (!resultDialog.isVisible) {
                    isScanSend = false
                }
            }

            is Resource.DataError -> {
                // On an error, the dialog is marked as failed and the gate is reopened
                // immediately.
                resultDialog.successChangeColorAndClose(false)
                binding.loaderView.toGone()
                isScanSend = false
                val errorMessage = isAffrimed.errorMessage
                if (!errorMessage.isNullOrEmpty()) {
                    scannersViewModel.showAlert(errorMessage)
                } else {
                    isAffrimed.errorCode?.let { code ->
                        if (code == LogonDenied || code == InvalidToken || code == PermissionDenied) {
                            showExpiredError(getString(R.string.need_to_relogin))
                        }
                        scannersViewModel.showToastMessage(code)
                    }
                }
            }
        }
    }

    /**
     * Text that arrives in the focused field is treated as a scanned code. Each non-empty change
     * sends the whole current text and then clears the field, and the change caused by clear() is
     * skipped by the isNotEmpty check.
     */
    private fun initCustomPRanger() {
        binding.editTextScanResult.requestFocus()
        binding.editTextScanResult.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    getTicketData(editable.toString())
                    editable.clear()
                }
            }
        })
    }

    /**
     * Handles decode broadcasts for ATOL: it sends the barcode extra when it is non-empty and
     * expects that extra to be present.
     */
    private val mAtolReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.xcheng.scanner.action.BARCODE_DECODING_BROADCAST") {
                Log.d("ATOL TAG", "onReceive SCAN_DECODING_BROADCAST")
                val barcode = intent.getStringExtra("EXTRA_BARCODE_DECODING_DATA")
                Log.d("ATOL TAG", "symbology = " + intent.getStringExtra("EXTRA_BARCODE_DECODING_SYMBOLE") + ", barcode = " + barcode)
                if (barcode!!.isNotEmpty()) {
                    getTicketData(barcode)
                }
            }
        }
    }

    private fun registerReceiverAtol() {
        // Registered in onResume and unregistered in onPause, so codes are accepted only while the
        // screen is in the foreground.
        registerReceiver(mAtolReceiver, IntentFilter("com.xcheng.scanner.action.BARCODE_DECODING_BROADCAST"))
    }

    private fun unRegisterReceiverAtol() {
        unregisterReceiver(mAtolReceiver)
    }

    //Chainway scaners
    // Listener Callback
    private var chainWayCallback =
        Barcode2DWithSoft.ScanCallback { i, success, bytes ->
            if (success < 1) {
                // A result below 1 means no data: -1 shows a cancelled toast, 0 shows a timeout
                // toast, and other values are only logged.
                if (success == -1) {
                    Toast.makeText(this@ScannersActivity, "Сканирование отменено", Toast.LENGTH_LONG).show()
                } else if (success == 0) {
                    Toast.makeText(this@ScannersActivity, "Таймаут сканера", Toast.LENGTH_LONG).show()
                } else {
                    Log.i("ChainWay", "Scan fail")
                }
            } else {
                // A positive result is the byte count: for example, 12 decodes the first 12 bytes
                // with the charset named by seldata. The lambda reads seldata and barCode when it
                // runs, after all property initializers have finished.
                barCode = ""
                try {
                    Log.i("Ascii", seldata)
                    val cs = Charset.forName(seldata)
                    barCode =
                        String(
                            bytes!!,
                            0,
                            success,
                            cs
                        )
                } catch (e: UnsupportedEncodingException) {
                    Log.e("ChianwayError", "Catch error")
                }
                Log.e("DATA =", barCode)
                getTicketData(barCode)
            }
        }

    /**
     * Name of the charset used by chainWayCallback to decode the scanned bytes.
     */
    var seldata: String = "ASCII"
    /**
     * Holds the last decoded Chainway code; it is reset to empty before each decode.
     */
    var barCode: String = ""

    private fun registerChianwayReceiver() {
        // Listens for the key-down broadcast handled by HomeKeyEventBroadCastReceiver.
        val filter = IntentFilter("com.rscja.android.KEY_DOWN")
        registerReceiver(HomeKeyEventBroadCastReceiver, filter)
    }

    private fun unRegisterChianwayReceiver() {
        try {
            // Unregistering is wrapped so that calling it when the receiver was not registered
            // only logs the exception.
            unregisterReceiver(HomeKeyEventBroadCastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val HomeKeyEventBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.rscja.android.KEY_DOWN") {
                val keyCode = intent.getIntExtra("Keycode", 0)
                val keyDownTime = intent.getBooleanExtra("Pressed", false)
                // Starts a scan when the broadcast carries the Enter key code or 280.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == 280) {
                    chianWayScanBarcode()
                }
            }
        }
    }

    private fun chianWayScanBarcode() {
        // Works only after initChainWayScanner has created barcode2DWithSoft; the callback is
        // attached right after the scan starts.
        if (barcode2DWithSoft != null) {
            Log.i("CHAINWAY TAG", "ScanBarcode")
            barcode2DWithSoft?.scan()
            barcode2DWithSoft?.setScanCallback(chainWayCallback)
        }
    }

    // Аппаратные клавиши сканирования
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Keys 139 and 280 start the scan on the first down event only (repeatCount 0), so holding
        // the key does not restart it. The key is consumed even when chainwayBarCodeScanner is
        // null.
        if (keyCode == 139 || keyCode == 280) {
            if (event.repeatCount == 0) {
                startChainWayScanner()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // The matching key-up stops the scan and is consumed in the same way.
        if (keyCode == 139 || keyCode == 280) {
            if (event.repeatCount == 0) {
                stopChainWayScanner()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun startChainWayScanner() {
        // The scanner is passed this activity, which implements IBarcodeResult, so results come
        // back through getBarcode.
        chainwayBarCodeScanner?.startScan(this)
    }

    private fun stopChainWayScanner() {
        chainwayBarCodeScanner?.stopScan(this)
    }

    private fun initChainWayScanner() {
        // The scanner is opened on the IO dispatcher; the parameter setup and toasts then run back
        // on the main dispatcher, and only when opening succeeded.
        CoroutineScope(Dispatchers.Main).launch {
            val isScannerInitialized = withContext(Dispatchers.IO) {
                // Инициализация сканера в фоновом потоке
                barcode2DWithSoft = Barcode2DWithSoft.getInstance()
                this@ScannersActivity.openBarcode2DScanner()
            }

            if (isScannerInitialized) {
                // Настройка параметров сканера
                barcode2DWithSoft?.setParameter(6, 1)
                barcode2DWithSoft?.setParameter(22, 5)
                barcode2DWithSoft?.setParameter(23, 50)
                barcode2DWithSoft?.setParameter(402, 1)
                Toast.makeText(this@ScannersActivity, "Сканер успешно инициализирован", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@ScannersActivity, "Сканер не инициализирован", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * IBarcodeResult callback used by the Chainway wrapper; it forwards the code to the shared
     * gate.
     */
    override fun getBarcode(barcode: String) {
        Log.e("TESTBAR CODE= ", barcode.toString())
        barcode?.let {
            getTicketData(barcode)
        }
    }

    private fun initNewChianwayScanner() {
        // Opens the scanner on the IO dispatcher; the result of openChainwayScanner is not used.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                // Инициализация сканера в фоновом потоке
                this@ScannersActivity.openChainwayScanner()
            }
        }
    }

// Урово

    private var mScanManager: ScanManager? = null

    /**
     * Opens the Urovo scanner only if it is not already on. If opening fails, a dialog is shown;
     * if it succeeds, the output mode is set to 0. RuntimeException from the SDK becomes a toast.
     */
    private fun initUrovo() {
        try {
            mScanManager = ScanManager()
            if (!mScanManager!!.scannerState) {
                if (!mScanManager!!.openScanner()) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("Scanner cannot be turned on!")
                    builder.setPositiveButton(
                        "OK"
                    ) { dialog, which -> dialog.dismiss() }
                    builder.create().show()
                } else {
                    mScanManager!!.switchOutputMode(0)
                }
            }
        } catch (ex: RuntimeException) {
            Toast.makeText(this, "Ошибка инициализации девайса:" + ex.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Turns a Urovo decode broadcast into a code. Only the "barcode" byte array and "length" are
     * used: the first length bytes are decoded as UTF-8, for example length 8 takes bytes 0 to 7.
     * The byte array must be present.
     */
    private val urovoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            val barcode: ByteArray?
            val barcodelen: Int
            val temp: Byte
            val aimid: Byte
            val barcodeStr: String?
            barcode = intent.getByteArrayExtra("barcode")
            barcodelen = intent.getIntExtra("length",0)
            temp = intent.getByteExtra("barcodeType", 0.toByte())
            aimid = temp
            barcodeStr = intent.getStringExtra("barcode_string")
            val decode = String(barcode!!, 0, 0+barcodelen)
            getTicketData(decode)
        }
    }

    private fun registerUrovoReceiver(register: Boolean) {
        // Asks the scanner for its configured broadcast action and uses the first string returned.
        // If it is null or empty, the default decode action is used. The capture-image action is
        // always added.
        if (register && mScanManager != null) {
            val intentFilter = IntentFilter()
            val strId = intArrayOf(200000, 200002)
            val strArray = mScanManager!!.getParameterString(strId)
            if (strArray != null && strArray[0] != null &&
                !strArray[0]!!.isEmpty()
            ) {
                intentFilter.addAction(strArray[0])
            } else {
                intentFilter.addAction("android.intent.ACTION_DECODE_DATA")
            }
            intentFilter.addAction("scanner_capture_image_result")
            registerReceiver(urovoReceiver, intentFilter)
        } else if (mScanManager != null) {
            mScanManager!!.stopDecode()
            unregisterReceiver(urovoReceiver)
        }
    }

    //Point Mobile

    private var mConnectedScanner: String? = null


    /**
     * Set in onResume for HONEYWELL and read by the device-connection listener before it shows a
     * toast.
     */
    private var mResume: Boolean = false

    /**
     * Created in onCreate for POINTMOBILE; mDecodeResult is the holder reused for each decode
     * result.
     */
    private var mScanner: device.sdk.ScanManager? = null
    private var mDecodeResult: DecodeResult? = null


    /**
     * Saved result type, restored on pause and destroy. It starts at 2 until
     * initPointMobileScanner reads the device's current value.
     */
    private var mBackupResultType = 2 /* result type backup */

    /**
     * Created on the main thread together with the activity; it runs the delayed setup and
     * delivers the decode state callback.
     */
    private val mHandler = Handler()
    /**
     * Runs one second after registerPointMobileReceiver, attaches the scanner callback on the UI
     * thread and closes the wait dialog if it is showing.
     */
    private val mStartOnResume = Runnable {
        this@ScannersActivity.runOnUiThread {
            initPointMobileScanner()
            mWaitDialog?.let {
                if (it.isShowing)
                    it.dismiss()
            }
        }
    }

    private fun initPointMobileScanner() {
        mScanner?.let { manager ->
            try {
                // The current result type is saved before it is switched to 0, so onPause and
                // onDestroy can restore the device's previous setting.
                manager.aRegisterDecodeStateCallback(mStateCallback)
                mBackupResultType = manager.aDecodeGetResultType()
                manager.aDecodeSetResultType(0)
            } catch (e: Exception) {
                Toast.makeText(this, "Ошибка девайса:$e", Toast.LENGTH_LONG).show()
            }
        }
    }

    private var mDeviceDialog: AlertDialog? = null

    /**
     * Reads Point Mobile results. On a user-message broadcast, the result is fetched into the
     * recycled holder, and its text is sent unless it is "READ_FAIL". Any exception is only
     * printed.
     */
    private val mPointMobileResultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.e("POINT", "RECEIVER TEST")
            mScanner?.let { manager ->
                try {
                    if ("device.common.USERMSG" == intent.action) {

                        manager.aDecodeGetResult(mDecodeResult?.recycle())
                        if (mDecodeResult.toString() != "READ_FAIL")
                            getTicketData(mDecodeResult.toString())
                    }
                    else if ("device.scanner.EVENT" == intent.action) {
                        val isDecode = intent.getBooleanExtra("EXTRA_EVENT_DECODE_RESULT", false)
                        val length = intent.getIntExtra("EXTRA_EVENT_DECODE_LENGTH", 0)
                        val decode_value = intent.getByteArrayExtra("EXTRA_EVENT_DECODE_VALUE")
                        // The event form carries raw bytes: the first length bytes are decoded as
                        // UTF-8, and the value extra must be present.
                        val decode_data = String(decode_value!!, 0, length)

                        val decode_symbol_name =
                            intent.getStringExtra("EXTRA_EVENT_SYMBOL_NAME")
                        val decode_symbol_ID = intent.getByteExtra("EXTRA_EVENT_SYMBOL_ID", 0.toByte())
                        val decode_symbol_type = intent.getIntExtra("EXTRA_EVENT_SYMBOL_TYPE", 0)
                        val decode_letter = intent.getByteExtra("EXTRA_EVENT_DECODE_LETTER", 0.toByte())
                        val decode_Modifier = intent.getByteExtra("EXTRA_EVENT_DECODE_MODIFIER", 0.toByte())
                        val decode_Time = intent.getIntExtra("EXTRA_EVENT_DECODE_TIME", 0)
                        if (decode_data != "READ_FAIL"){
                            getTicketData(decode_data)
                        }

                        getTicketData(decode_data)
                        Log.e("POINT", decode_data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun registerPointMobileReceiver() {
        // Setup is scheduled first and the receiver registered next; onPause undoes both.
        mHandler.postDelayed(mStartOnResume, 1000)
        val filter = IntentFilter("device.common.USERMSG")
        registerReceiver(mPointMobileResultReceiver, filter)
    }

    private fun unRegisterPointMobileReceiver() {
        try {
            unregisterReceiver(mPointMobileResultReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The callback is delivered on mHandler. States 1 and 2 hide the enable dialog, states 3 and 4
     * show it, and other values leave it as it is.
     */
    private val mStateCallback: DecodeStateCallback = object : DecodeStateCallback(mHandler) {
        override fun onChangedState(state: Int) {
            when (state) {
                1, 2 -> {
                    val dialog = getEnableDialog()
                    if (dialog.isShowing) dialog.dismiss()
                }
                // Сканер отключён: предложить включить его в настройках
                3, 4 -> {
                    val dialog = getEnableDialog()
                    if (!dialog.isShowing) dialog.show()
                }
            }
        }
    }

    /**
     * Built once and cached, so the callbacks show and dismiss the same dialog. OK opens the
     * device scan settings in a new task, Cancel only dismisses, and the dialog cannot be
     * cancelled by back.
     */
    private fun getEnableDialog(): AlertDialog {
        if (mDeviceDialog == null) {
            val msg = R.string.scanner_is_disable_dialog
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            val dialog: AlertDialog = builder.create()
            dialog.setTitle(R.string.app_name)
            dialog.setMessage(this.getString(msg))
            dialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, this.getString(android.R.string.cancel)
            ) { dialog, which -> dialog.dismiss() }
            dialog.setButton(
                AlertDialog.BUTTON_POSITIVE, this.getString(android.R.string.ok)
            ) { dialog, which ->
                val intent = Intent("device.common.LAUNCH_SCAN_SETTING")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.startActivity(intent)
                dialog.dismiss()
            }
            dialog.setCancelable(false)
            mDeviceDialog = dialog
        }
        return mDeviceDialog as AlertDialog
    }

    // Honeywell scaner

    // create an AidcManager
    private var mAidcManager: AidcManager? = null
    /**
     * Created by createBarcodeReaderConnection after the user picks a scanner; it is null before
     * that and after a failed creation.
     */
    private var barcodeReader: BarcodeReader? = null

    private var mWaitDialog: ProgressDialog? = null


    private fun newInitHoneywell() {

        val deviceName = Build.MODEL
        // Models whose name starts with "VM1A" are locked to landscape and all others to portrait.
        if (deviceName.startsWith("VM1A")) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        // Creation is asynchronous: the manager is stored and the device listener added inside the
        // callback, and only then does initialize list the devices.
        AidcManager.create(this) { aidcManager ->
            mAidcManager = aidcManager
            aidcManager.addBarcodeDeviceListener { barcodeScannerWatcherEvent ->
                val status =
                    if (barcodeScannerWatcherEvent.connectionStatus == 0) "Disconnected" else "Connected"
                if (mResume) {
                    val message = "Scanner: " + barcodeScannerWatcherEvent.barcodeReaderInfo.friendlyName + " is " + status
                    runOnUiThread {
                        Toast.makeText(this@ScannersActivity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            initialize()
        }
    }

    fun initialize() {
        // Needs mAidcManager to be set, which is why it is called from the create callback.
        val scanners = mAidcManager!!.listConnectedBarcodeDevices()
        scannerSelection(scanners)
    }

    private fun scannerSelection(scanners: List<BarcodeReaderInfo>) {
        // The dialog is posted to the main looper, so it is built on the UI thread whichever
        // thread calls this.
        val handler = Handler(Looper.getMainLooper())

        handler.post {
            val scannerSelectionDialog = Dialog(this)
            scannerSelectionDialog.setContentView(R.layout.scanner_select_dialog)
            val okButton: Button? = scannerSelectionDialog.findViewById<View>(R.id.dialogButtonOK) as Button

            // With one or more scanners, the list is shown and OK is hidden, so picking an entry
            // is the only way out. With none, only OK is shown and no reader is created.
            if (scanners.size > 0) {
                scannerSelectionDialog.setTitle("Select Scanner")
                okButton!!.visibility = View.INVISIBLE

                val scannerMap: MutableMap<String, String> = HashMap()
                for (barcodeReaderInfo in scanners) {
                    // Keyed by friendly name: two devices with the same friendly name keep only
                    // the last one, and the HashMap keys give no fixed list order.
                    scannerMap[barcodeReaderInfo.friendlyName] = barcodeReaderInfo.name
                }

                val listView = scannerSelectionDialog.findViewById<View>(R.id.listScanners) as ListView
                val adapter = ArrayAdapter(
                    this, android.R.layout.simple_list_item_1,
                    android.R.id.text1, ArrayList(scannerMap.keys)
                )
                listView.adapter = adapter
                listView.onItemClickListener =
                    AdapterView.OnItemClickListener { _, _, position, _ ->
                        val item = listView.getItemAtPosition(position)
                        val itemName = item as String
                        val scannerName = scannerMap[itemName]
                        // Maps the chosen friendly name back to the device name that the SDK needs
                        // to create the reader.
                        createBarcodeReaderConnection(scannerName)
                        scannerSelectionDialog.dismiss()
                    }
            } else {
                scannerSelectionDialog.setTitle("No Scanners Connected")
                okButton!!.setOnClickListener { scannerSelectionDialog.dismiss() }
            }
            scannerSelectionDialog.setCancelable(false)
            scannerSelectionDialog.show()
        }
    }

    override fun onBarcodeEvent(event: BarcodeReadEvent?) {
        // SDK events are moved onto the UI thread before getTicketData touches the gate and the
        // view model.
        runOnUiThread {
            event?.let {
               val dataField = event.getBarcodeData()
                getTicketData(dataField)
            }
        }
    }

    override fun onFailureEvent(event: BarcodeFailureEvent?) {
        // A failed read logs its timestamp and shows a "No data" toast.
        runOnUiThread {
         event?.let { it ->
             Log.e("BarcodeFailureEvent = ", it.timestamp)
         }
            Toast.makeText(this, "No data", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onTriggerEvent(event: TriggerStateChangeEvent?) {
        // Aim, light and decode all follow the trigger state; they need the reader to exist and be
        // claimed, and the two SDK exceptions become toasts.
        event?.let {
            try {
                barcodeReader!!.aim(it.state)
                barcodeReader!!.light(it.state)
                barcodeReader!!.decode(it.state)
            } catch (e: ScannerNotClaimedException) {
                e.printStackTrace();
                Toast.makeText(this, "Scanner is not claimed", Toast.LENGTH_SHORT).show()
            } catch (e: ScannerUnavailableException) {
                e.printStackTrace();
                Toast.makeText(this, "Scanner unavailable", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun createBarcodeReaderConnection(scannerName: String?) {
        var newConnection = true
        // Choosing the scanner that is already connected does nothing, so the existing reader is
        // kept without being reset.
        if (scannerName != null && scannerName.equals(mConnectedScanner)) {
            newConnection = false
        }

        if (scannerName != null && newConnection) {
            // An existing reader is released and closed before it is replaced, so only one reader
            // is held at a time.
            if (barcodeReader != null) {
                barcodeReader!!.release()
                barcodeReader!!.close()
                barcodeReader = null
            }
            try {
                // If only setting the trigger property fails, the reader still exists and setup
                // continues; if creation itself throws, barcodeReader stays null.
                barcodeReader = mAidcManager!!.createBarcodeReader(scannerName)
                barcodeReader!!.setProperty("TRIG_CONTROL_MODE", "autoControl")
            } catch (e: UnsupportedPropertyException) {
                e.printStackTrace()
                Toast.makeText(this, "Control mode not set", Toast.LENGTH_SHORT).show()
            } catch (e: InvalidScannerNameException) {
                e.printStackTrace()
                Toast.makeText(
                    this,
                    "Invalid Scanner Name Exception: " + e.message,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Exception: " + e.message, Toast.LENGTH_SHORT).show()
            }
            // No reader was created: nothing to set up or claim.
            if (barcodeReader == null) return

            // Listeners are added before claiming, so events from the claimed reader reach this
            // activity.
            barcodeReader!!.addBarcodeListener(this)
            barcodeReader!!.addTriggerListener(this)

            val properties: MutableMap<String, Any> = HashMap()

            // Code 128, GS1-128, QR, Code 39, DataMatrix and UPC-A are enabled; EAN-13, Aztec,
            // Codabar, I2of5 and PDF417 are disabled.
            properties["DEC_CODE128_ENABLED"] = true
            properties["DEC_GS1_128_ENABLED"] = true
            properties["DEC_QR_ENABLED"] = true
            properties["DEC_CODE39_ENABLED"] = true
            properties["DEC_DATAMATRIX_ENABLED"] = true
            properties["DEC_UPCA_ENABLE"] = true
            properties["DEC_EAN13_ENABLED"] = false
            properties["DEC_AZTEC_ENABLED"] = false
            properties["DEC_CODABAR_ENABLED"] = false
            properties["DEC_I25_ENABLED"] = false
            properties["DEC_PDF417_ENABLED"] = false

            // Caps Code 39 at 10 characters, turns window mode on and enables the bad-read
            // notification.
            properties["DEC_CODE39_MAX_LENGTH"] = 10
            properties["DEC_WINDOW_MODE"] = true
            properties["NTF_BAD_READ_ENABLED"] = true
            barcodeReader!!.setProperties(properties)
            claimBarcodeReader()
            // The name is recorded only after setup and claim, so a failed creation leaves the
            // previous name unset for the next attempt.
            mConnectedScanner = scannerName
        }
    }
    fun claimBarcodeReader() {
        if (barcodeReader != null) {
            try {
                // An unavailable scanner becomes a toast; the reader object is kept.
                barcodeReader!!.claim()
            } catch (e: ScannerUnavailableException) {
                e.printStackTrace()
                Toast.makeText(this, "Scanner unavailable", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // NFC


    private var adapter: NfcAdapter? = null

    /**
     * Foreground dispatch reuses this activity with SINGLE_TOP, so scanned tags arrive here; an
     * intent without a tag gives null and is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        sendNfcCode(tag)
    }

    private fun sendNfcCode(tag: Tag?) {
        tag?.let {
            // The tag id is sent as uppercase hex, with the byte order reversed when reverseMifare
            // is set: id bytes 04 A1 3F give "04A13F", or "3FA104" when reversed.
            val forHex = if (sharedPref.reverseMifare) {
                toHexString(it.id.reversedArray())
            } else  toHexString(it.id)
            getTicketData(forHex)
        }
    }

    /**
     * Formatting a Byte with %02x gives its unsigned two-digit value, so a byte of -95 becomes
     * "a1"; uppercasing uses Locale.ROOT so the result does not depend on the device locale.
     */
    fun toHexString(bytes: ByteArray) =
        bytes.joinToString("") { byte -> "%02x".format(byte) }.uppercase(Locale.ROOT)

    private fun initNfcAdapter() {
        val nfcManager: NfcManager = getSystemService(Context.NFC_SERVICE) as NfcManager
        // defaultAdapter is null on devices without NFC, and checkNFCDeviceSupport treats that as
        // unsupported.
        adapter = nfcManager.defaultAdapter
    }

    private fun checkNFCDeviceSupport(): Boolean {
        val adapter = adapter

        if (adapter == null) {
            Log.e("TAG", "checkNFCDeviceSupport: NFC NOT supported on this device!")
            return false
        }

        // A present but switched-off adapter also counts as unsupported, so dispatch is neither
        // enabled nor disabled.
        if (!adapter.isEnabled) {
            Log.e("TAG", "checkNFCDeviceSupport: NFC NOT Enabled!")
            return false
        }

        return true

    }

    private fun enableNfcForegroundDispatch() {
        try {
            // SINGLE_TOP makes tag intents reach onNewIntent of this instance instead of opening a
            // new one.
            val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // FLAG_MUTABLE lets the system add the tag extras to the intent.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_MUTABLE
            )

            // Null filters and tech lists send every tag to this activity while it is in the
            // foreground; an IllegalStateException is only logged.
            adapter?.enableForegroundDispatch(this, pendingIntent, null, null)
        } catch (exception: IllegalStateException) {
            Log.e("TAG", "Error enabling NFC foreground dispatch", exception)
        }
    }

    private fun disableNfcForegroundDispatch() {
        try {
            // Must run while the activity is still resumed, which is why it is called from
            // onPause.
            adapter?.disableForegroundDispatch(this)
        } catch (exception: IllegalStateException) {
            Log.e("TAG", "Error disabling NFC foreground dispatch", exception)
        }
    }


    private fun showToast(message: String) {
        // Shows a long toast for the given message.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

}
