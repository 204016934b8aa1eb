package com.jalnetec.app.nexgen.callbacks;

/**
 * The Interface Callback.
 */
public interface Callback {

    /**
     * On done.
     */
    void onDone();
}
