/*
 * Handles taps on the origin and destination fields by passing the field's current label and a
 * change-location prompt to the route controller.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.view.View;

import com.vznavigator.SCHI545.R;

class LocationClickListener implements View.OnClickListener {
    final RouteOptionsActivity activity;

    LocationClickListener(RouteOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Start uses setPreference and end uses notifyPreference; the label comes from
        // getLocationText, so a missing card sends an empty string.
        if (v.getId() == R.id.origin) {
            this.activity.getRouteController().setPreference(this.activity.getLocationText(RouteOptionsManager.getInstance().getStart()),
                    this.activity.getString(R.string.IDS_CHANGE_START_LOCATION));
        } else if (v.getId() == R.id.destination) {
            this.activity.getRouteController().notifyPreference(this.activity.getLocationText(RouteOptionsManager.getInstance().getEnd()),
                    this.activity.getString(R.string.IDS_CHANGE_END_LOCATION));
        }
    }
}
