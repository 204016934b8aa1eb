package analytics;

/**
 * Text of a binary Wi-Fi BSSID: the bytes as lower-case hex pairs joined by colons
 * ("00:1a:2b:3c:4d:5e"), returned as ASCII bytes.
 */
public class ByteDecoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static byte[] decode(byte[] mac) {
        StringBuffer sb = new StringBuffer(mac.length * 3);
        for (int i = 0; i < mac.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(HEX[(mac[i] >> 4) & 0xf]).append(HEX[mac[i] & 0xf]);
        }
        return sb.toString().getBytes();
    }
}
