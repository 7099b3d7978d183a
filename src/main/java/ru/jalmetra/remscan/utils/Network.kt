package ru.jalmetra.remscan.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Reads the connected state from the system's ConnectivityManager on every call.
 */
class Network(val context: Context) : NetworkConnectivity {

    override fun getNetworkInfo(): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    override fun isConnected(): Boolean = getNetworkInfo()?.isConnected == true
}
