package device.sdk;

import device.common.DecodeResult;
import device.common.DecodeStateCallback;
import device.common.ScannerDevice;

/**
 * Stand-in for Point Mobile's ScanManager (the device SDK is not served).
 */
public class ScanManager {
    private int resultType = 2;

    public void aDecodeSetResultType(int type) {
        resultType = type;
    }

    public int aDecodeGetResultType() {
        return resultType;
    }

    public void aRegisterDecodeStateCallback(DecodeStateCallback callback) {
        ScannerDevice.register(callback);
    }

    public void aUnregisterDecodeStateCallback(DecodeStateCallback callback) {
        ScannerDevice.unregister(callback);
    }

    /** Copies the last decoded text into result. */
    public void aDecodeGetResult(DecodeResult result) {
        ScannerDevice.fill(result);
    }
}
