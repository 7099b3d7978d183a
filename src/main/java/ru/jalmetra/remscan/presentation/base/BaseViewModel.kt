/*
 * Shared ViewModel base holding an ErrorManager set by field injection; reading it before
 * injection throws.
 */
package ru.jalmetra.remscan.presentation.base

import androidx.lifecycle.ViewModel

import javax.inject.Inject

import ru.jalmetra.remscan.utils.ErrorManager

abstract class BaseViewModel : ViewModel() {

    @Inject
    lateinit var errorManager: ErrorManager

}
