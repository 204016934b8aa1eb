package com.evridor.billing;

/**
 * Receives the token index of the subscribed purchase option.
 */
public interface TokenIndexListener {
    public void onResult(int index);
}
