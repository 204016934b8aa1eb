/*
 * Submits the screen's route options through the activity when the submit button is tapped.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final RouteOptionsActivity activity;

    SubmitClickListener(RouteOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitRouteOptions();
    }
}
