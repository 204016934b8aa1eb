/*
 * Cancel handler for the notification-registration-failed dialog. It covers a back press and,
 * because that dialog cancels on outside touch, a tap outside; both count as
 * NOTIFICATION_REGISTER_SKIP.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class NotificationSkipCancelListener implements DialogInterface.OnCancelListener {
    final DialogPresenter outer;

    NotificationSkipCancelListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.outer.callback.handleEvent(StartupEvent.NOTIFICATION_REGISTER_SKIP);
    }
}
