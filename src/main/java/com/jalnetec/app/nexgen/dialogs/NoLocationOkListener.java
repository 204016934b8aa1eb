/*
 * Sends NO_AVAIL_LOC_OK when the no-known-location dialog's OK button is clicked, going through
 * the owning task's presenter to its StartupController.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class NoLocationOkListener implements DialogInterface.OnClickListener {
    final NoLocationTask outer;

    NoLocationOkListener(NoLocationTask task) {
        super();
        this.outer = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.outer.callback.handleEvent(StartupEvent.NO_AVAIL_LOC_OK);
    }
}
