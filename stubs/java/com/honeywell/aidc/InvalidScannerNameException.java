package com.honeywell.aidc;

/** Stand-in for the Honeywell AIDC SDK's exception of this name (the SDK is not served). */
public class InvalidScannerNameException extends Exception {
    public InvalidScannerNameException(String message) {
        super(message);
    }
}
