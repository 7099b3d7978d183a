package com.honeywell.aidc;

/** Stand-in: a barcode reader as the Honeywell AIDC SDK lists it. */
public class BarcodeReaderInfo {
    private final String name;
    private final String friendlyName;

    public BarcodeReaderInfo(String name, String friendlyName) {
        this.name = name;
        this.friendlyName = friendlyName;
    }

    public String getName() {
        return name;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
