/*
 * Callback for an action request raised by the panel drawer.
 */
package com.jalnetec.app.nexgen.fragments;

public interface PanelActionListener {
    void onActionRequested();
}
