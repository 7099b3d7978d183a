/*
 * Holds the toast event stream for the settings screen, keeping the mutable holder private and
 * exposing only a read-only LiveData of one-shot SingleEvent values.
 */
package ru.jalmetra.remscan.presentation.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ru.jalmetra.remscan.presentation.base.BaseViewModel
import ru.jalmetra.remscan.utils.SingleEvent

class SettingsViewModel @Inject constructor() : BaseViewModel() {

    private val showToastPrivate = MutableLiveData<SingleEvent<Any>>()
    val showToast: LiveData<SingleEvent<Any>>
        get() = showToastPrivate
}
