/*
 * Mirrors the panel fragment's state into the wrapper's panelExpanded flag. It is true on expand
 * and false on both collapse and hide, and isPanelExpanded() reads it back.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.fragments.PanelStateListener;

class MainPanelStateListener implements PanelStateListener {
    final MainPanelWrapper wrapper;

    MainPanelStateListener(MainPanelWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onPanelExpanded() {
        wrapper.panelExpanded = true;
    }

    @Override
    public void onPanelCollapsed() {
        wrapper.panelExpanded = false;
    }

    @Override
    public void onPanelHidden() {
        wrapper.panelExpanded = false;
    }
}
