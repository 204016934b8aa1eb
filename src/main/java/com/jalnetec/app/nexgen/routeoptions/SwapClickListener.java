/*
 * Swaps start and end in the manager, then refreshes both location fields so they show the new
 * order.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.view.View;

class SwapClickListener implements View.OnClickListener {
    final RouteOptionsActivity activity;

    SwapClickListener(RouteOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouteOptionsManager.getInstance().swapLocations();
        this.activity.updateLocationLabels();
    }
}
