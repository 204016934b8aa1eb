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
}
