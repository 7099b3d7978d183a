/*
 * Returns the activity's view-model store on every call, serving wherever a store producer is
 * expected.
 */
package ru.jalmetra.remscan.presentation.scanner

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer
constructor(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
