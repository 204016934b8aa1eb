package com.jalnetec.app.nexgen.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalnetec.app.nexgen.AppConstants;
import com.jalnetec.app.nexgen.core.NavigationApp;

/**
 * Debug dialog that shows the environment the app runs against: environment name, server host,
 * carrier and version. It closes with OK; its dismissal ends the startup step that opened it.
 */
public class EnvironmentSettingsDialog extends AlertDialog
{
    public EnvironmentSettingsDialog(Context context)
    {
        super(context);
        setTitle("Environment");
        StringBuilder text = new StringBuilder();
        text.append("Environment: ").append(AppConstants.environmentName)
                .append("\nServer: ").append(analytics.AppConfig.HOST)
                .append("\nCarrier: ").append(NavigationApp.getInstance().getCarrier())
                .append("\nVersion: ").append(AppConstants.fullVersion);
        setMessage(text);
        setButton(DialogInterface.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
    }
}
