package analytics;

import android.util.Base64;

/**
 * Text form of binary values in the XML text of the analytics events ("type=binary"): Base64
 * without line breaks.
 */
public final class CodecGW {
    static final CodecGW INSTANCE = new CodecGW();

    private CodecGW() {
    }

    public String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public String encodeBytes(byte[] data) {
        return encode(data);
    }
}
