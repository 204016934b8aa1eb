/*
 * Routes clicks on the place selector's left arrow to the activity's onBackPressed, the same as
 * the system back key.
 */
package com.jalnetec.app.nexgen.placeselector;

import android.view.View;

class PlaceSelectorBackClickListener implements View.OnClickListener {
    final PlaceSelectorActivity activity;

    PlaceSelectorBackClickListener(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
