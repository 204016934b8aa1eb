/*
 * Runnable that DialogPresenter posts for INSUFFICIENT_MEMORY_DIALOG. On the static activity it
 * shows a titled low-memory dialog whose one OK button yields INSUFFICIENT_MEMORY_OK and whose
 * cancel yields INSUFFICIENT_MEMORY_CANCEL.
 */
package com.jalnetec.app.nexgen.dialogs;

import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.vznavigator.SCHI545.R;

class MemoryLowDialogTask implements Runnable {
    final DialogPresenter outer;

    MemoryLowDialogTask(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void run() {
        new DialogBuilder(DialogPresenter.activity).setTitle(
                R.string.IDS_LOW_MEMORY).setMessage(R.string.IDS_SYSTEM_MEMORY_IS_LOW).setOnCancelListener(
                new MemoryLowCancelListener(this)).setPositiveButton(R.string.IDS_OK,
                new MemoryLowOkListener(this)).build().showStyled();
    }
}
