/*
 * Sends GPS_SETTING_CANCEL when the GPS prompt is cancelled, such as by a back press, reaching the
 * controller through the owning task's presenter.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class GpsCancelListener implements DialogInterface.OnCancelListener {
    final GpsSettingTask outer;

    GpsCancelListener(GpsSettingTask task) {
        super();
        this.outer = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.outer.outer.callback.handleEvent(StartupEvent.GPS_SETTING_CANCEL);
    }
}
