/*
 * Contract the startup screen uses to drive the task queue, implemented by AppConfig. attach
 * should come first, since startTasks and most other calls go through the attached view or
 * listener. The set methods inject collaborators that tasks later fetch through TaskHost, and
 * startTasks builds the queue and runs its first task inside the call.
 */
package com.jalnetec.app.nexgen.startup;

import com.evridor.notification.ui.widget.register.NotificationRegisterController;
import com.jalnetec.app.nexgen.core.startup.impl.StartupView;
import com.jalnetec.app.nexgen.cards.AlertDialogView;
import com.jalnetec.app.nexgen.cards.BillingHandler;
import com.jalnetec.app.nexgen.cards.DialogBuilder;
import com.jalnetec.app.nexgen.cards.NotificationPresenter;
import com.jalnetec.app.nexgen.cards.ProgressPresenter;

public interface StartupController {
    void resumeCurrentTask();
    void setLocation(double i, double i2);
    void setNotificationRegisterController(NotificationRegisterController notificationRegisterController);
    void attach(StartupView startupView, StartupListener startupListener);
    void handleEvent(StartupEvent startupEvent);
    void setStateHolder(BillingHandler userAccountStateHolder);
    void setPendingMessage(NotificationPresenter userAccountPresenter);
    void setMessageSource(DialogBuilder dialogContentProvider);
    void setSettingsHolder(ProgressPresenter taskProgressPresenter);
    void setSessionHolder(AlertDialogView clientSessionStateHolder);
    void startTasks(boolean pullSettings, boolean skipInitialization);
    void restoreState(byte[] data);
    void reset();
    byte[] getSavedState();
    String getRegistrationId();
    boolean isFinished();
    void clearPending();
}
