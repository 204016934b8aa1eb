/*
 * A click on the main panel header shows the container, opens the drawer and has the main
 * controller show the route summary.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

class MainPanelHeaderClickListener implements View.OnClickListener {

    final MainPanelWrapper wrapper;

    MainPanelHeaderClickListener(MainPanelWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        wrapper.container.setVisibility(View.VISIBLE);
        // Resets expanded, so later show() and showHeader() calls leave the detail view hidden
        // until setExpanded(true).
        wrapper.expanded = false;
        wrapper.detailView.setVisibility(View.GONE);
        wrapper.panelController.setDrawerOpen(true);
        MainActions.getInstance().getController().showRouteSummary();
    }
}
