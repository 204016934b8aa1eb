/*
 * Handles the positive button of the stop-navigation dialog that NavigationState opens, ending
 * navigation through that state's navigation view.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.jalnetec.app.nexgen.cards.DialogBuilder2;
import com.jalnetec.app.nexgen.cards.DialogButtonListener;

class StopNavListener implements DialogButtonListener {
    final NavigationState owner;

    /**
     * Constructor.
     *
     * @param navigationState parent object
     */
    StopNavListener(NavigationState navigationState) {
        owner = navigationState;
    }

    @Override
    public void onClick(DialogBuilder2 dialog, int which) {
        // If navigation has already stopped, the click does nothing and the dialog is not
        // dismissed here; otherwise the dialog is dismissed before navigation ends.
        if (owner.navController.isNavigating()) {
            dialog.dismiss();
            owner.navController.endNavigation(true);
        }
    }
}
