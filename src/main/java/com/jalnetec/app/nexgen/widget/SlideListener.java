/*
 * Reports a collapse of the sliding panel to the main controller's onDetailPanelCollapsed and
 * ignores expansion. ResultDetailWrapper installs it in its constructor.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.views.PanelStateListener;

class SlideListener implements PanelStateListener {
    final ResultDetailWrapper wrapper;

    SlideListener(ResultDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onCollapsed() {
        MainActions.getInstance().getController().onDetailPanelCollapsed();
    }

    @Override
    public void onExpanded() {
    }
}
