/*
 * Handles the server-message dialog's positive button and picks the event from the presenter's
 * current serverMessage.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class InstallRequestOkListener implements DialogInterface.OnClickListener {
    final DialogPresenter outer;

    InstallRequestOkListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Type 3 gives INSTALL_REQUEST_OK. Any other type gives BACK_PRESSED, the same event a
        // cancel of that dialog sends.
        outer.callback.handleEvent(outer.serverMessage.getType() == 3 ? StartupEvent.INSTALL_REQUEST_OK
                : StartupEvent.BACK_PRESSED);

    }
}
