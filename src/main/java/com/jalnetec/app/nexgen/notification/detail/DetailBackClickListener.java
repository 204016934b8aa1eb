/*
 * Routes clicks on the detail screen's header back icon to the activity's onBackPressed, the same
 * as the system back key.
 */
package com.jalnetec.app.nexgen.notification.detail;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {

    final NotificationDetailActivity activity;

    DetailBackClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
