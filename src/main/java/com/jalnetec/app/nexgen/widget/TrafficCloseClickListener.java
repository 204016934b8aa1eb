/*
 * Handles taps on the traffic detail close button by asking the main controller to close the
 * traffic detail, leaving the view itself untouched.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

class TrafficCloseClickListener implements View.OnClickListener {
    final TrafficDetailView owner;

    TrafficCloseClickListener(TrafficDetailView trafficDetailView) {
        owner = trafficDetailView;
    }

    @Override
    public void onClick(View v) {
        MainActions.getInstance().getController().closeTrafficDetail();
    }

}
