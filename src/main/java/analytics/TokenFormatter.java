package analytics;

/**
 * Host label formatting: the authentication token as the first label of the server name (lower
 * case, letters, digits and '-' only).
 */
public class TokenFormatter {

    private TokenFormatter() {
    }

    public static String format(String token) {
        if (token == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(token.length());
        String t = token.trim().toLowerCase();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '-') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
