package com.honeywell.aidc;

/** Stand-in for the Honeywell AIDC SDK's exception of this name (the SDK is not served). */
public class ScannerNotClaimedException extends Exception {
    public ScannerNotClaimedException(String message) {
        super(message);
    }
}
