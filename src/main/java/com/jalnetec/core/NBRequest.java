package com.jalnetec.core;

/**
 * A request of the request layer: what the request listeners receive with every callback and
 * what the dispatcher queues events for. The other request names extend it.
 */
public interface NBRequest {

    void cancelRequest();

    boolean isRequestInProgress();
}
