/*
 * When the privacy screen closes, marks the registered roadside activity's layout as pending and
 * passes it the current orientation. initLayout runs again only if that orientation differs from
 * the recorded one, and RoadsideController.activity must already be set.
 */
package com.jalnetec.app.nexgen.roadside;

import android.content.res.Configuration;

import com.jalnetec.app.nexgen.privacy.PrivacyListener;

class PrivacyAcceptCallback implements PrivacyListener
{

    final RoadsideController owner;

    PrivacyAcceptCallback(RoadsideController controller)
    {
        owner = controller;
    }

    @Override
    public void onClose()
    {
        RoadsideController.activity.setLayoutPending(true);
        Configuration config = RoadsideController.activity.getResources().getConfiguration();
        RoadsideController.activity.onOrientationChanged(config.orientation);
    }
}
