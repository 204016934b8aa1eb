package com.jalnetec.core;

/**
 * Receives the errors that requests report to the runtime's event handler.
 */
public interface ErrorListener {

    void onNBError(NBException error);
}
