/*
 * When the Google Play condition holds, asks the host's notification register whether Google Play
 * services are available, then either completes the task or shows the unsupported-API dialog;
 * otherwise it completes at once. While that dialog is up, the task stays current and waits for
 * dismiss or cancel events, and each resume runs the check again unless the dialog is still
 * showing.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * This class is used to check if google play service exists.
 * 
 */
public class GooglePlayCheckTask extends SimpleTask {

    public GooglePlayCheckTask(TaskHost controller) {
        super(new GooglePlayCondition(), controller);
    }

    private void checkGooglePlayServices2() {
        if (!controller.getNotificationRegister().checkGooglePlayServices()) {
            controller.showDialog(DialogType.API_NOT_SUPPORT_DIALOG);
        } else {
            controller.completeTask();
        }
    }

    @Override
    public boolean handleEvent(StartupEvent event) {
        boolean handled = true;

        switch (event) {
            case API_NOT_SUPPORT_DISMISS:
                controller.hideDialog(DialogType.API_NOT_SUPPORT_DIALOG);
                controller.dismissLocationPrompt();
                break;
            case API_NOT_SUPPORT_CANCEL:
                // Cancel only hides the dialog and does not complete the task, so the task stays
                // current and the next resume runs the check again.
                controller.hideDialog(DialogType.API_NOT_SUPPORT_DIALOG);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipping the check while the dialog is visible stops a resume from calling showDialog a
        // second time.
        if (!controller.isDialogShowing(DialogType.API_NOT_SUPPORT_DIALOG)) {
            checkGooglePlayServices2();
        }
    }

    @Override
    public void execute() {
        boolean preConditionFlag = checkPrecondition();
        if (preConditionFlag) {
            // This logic is for GooglePlayServices.
            checkGooglePlayServices2();
        } else {
            controller.completeTask();
        }
    }
}
