/*
 * Enumerates the barcode scanner sources, from the device camera to vendor hardware scanners.
 */
package ru.jalmetra.remscan.utils

enum class ScannerSDK {
    CAMERA,
    UROVO,
    HONEYWELL,
    CHIANWAY,
    PRANGER,
    POINTMOBILE,
    ATOL

}
