/*
 * Contract for turning a numeric error code into an Error object.
 */
package ru.jalmetra.remscan.utils

import ru.jalmetra.remscan.data.error.Error

interface ErrorUseCase {

    fun getError(errorCode: Int): Error
}
