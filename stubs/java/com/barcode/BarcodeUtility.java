package com.barcode;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Chainway keyboard-emulator scanning service (the SDK is not served). With
 * broadcast output (mode 2) a scan sends the code under the configured action and extra;
 * {@link #placeCode} is how a run puts a code before the scanner.
 */
public class BarcodeUtility {
    public enum ModuleType { BARCODE_2D }

    private static final BarcodeUtility INSTANCE = new BarcodeUtility();

    private boolean open;
    private boolean scanning;
    private int outputMode;
    private String action;
    private String extra;
    private String placed;

    public static BarcodeUtility getInstance() {
        return INSTANCE;
    }

    public void open(Context context, ModuleType type) {
        open = true;
    }

    public void close(Context context, ModuleType type) {
        open = false;
        scanning = false;
    }

    /** Reads the code before the scanner, if any, and delivers it. */
    public void startScan(Context context, ModuleType type) {
        if (!open) return;
        scanning = true;
        if (placed != null && outputMode == 2 && action != null) {
            context.sendBroadcast(new Intent(action).putExtra(extra, placed));
            placed = null;
        }
    }

    public void stopScan(Context context, ModuleType type) {
        scanning = false;
    }

    public void setOutputMode(Context context, int mode) {
        outputMode = mode;
    }

    public void setScanResultBroadcast(Context context, String action, String extra) {
        this.action = action;
        this.extra = extra;
    }

    public void setReleaseScan(Context context, boolean enable) {
    }

    public void setScanFailureBroadcast(Context context, boolean enable) {
    }

    public void enableContinuousScan(Context context, boolean enable) {
    }

    public void enablePlayFailureSound(Context context, boolean enable) {
    }

    public void enablePlaySuccessSound(Context context, boolean enable) {
    }

    public void enableEnter(Context context, boolean enable) {
    }

    public boolean isScanning() {
        return scanning;
    }

    public void placeCode(String code) {
        placed = code;
    }
}
