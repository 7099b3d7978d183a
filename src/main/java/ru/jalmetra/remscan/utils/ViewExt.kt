package ru.jalmetra.remscan.utils

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun View.toVisible() {
    this.visibility = View.VISIBLE
}

fun View.toGone() {
    this.visibility = View.GONE
}

/**
 * Shows each event's content once as a Toast of the given length.
 */
fun View.showToast(
    lifecycleOwner: LifecycleOwner,
    toastEvent: LiveData<out SingleEvent<Any?>>,
    timeLength: Int
) {
    toastEvent.observe(lifecycleOwner) { event ->
        event?.getContentIfNotHandled()?.let {
            Toast.makeText(this.context, it.toString(), timeLength).show()
        }
    }
}

/**
 * Shows each event's content once in an AlertDialog with an OK button.
 */
fun View.showAlert(
    lifecycleOwner: LifecycleOwner,
    alertEvent: LiveData<out SingleEvent<Any?>>,
    @Suppress("UNUSED_PARAMETER") timeLength: Int
) {
    alertEvent.observe(lifecycleOwner) { event ->
        event?.getContentIfNotHandled()?.let {
            AlertDialog.Builder(this.context).setMessage(it.toString())
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create().show()
        }
    }
}
