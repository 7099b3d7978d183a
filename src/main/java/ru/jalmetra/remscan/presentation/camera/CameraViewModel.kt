/*
 * Bridges repository flows to LiveData for a camera screen. Each public action launches a
 * coroutine in viewModelScope, collects a repository Flow and copies every emitted Resource into a
 * private MutableLiveData, which observers read through a read-only getter. Barcode checks and
 * confirmations post Loading first. Both gate-status reports share one LiveData, and toast and
 * alert messages are wrapped in SingleEvent.
 */
package ru.jalmetra.remscan.presentation.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.jalmetra.remscan.data.DataRepository
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.local.db.entity.OfflineTicketEntity
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor
import ru.jalmetra.remscan.data.remote.models.affirm.AffirmResponse
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse
import ru.jalmetra.remscan.data.remote.models.gatecounter.GateCounterResponse
import ru.jalmetra.remscan.data.remote.models.gatestatus.GateStatusResponse
import ru.jalmetra.remscan.presentation.base.BaseViewModel
import ru.jalmetra.remscan.utils.SingleEvent

class CameraViewModel @Inject constructor(
    private val dataRepository: DataRepository,
    private val sessionManager: SessionManager,
    private val hostSelectionInterceptor: HostSelectionInterceptor
) : BaseViewModel() {

    /**
     * Each private MutableLiveData is written only inside this class; the matching public getter
     * exposes it as read-only LiveData.
     */
    private val barCodePrivate = MutableLiveData<Resource<BarcodeResponse>>()
    val barCode: LiveData<Resource<BarcodeResponse>> get() = barCodePrivate

    private val confirmPrivate = MutableLiveData<Resource<AffirmResponse>>()
    val confirmCode: LiveData<Resource<AffirmResponse>> get() = confirmPrivate

    private val isOnlineStatusPrivate = MutableLiveData<Resource<GateStatusResponse>>()
    val isOnlineCode: LiveData<Resource<GateStatusResponse>> get() = isOnlineStatusPrivate

    private val gateCounterPrivate = MutableLiveData<Resource<GateCounterResponse>>()
    val gateCounter: LiveData<Resource<GateCounterResponse>> get() = gateCounterPrivate

    private val offlineBarcodePrivate = MutableLiveData<OfflineTicketEntity>()
    val offlineBarcode: LiveData<OfflineTicketEntity> get() = offlineBarcodePrivate

    private val showToastPrivate = MutableLiveData<SingleEvent<Any>>()
    val showToast: LiveData<SingleEvent<Any>> get() = showToastPrivate

    private val showAlertPrivate = MutableLiveData<SingleEvent<Any>>()
    val showAlert: LiveData<SingleEvent<Any>> get() = showAlertPrivate

    /**
     * Launches a fresh coroutine on each call; earlier collections are not cancelled, so
     * overlapping calls all keep writing into barCode.
     */
    fun checkBarCode(barcode: String) {
        viewModelScope.launch {
            // Loading is posted before collecting so observers see a pending state at once;
            // assigning value directly works because viewModelScope runs on the main dispatcher.
            barCodePrivate.value = Resource.Loading()
            dataRepository.getBarCodeData(barcode)
                .collect {
                    barCodePrivate.value = it
                }
        }
    }

    /**
     * Follows the same Loading-then-collect pattern as checkBarCode, publishing what
     * sendGateAffirm emits to confirmCode.
     */
    fun sendConfirm(confirm: Int) {
        viewModelScope.launch {
            confirmPrivate.value = Resource.Loading()
            dataRepository.sendGateAffirm(confirm)
                .collect {
                    confirmPrivate.value = it
                }
        }
    }


    /**
     * If the stored base URL is null or blank, the interceptor keeps its current host; the host
     * change happens synchronously, before the coroutine starts the request.
     */
    fun sendOnlineStatus() {
        // Point requests at the stored server before reporting the gate status
        if (!sessionManager.getBaseUrl().isNullOrEmpty() && !sessionManager.getBaseUrl()
                .isNullOrBlank()
        ) hostSelectionInterceptor.setNewBaseUrl(sessionManager.getBaseUrl()!!)
        viewModelScope.launch {
            dataRepository.sendGateStatus("Online")
                .collect {
                    isOnlineStatusPrivate.value = it
                }
        }
    }

    /**
     * Unlike sendOnlineStatus, it neither updates the host nor posts Loading, and its results land
     * in the same isOnlineCode LiveData as the online report.
     */
    fun sendOfflineStatus() {
        viewModelScope.launch {
            dataRepository.sendGateStatus("Offline")
                .collect {
                    isOnlineStatusPrivate.value = it
                }
        }
    }

    /**
     * No Loading state is posted, so observers only see what getGateCounter emits.
     */
    fun getGateCounter() {
        viewModelScope.launch {
            dataRepository.getGateCounter()
                .collect {
                    gateCounterPrivate.value = it
                }
        }
    }

    /**
     * In offline mode nothing is posted; otherwise errorCode is mapped through errorManager, which
     * must already be injected, to its description text.
     */
    fun showToastMessage(errorCode: Int) {
        if (!sessionManager.isOfflineMode())
            showToastPrivate.value = SingleEvent(errorManager.getError(errorCode).description)
    }

    /**
     * Unlike showToastMessage, the alert is posted regardless of offline mode and uses the text as
     * given.
     */
    fun showAlert(message: String) {
        showAlertPrivate.value = SingleEvent(message)
    }
}
