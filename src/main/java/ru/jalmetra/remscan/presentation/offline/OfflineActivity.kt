/*
 * Shows the offline ticket screen, where the user downloads, uploads and clears offline tickets
 * through OfflineViewModel, and reacts to the LiveData it exposes. Each Resource result toggles a
 * loader and then reports completion, shows an alert or toast, or, for LogonDenied, InvalidToken
 * or PermissionDenied, opens a dialog that logs the user out and opens LoginActivity. Ticket-count
 * streams rewrite labels and decide which buttons are visible. The offline-mode switch and the
 * chunk-size spinner load their saved state and write changes back. The lateinit binding is set
 * only in initViewBinding and must exist before onCreate continues past super.onCreate.
 */
package ru.jalmetra.remscan.presentation.offline

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.error.InvalidToken
import ru.jalmetra.remscan.data.error.LogonDenied
import ru.jalmetra.remscan.data.error.PermissionDenied
import ru.jalmetra.remscan.data.local.preferences.Preferences
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.local.preferences.SharedPref
import ru.jalmetra.remscan.data.remote.models.offline.OfflineCompletedResponse
import ru.jalmetra.remscan.data.remote.models.offline.OfflineTicketsResponse
import ru.jalmetra.remscan.databinding.OfflineActivityBinding
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.utils.SingleEvent
import ru.jalmetra.remscan.utils.observe
import ru.jalmetra.remscan.utils.showAlert
import ru.jalmetra.remscan.utils.showToast
import ru.jalmetra.remscan.utils.toGone
import ru.jalmetra.remscan.utils.toVisible

@AndroidEntryPoint
class OfflineActivity : Hilt_OfflineActivity() {


    /**
     * Scoped to this activity by the viewModels delegate, so it is created on first access and
     * survives configuration changes.
     */
    private val offlineViewModel: OfflineViewModel by viewModels()
    private lateinit var binding: OfflineActivityBinding
    /**
     * Created in onCreate; it holds the offline load timestamp and the saved spinner position.
     */
    private lateinit var sharedPref: Preferences
    /**
     * Used only on logout, to clear the login flag and the auth token.
     */
    private lateinit var sessionManager: SessionManager


