/*
 * Sends INSUFFICIENT_MEMORY_OK when the low-memory dialog's only button is clicked, going through
 * the owning task to the presenter's StartupController.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class MemoryLowOkListener implements DialogInterface.OnClickListener {
    final MemoryLowDialogTask outer;

    MemoryLowOkListener(MemoryLowDialogTask task) {
        super();
        this.outer = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.outer.callback.handleEvent(StartupEvent.INSUFFICIENT_MEMORY_OK);
    }
}
