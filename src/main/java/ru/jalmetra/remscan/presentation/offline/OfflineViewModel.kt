/*
 * Holds screen state for the offline ticket workflow. It downloads tickets, uploads completed ones
 * and clears the local store through DataRepository, and exposes the results as LiveData. The
 * download and upload calls first push the session's saved base URL into HostSelectionInterceptor
 * so requests go to that host. They then emit Loading and relay each Resource from the repository
 * flow. Ticket counts come straight from repository LiveData fetched at construction, and toasts
 * and alerts are wrapped in SingleEvent.
 */
package ru.jalmetra.remscan.presentation.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import javax.inject.Inject

import ru.jalmetra.remscan.data.DataRepository
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.local.preferences.SharedPref
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor
import ru.jalmetra.remscan.data.remote.models.offline.OfflineCompletedResponse
import ru.jalmetra.remscan.data.remote.models.offline.OfflineTicketsResponse
import ru.jalmetra.remscan.presentation.base.BaseViewModel
import ru.jalmetra.remscan.utils.SingleEvent

class OfflineViewModel @Inject constructor(
    private val dataRepository: DataRepository,
    private val sessionManager: SessionManager,
    private val sharedPref: SharedPref,
    private val hostSelectionInterceptor: HostSelectionInterceptor
) : BaseViewModel() {

    private val offlineTicketsPrivate =
        MutableLiveData<Resource<OfflineTicketsResponse>>()
    val offlineTicket: LiveData<Resource<OfflineTicketsResponse>> get() = offlineTicketsPrivate

    private val completedTicketsPrivate =
        MutableLiveData<Resource<OfflineCompletedResponse>>()
    val completedTickets: LiveData<Resource<OfflineCompletedResponse>> get() = completedTicketsPrivate

    /**
     * Fetched from the repository once, when the view model is built, so observers see whatever
     * that LiveData reports with no further call here.
     */
    private val downloadTicketsValuePrivate = dataRepository.getOfflineTicketsCount()
    val downloadTicketsValue: LiveData<Int> get() = downloadTicketsValuePrivate

    private val completedTicketsValuePrivate = dataRepository.getPassedTicketsCount()
    val completedTicketsValue: LiveData<Int> get() = completedTicketsValuePrivate

    private val sentCompletedTicketsValuePrivate = dataRepository.getSentCompletedTicketsValue()
    val sentCompletedTicketsValue: LiveData<Int> get() = sentCompletedTicketsValuePrivate

    private val clearTicketsPrivate =
        MutableLiveData<Resource<String>>()
    val clearTicketsLiveData: LiveData<Resource<String>> get() = clearTicketsPrivate

    private val statusOfflineInfoPrivate = MutableLiveData<String>()
    val statusOfflineInfoValue: LiveData<String> get() = statusOfflineInfoPrivate

    private val showToastPrivate = MutableLiveData<SingleEvent<Any>>()
    val showToast: LiveData<SingleEvent<Any>> get() = showToastPrivate

    private val showAlertPrivate = MutableLiveData<SingleEvent<Any>>()
    val showAlert: LiveData<SingleEvent<Any>> get() = showAlertPrivate

    fun getOfflineTickets() {
        val baseUrl = sessionManager.getBaseUrl()
        // A null, empty or whitespace-only URL is skipped, which leaves the interceptor with the
        // host it already had.
        if (!baseUrl.isNullOrEmpty() && baseUrl.isNotBlank()) {
            hostSelectionInterceptor.setNewBaseUrl(baseUrl)
        }
        viewModelScope.launch {
            // Loading is set before collecting, so the screen shows progress until the flow's
            // first emission, and each later emission replaces the previous value.
            offlineTicketsPrivate.value = Resource.Loading()
            dataRepository.getOfflineTicketsFromRemote().collect {
                offlineTicketsPrivate.value = it
            }
        }
    }

    fun sendCompletedTickets() {
        val baseUrl = sessionManager.getBaseUrl()
        if (!baseUrl.isNullOrEmpty() && baseUrl.isNotBlank()) {
            hostSelectionInterceptor.setNewBaseUrl(baseUrl)
        }
        viewModelScope.launch {
            completedTicketsPrivate.value = Resource.Loading()
            dataRepository.sendCompletedTickets().collect {
                completedTicketsPrivate.value = it
            }
        }
    }

    fun clearOfflineTickets() {
        // Launched in its own coroutine, separate from the clear below, so the status update does
        // not wait for the clear to finish.
        updateStatusInfoOffline()
        viewModelScope.launch {
            // The flow is collected only so that it runs; its emissions are discarded and
            // clearTicketsLiveData is not set here.
            dataRepository.clearOfflineTickets().collect()
        }
    }

    fun setOfflineMode(offline: Boolean) { sessionManager.setOfflineMode(offline) }
    fun getOfflineMode() = sessionManager.isOfflineMode()

    private fun updateStatusInfoOffline() {
        viewModelScope.launch {
            // Stores a fixed status text, then reads it back from preferences so observers get the
            // stored value.
            sharedPref.setOfflineStatus("База Пуста")
            statusOfflineInfoPrivate.value = sharedPref.offlineStatus
        }
    }

    fun showToastMessage(errorCode: Int) {
        // errorManager comes from BaseViewModel; it maps the code to an error, and that error's
        // description becomes the toast text.
        val error = errorManager.getError(errorCode)
        showToastPrivate.value = SingleEvent(error.description)
    }

    fun showAlert(message: String) { showAlertPrivate.value = SingleEvent(message) }
}
