/*
 * Lets a screen confirm a scanned ticket barcode and load an event's ticket list, exposing each
 * result as read-only LiveData. Both request methods first copy the stored base URL from the
 * session into the host-selection interceptor. They then launch in the view-model scope, post
 * Loading, and forward every value the repository emits to the matching private LiveData. Toast
 * and alert messages are wrapped in SingleEvent so observers can handle each one once.
 */
package ru.jalmetra.remscan.presentation.eventTickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import ru.jalmetra.remscan.data.DataRepository
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse
import ru.jalmetra.remscan.data.remote.models.eventTickets.EventTicketsResponse
import ru.jalmetra.remscan.presentation.base.BaseViewModel
import ru.jalmetra.remscan.utils.SingleEvent

class EventTicketsViewModel @Inject constructor(
    private val dataRepository: DataRepository,
    private val hostSelectionInterceptor: HostSelectionInterceptor, private val sessionManager: SessionManager
) : BaseViewModel() {

    /**
     * Only this class writes these mutable holders; screens observe the LiveData getters below.
     */
    private val barCodePrivate = MutableLiveData<Resource<BarcodeResponse>>()
    private val ticktsListPrivate = MutableLiveData<Resource<EventTicketsResponse>>()

    private val showToastPrivate = MutableLiveData<SingleEvent<Any>>()
    private val showAlertPrivate = MutableLiveData<SingleEvent<Any>>()


    val barcodeResult: LiveData<Resource<BarcodeResponse>>
        get() = barCodePrivate


    val ticketsListResult: LiveData<Resource<EventTicketsResponse>>
        get() = ticktsListPrivate


    fun sendBarCodeToAffirm(barcode: String) {

        // Only a non-blank stored URL replaces the interceptor's host, so a null or blank setting
        // keeps the current host; this runs before the launch so the request uses it.
        sessionManager.getBaseUrl()?.apply {
            if (isNotEmpty() && isNotBlank()) {
                hostSelectionInterceptor.setNewBaseUrl(this)
            }
        }

        viewModelScope.launch {
            // Loading is set first so observers show progress until the repository's first value
            // replaces it.
            barCodePrivate.value = Resource.Loading()

            val dataSource = dataRepository.sendAffirmTicketByEventId(barcode)
            dataSource.collect {
                // viewModelScope runs on the main dispatcher, so assigning value directly is
                // allowed here.
                barCodePrivate.value = it
            }
        }
    }


    fun getTicketListByEvent(eventId: String) {

        sessionManager.getBaseUrl()?.apply {
            if (isNotEmpty() && isNotBlank()) {
                hostSelectionInterceptor.setNewBaseUrl(this)
            }
        }

        viewModelScope.launch {
            ticktsListPrivate.value = Resource.Loading()

            val dataSource = dataRepository.getTicketByEventId(eventId)
            dataSource.collect {
                ticktsListPrivate.value = it
            }
        }
    }


    fun showToastMessage(errorCode: Int) {
        // The code is turned into text through errorManager from the base class, and only its
        // description is shown.
        showToastPrivate.value = SingleEvent(errorManager.getError(errorCode).description)
    }


    val showToast: LiveData<SingleEvent<Any>>
        get() = showToastPrivate


    fun showAlert(message: String) {
        showAlertPrivate.value = SingleEvent(message)
    }

    val showAlert: LiveData<SingleEvent<Any>>
        get() = showAlertPrivate
}
