/*
 * Makes the header's back icon act like the system back button by calling the activity's
 * onBackPressed.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.view.View;

class HeaderBackListener implements View.OnClickListener {
    final RouteOptionsActivity activity;

    HeaderBackListener(RouteOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
