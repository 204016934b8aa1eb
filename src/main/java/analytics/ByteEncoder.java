package analytics;

public class ByteEncoder
{
    /**
     * Serialization is delegated entirely to BitDecoder.toBytes, with no extra framing.
     */
    public static byte[] encode(ZoomableViewport req)
    {
        return BitDecoder.toBytes(req);
    }

    /** Base64 text of the bytes on one line, as request parameters and log records carry them. */
    public static String encode(byte[] data)
    {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
