package com.jalnetec.jni;

import analytics.RequestHandler4;
import analytics.WrappedNode;

/**
 * A request handed to the native network: its id (unique in the process), the request name and
 * the encoded query that the native side sends, and the handler that gets the reply.
 */
public class NativeRequest {

    private static int lastId = 0;

    private final int id;
    private final RequestHandler4 request;

    /** Wraps the handler and registers itself on it. */
    public NativeRequest(RequestHandler4 request) {
        synchronized (NativeRequest.class) {
            // ids stay within 1..0xFFFF, the range the native side reads
            lastId = lastId % 0xFFFF + 1;
            this.id = lastId;
        }
        this.request = request;
        request.setRequest(this);
    }

    public int getID() {
        return id;
    }

    public RequestHandler4 getRequest() {
        return request;
    }

    /** Called by the native side: the name of the request packet. */
    public String getName() {
        return request.getName();
    }

    /** Called by the native side: the query element to encode and send. */
    public WrappedNode getQuery() {
        return request.buildElement();
    }
}
