/*
 * Holds the home screen's logout and toast logic. logout clears the stored login flag and auth
 * token, and showToastMessage turns an error code into a message published on showToast. The
 * activity observes showToast, which exposes the private mutable LiveData read-only.
 */
package ru.jalmetra.remscan.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ru.jalmetra.remscan.data.DataRepository
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.presentation.base.BaseViewModel
import ru.jalmetra.remscan.utils.SingleEvent

class MainViewModel @Inject constructor(
    private val dataRepository: DataRepository, private val sessionManager: SessionManager
) : BaseViewModel() {
    private val showToastPrivate = MutableLiveData<SingleEvent<Any>>()
    val showToast: LiveData<SingleEvent<Any>> get() = showToastPrivate

    fun logout() {
        sessionManager.isLogin(false)
        sessionManager.deleteAuthToken()
    }

     /**
      * Resolves the code through the errorManager from BaseViewModel and posts its description;
      * setting value must be done on the main thread.
      */
     fun showToastMessage(errorCode: Int) {
        val error = errorManager.getError(errorCode)
        showToastPrivate.value = SingleEvent(error.description)
    }
}
