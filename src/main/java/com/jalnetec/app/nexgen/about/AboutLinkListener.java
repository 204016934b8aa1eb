package com.jalnetec.app.nexgen.about;

import android.view.View;

import com.vznavigator.SCHI545.R;

/**
 * One instance serves both the EULA and privacy views and tells them apart by view id. Clicks on
 * the EULA view call the presenter's onStart and clicks on the privacy view call its onStop. After
 * either call, shouldRender is cleared so setupViews stops rebuilding. Clicks on any other view do
 * nothing.
 */
class AboutLinkListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutLinkListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.eula) {
            AboutManager.getInstance().getListener().onStart();
            activity.shouldRender = false;
        } else if (v.getId() == R.id.privacy) {
            AboutManager.getInstance().getListener().onStop();
            activity.shouldRender = false;
        }
    }
}
