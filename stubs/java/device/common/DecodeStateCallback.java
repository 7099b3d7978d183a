package device.common;

import android.os.Handler;

/**
 * Stand-in for Point Mobile's scanner state callback: states 1 and 2 mean enabled, 3 and 4
 * disabled.
 */
public class DecodeStateCallback {
    final Handler handler;

    public DecodeStateCallback(Handler handler) {
        this.handler = handler;
    }

    public void onChangedState(int state) {
    }
}
