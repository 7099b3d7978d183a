package android.device;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Urovo scanner service (the device SDK is not served). The scanner reports each
 * decode as a broadcast; {@link #decode} is how a run puts a code before the scanner.
 */
public class ScanManager {
    public static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    public static final int PARAM_ACTION = 200000;
    public static final int PARAM_EXTRA = 200002;

    private static boolean opened;

    public boolean getScannerState() {
        return opened;
    }

    public boolean openScanner() {
        opened = true;
        return true;
    }

    public void switchOutputMode(int mode) {
        // 0 is the broadcast ("intent") output this app listens to; nothing else is modelled.
    }

    /** Returns the configured broadcast action and extra name for the requested parameter ids. */
    public String[] getParameterString(int[] ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = ids[i] == PARAM_ACTION ? ACTION_DECODE : ids[i] == PARAM_EXTRA ? "barcode_string" : null;
        }
        return values;
    }

    public void stopDecode() {
    }

    /** The scanner reads code: it broadcasts the decode as the device does, if it is open. */
    public static void decode(Context context, String code) {
        if (!opened) return;
        byte[] bytes = code.getBytes();
        context.sendBroadcast(new Intent(ACTION_DECODE)
                .putExtra("barcode", bytes)
                .putExtra("length", bytes.length)
                .putExtra("barcodeType", (byte) 0)
                .putExtra("barcode_string", code));
    }
}
