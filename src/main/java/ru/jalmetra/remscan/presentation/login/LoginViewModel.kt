/*
 * Checks the typed credentials and runs an authentication request through the repository,
 * publishing its progress as LiveData. It also forwards toast and alert messages to the screen.
 * Each login attempt first pushes the stored base URL, if one is set, into the host interceptor,
 * and only then builds the request. Observers of loginLiveData get one of two outcomes: a
 * validation DataError set at once, or Loading followed by whatever the repository flow emits.
 */
package ru.jalmetra.remscan.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.jalmetra.remscan.data.DataRepository
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.error.CHECK_YOUR_FIELDS
import ru.jalmetra.remscan.data.error.PASS_WORD_ERROR
import ru.jalmetra.remscan.data.error.USER_NAME_ERROR
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor
import ru.jalmetra.remscan.data.remote.models.auth.AuthRequest
import ru.jalmetra.remscan.data.remote.models.auth.AuthResponse
import ru.jalmetra.remscan.presentation.base.BaseViewModel
import ru.jalmetra.remscan.utils.SingleEvent
import ru.jalmetra.remscan.utils.sha512
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val dataRepository: DataRepository,
    private val hostSelectionInterceptor: HostSelectionInterceptor,
    private val sessionManager: SessionManager
) : BaseViewModel() {

    private val loginLiveDataPrivate = MutableLiveData<Resource<AuthResponse>>()
    val loginLiveData: LiveData<Resource<AuthResponse>> get() = loginLiveDataPrivate

    private val showToastPrivate = MutableLiveData<SingleEvent<Any?>>()
    val showToast: LiveData<SingleEvent<Any?>> get() = showToastPrivate

    private val showAlertPrivate = MutableLiveData<SingleEvent<Any?>>()
    val showAlert: LiveData<SingleEvent<Any?>> get() = showAlertPrivate

    fun doLogin(userName: String, passWord: String) {
        // Only a non-null, non-blank stored URL is passed to the interceptor; otherwise the
        // interceptor is left as it is.
        if (!sessionManager.getBaseUrl().isNullOrEmpty() && sessionManager.getBaseUrl().isNullOrBlank().not()) {
            hostSelectionInterceptor.setNewBaseUrl(sessionManager.getBaseUrl()!!)
        }

        // Whitespace-only input counts as empty: "  " trims to "" and fails the check. The
        // untrimmed values are still the ones sent.
        val userNameIsNotEmpty = userName.trim().isNotEmpty()
        val passWordIsNotEmpty = passWord.trim().isNotEmpty()
        // Validation errors: PASS_WORD_ERROR means only the password is empty, USER_NAME_ERROR only
        // the user name, CHECK_YOUR_FIELDS both.
        if (userNameIsNotEmpty && !passWordIsNotEmpty) {
            loginLiveDataPrivate.value = Resource.DataError(PASS_WORD_ERROR)
        } else if (!userNameIsNotEmpty && passWordIsNotEmpty) {
            loginLiveDataPrivate.value = Resource.DataError(USER_NAME_ERROR)
        } else if (!userNameIsNotEmpty && !passWordIsNotEmpty) {
            loginLiveDataPrivate.value = Resource.DataError(CHECK_YOUR_FIELDS)
        } else {
            viewModelScope.launch {
                // Loading is set inside the coroutine, so it always comes before any value the
                // flow collects.
                loginLiveDataPrivate.value = Resource.Loading()
                // Only the sha512 of the password goes into the request. Each emitted Resource
                // replaces the LiveData value, so observers keep the last one.
                dataRepository.doLogin(AuthRequest(userName, passWord.sha512())).collect { loginLiveDataPrivate.value = it }
            }
        }
    }

    fun showToastMessage(errorCode: Int) {
        // Maps the numeric code through the base class's errorManager, and the resulting
        // description becomes the toast payload.
        errorManager.getError(errorCode).let {
            showToastPrivate.value = SingleEvent(it.description)
        }
    }

    fun showAlert(message: String) {
        showAlertPrivate.value = SingleEvent(message)
    }
}
