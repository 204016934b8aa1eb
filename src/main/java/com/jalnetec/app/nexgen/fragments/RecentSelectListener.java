/*
 * Shows a tapped recent entry as a single card through the shared controller.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.recent.RecentsControl.OnRecentSelectedListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class RecentSelectListener implements OnRecentSelectedListener {

    final MainPanelFragment panel;

    RecentSelectListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onRecentSelected(Card recent) {
    	// Unlike favorite selection, the current selection is not cleared first.
    	MainActions.getInstance().getController().showCardsAt(new Card[] { recent }, 0);
    }
}
