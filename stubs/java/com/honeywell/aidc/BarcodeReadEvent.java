package com.honeywell.aidc;

/** Stand-in: a successful read. */
public class BarcodeReadEvent {
    private final String data;

    public BarcodeReadEvent(String data) {
        this.data = data;
    }

    public String getBarcodeData() {
        return data;
    }
}
