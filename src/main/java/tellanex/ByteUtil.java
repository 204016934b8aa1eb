package tellanex;

/**
 * Byte helpers.
 */
public final class ByteUtil
{
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private ByteUtil()
    {
    }

    /**
     * Lower-case hex digits, two per byte; null gives null.
     */
    public static String toHexString(byte[] bytes)
    {
        if (bytes == null)
        {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++)
        {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
