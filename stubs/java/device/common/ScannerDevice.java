package device.common;

import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

/**
 * The Point Mobile scanner itself, as the stand-in SDK sees it. {@link #read} is how a run puts a
 * code before it; {@link #setEnabled} switches it off and on as the device settings would.
 */
public final class ScannerDevice {
    public static final String ACTION_USERMSG = "device.common.USERMSG";

    static String lastRead;
    static boolean enabled = true;
    static final List<DecodeStateCallback> callbacks = new ArrayList<>();

    private ScannerDevice() {
    }

    /** Decodes code and announces it with the USERMSG broadcast, when the scanner is enabled. */
    public static void read(Context context, String code) {
        if (!enabled) return;
        lastRead = code;
        context.sendBroadcast(new Intent(ACTION_USERMSG));
    }

    public static void setEnabled(boolean on) {
        enabled = on;
        for (DecodeStateCallback cb : new ArrayList<>(callbacks)) notify(cb);
    }

    public static void register(DecodeStateCallback cb) {
        callbacks.add(cb);
        notify(cb);
    }

    public static void unregister(DecodeStateCallback cb) {
        callbacks.remove(cb);
    }

    public static void fill(DecodeResult result) {
        if (result != null) result.text = lastRead;
        lastRead = null;
    }

    private static void notify(DecodeStateCallback cb) {
        int state = enabled ? 1 : 3;
        if (cb.handler != null) cb.handler.post(() -> cb.onChangedState(state));
        else cb.onChangedState(state);
    }
}
