package com.evridor.common;

/**
 * A request of the Location Toolkit: it is started, can be cancelled, and reports whether it is
 * still running; its listener is an {@link LTKListener}.
 */
public interface LTKRequest extends LTKObject {

    void startRequest();

    void cancelRequest();

    boolean isRequestInProgress();
}
