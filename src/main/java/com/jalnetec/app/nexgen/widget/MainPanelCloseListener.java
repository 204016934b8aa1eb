/*
 * When the main panel asks to close, hides the wrapper's container with GONE, detaches the panel
 * fragment and has the main controller hide the route summary.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.fragments.PanelActionListener;

class MainPanelCloseListener implements PanelActionListener {
    final MainPanelWrapper wrapper;

    MainPanelCloseListener(MainPanelWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onActionRequested() {
        wrapper.container.setVisibility(View.GONE);
        wrapper.panelController.detachPanel();
        MainActions.getInstance().getController().hideRouteSummary();
    }
}
