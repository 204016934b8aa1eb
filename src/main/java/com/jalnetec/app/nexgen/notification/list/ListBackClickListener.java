/*
 * Routes clicks on the notification list header's back icon to the activity's onBackPressed, the
 * same as the system back key.
 */
package com.jalnetec.app.nexgen.notification.list;

import android.view.View;

class ListBackClickListener implements View.OnClickListener {

    final NotificationListActivity activity;

    ListBackClickListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
