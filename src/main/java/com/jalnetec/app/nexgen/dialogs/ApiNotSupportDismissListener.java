/*
 * Reports the API-not-supported dialog's dismissal to the presenter's StartupController as
 * API_NOT_SUPPORT_DISMISS. On Android a cancel also dismisses, so this fires after a cancel too.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class ApiNotSupportDismissListener implements DialogInterface.OnDismissListener {
    final DialogPresenter outer;

    ApiNotSupportDismissListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.outer.callback.handleEvent(StartupEvent.API_NOT_SUPPORT_DISMISS);
    }
}
