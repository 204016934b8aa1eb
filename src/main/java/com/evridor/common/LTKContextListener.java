package com.evridor.common;

/**
 * Receives the errors of an {@link LTKContext} (such as a failed initialization).
 */
public interface LTKContextListener {

    void onError(LTKException exception);
}
