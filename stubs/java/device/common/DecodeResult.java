package device.common;

/**
 * Stand-in for Point Mobile's decode result holder (the device SDK is not served).
 */
public class DecodeResult {
    String text;

    public DecodeResult recycle() {
        text = null;
        return this;
    }

    /** The decoded text, or "READ_FAIL" when the last read gave nothing. */
    @Override
    public String toString() {
        return text == null ? "READ_FAIL" : text;
    }
}
