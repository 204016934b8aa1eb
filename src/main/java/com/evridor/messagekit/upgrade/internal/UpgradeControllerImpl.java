/*
 * Decides whether a downloaded upgrade package, whose path is stored in preferences, is newer than
 * the running app, and if so guides the user through installing it. checkUpgrade starts the flow.
 * If the upgrade flag is set, the file exists and checkVersion passes, it shows the
 * install-request dialog; otherwise it reports completion at once. Choosing Install launches the
 * system package installer, or first offers the security settings when unknown sources are
 * disallowed. The shared install flag makes activityResume show the prompt again when the user
 * returns. Declining or cancelling a dialog ends with onUpgradeComplete.
 */
package com.evridor.messagekit.upgrade.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.evridor.messagekit.R;
import com.evridor.messagekit.ServerMessageController;
import com.evridor.messagekit.dialog.CustomAlertDialog;
import com.evridor.messagekit.internal.PreferenceController;
import com.evridor.messagekit.upgrade.UpgradeController;
import com.evridor.messagekit.upgrade.UpgradeListener;
import com.evridor.messagekit.util.Utils;

import java.io.File;

public class UpgradeControllerImpl extends UpgradeController{
    private static String TAG = "UpgradeControllerImpl";
    private Context mContext;
    private PreferenceController mPreferenceController;
    /**
     * Set just before the user leaves for the installer or the settings screen, and consumed by
     * activityResume.
     */
    private boolean install = false;
    
    UpgradeListener mListener;
    
    public UpgradeControllerImpl(Context context, UpgradeListener listener) {
        mContext = context;
        mListener = listener;
        mPreferenceController = new PreferenceController(mContext);
    }
    
    private boolean checkVersion() {
        String url = mPreferenceController.getUpgradeFilePath();
        String currentVersion = mPreferenceController.getCurrentAppVersion();
        String availableUpgradeVersion = Utils.parseVersion(Utils.getFileNameFromURL(url));
        if(currentVersion == null || currentVersion.equals("") || (availableUpgradeVersion != null && Utils.compareVersions(availableUpgradeVersion, currentVersion) > 0)) {
            return true;
        } 
        return false;
    }
    
    /**
     * Sets install before launching, so returning from the installer re-shows the install prompt
     * through activityResume.
     */
    final void installApp() {
        if(verifySettings()) {
            install = true;
            String fp = mPreferenceController.getUpgradeFilePath();
            installApplication(fp);
        } else {
            showUnknownSourceDialog();
        }
    }

    private void installApplication(String fp) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.parse("file://" + fp),
                "application/vnd.android.package-archive");
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(installIntent);
    }

    private void requestInstall() {
        showInstallRequestDialog();
    }
    /**
     * Kept as a field so its listeners and activityResume can dismiss the instance currently
     * shown.
     */
    CustomAlertDialog installRequestDialog;
    private void showInstallRequestDialog() {
        String message = ServerMessageController.getInstance(null, null, null, null).getInstallRequestMessage();
        String title = ServerMessageController.getInstance(null, null, null, null).getInstallRequestMessageTitle();

        installRequestDialog = new CustomAlertDialog(mContext);
        // The title is set only when non-empty, while the message is always parsed as HTML.
        if(title != null && !title.equals("")) {
            installRequestDialog.setTitle(title);
        }
        installRequestDialog.setMessage(Html.fromHtml(message));
        installRequestDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                installRequestDialog.dismiss();
                mListener.onUpgradeComplete();
            }
        });
        // Install hands off to installApp without notifying the listener; Later and cancel both
        // end the flow through onUpgradeComplete.
        installRequestDialog.setNegativeButton(R.string.IDS_INSTALL, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                installRequestDialog.dismiss();
                installApp();
            }
        });
        installRequestDialog.setPositiveButton(R.string.IDS_LATER, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                installRequestDialog.dismiss();
                mListener.onUpgradeComplete();
            }
        });        
        // make links in the message clickable
        TextView tv = (TextView)installRequestDialog.show().findViewById(android.R.id.message); 
        // Guards against a dialog layout that has no android.R.id.message view.
        if(tv != null) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
    
    
    final void showSecuritySettingScreen() {
        Intent securityIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        mContext.startActivity(securityIntent);
    }

    private void showUnknownSourceDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(mContext);
        dialog.setTitle(R.string.IDS_UNKNOWN_SOURCES_TITLE);
        dialog.setMessage(R.string.IDS_UNKNOWN_SOURCES_MESSAGE);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog2) {
                dialog.dismiss();
                mListener.onUpgradeComplete();
            }
        });
        dialog.setNegativeButton(R.string.IDS_ENABLE,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        dialog.dismiss();
                        // Enable sends no onUpgradeComplete; instead install makes the next
                        // activityResume prompt again after the user visits security settings.
                        install = true;
                        showSecuritySettingScreen();
                    }
                });
        dialog.setPositiveButton(R.string.IDS_NO_THANKS,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        dialog.dismiss();
                        mListener.onUpgradeComplete();
                    }
                });
        dialog.show();
    }
    
    // whether installing apps from unknown sources is allowed
    private boolean verifySettings() {
        
        // Any failure reading the setting counts as 0, meaning disallowed, so the unknown-sources
        // dialog is shown.
        int secured = 0;
        try {
            secured = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS);
        } catch(Exception e) {
            e.printStackTrace();
            secured = 0;
        }
        return (secured == 1) ? true : false;
    }
    
    @Override
    public void activityResume() {
        if(install) {
            // Cleared first so one resume triggers a single prompt; a dialog still showing is
            // dismissed before a new one replaces the field.
            install = false;
            if(installRequestDialog != null && installRequestDialog.isShowing()) {
                installRequestDialog.dismiss();
            }

            requestInstall();
        }
    }

    @Override
    public void checkUpgrade() {
        String fp = mPreferenceController.getUpgradeFilePath();
        boolean needUpgrade = mPreferenceController.getUpgradeFlag();
        File tmp = new File(fp);
        // All three conditions must hold to prompt; any miss falls through to the log and
        // completion callback.
        if(needUpgrade && tmp.exists()) {
            if(checkVersion()) {
                requestInstall();
                return;
            }
        } 
        Log.d(TAG, "need not upgrade or no available upgrade file or check version fail");
        mListener.onUpgradeComplete();
    }
}
