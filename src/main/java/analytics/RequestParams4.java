/*
 * Supplies connection parameters for one RequestThread's HTTP exchange, answering lookups from
 * fixed values, the ServiceRequest and the SDK data store. RequestThread reads retry_times and
 * retry_interval from it to drive its retries, and MdnRequest.openConnection passes it to the
 * configured connection factory. Any name not listed in getParameter yields null.
 */
package analytics;

class RequestParams4 implements RequestParams5 {
    final RequestThread owner;
    private final ServiceRequest2 request;

    public RequestParams4(final RequestThread owner, final ServiceRequest2 request) {
        super();
        this.owner = owner;
        this.request = request;
    }

    @Override
    public String getRequestUrl() {
        return request.getHost();
    }

    @Override
    public boolean hasParameter(final String name) {
        return false;
    }

    @Override
    public int getPort() {
        return request.getTimeout();
    }

    @Override
    public String getParameter(String name) {
        String value = null;

        if (name == "request.type") {
            value = "POST";
        } else if (name == "replies_count") {
            value = "1";
        } else if (name == "content_type") {
            value = "text/xml";
        } else if (name == "x-up-calling-line-id") {
            // The header value is given only when the request carries a non-empty token; otherwise
            // null is returned.
            if (StringUtils2.isEmpty(request.getToken()) == false) {
                value = request.getToken();
            }
        } else if (name == "retry_interval") {
            value = SdkRuntime.getInstance().getDataStore().getSetting("retry_interval");
        } else if (name == "retry_times") {
            value = SdkRuntime.getInstance().getDataStore().getSetting("retry_times");
        } else if (name == "idle_timeout") {
            // idle_timeout is answered from the connection_read_timeout setting, not from a
            // setting of the same name.
            value = SdkRuntime.getInstance().getDataStore().getSetting("connection_read_timeout");
        }

        return value;
    }

    @Override
    public Object getParameterObject(String key) {
        Object value = null;

        if ("default_apn".equals(key)) {
            value = SdkRuntime.getInstance().getDataStore().getSetting("default_apn");
        }

        return value;
    }

    @Override
    public String getMethod() {
        String method = null;
        // A null payload leaves the result null, and the warning notes that it is then left out of
        // the HTTP request.
        byte[] clientId = SdkRuntime.getInstance().getDataStore().getPayload();
        if (clientId != null) {
            method = ByteEncoder.encode(clientId);
        } else {
            DebugLog.warn("clientGUID is null. Will not specify it in HTTP request");
        }
        return method;
    }

}
