package com.evridor.common;

/**
 * Told when the network status of a context changes between open and closed.
 */
public interface LTKNetworkListener {

    void networkOpen();

    void networkClose();
}
