/*
 * Presents the startup flow's UI for a StartupController. The controller calls the StartupListener
 * methods to show dialogs, switch activities, dial or open links. User responses return to it
 * through handleEvent on the callback field, by way of the small listener and task classes in this
 * package. One lazily created instance is shared, while the current Activity and a main-looper
 * Handler are static so the helper tasks can reach them. Calls must go setController, then attach,
 * before any showDialog case that posts to the Handler; clearActivity undoes the static state that
 * attach sets.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.common.util.StringUtil;
import com.evridor.notification.ui.widget.register.NotificationRegisterController;
import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.StartupActivity;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.ScreenType;
import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.startup.EmptyAlert;
import com.jalnetec.app.nexgen.startup.StartupController;
import com.jalnetec.app.nexgen.startup.StartupListener;
import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.jalnetec.app.nexgen.devtools.DialogWrapper;
import com.jalnetec.app.nexgen.devtools.LocaleUtils;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.jalnetec.app.nexgen.devtools.TermsDialogs;
import com.jalnetec.app.nexgen.views.WebViewDialog;
import com.vznavigator.SCHI545.R;

import java.util.List;

public class DialogPresenter implements StartupListener {
    private static final String TAG = DialogPresenter.class.getSimpleName();
    /**
     * Created lazily by getInstance; the constructor is private, so all callers share this one.
     */
    private static DialogPresenter instance;
    private static List pendingDialogs;
    /**
     * Current host activity, set by attach and nulled by clearActivity. It is package-visible so
     * the posted tasks can build their dialogs on it.
     */
    static Activity activity;
    /**
     * Handler on the attached activity's main looper, made in initNotifications; showDialog posts
     * most dialogs through it.
     */
    private static Handler handler;
    /**
     * Controller that receives the StartupEvent from each listener in this package; set by
     * setController.
     */
    StartupController callback;
    /**
     * Last message passed to showServerMessage; buildMessageDialog and InstallRequestOkListener
     * read it only when they run.
     */
    ServerMessage serverMessage;
    private NotificationRegisterController notificationController;
    /**
     * The API-not-supported dialog, kept after showDialog creates it.
     */
    private Dialog dialog;
    private DialogWrapper notificationDialogBuilder;

    private DialogPresenter() {

    }

    /**
     * Drops the static activity and handler so a finished activity is not held. attach must run
     * again before any dialog or navigation call uses them.
     */
    public static synchronized void clearActivity() {
        activity = null;
        handler = null;
    }

    /**
     * Stores the host activity, then creates the singleton if needed and builds its handler and
     * notification controller for that activity.
     */
    public static synchronized void attach(Activity a) {
        activity = a;
        DialogPresenter.getInstance().initNotifications(a);

    }

    /**
     * Synchronized on the class, so concurrent first calls build only one instance.
     */
    public synchronized static DialogPresenter getInstance() {

        if (null == instance) {
            instance = new DialogPresenter();
        }
        return instance;
    }

    private void emptyHook() {
    }

    /**
     * Builds the dialog for serverMessage, which must already be set, but does not show it. The
     * message joins the text of each formatted entry in order and skips entries whose text is
     * null: entries "A", null, "B" give "AB".
     */
    final DialogBuilder buildMessageDialog() {

        StringBuilder bufMessage = new StringBuilder("");

        for (int j = 0; j < serverMessage.getFormattedTextBlock().getFormattedTextCount(); j++) {
            if (null != serverMessage.getFormattedTextBlock().getFormattedText(j).getText())
                bufMessage.append(serverMessage.getFormattedTextBlock().getFormattedText(j).getText());


        }
        // general information
        String message = bufMessage.toString();
        String title = serverMessage.getTitle();
        String acceptText = serverMessage.getAcceptText();
        String centerText = serverMessage.getCenterText();
        String declineText = serverMessage.getDeclineText();

        // The accept label falls back from acceptText to centerText and then to IDS_OK. With
        // acceptText "" and centerText "Continue", the button reads "Continue".
        if (StringUtil.stringEmpty(acceptText))
            if (StringUtil.stringEmpty(centerText))
                acceptText = activity.getResources().getString(R.string.IDS_OK);
            else acceptText = centerText;

        // build dialog
        DialogBuilder builder = new DialogBuilder(activity).setMessage(message)
                .setOnCancelListener(
                        new BackPressedListener(this)).setPositiveButton(
                acceptText,
                new InstallRequestOkListener(
                        this));

        // if allow cancel
        if (serverMessage.getType() == 3) {
            // Only type 3 gets a second, negative button, labelled declineText or IDS_CANCEL when
            // that is empty; clicking it sends INSTALL_REQUEST_CANCEL.
            if (StringUtil.stringEmpty(declineText))
                declineText = activity.getResources().getString(R.string.IDS_CANCEL);
            builder.setNegativeButton(declineText, new InstallRequestCancelListener(this));
        }

        // if title is not empty
        if (!StringUtil.stringEmpty(title))
            builder.setTitle(title);
        // The title is set only when it is non-empty, so a message without one shows an untitled
        // dialog.
        return builder;
    }

    @Override
    public void showServerMessage(ServerMessage result) {
        // The message is stored before the dialog is requested, because the MOTD task reads
        // serverMessage only when it runs on the handler.
        this.serverMessage = result;
        showDialog(DialogType.MOTD_DIALOG);
    }

    @Override
    public void showScreen(ScreenType status) {

        switch (status) {
        }
    }

    @Override
    public void setController(StartupController controller) {
        this.callback = controller;
    }

    @Override
    public void showDialog(DialogType type) {
        // Cases that post to handler run later on the main thread and need attach to have run. The
        // terms, privacy, API and notification cases build and show their dialogs at once, on the
        // caller's thread.
        switch (type) {
            case MOTD_DIALOG:
                handler.post(new MotdTask(this));
                break;
            case EULA_DIALOG:
                Dialog dialog = TermsDialogs.createTermsDialog(activity);
                dialog.setOnDismissListener(new EulaDismissListener(this));
                dialog.show();
                break;
            case PRIVACY_POLICY_DIALOG:
                WebViewDialog webDialog = new WebViewDialog(activity,
                        "https://www.carrier.example/about/privacy/app/");
                webDialog.setOnDismissListener(new PrivacyDismissListener(this));
                webDialog.show();
                break;
            case ENVIRONMENT_SETTINGS_DIALOG:
                handler.post(new EnvironmentSettingsTask(this));
                break;
            case NO_AVAIL_LOC_DIALOG:
                handler.post(new NoLocationTask(this));
                break;
            case GPS_SETTING_DIALOG:
                handler.post(new GpsSettingTask(this));
                break;
            case INSUFFICIENT_MEMORY_DIALOG:
                handler.post(new MemoryLowDialogTask(this));
                break;
            case API_NOT_SUPPORT_DIALOG:
                // Needs notificationController from initNotifications. Because a cancel also
                // dismisses, a back press sends both API_NOT_SUPPORT_CANCEL and
                // API_NOT_SUPPORT_DISMISS.
                this.dialog = notificationController.createUpdateDialog();
                this.dialog.setOnCancelListener(new ApiNotSupportCancelListener(this));
                this.dialog.setOnDismissListener(new ApiNotSupportDismissListener(this));
                this.dialog.show();
                break;
            case NOTIFICATION_REGISTER_FAILED_DIALOG:
                // Skip and any cancel, including a tap outside since this dialog cancels on
                // outside touch, both send NOTIFICATION_REGISTER_SKIP; Retry sends
                // NOTIFICATION_REGISTER_RETRY.
                notificationDialogBuilder = new DialogBuilder(activity)
                        .setMessage(R.string.IDS_NOTIFICATION_REGISTER_FAILED)
                        .setNegativeButton(R.string.IDS_SKIP, new NotificationSkipListener(this))
                        .setPositiveButton(R.string.IDS_RETRY, new NotificationRetryListener(this))
                        .setOnCancelListener(new NotificationSkipCancelListener(this))
                        .setCanceledOnTouchOutside(true).build();
                notificationDialogBuilder.showStyled();
                break;
        }
    }

    @Override
    public void hideAlert(EmptyAlert type) {
        switch (type) {
        }
    }

    @Override
    public void dialNumber(String number) {
        // Opens the dialer prefilled with the number rather than placing a call: "5551234" becomes
        // the URI tel:5551234. If no app can handle it, the error is logged and nothing else
        // happens.
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + number));
            activity.startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "OpenDialApp - ", e);
        }
    }

    /**
     * Needs callback already set, because it hands the new NotificationRegisterController to the
     * controller. It writes the static handler, so the most recently attached activity's looper is
     * used for every later post.
     */
    public void initNotifications(Activity activity) {
        this.handler = new Handler(activity.getMainLooper());
        this.notificationController = new NotificationRegisterController(activity);
        this.callback.setNotificationRegisterController(this.notificationController);
    }

    @Override
    public void hideDialog(DialogType dialog) {

        switch (dialog) {
        }
    }

    @Override
    public void showAlert(EmptyAlert result) {
        switch (result) {
        }
    }

    @Override
    public void openUrl(String url) {

        // Nothing is launched for a url that StringUtil.stringEmpty treats as empty; otherwise an
        // app that can view the URI is started.
        if (!StringUtil.stringEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }

    }

    public StartupController getCallback() {
        return callback;
    }

    @Override
    public void onTasksFinished() {
        boolean appBoolean = false;
        boolean notificationboolean = false;
        // Reads the two launch flags from the top of ActivityStack before any branch clears that
        // stack. Both stay false when the stack is empty.
        Activity currentActivity = ActivityStack.getInstance().peekTop();
        if (currentActivity != null) {
            appBoolean = currentActivity.getIntent()
                    .getBooleanExtra("startup_from_app2app", false);
            notificationboolean = currentActivity.getIntent()
                    .getBooleanExtra("start_app_from_notification", false);
        }

        Logger.c(TAG, "Tasks complete and prepare to start MainActivity");
        // From StartupActivity it clears the stack, opens MainActivity with the flags and a fade,
        // then finishes. From MainActivity it starts a fresh MainActivity with the flags and
        // finishes the old one. Any other activity just finishes.
        if (activity instanceof StartupActivity) {
            // clear the activity stack before starting MainActivity
            ActivityStack.getInstance().clear();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("startup_from_app2app", appBoolean);
            intent.putExtra("start_app_from_notification", notificationboolean);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        } else if (activity instanceof MainActivity) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("startup_from_app2app", appBoolean);
            intent.putExtra("start_app_from_notification", notificationboolean);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }

    @Override
    public void showEnterButton() {

        // Does nothing when no activity is attached or when the activity is not a StartupActivity.
        // Otherwise a click on the button sends ENTER_BUTTON_PRESSED.
        if (null != activity) {

            if (activity instanceof StartupActivity) {
                ((StartupActivity) activity).showEnterButton(new EnterButtonListener(this));
            }
        }
    }

    @Override
    public void openLocationSettings() {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void updateUserAgent() {
        // Uses language-country from the activity's locale when LocaleUtils supports it, so "en"
        // and "US" give "en-US". Otherwise the user agent falls back to NavigationApp's model
        // string.
        Configuration configuration = activity.getResources().getConfiguration();
        if (LocaleUtils.isSupportedLocale(configuration.locale.getLanguage(),
                configuration.locale.getCountry())) {
            NavigationApp.getInstance().setUserAgent(
                    configuration.locale.getLanguage() + "-" + configuration.locale.getCountry());
        } else {
            NavigationApp.getInstance().setUserAgent(NavigationApp.getInstance().getModel());
        }
    }

    /**
     * This method, showPrivacyPolicy and isFinished all cast the activity. Any activity other than
     * StartupActivity throws ClassCastException. The terms are StartupActivity's EulaFragment (its
     * showEula), the privacy policy its PrivacyFragment (its showPrivacy).
     */
    @Override
    public void showEula() {
        ((StartupActivity) activity).showEula();
        ((StartupActivity) activity).setSplashEnabled(false);
    }

    @Override
    public void showPrivacyPolicy() {
        ((StartupActivity) activity).showPrivacy();
        ((StartupActivity) activity).setSplashEnabled(false);
    }

    @Override
    public boolean isFinished() {
        return ((StartupActivity) activity).popFragmentIfAny();
    }

}
