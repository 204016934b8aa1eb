/*
 * Retry button of the notification-registration-failed dialog. It sends
 * NOTIFICATION_REGISTER_RETRY to the presenter's StartupController and leaves any retry to that
 * controller's handling of the event.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class NotificationRetryListener implements DialogInterface.OnClickListener {
    final DialogPresenter outer;

    NotificationRetryListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.callback.handleEvent(StartupEvent.NOTIFICATION_REGISTER_RETRY);
    }
}
