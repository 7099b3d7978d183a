package com.honeywell.aidc;

/** Stand-in for the Honeywell AIDC SDK's exception of this name (the SDK is not served). */
public class ScannerUnavailableException extends Exception {
    public ScannerUnavailableException(String message) {
        super(message);
    }
}
