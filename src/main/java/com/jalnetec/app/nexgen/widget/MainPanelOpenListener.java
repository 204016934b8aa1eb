/*
 * Has the main controller dismiss its cards whenever the main panel's drawer opens.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.fragments.DrawerOpenListener;

class MainPanelOpenListener implements DrawerOpenListener {

    final MainPanelWrapper wrapper;

    MainPanelOpenListener(MainPanelWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onDrawerOpened() {
        MainActions.getInstance().getController().dismissCards();
    }
}
