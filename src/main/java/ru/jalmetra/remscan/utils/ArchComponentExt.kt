/*
 * Lifecycle-aware LiveData helpers that call the action only for non-null values, so null
 * emissions are silently skipped.
 */
package ru.jalmetra.remscan.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Unit) {
    liveData.observe(
        this
    ) {
        if (it != null) {
            action(it)
        }
    }
}

/**
 * Same filtering, but hands over the SingleEvent wrapper itself rather than its content.
 */
fun <T> LifecycleOwner.observeEvent(
    liveData: LiveData<SingleEvent<T>>,
    action: (t: SingleEvent<T>) -> Unit
) {
    liveData.observe(
        this
    ) {
        if (it != null) {
            action(it)
        }
    }
}
