/*
 * Inverts every bit of a byte array by XOR with 255, either in place over a range or into a new
 * copy; applying it twice restores the input.
 */
package analytics;

public class XorCipher
{
    public static void xorInPlace(byte[] content)
    {
        xorRangeInPlace(content, 0, content.length);
    }

    /**
     * begin is inclusive and end is exclusive, so for example (2, 5) changes indexes 2, 3 and 4.
     */
    public static void xorRangeInPlace(byte[] content, int begin, int end)
    {
        for (int ii = begin; ii < end; ++ii)
        {
            content[ii] = (byte) (255 ^ content[ii]);
        }
    }

    public static byte[] xorCopy(byte[] content)
    {
        byte[] result = new byte[content.length];
        for (int ii = 0; ii < content.length; ++ii)
        {
            result[ii] = (byte) (255 ^ content[ii]);
        }
        return result;
    }
}
