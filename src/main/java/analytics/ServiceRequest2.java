package analytics;

/**
 * MDN service request that MdnRequest processes: the kind of request (0 look up the MDN, 1 look it
 * up with a known MDN, 2 product only), the server URL and timeout, the calling line token, the
 * language, the MDN, the product name, the MCC to use instead of the cell's (-1 for none) and
 * whether the line is secure.
 */
public class ServiceRequest2 {

    public static final int TYPE_LOOKUP = 0;
    public static final int TYPE_LOOKUP_WITH_MDN = 1;
    public static final int TYPE_PRODUCT = 2;

    private final int requestType;
    private final String host;
    private final int timeout;
    private final String token;
    private final String language;
    private final String mdn;
    private final String productName;
    private final int mcc;
    private final boolean secure;

    public ServiceRequest2(int requestType, String host, int timeout, String token,
            String language, String mdn, String productName, int mcc, boolean secure) {
        this.requestType = requestType;
        this.host = host;
        this.timeout = timeout;
        this.token = token;
        this.language = language;
        this.mdn = mdn;
        this.productName = productName;
        this.mcc = mcc;
        this.secure = secure;
    }

    /**
     * Rejects a null request, one without a server or product name, an unknown type, and a type 1
     * request without an MDN.
     */
    public static void validate(ServiceRequest2 request) {
        if (request == null) {
            throw new IllegalArgumentException("request is null");
        }
        if (StringUtils2.isEmpty(request.host) || StringUtils2.isEmpty(request.productName)) {
            throw new IllegalArgumentException("host and product name are required");
        }
        if (request.requestType < TYPE_LOOKUP || request.requestType > TYPE_PRODUCT) {
            throw new IllegalArgumentException("unknown request type " + request.requestType);
        }
        if (request.requestType == TYPE_LOOKUP_WITH_MDN && StringUtils2.isEmpty(request.mdn)) {
            throw new IllegalArgumentException("mdn is required");
        }
    }

    public int getRequestType() {
        return requestType;
    }

    public String getHost() {
        return host;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getToken() {
        return token;
    }

    public String getLanguage() {
        return language;
    }

    public String getMdn() {
        return mdn;
    }

    public String getProductName() {
        return productName;
    }

    /** The MCC to send, or -1 to use the serving cell's. */
    public int getRetryCount() {
        return mcc;
    }

    public boolean isSecure() {
        return secure;
    }
}
