/*
 * Opens the feedback screen through the main controller singleton when the give-feedback view is
 * tapped.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

class FeedbackClickListener implements View.OnClickListener {
    final RouteOptionsActivity activity;

    FeedbackClickListener(RouteOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActions.getInstance().getController().openFeedback();
    }
}
