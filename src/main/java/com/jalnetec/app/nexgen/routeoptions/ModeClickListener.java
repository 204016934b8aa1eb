/*
 * Selects a transportation mode from a tap: the tapped view is looked up by reference in
 * modeViews, and its key, the mode value, is applied.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.view.View;

class ModeClickListener implements View.OnClickListener {
    final RouteOptionsActivity activity;

    ModeClickListener(RouteOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setTransportationMode(this.activity.modeViews.keyAt(this.activity.modeViews.indexOfValue(v)));
    }
}
