/*
 * Turns one DataChunk into the request parameters that the ConnectionFactory reads when a
 * DownloadThread opens a connection. It captures the item's headers, URL and byte offset at
 * construction. Parameter lookups are answered first from those headers, then from a few fixed
 * values, and otherwise from the runtime data store's settings.
 */
package analytics;

import java.util.Hashtable;

class DownloadRequest implements RequestParams5 {

    final DownloadThread owner;
    final String url;
    final Hashtable requestHeaders;
    final int offset;

    /** 
     * Constructor
     * @param owner The parent request owner
     * @param item {@link DataChunk} item
     */
    DownloadRequest(DownloadThread owner, DataChunk item) {
        this.owner = owner;
        requestHeaders = item.headers;
        // The URL comes from the item's listener through buildDownloadUrl, so it is built once per
        // download attempt.
        final String t = owner.manager.buildDownloadUrl(item);
        SdkLog.log("[DM] DownloadThread downloading from " + t);
        this.url = t;
        offset = item.getOffset(); 
    }
    
    @Override
    public String getRequestUrl() {
        return url;
    }


    @Override
    public boolean hasParameter(String name) {
        // Checks only the data store settings, so a name found only in the item's headers or among
        // the fixed values reports false.
        return SdkRuntime.getInstance().getDataStore().getSetting(name) != null;
    }


    @Override
    public int getPort() {
        return 0;
    }

    @Override
    public String getParameter(String name) {
        // Item headers take precedence over every other source, including the fixed request type
        // and range values below.
        if (requestHeaders != null && requestHeaders.get(name) != null) {
            return (String) requestHeaders.get(name);
        }
        String value = null;
        // The range start is supplied only for a nonzero offset; at offset 0 the name falls
        // through to the data store lookup.
        if (name == "request.type") 
            value = "GET";
        else if (name == "replies_count")
            value = "1";
        else if (name == "http_range_first_byte_position" && offset !=0)
            value = Integer.toString(offset);
        else {
            value = SdkRuntime.getInstance().getDataStore().getSetting(name);
        }
        return value;
    }

    @Override
    public Object getParameterObject(String name) {
        if ("default_apn".equals(name)) {
            return SdkRuntime.getInstance().getDataStore().getSetting("default_apn");
        } else {
            return null;
        }
    }

    /**
     * @return the encoded client GUID, or null if there is none
     */
    @Override
    public String getMethod() {
        byte[] clientGUID = SdkRuntime.getInstance().getDataStore().getPayload();
        
        String method = null;
        if (clientGUID == null) {
            SdkLog.warn("clientGUID is null. Will not specify it in HTTP request");
        } else {
            method = GuidEncoder.encode(clientGUID);
        }
        return method;
    }
}
