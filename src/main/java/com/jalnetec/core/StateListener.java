package com.jalnetec.core;

/**
 * Listener for changes of the runtime state; it receives the state before the change.
 */
public interface StateListener {

    void onStateChanged(short oldState);
}
