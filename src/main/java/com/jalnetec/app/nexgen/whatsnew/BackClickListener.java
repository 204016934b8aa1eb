/*
 * Turns any click on the view it is set on into onBackPressed on the held activity.
 */
package com.jalnetec.app.nexgen.whatsnew;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WhatsNewActivity activity;

    BackClickListener(WhatsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.onBackPressed();
    }
}
