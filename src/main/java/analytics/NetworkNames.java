package analytics;

/**
 * Host name labels of the nav server: the label put before the server domain for a credential.
 */
public class NetworkNames {

    /** The label used when the credential gives none. */
    static final String DEFAULT_PREFIX = "gateway";

    private static final int MAX_LABEL_LENGTH = 63;

    private NetworkNames() {
    }

    /**
     * The letters and digits of the token, lower-cased and cut to the 63 characters a DNS label
     * may hold; the default label for a null or empty token.
     */
    public static String prefixFor(String authToken) {
        StringBuffer label = new StringBuffer();
        if (authToken != null) {
            for (int i = 0; i < authToken.length() && label.length() < MAX_LABEL_LENGTH; i++) {
                char c = Character.toLowerCase(authToken.charAt(i));
                if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                    label.append(c);
                }
            }
        }
        return label.length() == 0 ? DEFAULT_PREFIX : label.toString();
    }
}
