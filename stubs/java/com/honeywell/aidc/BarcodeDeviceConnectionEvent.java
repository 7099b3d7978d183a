package com.honeywell.aidc;

/** Stand-in: a reader was connected (1) or disconnected (0). */
public class BarcodeDeviceConnectionEvent {
    private final BarcodeReaderInfo info;
    private final int status;

    public BarcodeDeviceConnectionEvent(BarcodeReaderInfo info, int status) {
        this.info = info;
        this.status = status;
    }

    public int getConnectionStatus() {
        return status;
    }

    public BarcodeReaderInfo getBarcodeReaderInfo() {
        return info;
    }
}
