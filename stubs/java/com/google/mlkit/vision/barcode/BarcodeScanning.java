package com.google.mlkit.vision.barcode;

/** Stand-in for ML Kit's scanner factory. */
public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
