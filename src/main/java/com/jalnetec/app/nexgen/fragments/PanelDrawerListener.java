/*
 * Relays drawer events to the listeners set on the MainPanelFragment. The fields are read on each
 * event, so a listener set or replaced after wiring still receives later events, and a null
 * listener means the event is dropped.
 */
package com.jalnetec.app.nexgen.fragments;

import com.jalnetec.app.nexgen.views.DrawerStateAdapter;

class PanelDrawerListener extends DrawerStateAdapter {

    final MainPanelFragment panel;

    PanelDrawerListener(final MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onDrawerOpened() {
        if (panel.drawerOpenListener != null) {
            panel.drawerOpenListener.onDrawerOpened();
        }
    }

    @Override
    public void onPanelExpanded() {
        if (panel.panelStateListener != null) {
            panel.panelStateListener.onPanelExpanded();
        }
    }

    @Override
    public void onPanelCollapsed() {
        if (panel.panelStateListener != null) {
            panel.panelStateListener.onPanelCollapsed();
        }
    }

    @Override
    public void onPanelHidden() {
        if (panel.panelStateListener != null) {
            panel.panelStateListener.onPanelHidden();
        }
    }

    @Override
    public void onActionRequested() {
        if (panel.panelActionListener != null) {
            panel.panelActionListener.onActionRequested();
        }
    }

}
