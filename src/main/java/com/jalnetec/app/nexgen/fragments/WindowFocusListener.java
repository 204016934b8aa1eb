/*
 * Refreshes the controller's map markers when the favorites widget's window gains focus; losing
 * focus does nothing.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.widget.favorite.FavoritesWidget$OnWindowFocusChangedListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class WindowFocusListener implements FavoritesWidget$OnWindowFocusChangedListener {
    final MainPanelFragment panel;

    WindowFocusListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            MainActions.getInstance().getController().refreshMarkers();
        }
    }
}
