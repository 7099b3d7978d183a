/*
 * Holds the scanner screen's network results for the UI. Each public action launches a coroutine
 * in viewModelScope, collects a repository Flow, and writes every emitted Resource into a private
 * MutableLiveData; observers read it through a read-only LiveData getter. Barcode checks and
 * confirmations post Resource.Loading first, so observers see a pending state before the first
 * emission. Toast and alert texts are wrapped in SingleEvent before posting.
 */
package ru.jalmetra.remscan.presentation.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.jalmetra.remscan.data.DataRepository
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor
import ru.jalmetra.remscan.data.remote.models.affirm.AffirmResponse
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse
import ru.jalmetra.remscan.data.remote.models.gatecounter.GateCounterResponse
import ru.jalmetra.remscan.data.remote.models.gatestatus.GateStatusResponse
import ru.jalmetra.remscan.presentation.base.BaseViewModel
import ru.jalmetra.remscan.utils.SingleEvent

class ScannersViewModel @Inject constructor(
    private val dataRepository: DataRepository,
    private val hostSelectionInterceptor: HostSelectionInterceptor,
    private val sessionManager: SessionManager
) : BaseViewModel() {

    private val barCodeLiveDataPrivate = MutableLiveData<Resource<BarcodeResponse>>()
    val barCodeLiveData: LiveData<Resource<BarcodeResponse>> get() = barCodeLiveDataPrivate

    private val confirmLiveDataPrivate = MutableLiveData<Resource<AffirmResponse>>()
    val confirmCodeLiveData: LiveData<Resource<AffirmResponse>> get() = confirmLiveDataPrivate

    /**
     * Both sendOnlineStatus and sendOfflineStatus write here, so observers see whichever report
     * emitted last.
     */
    private val isOnlineStatusLiveDataPrivate = MutableLiveData<Resource<GateStatusResponse>>()
    val isOnlineCodeLiveData: LiveData<Resource<GateStatusResponse>> get() = isOnlineStatusLiveDataPrivate

    private val gateCounterLiveDataPrivate = MutableLiveData<Resource<GateCounterResponse>>()
    val gateCounterLiveData: LiveData<Resource<GateCounterResponse>> get() = gateCounterLiveDataPrivate

    private val showToastPrivate = MutableLiveData<SingleEvent<Any>>()
    val showToast: LiveData<SingleEvent<Any>> get() = showToastPrivate

    private val showAlertPrivate = MutableLiveData<SingleEvent<Any>>()
    val showAlert: LiveData<SingleEvent<Any>> get() = showAlertPrivate

    fun checkBarCode(barcode: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which is why value can be assigned
            // directly instead of using postValue.
            barCodeLiveDataPrivate.value = (Resource.Loading())
            // Each call launches a separate coroutine, so two quick scans can interleave their
            // emissions into the same LiveData.
            dataRepository.getBarCodeData(barcode)
                .collect{ barCodeLiveDataPrivate.value = (it) }
        }
    }

    fun sendConfirm(confirm: Int) {
        viewModelScope.launch {
            confirmLiveDataPrivate.value = (Resource.Loading())
            dataRepository.sendGateAffirm(confirm)
                .collect{ confirmLiveDataPrivate.value = (it) }
        }
    }

    fun sendOnlineStatus() {
        // Point the network layer at the stored server address before reporting status
        if (!sessionManager.getBaseUrl().isNullOrEmpty() && !sessionManager.getBaseUrl().isNullOrBlank()) {
            hostSelectionInterceptor.setNewBaseUrl(sessionManager.getBaseUrl()!!)
        }
        val status = "Online"
        viewModelScope.launch {
            dataRepository.sendGateStatus(status)
                .collect { isOnlineStatusLiveDataPrivate.value = (it) }
        }
    }

    fun sendOfflineStatus() {
        val status = "Offline"
        // Unlike the online report, no base URL is applied here, so the request goes to whatever
        // host was set before.
        viewModelScope.launch {
            dataRepository.sendGateStatus(status)
                .collect { isOnlineStatusLiveDataPrivate.value = (it) }
        }
    }

    fun getGateCounter() {
        // No Loading state is posted, so observers only see what the repository emits.
        viewModelScope.launch {
            dataRepository.getGateCounter()
                .collect { gateCounterLiveDataPrivate.value = (it) }
        }
    }

    fun showToastMessage(errorCode: Int) {
        // In offline mode the error code is dropped and nothing is posted.
        if (!sessionManager.isOfflineMode()) {
            val error = errorManager.getError(errorCode)
            val message = SingleEvent(error.description)
            showToastPrivate.value = message
        }
    }

    /**
     * Alerts are posted whether or not offline mode is on, unlike toasts.
     */
    fun showAlert(message: String) {
        val singleEvent = SingleEvent(message)
        showAlertPrivate.value = singleEvent
    }

}
