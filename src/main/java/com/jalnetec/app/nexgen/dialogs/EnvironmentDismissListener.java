/*
 * Reports dismissal of the environment settings dialog as ENVIRONMENT_SETTINGS_DIALOG_DISMISS,
 * reaching the controller through the owning task's presenter (outer.outer).
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class EnvironmentDismissListener implements DialogInterface.OnDismissListener {
    final EnvironmentSettingsTask outer;

    EnvironmentDismissListener(EnvironmentSettingsTask task) {
        super();
        this.outer = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        outer.outer.callback.handleEvent(StartupEvent.ENVIRONMENT_SETTINGS_DIALOG_DISMISS);
    }
}
