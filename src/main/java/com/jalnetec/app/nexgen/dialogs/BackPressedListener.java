/*
 * Turns a dialog cancel, such as a back press on the server-message dialog, into a BACK_PRESSED
 * event for the presenter's StartupController.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class BackPressedListener implements DialogInterface.OnCancelListener {
    final DialogPresenter outer;

    BackPressedListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        outer.callback.handleEvent(StartupEvent.BACK_PRESSED);
    }
}
