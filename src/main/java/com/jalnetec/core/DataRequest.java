package com.jalnetec.core;

import analytics.RequestInfo;
import analytics.ServiceRequest2;

/**
 * A request that exchanges one data record with the server (such as the MDN request): it
 * processes a service request, can be cancelled, and stores the record that a reply sends.
 */
public abstract class DataRequest implements NBRequest {

    public abstract void process(ServiceRequest2 request);

    public abstract void cancel();

    /**
     * Stores the record of the reply when it answers the given old value.
     *
     * @return whether the record was stored
     */
    public abstract boolean send(String oldValue, RequestInfo info);
}
