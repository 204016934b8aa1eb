package com.jalnetec.app.nexgen.core.map;

/**
 * The listener interface for receiving query events.
 */
public interface QueryListener {

    /**
     * On query changed.
     *
     * @param type the type
     * @param hasErrors the has errors
     */
    void onQueryChanged(String type, boolean hasErrors);
}
