/*
 * Reports the close of the terms dialog shown for EULA_DIALOG to the presenter's StartupController
 * as EULA_DISMISS, whichever way the dialog closed.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class EulaDismissListener implements DialogInterface.OnDismissListener {
    final DialogPresenter outer;

    EulaDismissListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        outer.callback.handleEvent(StartupEvent.EULA_DISMISS);

    }
}
