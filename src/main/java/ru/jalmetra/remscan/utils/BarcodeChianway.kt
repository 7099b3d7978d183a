/*
 * Drives a BarcodeUtility 2D scanner module and turns its broadcast results into calls on
 * IBarcodeResult. open sets the module to send results as a broadcast with action
 * com.scanner.broadcast and extra data, opens it and registers the inner receiver; startScan and
 * stopScan trigger and halt reads; close shuts the module and unregisters the receiver. open must
 * run before scans reach the listener, and close should get the same Context, since
 * unregisterReceiver fails for a receiver that Context did not register.
 */
package ru.jalmetra.remscan.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.barcode.BarcodeUtility

class BarcodeChianway(private val iBarcodeResult: IBarcodeResult) {

    private val TAG = "BarcodeChianway"
    private var barcodeDataReceiver: BarcodeDataReceiver? = null
    /**
     * Nullable, and every method goes through ?.apply, so with no instance each call does nothing.
     */
    private var barcodeUtility: BarcodeUtility? = BarcodeUtility.getInstance()

    inner class BarcodeDataReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // A missing extra still reaches the listener, as an empty barcode; an exception
                // thrown by the listener is caught and logged below.
                val barcode = intent.getStringExtra("data") ?: ""
                Log.e("BARCODE=", barcode)
                iBarcodeResult.getBarcode(barcode)
            } catch (e: Exception) {
                Log.e("ERROR=", e.localizedMessage ?: "Unknown error")
            }
        }
    }

    fun startScan(context: Context) {
        barcodeUtility?.apply {
            Log.i(TAG, "ScanBarcode")
            startScan(context, BarcodeUtility.ModuleType.BARCODE_2D)
        }
    }

    fun stopScan(context: Context) {
        barcodeUtility?.apply {
            Log.i(TAG, "stopScan")
            stopScan(context, BarcodeUtility.ModuleType.BARCODE_2D)
        }
    }

    fun open(context: Context) {

        barcodeUtility?.apply {
            // deliver scan results as a broadcast
            setOutputMode(context, 2)
            setScanResultBroadcast(context, "com.scanner.broadcast", "data")
            open(context, BarcodeUtility.ModuleType.BARCODE_2D)
            setReleaseScan(context, false)
            setScanFailureBroadcast(context, true)
            enableContinuousScan(context, false) // disable continuous reading by long press
            enablePlayFailureSound(context, false) // disable read fail sound
            enablePlaySuccessSound(context, false) // disable read success sound
            enableEnter(context, false) // do not append Enter after read

            Log.e("OPEN = ", "config set!")

            // The null check stops repeated open calls from registering a second receiver; close
            // clears the field so a later open registers again.
            if (barcodeDataReceiver == null) {
                barcodeDataReceiver = BarcodeDataReceiver()
                val filter = IntentFilter()
                filter.addAction("com.scanner.broadcast")
                context.registerReceiver(barcodeDataReceiver, filter)
            }
        }
    }

    fun close(context: Context) {
        barcodeUtility?.apply {
            close(context, BarcodeUtility.ModuleType.BARCODE_2D)
            if (barcodeDataReceiver != null) {
                context.unregisterReceiver(barcodeDataReceiver)
                barcodeDataReceiver = null
            }
        }
    }
}
