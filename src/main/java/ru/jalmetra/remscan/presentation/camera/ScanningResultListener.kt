/*
 * Single-method callback that receives one result string per onScanned call.
 */
package ru.jalmetra.remscan.presentation.camera

interface ScanningResultListener {
    fun onScanned(result: String)
}
