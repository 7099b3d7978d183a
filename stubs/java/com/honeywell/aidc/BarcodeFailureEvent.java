package com.honeywell.aidc;

/** Stand-in: a read that gave no data. */
public class BarcodeFailureEvent {
    private final String timestamp = String.valueOf(System.currentTimeMillis());

    public String getTimestamp() {
        return timestamp;
    }
}
