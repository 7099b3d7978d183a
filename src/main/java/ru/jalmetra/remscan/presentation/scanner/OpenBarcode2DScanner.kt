/*
 * Opens barcode2DWithSoft with this activity, yielding false when it is not set.
 */
package ru.jalmetra.remscan.presentation.scanner

internal suspend fun ScannersActivity.openBarcode2DScanner() = barcode2DWithSoft?.open(this) ?: false
