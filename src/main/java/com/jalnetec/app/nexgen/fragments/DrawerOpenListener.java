/*
 * Callback raised when the panel drawer finishes opening.
 */
package com.jalnetec.app.nexgen.fragments;

public interface DrawerOpenListener {
    void onDrawerOpened();
}
