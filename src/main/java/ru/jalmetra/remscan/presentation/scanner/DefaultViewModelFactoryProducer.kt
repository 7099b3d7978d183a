/*
 * Returns the activity's default view-model factory on every call, so it can serve wherever a
 * factory producer is expected.
 */
package ru.jalmetra.remscan.presentation.scanner

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer
constructor(private val activity: ComponentActivity)  : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
