/*
 * Supplies view-model creation extras: the given producer's output when one is supplied, and the
 * activity's default extras when the producer is null.
 */
package ru.jalmetra.remscan.presentation.scanner

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer
constructor(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
