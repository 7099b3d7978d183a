/*
 * Reads the saved login flag from SessionManager in a coroutine tied to this view model and
 * publishes it through read-only LiveData, which the splash screen observes to choose its next
 * screen.
 */
package ru.jalmetra.remscan.presentation.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.presentation.base.BaseViewModel

class SplashScreenViewModel @Inject constructor(private val sessionManager: SessionManager) :
    BaseViewModel() {

    private val isLoginPrivate = MutableLiveData<Boolean>()
    val isLogin: LiveData<Boolean>
        get() = isLoginPrivate

    fun isLogin() {
        viewModelScope.launch {
            // Setting value directly is allowed because viewModelScope runs on the main
            // dispatcher.
            isLoginPrivate.value = sessionManager.getIsLogin()
        }
    }
}
