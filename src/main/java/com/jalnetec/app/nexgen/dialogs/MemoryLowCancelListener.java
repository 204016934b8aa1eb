/*
 * Sends INSUFFICIENT_MEMORY_CANCEL when the low-memory dialog is cancelled instead of confirmed,
 * reaching the controller through the owning task's presenter.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class MemoryLowCancelListener implements DialogInterface.OnCancelListener {
    final MemoryLowDialogTask outer;

    MemoryLowCancelListener(MemoryLowDialogTask task) {
        super();
        this.outer = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.outer.outer.callback.handleEvent(StartupEvent.INSUFFICIENT_MEMORY_CANCEL);
    }
}
