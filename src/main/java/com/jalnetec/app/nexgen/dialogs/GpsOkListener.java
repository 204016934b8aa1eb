/*
 * Sends GPS_SETTING_OK when the GPS prompt's positive button, labelled IDS_OPEN, is clicked,
 * reaching the controller through the owning task's presenter.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class GpsOkListener implements DialogInterface.OnClickListener {
    final GpsSettingTask outer;

    GpsOkListener(GpsSettingTask task) {
        super();
        this.outer = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.outer.callback.handleEvent(StartupEvent.GPS_SETTING_OK);
    }
}
