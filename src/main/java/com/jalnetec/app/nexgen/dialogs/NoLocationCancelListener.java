/*
 * Sends NO_AVAIL_LOC_CANCEL when the no-known-location dialog is cancelled, reaching the
 * presenter's StartupController through the owning task.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class NoLocationCancelListener implements DialogInterface.OnCancelListener {
    final NoLocationTask outer;

    NoLocationCancelListener(NoLocationTask task) {
        super();
        this.outer = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.outer.outer.callback.handleEvent(StartupEvent.NO_AVAIL_LOC_CANCEL);
    }
}
