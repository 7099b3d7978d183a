/*
 * Callback that receives each barcode string the scanner broadcast delivers.
 */
package ru.jalmetra.remscan.utils

interface IBarcodeResult {
    fun getBarcode(barcode: String)
}
