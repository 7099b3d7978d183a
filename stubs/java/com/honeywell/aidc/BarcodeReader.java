package com.honeywell.aidc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Honeywell AIDC barcode reader (the SDK is not served). A claimed reader
 * delivers what is before it: {@link #read} puts a code there, {@link #pressTrigger} plays the
 * hardware trigger.
 */
public class BarcodeReader {
    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    private final BarcodeReaderInfo info;
    private final List<BarcodeListener> barcodeListeners = new ArrayList<>();
    private final List<TriggerListener> triggerListeners = new ArrayList<>();
    private final Map<String, Object> properties = new HashMap<>();
    private boolean claimed;
    private boolean closed;
    private boolean decoding;
    private String pending;

    BarcodeReader(BarcodeReaderInfo info) {
        this.info = info;
    }

    public BarcodeReaderInfo getInfo() {
        return info;
    }

    public void claim() throws ScannerUnavailableException {
        if (closed) throw new ScannerUnavailableException("reader closed");
        claimed = true;
    }

    public void release() {
        claimed = false;
    }

    public void close() {
        claimed = false;
        closed = true;
    }

    public void addBarcodeListener(BarcodeListener l) {
        barcodeListeners.add(l);
    }

    public void removeBarcodeListener(BarcodeListener l) {
        barcodeListeners.remove(l);
    }

    public void addTriggerListener(TriggerListener l) {
        triggerListeners.add(l);
    }

    public void removeTriggerListener(TriggerListener l) {
        triggerListeners.remove(l);
    }

    public void aim(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void light(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    /** Starts (true) or stops (false) decoding; a start reads whatever code is before the reader. */
    public void decode(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
        decoding = on;
        if (!on) return;
        String code = pending;
        pending = null;
        for (BarcodeListener l : new ArrayList<>(barcodeListeners)) {
            if (code != null) l.onBarcodeEvent(new BarcodeReadEvent(code));
            else l.onFailureEvent(new BarcodeFailureEvent());
        }
    }

    public void setProperty(String name, String value) throws UnsupportedPropertyException {
        if (name == null || name.isEmpty()) throw new UnsupportedPropertyException("empty property name");
        properties.put(name, value);
    }

    public void setProperties(Map<String, Object> values) {
        properties.putAll(values);
    }

    /** Puts code before the reader, to be read at the next decode. */
    public void read(String code) {
        pending = code;
    }

    /** Plays the hardware trigger to the trigger listeners, as the device does. */
    public void pressTrigger(boolean pressed) {
        for (TriggerListener l : new ArrayList<>(triggerListeners)) l.onTriggerEvent(new TriggerStateChangeEvent(pressed));
    }

    private void checkClaimed() throws ScannerNotClaimedException, ScannerUnavailableException {
        if (closed) throw new ScannerUnavailableException("reader closed");
        if (!claimed) throw new ScannerNotClaimedException("reader not claimed");
    }
}
