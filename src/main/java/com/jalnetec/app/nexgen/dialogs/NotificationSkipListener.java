/*
 * Skip button of the notification-registration-failed dialog. It sends NOTIFICATION_REGISTER_SKIP,
 * the same event NotificationSkipCancelListener sends when that dialog is cancelled.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class NotificationSkipListener implements DialogInterface.OnClickListener {
    final DialogPresenter outer;

    NotificationSkipListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.callback.handleEvent(StartupEvent.NOTIFICATION_REGISTER_SKIP);
    }
}
