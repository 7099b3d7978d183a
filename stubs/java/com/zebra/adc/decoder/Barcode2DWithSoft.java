package com.zebra.adc.decoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Chainway soft-decoder module (the SDK is not served). scan() reports on the
 * main thread through the callback: the placed code, or a time-out (success 0).
 */
public class Barcode2DWithSoft {
    public interface ScanCallback {
        void onScanComplete(int symbology, int length, byte[] data);
    }

    private static final Barcode2DWithSoft INSTANCE = new Barcode2DWithSoft();

    private ScanCallback callback;
    private boolean open;
    private String placed;

    public static Barcode2DWithSoft getInstance() {
        return INSTANCE;
    }

    public boolean open(Context context) {
        open = true;
        return true;
    }

    public void setParameter(int id, int value) {
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public void scan() {
        if (!open) return;
        final String code = placed;
        placed = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (code == null) callback.onScanComplete(0, 0, null);
            else callback.onScanComplete(0, code.getBytes().length, code.getBytes());
        });
    }

    public void placeCode(String code) {
        placed = code;
    }
}
