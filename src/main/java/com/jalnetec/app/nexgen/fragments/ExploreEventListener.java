/*
 * Responds to the explore widget's add-interest button by opening the controller's interest
 * picker; all other events fall to the adapter base class.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.widget.explore.ExploreControl$OnExploreViewEventAdapter;
import com.jalnetec.app.nexgen.actions.MainActions;

class ExploreEventListener extends ExploreControl$OnExploreViewEventAdapter {

    final MainPanelFragment panel;

    ExploreEventListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onAddInterestButtonClicked() {
        MainActions.getInstance().getController().openInterestPicker();
    }
}
