/*
 * Read-only view of an outgoing request: method, URL, port and named parameters, with constants
 * naming the parameter keys. String parameters come from getParameter and typed ones from
 * getParameterObject.
 */
package analytics;

public interface RequestParams5 {
    public static final String KEY_BIS_TCP = "BIS_TCP";
    public static final String KEY_BWP = "BWP";
    public static final String KEY_CALLING_LINE_ID = "x-up-calling-line-id";
    public static final String KEY_CONNECTION_READ_TIMEOUT = "connection_read_timeout";
    public static final String KEY_CONN_IDLE_TIMEOUT = "conn_idle_timeout";
    public static final String KEY_CONN_TEST = "CONN_TEST";
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_DBG_CONN_TEST = "DBG_CONN_TEST";
    /**
     * Read with getParameterObject and cast to RouteParams[] by ApnConnectionManager, which
     * applies the first element before opening a connection.
     */
    public static final String KEY_DEFAULT_APN = "default_apn";
    public static final String KEY_D_TCP = "D_TCP";
    public static final String KEY_ETAG = "ETag";
    public static final String KEY_GWSID = "gwsid";
    public static final String KEY_HTTP = "HTTP";
    public static final String KEY_HTTPS = "HTTPS";
    public static final String KEY_HTTP_RANGE_FIRST_BYTE_POSITION = "http_range_first_byte_position";
    public static final String KEY_IDLE_TIMEOUT = "idle_timeout";
    public static final String KEY_IF_NONE_MATCH = "if-none-match";
    public static final String KEY_PROXY_URL = "proxy_url";
    public static final String KEY_REPLIES_COUNT = "replies_count";
    public static final String KEY_REQ_TIMEOUT = "req_timeout";
    public static final String KEY_RETRY_INTERVAL = "retry_interval";
    public static final String KEY_RETRY_TIMES = "retry_times";
    public static final String KEY_REQUEST_TYPE = "request.type";
    /**
     * ApnConnectionManager opens a TLS socket when this parameter is present and non-empty, unless
     * it is in secure mode.
     */
    public static final String KEY_TLS_MODE = "TLSMODE";
    public static final String KEY_TLS_SERVER_CN = "TLS_SERVER_CN";
    public static final String KEY_URL_EXTENSION = "URL_EXTENSION";

    String getMethod();

    String getParameter(String str);

    Object getParameterObject(String str);

    String getRequestUrl();

    int getPort();

    boolean hasParameter(String str);
}
