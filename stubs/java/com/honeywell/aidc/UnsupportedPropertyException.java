package com.honeywell.aidc;

/** Stand-in for the Honeywell AIDC SDK's exception of this name (the SDK is not served). */
public class UnsupportedPropertyException extends Exception {
    public UnsupportedPropertyException(String message) {
        super(message);
    }
}
