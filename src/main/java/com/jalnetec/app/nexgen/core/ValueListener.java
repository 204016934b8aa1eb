/*
 * Receives one float per change; UNSET_VALUE holds -999 as a shared constant.
 */
package com.jalnetec.app.nexgen.core;

public interface ValueListener {
    public static final float UNSET_VALUE = -999f;

    void onValueChanged(float value);
}
