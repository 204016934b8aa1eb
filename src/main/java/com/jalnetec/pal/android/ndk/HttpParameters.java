/*
 * Holds one HTTP request: port, host, scheme, method, path, body, the caller's raw header string,
 * the three headers HttpConnection copies onto the connection, and the caller's handle in
 * cPointer. HttpConnection.sent fills it, and openConnection, initPost and readResponse read it.
 */
package com.jalnetec.pal.android.ndk;

public class HttpParameters {

    private int port;
    private String host;
    private String method;
    private String scheme;
    private String parameters;
    private String headers;
    private byte[] postMessages;
    private String eTag;
    private String guid;
    private String activeSessionID;

    /**
     * An opaque handle given to sent(), returned unchanged to the peer in the data callbacks.
     */
    private long cPointer;

    public String getActiveSessionID() {
        return activeSessionID;
    }

    public String getGuid() {
        return guid;
    }

    public String getHost() {
        return host;
    }

    public String getMethod() {
        return method;
    }

    public String getParemeters() {
        return parameters;
    }

    public int getPort() {
        return port;
    }

    public byte[] getPostMessages() {
        return postMessages;
    }

    public String getScheme() {
        return scheme;
    }

    public long getcPointer() {
        return cPointer;
    }

    public String geteTag() {
        return eTag;
    }

    public void initHeaders(String headers) {
        this.headers = headers;

        // Lines are split on CRLF and each line on every colon, using only the first two pieces,
        // so "active-session: a:b" yields "a". Lines without a colon are skipped, keys match
        // without regard to case, other keys are ignored, and a repeated key keeps its last value.
        String[] temp = headers.split("\r\n");

        for(String str : temp) {
            String[] temp2 = str.split(":");
            if(temp2.length >= 2) {
                String key = temp2[0].trim();
                String value = temp2[1].trim();

                if(key.equalsIgnoreCase("X-NAVBUILDER-CLIENTID")) {
                    setGuid(value);
                } else if (key.equalsIgnoreCase("If-None-Match")) {
                    seteTag(value);
                } else if (key.equalsIgnoreCase("active-session")) {
                    setActiveSessionID(value);
                }
            }
        }
    }

    public void setActiveSessionID(String activeSessionID) {
        this.activeSessionID = activeSessionID;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParemeters(String paremeters) {
        this.parameters = paremeters;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPostMessages(byte[] postMessages) {
        this.postMessages = postMessages;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setcPointer(long cPointer) {
        this.cPointer = cPointer;
    }

    public void seteTag(String newEtag) {
        this.eTag = newEtag;
    }

}
