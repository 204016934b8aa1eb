package analytics;

import android.util.Base64;

/**
 * Text form of the client GUID for the X-NAVBUILDER-CLIENTID header: Base64 without line breaks.
 */
public class GuidEncoder {
    public static String encode(byte[] guid) {
        return Base64.encodeToString(guid, Base64.NO_WRAP);
    }
}
