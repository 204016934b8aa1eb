/*
 * Passes push registration results to its task's host. On success the registration id goes to
 * setMessage and the task completes. On error the registration-failed dialog is shown once, and
 * the task stays current until a retry or skip event arrives.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.notification.ui.widget.register.NotificationRegisterListener;
import com.jalnetec.app.nexgen.startup.DialogType;

class PushRegisterListener implements NotificationRegisterListener {

    final PushRegistrationTask task;

    PushRegisterListener(PushRegistrationTask pushregistrationtask) {
        task = pushregistrationtask;
    }

    @Override
    public void onRegisterError() {
        if (!task.controller.isDialogShowing(DialogType.NOTIFICATION_REGISTER_FAILED_DIALOG)) {
            task.controller.showDialog(DialogType.NOTIFICATION_REGISTER_FAILED_DIALOG);
        }
    }

    @Override
    public void onRegisterSuccess(String registrationId) {
        task.controller.setMessage(registrationId);
        task.controller.completeTask();
    }
}
