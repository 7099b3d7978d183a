package com.honeywell.aidc;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Honeywell AIDC service connection (the SDK is not served). The device has the
 * readers in {@link #CONNECTED}; the manager and reader last created are {@link #lastManager} and
 * {@link #lastReader}.
 */
public class AidcManager {
    public interface CreatedCallback {
        void onCreated(AidcManager manager);
    }

    public interface BarcodeDeviceListener {
        void onBarcodeDeviceConnectionEvent(BarcodeDeviceConnectionEvent event);
    }

    public static final List<BarcodeReaderInfo> CONNECTED = new ArrayList<>(
            List.of(new BarcodeReaderInfo("dcs.scanner.imager", "Internal Scanner")));

    public static BarcodeReader lastReader;

    public static AidcManager lastManager;

    private final List<BarcodeDeviceListener> deviceListeners = new ArrayList<>();

    public static void create(Context context, CreatedCallback callback) {
        lastManager = new AidcManager();
        callback.onCreated(lastManager);
    }

    public void addBarcodeDeviceListener(BarcodeDeviceListener listener) {
        deviceListeners.add(listener);
    }

    public List<BarcodeReaderInfo> listConnectedBarcodeDevices() {
        return new ArrayList<>(CONNECTED);
    }

    public BarcodeReader createBarcodeReader(String name) throws InvalidScannerNameException {
        for (BarcodeReaderInfo info : CONNECTED) {
            if (info.getName().equals(name)) {
                lastReader = new BarcodeReader(info);
                return lastReader;
            }
        }
        throw new InvalidScannerNameException(name);
    }

    /** Tells the listeners that a reader was connected or disconnected. */
    public void connectionChanged(BarcodeReaderInfo info, boolean connected) {
        for (BarcodeDeviceListener l : new ArrayList<>(deviceListeners))
            l.onBarcodeDeviceConnectionEvent(new BarcodeDeviceConnectionEvent(info, connected ? 1 : 0));
    }

    public void close() {
        deviceListeners.clear();
    }
}
