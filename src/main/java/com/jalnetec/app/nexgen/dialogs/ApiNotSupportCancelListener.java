/*
 * Reports a cancel of the API-not-supported dialog to the presenter's StartupController as
 * API_NOT_SUPPORT_CANCEL, reading callback only at the moment the cancel happens.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class ApiNotSupportCancelListener implements DialogInterface.OnCancelListener {
    final DialogPresenter outer;

    ApiNotSupportCancelListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.outer.callback.handleEvent(StartupEvent.API_NOT_SUPPORT_CANCEL);
    }
}
