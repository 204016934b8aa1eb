/*
 * Adds, removes and resets ValueListener callbacks; NavigationApp.configure receives one.
 */
package com.jalnetec.app.nexgen.core;

public interface LocationListenerRegistry {
    void reset();

    void addListener(ValueListener listener);

    void removeListener(ValueListener listener);
}
