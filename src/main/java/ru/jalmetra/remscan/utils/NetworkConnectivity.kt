/*
 * Abstraction for checking connectivity and reading the current NetworkInfo, which may be null.
 */
package ru.jalmetra.remscan.utils

import android.net.NetworkInfo

interface NetworkConnectivity {

    fun isConnected(): Boolean

    fun getNetworkInfo(): NetworkInfo?
}
