/*
 * Handles the negative button that buildMessageDialog adds only for server messages of type 3,
 * sending INSTALL_REQUEST_CANCEL to the presenter's StartupController.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class InstallRequestCancelListener implements DialogInterface.OnClickListener {
    final DialogPresenter outer;

    InstallRequestCancelListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.callback.handleEvent(StartupEvent.INSTALL_REQUEST_CANCEL);
    }
}
