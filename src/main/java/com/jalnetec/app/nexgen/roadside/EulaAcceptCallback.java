/*
 * When the EULA is accepted, marks the roadside screen's layout as pending and passes it the
 * current orientation. onOrientationChanged rebuilds the layout only if that orientation differs
 * from the last one recorded.
 */
package com.jalnetec.app.nexgen.roadside;

import android.content.res.Configuration;

import com.jalnetec.app.nexgen.eula.EulaListener;

class EulaAcceptCallback implements EulaListener
{

    final RoadsideController owner;

    EulaAcceptCallback(RoadsideController controller)
    {
        owner = controller;
    }

    @Override
    public void onAccepted()
    {
        RoadsideController.activity.setLayoutPending(true);
        Configuration config = RoadsideController.activity.getResources().getConfiguration();
        RoadsideController.activity.onOrientationChanged(config.orientation);
    }
}
