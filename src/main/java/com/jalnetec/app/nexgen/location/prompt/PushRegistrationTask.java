/*
 * When the push condition holds, configures the host's notification register from SettingsHolder
 * and registers for push messages only if the host has no registration id yet; otherwise the task
 * completes. Registration results arrive through PushRegisterListener, and its failure dialog
 * leads to retry or skip through handleEvent.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.core.config.SettingsHolder;
import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * This class registers for push messages when no registration is stored yet.
 * 
 */
public class PushRegistrationTask extends SimpleTask {
    public PushRegistrationTask(TaskHost controller) {
        super(new PushRegistrationCondition(), controller);
    }

    private void registerForPush() {
        controller.getNotificationRegister().setNotificationIntentAction(SettingsHolder.getBaseUrl());
        controller.getNotificationRegister().setProductName(SettingsHolder.getServerUrl());
        // An empty stored id starts registration and a non-empty one completes at once; there is
        // no null check, so getRegistrationId must return a non-null string.
        if (controller.getRegistrationId().isEmpty()) {
            controller.getNotificationRegister().registerPushMessageReceiver(new PushRegisterListener(this),
                    SettingsHolder.getApiKey());

        } else {
            controller.completeTask();
        }
    }

    @Override
    public boolean handleEvent(StartupEvent event) {
        boolean handled = true;

        switch (event) {
            case NOTIFICATION_REGISTER_RETRY:
                controller.hideDialog(DialogType.NOTIFICATION_REGISTER_FAILED_DIALOG);
                // Retry runs the whole configure-and-register step again with a new listener.
                registerForPush();
                break;
            case NOTIFICATION_REGISTER_SKIP:
                controller.hideDialog(DialogType.NOTIFICATION_REGISTER_FAILED_DIALOG);
                controller.completeTask();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void execute() {
        boolean preConditionFlag = checkPrecondition();
        if (preConditionFlag) {
            registerForPush();
        } else {
            controller.completeTask();
        }
    }
}
