/*
 * Opens chainwayBarCodeScanner with this activity, yielding false when it is not set.
 */
package ru.jalmetra.remscan.presentation.scanner

internal suspend fun ScannersActivity.openChainwayScanner() = chainwayBarCodeScanner?.open(this) ?: false
