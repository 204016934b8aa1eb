/*
 * Callback for the panel drawer's expand, collapse and hide events.
 */
package com.jalnetec.app.nexgen.fragments;

public interface PanelStateListener {
    void onPanelExpanded();

    void onPanelCollapsed();

    void onPanelHidden();
}