    /**
     * Every binding access here assumes initViewBinding already ran inside super.onCreate;
     * otherwise the lateinit binding throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnDownloadUpdate.setOnClickListener {
            offlineViewModel.getOfflineTickets()
        }

        binding.btnUpload.setOnClickListener {
            offlineViewModel.sendCompletedTickets()
        }

        binding.btnClearOffline.setOnClickListener {
            showWarningClearDBDialog()
        }

        // Registered before setOfflineModeSwitch runs, so restoring a saved true state fires this
        // listener once and writes the same value back.
        binding.swOffline.setOnCheckedChangeListener { _, isChecked ->
            offlineViewModel.setOfflineMode(isChecked)
        }

        binding.btnBackOffline.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The status label needs sharedPref, so it is built before the label text on the next line
        // is set.
        sharedPref = SharedPref(this)
        sessionManager = SessionManager(this)
        binding.tvStatusOffline.text = "База загружена\n${sharedPref.offlineStatus}"

        setOfflineModeSwitch()
        initSpinnerTicketsChunk()
    }

    /**
     * The only place binding is assigned.
     */
    override fun initViewBinding() {
        binding = OfflineActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Each stream is routed to one handler below; toasts and alerts go through the shared
     * utilities rather than these handlers.
     */
    override fun observeViewModel() {
        observe(offlineViewModel.offlineTicket, ::getResponseOfflineTickets)
        observe(offlineViewModel.completedTickets, ::getStatusSendCompletedTickets)
        observe(offlineViewModel.downloadTicketsValue, ::updateOfflineTicketsValue)
        observe(offlineViewModel.completedTicketsValue, ::updateCompletedTicketsValue)
        observe(offlineViewModel.sentCompletedTicketsValue, ::updateSentCompletedTicketsValue)
        observe(offlineViewModel.statusOfflineInfoValue, ::updateStatusOfflineInfoValue)


        observeToast(offlineViewModel.showToast)
        observeAlert(offlineViewModel.showAlert)

    }

    /**
     * Handles the download result. Loading shows the loader; Success saves and shows a new
     * timestamp; DataError hides the loader and reports the error.
     */
    private fun getResponseOfflineTickets(response: Resource<OfflineTicketsResponse>) {

        when (response) {
            is Resource.Loading -> binding.loaderViewOffline.toVisible()
            is Resource.Success -> {
                // The timestamp is saved on every Success, even one that carries tickets, and it
                // is what onCreate shows on the next launch.
                sharedPref.setOfflineStatus(getCurrentTime())
                binding.tvStatusOffline.text = "База загружена\n${sharedPref.offlineStatus}"
                // The loader is hidden and the completion toast is shown only when the response
                // has a null or empty ticket list; a non-empty batch leaves the loader visible.
                if (response.data?.tickets.isNullOrEmpty()) {
                    binding.loaderViewOffline.toGone()
                    Toast.makeText(this, "Загрузка завершена", Toast.LENGTH_SHORT).show()

                }
            }

            is Resource.DataError -> {
                binding.loaderViewOffline.toGone()
                // A non-empty errorMessage wins over errorCode. For example, an empty message with
                // errorCode InvalidToken opens the relogin dialog, while a message of any text
                // shows only an alert. If both are null, only the loader is hidden.
                when {
                    !response.errorMessage.isNullOrEmpty() -> {
                        offlineViewModel.showAlert(response.errorMessage)
                    }

                    response.errorCode != null -> {
                        response.errorCode?.let { errorCode ->
                            when (errorCode) {
                                // Codes that require the user to log in again
                                LogonDenied, InvalidToken, PermissionDenied -> {
                                    val errorMessage = getString(R.string.need_to_relogin)
                                    showExpiredError(errorMessage)
                                }

                                else -> {
                                    offlineViewModel.showToastMessage(errorCode)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Handles the upload result with the same error rules as the download handler.
     */
    private fun getStatusSendCompletedTickets(response: Resource<OfflineCompletedResponse>) {

        when (response) {
            is Resource.Loading -> binding.loaderViewOffline.toVisible()
            is Resource.Success -> {
                binding.loaderViewOffline.toGone()
                // The completion toast shows only when failedIdList is null or empty; if some
                // tickets failed, the loader is hidden without a toast.
                if (response.data?.failedIdList.isNullOrEmpty()) {
                    Toast.makeText(this, "Выгрузка завершена", Toast.LENGTH_SHORT).show()
                }
            }

            is Resource.DataError -> {
                binding.loaderViewOffline.toGone()
                when {
                    !response.errorMessage.isNullOrEmpty() -> {
                        offlineViewModel.showAlert(response.errorMessage)
                    }

                    response.errorCode != null -> {
                        response.errorCode?.let { errorCode ->
                            when (errorCode) {
                                // Codes that require the user to log in again
                                LogonDenied, InvalidToken, PermissionDenied -> {
                                    val errorMessage = getString(R.string.need_to_relogin)
                                    showExpiredError(errorMessage)
                                }

                                else -> {
                                    offlineViewModel.showToastMessage(errorCode)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * For example, 0 gives "0 билетов", the label "Загрузить БД" and a hidden clear button, while
     * 5 gives "Обновить БД" and shows the clear button.
     */
    private fun updateOfflineTicketsValue(response: Int) {
        binding.tvDownloadTicketsValue.text =
            String.format("%d %s", response, "билетов")

        if (response > 0) {
            binding.btnDownloadUpdate.text = "Обновить БД"
            binding.btnClearOffline.toVisible()
        } else {
            binding.btnDownloadUpdate.text = "Загрузить БД"
            binding.btnClearOffline.toGone()
        }
    }

    /**
     * The upload button is shown only when at least one completed ticket is waiting to be sent.
     */
    private fun updateCompletedTicketsValue(response: Int) {
        binding.tvCompletedTicketsValue.text =
            String.format("%d %s", response, "билетов")
        if (response > 0) {
            binding.btnUpload.toVisible()
        } else {
            binding.btnUpload.toGone()
        }
    }

    private fun updateSentCompletedTicketsValue(response: Int) {
        binding.tvUploadTicketsValue.text =
            String.format("%d %s", response, "билетов")
    }

    /**
     * Overwrites the timestamp text set in onCreate and after a download with whatever status the
     * view model supplies.
     */
    private fun updateStatusOfflineInfoValue(response: String) {
        binding.tvStatusOffline.text = response
    }

    /**
     * The switch starts from the view model's stored mode rather than any layout default.
     */
    private fun setOfflineModeSwitch() {
        binding.swOffline.isChecked = offlineViewModel.getOfflineMode()
    }


    /**
     * Binds the spinner to the size_tickets_chunk array; the saved value is an item position, not
     * a chunk size.
     */
    private fun initSpinnerTicketsChunk() {
        // Создаем адаптер ArrayAdapter с помощью массива строк и дефолтной разметки элемента спиннера
        ArrayAdapter.createFromResource(
            this,
            R.array.size_tickets_chunk,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            // Определяем разметку для использования при выборе элемента
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Применяем адаптер к спиннеру
            binding.spinnerSizeOfTickets.adapter = adapter
        }
        // Restores the saved position before the listener is attached, so this call does not save
        // anything.
        binding.spinnerSizeOfTickets.setSelection(sharedPref.sizeOfflineChunk)

        binding.spinnerSizeOfTickets.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                pos: Int,
                id: Long
            ) {
                // Stores the position, not the item text; reading the chunk size later means
                // looking up this index in the same array.
                sharedPref.sizeOfflineChunk = pos
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Consumes the view model's one-shot toast events, so a toast is not shown again after a
     * configuration change.
     */
    private fun observeToast(event: LiveData<SingleEvent<Any>>) {
        binding.root.showToast(this, event, Toast.LENGTH_SHORT)
    }

    private fun observeAlert(event: LiveData<SingleEvent<Any>>) {
        binding.root.showAlert(this, event, 0)
    }


    /**
     * Uses the default locale and time zone, and a 24-hour year-month-day hours:minutes:seconds
     * pattern.
     */
    private fun getCurrentTime(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.format(Date())
    }


    /**
     * Asks before clearing; only OK calls clearOfflineTickets, and cancel leaves the data as it
     * is.
     */
    private fun showWarningClearDBDialog() {
        val warningClearDBDialogBuilder = AlertDialog.Builder(this).apply {
            setTitle("Очистка базы")
            setMessage("Вы действительно очистить базу данных оффлайн билетов?")
            setPositiveButton("OK") { dialog, _ ->
                offlineViewModel.clearOfflineTickets()
                dialog.dismiss()
            }
            setNegativeButton("Отмена") { dialog, _ -> dialog.cancel() }
        }
        warningClearDBDialogBuilder.create()
        warningClearDBDialogBuilder.show()

    }

    /**
     * Shared by both result handlers for the three re-login error codes; pressing OK is what logs
     * the user out.
     */
    private fun showExpiredError(errorMessage: String) {
        val warningDialogExpiredToken = AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.error))
            setMessage(errorMessage)
            setPositiveButton("OK") { _, _ ->
                startLoginActivity()
            }
        }
        warningDialogExpiredToken.create()
        warningDialogExpiredToken.show()
    }

    /**
     * Clears the login flag and token before opening LoginActivity, then finishes so back
     * navigation cannot return to this screen with a dropped session.
     */
    private fun startLoginActivity() {
        sessionManager.isLogin(false)
        sessionManager.deleteAuthToken()
        LoginActivity.start(this)
        finish()
    }
}
