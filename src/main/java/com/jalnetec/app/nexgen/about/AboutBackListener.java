/*
 * Click handler for the About header back icon; it calls the activity's onBackPressed, so it
 * behaves like the system Back key.
 */
package com.jalnetec.app.nexgen.about;

import android.view.View;

class AboutBackListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
