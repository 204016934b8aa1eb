/*
 * Adapts AppConfig to the host interface that startup tasks are built with. Most calls forward to
 * AppConfig's package-level methods and the rest go straight to its StartupView, so all of them
 * need attach to have run. Getters hand back the collaborators injected through the
 * StartupController setters and return null for any not set. Because it keeps only the AppConfig
 * reference, it shares that object's queue, dialog lists and current-task state.
 */
package com.jalnetec.app.nexgen.core.startup.impl;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.notification.ui.widget.register.NotificationRegisterController;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.jalnetec.app.nexgen.location.NexgenAppController;
import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.startup.EmptyAlert;
import com.jalnetec.app.nexgen.location.prompt.PrivacyProfileSaveTask;
import com.jalnetec.app.nexgen.cards.AlertDialogView;
import com.jalnetec.app.nexgen.cards.BillingHandler;
import com.jalnetec.app.nexgen.cards.DialogBuilder;
import com.jalnetec.app.nexgen.cards.ProgressPresenter;

class TaskHost implements com.jalnetec.app.nexgen.location.prompt.TaskHost
{
    AppConfig appConfig;

    TaskHost(AppConfig appConfig)
    {
        this.appConfig = appConfig;
    }

    public void completeTask()
    {
        // The next queued task starts inside this call, before it returns.
        appConfig.resumeTasks();
    }

    public void setTokenIndex(int progress)
    {
        // The value is passed to the view as progress.
        appConfig.setProgress(progress);
    }

    public void showServerMessage(ServerMessage msg)
    {
        appConfig.showServerMessage(msg);
    }

    public void requestLocation(LocationListener listener, int mode)
    {
        appConfig.environment.requestLocation(listener, mode);
    }

    public void showDialog(DialogType dialogType)
    {
        appConfig.showDialog(dialogType);
    }

    public void showPopup(EmptyAlert alert)
    {
        // EmptyAlert has no constants, so the only value that can arrive here is null, which is
        // still recorded and passed on.
        appConfig.showAlert(alert);
    }

    public void runOnUiThread(Runnable runnable)
    {
        appConfig.postRunnable(runnable);
    }

    public void postDelayed(Runnable runnable, long delay)
    {
        appConfig.environment.postDelayed(runnable, delay);
    }

    public void setMessage(String message)
    {
        appConfig.showMessage(message);
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        appConfig.environment.setRefreshNeeded(refreshNeeded);
    }

    public void setResponseData(byte data[])
    {
        appConfig.restoreState(data);
    }

    public void dismissLocationPrompt()
    {
        // Clears the whole task queue and deactivates the view, so no further queued task runs
        // unless new ones are added.
        appConfig.cancelAll();
    }

    public void hideDialog(DialogType dialogType)
    {
        appConfig.hideDialog(dialogType);
    }

    public void hidePopup(EmptyAlert alert)
    {
        appConfig.hideAlert(alert);
    }

    public void dialNumber(String number)
    {
        appConfig.dialNumber(number);
    }

    public NotificationRegisterController getNotificationRegister()
    {
        return appConfig.notificationController;
    }

    public void storeSetting(String value)
    {
        appConfig.environment.storeSetting(value);
    }

    public boolean isDialogShowing(DialogType dialogType)
    {
        // True while at least one show of this type has not been matched by a hide.
        return appConfig.isDialogShown(dialogType);
    }

    /**
     * Returns the view's push registration id.
     */
    public String getRegistrationId()
    {
        return appConfig.getRegistrationId();
    }

    public void openUrl(String url)
    {
        appConfig.openUrl(url);
    }

    public byte[] getResponseData()
    {
        // Reads saved state from the view; setResponseData above restores state there.
        return appConfig.getSavedState();
    }

    public void refreshView()
    {
        // Only hides the splash screen; nothing else is redrawn here.
        appConfig.hideSplash();
    }

    public long getStartTime()
    {
        return appConfig.environment.getStartTime();
    }

    /**
     * Shows the Enter button through the listener.
     */
    public void showEnterButton()
    {
        appConfig.showEnterButton();
    }

    /**
     * Clears the first_boot flag.
     */
    public void clearFirstBoot()
    {
        appConfig.clearFirstBoot();
    }

    /**
     * Clears the first_boot_v10 flag.
     */
    public void clearVersionFirstBoot()
    {
        appConfig.clearVersionFirstBoot();
    }

    public boolean isFttMode()
    {
        return appConfig.environment.isFttMode();
    }

    /**
     * Reports whether this is the first start of this version.
     */
    public boolean isVersionFirstBoot()
    {
        return appConfig.environment.isVersionFirstBoot();
    }

    public void openLocationSettings()
    {
        appConfig.openLocationSettings();
    }

    /**
     * Sets the privacy policy, queues PrivacyProfileSaveTask, then copies isMuted into night mode and
     * isOffline into tracking.
     */
    public void persistState() {
        NexgenAppController.getInstance().setPrivacyPolicy("0");
        // The save task only joins the queue, so it runs after the tasks already waiting, while
        // the night mode and tracking values below are set right away.
        queuePrivacyProfileSave();
        NexgenAppController.getInstance().setNightMode(NexgenAppController.getInstance().isMuted());
        NexgenAppController.getInstance().setTracking(NexgenAppController.getInstance().isOffline());
    }

    public DialogBuilder getDialogBuilder()
    {
        return appConfig.messageSource;
    }

    public ProgressPresenter getListBuilder()
    {
        return appConfig.settingsHolder;
    }

    public AlertDialogView getTextBuilder()
    {
        // Null after AppConfig.clearPending until a new session holder is set.
        return appConfig.sessionHolder;
    }

    public BillingHandler getBillingController()
    {
        return appConfig.stateHolder;
    }

    /**
     * Returns the stored privacy policy.
     */
    public String getPrivacyPolicy() {
        return NexgenAppController.getInstance().getPrivacyPolicy();
    }

    public void updateUserAgent()
    {
        appConfig.updateUserAgent();
    }

    public void queuePrivacyProfileSave()
    {
        // Appends to the tail of the shared queue with the same host, so the save runs after every
        // task already waiting; if the queue has already drained, it waits for the next
        // resumeTasks call.
        appConfig.taskQueue.add(new PrivacyProfileSaveTask(appConfig.taskHost));
    }
}
