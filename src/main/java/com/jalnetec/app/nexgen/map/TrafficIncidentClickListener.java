package com.jalnetec.app.nexgen.map;

import android.view.View;

/**
 * Sends any click to the incident bubble's listener, which must be set. The clicked view is
 * ignored.
 */
class TrafficIncidentClickListener implements View.OnClickListener {
    final TrafficIncidentBubbleView view;

    TrafficIncidentClickListener(
            TrafficIncidentBubbleView trafficIncidentBubbleView) {
        view = trafficIncidentBubbleView;
    }

    @Override
    public void onClick(View btn) {
        view.listener.showMap();
    }
}
