package analytics;

/**
 * Text form of a route id for the logs.
 */
public class RouteIdFormat {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private RouteIdFormat() {
    }

    /** The id bytes as lower-case hex; "" for a null id. */
    public static String format(byte[] routeId) {
        if (routeId == null) {
            return "";
        }
        StringBuffer text = new StringBuffer(routeId.length * 2);
        for (int i = 0; i < routeId.length; i++) {
            text.append(HEX[(routeId[i] >> 4) & 0x0f]).append(HEX[routeId[i] & 0x0f]);
        }
        return text.toString();
    }
}
