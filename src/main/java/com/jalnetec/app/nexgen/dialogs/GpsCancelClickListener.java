/*
 * Click handler for the GPS prompt's negative button. It sends GPS_SETTING_CANCEL, the same event
 * GpsCancelListener sends on a cancel, so both exits look alike.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class GpsCancelClickListener implements DialogInterface.OnClickListener {
    final GpsSettingTask outer;

    GpsCancelClickListener(GpsSettingTask task) {
        super();
        this.outer = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.outer.callback.handleEvent(StartupEvent.GPS_SETTING_CANCEL);
    }
}
