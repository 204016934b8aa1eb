/*
 * Dispatches a chosen navigation menu item by its id. Two ids toggle developer GPS options through
 * DevToolsMenu using the owner's context, and every other id goes to the map controller's
 * navigation action handler.
 */
package com.jalnetec.app.nexgen.nav;

import com.jalnetec.app.nexgen.devtools.DevToolsMenu;
import com.jalnetec.app.nexgen.actions.MainActions;

class NkuiErrorHandler implements PolylineListener {
    final NKUIWrapper owner;

    NkuiErrorHandler(NKUIWrapper wrapper) {
        this.owner = wrapper;
    }

    @Override
    public void onChange(final NavMenuItem item) {
        if (item.getId() == 100000) {
            DevToolsMenu.toggleGpsSwitch(owner.context);
        } else if (item.getId() == 100001) {
            DevToolsMenu.toggleUncertainGps(owner.context);
        } else {
            MainActions.getInstance().getController().handleNavigationAction(item.getId());
        }
    }
}
