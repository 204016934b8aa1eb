/*
 * Callbacks through which the startup controller drives the UI; attach passes the controller back
 * through setController. onTasksFinished comes when the queue drains and is held until any EULA or
 * privacy policy screen opened by a click is dismissed.
 */
package com.jalnetec.app.nexgen.startup;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.jalnetec.app.nexgen.core.ScreenType;

public interface StartupListener {
    void showServerMessage(ServerMessage serverMessage);
    void showScreen(ScreenType screenToShow);
    void setController(StartupController startupContext);
    void showDialog(DialogType dialogType);
    void showAlert(EmptyAlert finishPopupType);
    void dialNumber(String number);
    void hideDialog(DialogType dialogType);
    void hideAlert(EmptyAlert finishPopupType);
    void openUrl(String url);
    void onTasksFinished();
    void showEnterButton();
    void openLocationSettings();
    void updateUserAgent();
    void showEula();
    void showPrivacyPolicy();
    boolean isFinished();
}
