package ru.jalmetra.remscan.presentation.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.jalmetra.remscan.data.DataRepository
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor
import ru.jalmetra.remscan.data.remote.models.events.EventsResponse
import ru.jalmetra.remscan.presentation.base.BaseViewModel
import ru.jalmetra.remscan.utils.SingleEvent

/**
 * ViewModel для списка мероприятий
 *
 * Наследует: [BaseViewModel]
 *
 * [DataRepository] - Repository
 *
 * [SessionManager] - SharedPreference
 *
 * [HostSelectionInterceptor] - Для установки нового адреса
 */
class EventsViewModel @Inject constructor(
    private val dataRepository: DataRepository,
    private val sessionManager: SessionManager,
    private val hostSelectionInterceptor: HostSelectionInterceptor
) : BaseViewModel() {

    /**
     * LiveData для листа [EventsResponse] в [eventList]
     */
    private val eventListPrivate = MutableLiveData<Resource<EventsResponse>>()
    val eventList: LiveData<Resource<EventsResponse>>
        get() = eventListPrivate

    /**
     * LiveData [SingleEvent], для проверки использования значения один раз, для вывода Toast
     */
    private val showToastPrivate = MutableLiveData<SingleEvent<Any>>()
    val showToast: LiveData<SingleEvent<Any>>
        get() = showToastPrivate

    /**
     * LiveData [SingleEvent], для проверки использования значения один раз, для вывода AlertDialog
     */
    private val showAlertPrivate = MutableLiveData<SingleEvent<Any>>()
    val showAlert: LiveData<SingleEvent<Any>>
        get() = showAlertPrivate

    /**
     * Выполняет функцию получения списка [Event] по номеру устройства
     */
    fun getEventListByDeviseNumber() {
        //Проверка на то, чтобы адрес не был пустым
        if(!sessionManager.getBaseUrl().isNullOrEmpty() && !sessionManager.getBaseUrl().isNullOrBlank()) {
            // The interceptor is updated before the request starts, so the request goes to the
            // stored baseUrl. A null or blank value keeps whatever host the interceptor already
            // has.
            hostSelectionInterceptor.setNewBaseUrl(sessionManager.getBaseUrl()!!)
        }
        //Корутина
        viewModelScope.launch {
            // Loading is posted before collection, so observers see it before the first result.
            // Every value the repository flow emits replaces the previous one. Collection is
            // cancelled with viewModelScope. Each call starts a new collector, and overlapping
            // calls all write to the same LiveData.
            eventListPrivate.value = Resource.Loading()
            dataRepository.getEventsByDeviceNumber().collect {
                eventListPrivate.value = it
            }
        }
    }

    /**
     * Вывод Toast с описанием ошибки по её коду
     */
    fun showToastMessage(errorCode: Int) {
        val errorInfo = errorManager.getError(errorCode)
        // Only the description of the error looked up for errorCode is sent to the Toast.
        showToastPrivate.value = SingleEvent(errorInfo.description)
    }

    /**
     * Вывод AlertDialog с сообщением
     */
    fun showAlert(message: String) {
        showAlertPrivate.value = SingleEvent(message)
    }

}
