/*
 * Tells the panel drawer where touches may drag and where it may capture them, using the drawer's
 * own geometry.
 */
package com.jalnetec.app.nexgen.fragments;

import com.jalnetec.app.nexgen.views.TouchRegionChecker;

class PanelScrollInterceptor implements TouchRegionChecker {

    final MainPanelFragment panel;

    PanelScrollInterceptor(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public boolean canDragAt(int x, int y) {
        // Dragging is allowed only where the drawer reports a point inside its content.
        return panel.drawer.isPointInContent(x, y);
    }

    @Override
    public boolean canCaptureAt(int x, int y) {
        // The bound is inclusive: with a handle height of 48, y 48 is captured and y 49 is not.
        return y <= panel.drawer.getHandleHeight();
    }
}
