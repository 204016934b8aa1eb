/*
 * Watches the traffic detail panel: expanding does nothing, while collapsing asks the main
 * controller to close the traffic detail, as the close button does.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.views.PanelStateListener;

class TrafficSlideListener implements PanelStateListener{
    final TrafficDetailView owner;

    TrafficSlideListener(TrafficDetailView trafficDetailView) {
        owner = trafficDetailView;
    }

    @Override
    public void onExpanded() {
    }

    @Override
    public void onCollapsed() {
        MainActions.getInstance().getController().closeTrafficDetail();
    }

}
