/*
 * Static debug helpers reached from two entry points: an options menu routed by item ID, and a Dev
 * Tools list dialog routed by the tapped row's label. Each action starts a debug activity, flips a
 * static flag owned by another component and toasts its new state, or opens a dialog whose button
 * listeners live in this package. Crash-log actions work on the crash handler's log directory.
 * Frame-rate logging attaches a counter per view, keyed by a message, and reports it on removal;
 * its on/off state persists in private shared preferences. Menu handling, crash-log checks and
 * view watching do nothing unless dev tools are enabled in the app preferences.
 */
package com.jalnetec.app.nexgen.devtools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnetec.app.nexgen.CrashHandler;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.constants.AppPrefs;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.controller.search.ResultSession;
import com.jalnetec.app.nexgen.core.controller.search.RouteInfoCache;
import com.jalnetec.app.nexgen.billing.PurchaseManager;
import com.jalnetec.app.nexgen.debug.AppRateSettingActivity;
import com.jalnetec.app.nexgen.debug.GPSChooseActivity;
import com.jalnetec.app.nexgen.debug.InternalFileManager;
import com.jalnetec.app.nexgen.location.EmulatedGpsThread;
import com.jalnetec.app.nexgen.qalog.QALogManager;
import com.vznavigator.SCHI545.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.impl.cookie.DateUtils;

/**
 * The "Dev Tools" menu and its debug helpers.
 */
public final class DevToolsMenu {
    
    /**
     * Labels double as dispatch keys: onDevToolSelected compares the tapped row's text against
     * them, so editing a string here changes both the row shown and how it is routed.
     */
    private static final String LABEL_SWITCH_GPS = "Switch GPS";
    private static final String LABEL_SWITCH_UNCERTAIN_GPS = "Switch Uncertain GPS";
    
    private static final String LABEL_TOGGLE_DEBUG_INFO = "Show/Hide Debug Info";
    private static final String LABEL_TOGGLE_QALOG = "Enable/Disable QAlog";
    private static final String LABEL_UPLOAD_QALOG = "Upload QAlog";
    private static final String LABEL_SHOW_STARTUP_TIME = "Show Startup Time";
    private static final String LABEL_CLEAR_QALOG = "Clear QAlog";
    private static final String LABEL_CHANGE_MDN = "Change MDN";
    private static final String LABEL_FILE_MANAGER = "Internal File Manager";
    private static final String LABEL_RATE_APP_SETTING = "Rate App Setting";
    private static final String LABEL_NAV_ENABLE = "Nav Enable";
    private static final String LABEL_ONE_MINUTE_REFRESH = "1 Minute Refresh";
    private static final String LABEL_SUPER_FAV_INFO = "Super-Fav QA Info";
    private static final String LABEL_ADD_FAV_RESULTS = "add results to fav list";
    private static final String LABEL_UPDATE_POLYLINE = "Update Polyline";
    private static final String LABEL_UPDATE_NAV_SCALE = "Update Nav Avatar Scale";
    private static final String LABEL_UPDATE_MAP_SCALE = "Update Map Avatar Scale";

    
    public static final String TAG = "DebugUtils";

    /**
     * Comma-separated recipient list, split on commas for crash mail and passed whole to the log
     * mailer.
     */
    private static final String SUPPORT_EMAILS = "qa.one@mail.example,qa.two@mail.example,qa.three@mail.example";

    /**
     * Menu item IDs matched in onMenuItemSelected; the menu that creates the items must use the
     * same values.
     */
    private static final int ITEM_NONE = 0;
    private static final int ITEM_SEND_CRASH_LOG = 1;
    private static final int ITEM_CHOOSE_GPS = 2;
    private static final int ITEM_CLEAR_CRASH_LOG = 4;
    private static final int ITEM_VIEW_CRASH_LOG = 8;
    private static final int ITEM_ANIMATION_FPS = 0x32;
    private static final int ITEM_MISC = 0x7;
    private static final int ITEM_UNUSED = 0x64;
    private static final int ITEM_TOGGLE_DEBUG = 0x128;
    private static final int ITEM_TOGGLE_DEBUG_ALT = 0x129;

    /**
     * Preference key for the frame-rate logging state; renaming it orphans the saved value, so
     * logging would start off on the next load.
     */
    private static final String ANIMATION_STATE_KEY = "anmation-fps-recording-state";

    private static final String PREFS_NAME =
        "com.nexgen.debug.preference";

    private static final String LABEL_LOG_ANIMATION_FPS =  "Log Animation FPS";

    private static final String LABEL_STOP_LOG_ANIMATION_FPS =  "Stop Logging Animation FPS";

    private static final String LABEL_SEND_LOG = "Send Log";

    private static final String LABEL_CHANGE_GPS_FILE = "Change GPS File";

    /**
     * Shown in the toast when logging starts; built once at class load from FileUtils2's external
     * storage path.
     */
    private static final String ANIMATION_LOG_PATH =
        FileUtils2.getExternalStorageDir() + "/Nexgen/animation_performance_log.txt";

    /**
     * Collects startup messages for the life of the process; showStartupTime displays the whole
     * buffer at once.
     */
    private static final StringBuilder STARTUP_LOG = new StringBuilder();
    public static long startTimeMs = -1;
    public static long endTimeMs = -1;

    /**
     * Resolved at class load, so the application instance must already exist when any member of
     * this class is first used.
     */
    private static final Context appContext =
        NexgenApplication.getInstance().getApplicationContext();
    /**
     * Mirrors the saved preference: loaded once in the static block, rewritten by
     * toggleAnimationFpsLog, and checked before any view is watched.
     */
    private static boolean animationFpsLogging;
    private static boolean debugFlag = false;

    static {
        // Static initializers run in textual order, so appContext is already set here; moving this
        // block above that field would read preferences with a null context.
        animationFpsLogging = loadAnimationFpsState();
    }
    /**
     * Created during class initialization, so the class must first load on a thread with a looper,
     * such as the main thread; delayed observer removals run on that thread.
     */
    private static Handler uiHandler = new Handler();

    /**
     * Maps each message to its FrameRateCounter; watching twice with the same message replaces the
     * entry, so only the newer counter is reported later.
     */
    @SuppressLint("UseSparseArrays")
    private static Map viewObservers = new HashMap();



    /** Switches the debug info on or off. */
    public static void toggleDebugInfo() {
        // The flag starts false and lives only here, so the first call always turns debug info on,
        // whatever the controller's current state.
        debugFlag = !debugFlag;
        MainActions.getInstance().getController().setDebugInfoEnabled(debugFlag);
    }

    /** Send crash log */
    public static void sendCrashLogs(Activity activity) {
        // hasCrashLogs returns false silently when dev tools are off, and toasts "No Logs found."
        // when the directory is empty or missing.
        if (hasCrashLogs(activity)) {
            StringBuffer sb = new StringBuffer();
            // File names are appended straight onto this path, so logDirectory must end with a
            // separator.
            String file = CrashHandler.logDirectory;
            String[] fileNames = new File(file).list();
            if (fileNames != null) {
                for (String filename : fileNames) {
                    // Only .txt files are read into the body; the full name list, other files
                    // included, is still handed to the sender.
                    if (filename.endsWith(".txt")) {
                        sb.append(FileUtils2.readFile(file + filename, "UTF-8")).append("\n");
                    }
                }
                // Subject ends with the current time formatted year-month-day-hour-minute-second,
                // one timestamp per send.
                EmailSender.sendEmail(activity, SUPPORT_EMAILS.split(","), null, "Crash Log " +
                        DateUtils.formatDate(new Date(), "yyyy-MM-dd-HH-mm-ss"), sb.toString(), fileNames);
            }
        }
    }

    /**
     * Called when a Menu Item in the Dev Tools menu has been chosen.
     */
    public static void onMenuItemSelected(Activity activity, MenuItem menuItem) {
        if (AppPrefs.isEnabled()) { // Only do something if Dev Tools is enabled.

            // IDs without a case, including ITEM_NONE, ITEM_MISC and ITEM_TOGGLE_DEBUG, fall
            // through to the default and do nothing.
            switch (menuItem.getItemId()) {
                case ITEM_VIEW_CRASH_LOG:
                    openLastCrashLog(activity);
                    break;

                case ITEM_SEND_CRASH_LOG:
                    DevToolsMenu.sendCrashLogs(activity);
                    break;

                case ITEM_CLEAR_CRASH_LOG:
                    confirmClearCrashLog(activity);
                    break;
                    
                // Passes the MenuItem itself so its title can switch between the start and stop
                // labels.
                case ITEM_ANIMATION_FPS:
                    toggleAnimationFpsLog(menuItem);
                    break;
                    
                case ITEM_TOGGLE_DEBUG_ALT:
                    DevToolsMenu.toggleDebugInfo();
                    break;

                case ITEM_CHOOSE_GPS:
                    Intent intent = new Intent(activity, GPSChooseActivity.class);
                    activity.startActivity(intent);
                    break;

                default:

                    break;

            }
        }
    }

    /**
     * Builds the list dialog. The order the labels are added is the display order, and each row's
     * text is later matched against the labels in onDevToolSelected.
     */
    public static void showDevToolsDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflator = LayoutInflater.from(context);
        View v = layoutInflator.inflate(R.layout.debug_dialog, null);
        ListView listView = (ListView) v.findViewById(R.id.list);
        List<String> items = new ArrayList<String>();
        items.add(LABEL_CHANGE_GPS_FILE);
        items.add(LABEL_SWITCH_GPS);
        items.add(LABEL_SHOW_STARTUP_TIME);
        items.add(LABEL_UPDATE_POLYLINE);
        items.add(LABEL_UPDATE_NAV_SCALE);
        items.add(LABEL_UPDATE_MAP_SCALE);
        items.add(LABEL_SWITCH_UNCERTAIN_GPS);
        items.add(LABEL_TOGGLE_DEBUG_INFO);
        items.add(LABEL_SEND_LOG);
        items.add(LABEL_TOGGLE_QALOG);
        items.add(LABEL_UPLOAD_QALOG);
        items.add(LABEL_CLEAR_QALOG);
        items.add(LABEL_FILE_MANAGER);
        items.add(LABEL_RATE_APP_SETTING);
        items.add(LABEL_NAV_ENABLE);
        items.add(LABEL_ONE_MINUTE_REFRESH);
        items.add(LABEL_SUPER_FAV_INFO);
        items.add(LABEL_ADD_FAV_RESULTS);
        ArrayAdapter adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setPadding(5, 5, 5, 5);
        builder.setView(v);
        builder.setTitle("Dev Tools");
        AlertDialog dialog = builder.create();
        dialog.show();
        // The click listener is attached after show and keeps the dialog so it can dismiss it
        // after each tap.
        listView.setOnItemClickListener(new MenuItemClickListener(context, dialog));
    }

    /**
     * Handle the menu items appropriately.
     */
    static void onDevToolSelected(final Context context, final String label) {

        // The first matching label wins and an unmatched label is ignored. Branches that cast
        // context to Activity require an activity context.
        if (label.equals(LABEL_SEND_LOG)) {
            // The mailer is prepared before send; the body carries only the carrier and the
            // version line from buildReportBody.
            LogMailer mailer = new LogMailer(context);
            mailer.prepare();
            String to = SUPPORT_EMAILS;
            String subject = "NexGen app log";
            String body = buildReportBody();
            mailer.send(to, subject, body);
        } else if (label.equals(LABEL_SEND_LOG)) {
            sendCrashLogs((Activity) context);
        } else if (label.equals("Clear Crash Log")) {
            confirmClearCrashLog((Activity) context);
        } else if (label.equals("View last Crash Log")) {
            openLastCrashLog((Activity) context);
        } else if (label.equals(LABEL_CHANGE_GPS_FILE)) {
            Intent intent = new Intent(context, GPSChooseActivity.class);
            context.startActivity(intent);
        } else if (label.equals(LABEL_SWITCH_GPS)) {
            toggleGpsSwitch(context);
        } else if (label.equals(LABEL_SWITCH_UNCERTAIN_GPS)) {
            toggleUncertainGps(context);
        } else if (label.equals(LABEL_TOGGLE_DEBUG_INFO)) {
            DevToolsMenu.toggleDebugInfo();
        } else if (label.equals(LABEL_TOGGLE_QALOG)) {
            toggleQaLog(context);
        } else if (label.equals(LABEL_UPLOAD_QALOG)) {
            uploadQaLog(context);
        } else if (label.equals(LABEL_CLEAR_QALOG)) {
            clearQaLog(context);
        } else if (label.equals(LABEL_CHANGE_MDN)) {
            changeMdn(context);
        } else if (label.equals(LABEL_FILE_MANAGER)) {
            openFileManager(context);
        } else if (label.equals(LABEL_RATE_APP_SETTING)) {
            openRateAppSetting(context);
        } else if (label.equals(LABEL_NAV_ENABLE)) {
            toggleNavEnable(context);
        } else if (label.equals(LABEL_ONE_MINUTE_REFRESH)) {
            toggleSingleRefresh(context);
        } else if (label.equals(LABEL_SUPER_FAV_INFO)) {
            toggleSuperFavInfo(context);
        }else if (label.equals(LABEL_ADD_FAV_RESULTS)) {
            addResultsToFavList(context);
        } else if (label.equals(LABEL_SHOW_STARTUP_TIME)) {
            showStartupTime(context);
        }  else if (label.equals(LABEL_UPDATE_POLYLINE)) {
            updatePolylineWidth(context);
        } else if (label.equals(LABEL_UPDATE_NAV_SCALE)) {
            updateNavAvatarScale(context);
        } else if (label.equals(LABEL_UPDATE_MAP_SCALE)) {
            updateMapAvatarScale(context);
        }
    }
    private static void toggleAnimationFpsLog(MenuItem menuItem) {
        // Retitles the item to the action it now offers: while logging it reads "Stop Logging
        // Animation FPS", otherwise "Log Animation FPS".
        if (animationFpsLogging) {
            menuItem.setTitle(LABEL_LOG_ANIMATION_FPS);
            animationFpsLogging = false;
        } else {
            menuItem.setTitle(LABEL_STOP_LOG_ANIMATION_FPS);
            Toast.makeText(appContext, "Log to: " + ANIMATION_LOG_PATH,
                            Toast.LENGTH_LONG).show();
            animationFpsLogging = true;
        }
        // Saved after every flip, so the static block restores the same state on the next process
        // start.
        saveAnimationFpsState(animationFpsLogging);
    }

    public static void appendStartupLog(String message) {
        // Each message gets its own line in the startup dialog.
        STARTUP_LOG.append(message + "\n");
    }

    public static void removeObserverDelayed(final String message, int delay) {
        // The delay is in milliseconds; the removal and its frame-rate report run on uiHandler's
        // thread.
        uiHandler.postDelayed(new RemoveViewObserverRunnable(message), delay);
    }

    public static void watchActivityView(String message, Activity activity) {
        if (AppPrefs.isEnabled() && animationFpsLogging) {
            // The decor view is the root of the window's view tree, so the whole activity screen
            // is counted.
            watchView(message, activity.getWindow().getDecorView());
        }
    }
    public static void watchView(String message, View view) {
        if (AppPrefs.isEnabled() && animationFpsLogging) {
            FrameRateCounter observer =
                new FrameRateCounter(view, message);
            // As a pre-draw listener, the counter is called before each draw pass of that view
            // tree.
            viewObservers.put(message, observer);
            view.getViewTreeObserver().addOnPreDrawListener(observer);
        }
    }

    private static void saveAnimationFpsState(boolean recording) {
        SharedPreferences settings = appContext
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(ANIMATION_STATE_KEY, recording);
        // apply writes asynchronously, so the toggle does not wait on disk.
        editor.apply();
    }

    private static String buildReportBody() {
        StringBuilder sb = new StringBuilder();
        sb.append("Server:").append(NavigationApp.getInstance().getCarrier()).append("\n");
        // The version is a fixed literal, not read from the installed package.
        sb.append("Version:10.5.3.299");
        return sb.toString();
    }

    /** Confirm before clearing the crash logs. */
    public static void confirmClearCrashLog(final Activity activity) {
        // With no logs, no prompt appears; hasCrashLogs shows its own toast instead.
        if (hasCrashLogs(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("The change cannot be undone!");
            builder.setTitle("Clear Crash Log");
            // OK dismisses and then deletes through deleteAllLogs; Cancel only dismisses.
            builder.setPositiveButton("OK", new ClearCrashLogOkListener(activity));
            builder.setNegativeButton("Cancel", new DismissClickListener());
            AlertDialog noticeDlg = builder.create();
            noticeDlg.show();
        }
    }

    public static void addResultsToFavList(Context context) {
        // The context is not used; the save is left entirely to ResultSession.
        ResultSession.saveCardPlaces();
    }

    /** Stops watching the view and reports its frame rate. */
    public static void removeViewObserver(String message) {
        // An unknown or already removed message is ignored, so repeated delayed removals report a
        // counter only once.
        FrameRateCounter frc =
            (FrameRateCounter) viewObservers.get(message);
        if (frc != null) {
            frc.reportFrameRate();
            viewObservers.remove(message);
        }
    }

    /** Clear all crash logs. */
    public static void deleteAllLogs(Activity activity) {
        // Every entry in the directory is deleted, not only .txt files, and each name is appended
        // to logDirectory, so that path must end with a separator.
        String[] fn = new File(CrashHandler.logDirectory).list();
        for (String string : fn) {
            new File(CrashHandler.logDirectory + string).delete();
        }
        Toast.makeText(activity, "All logs are deleted.", Toast.LENGTH_LONG).show();
    }

    /** Toggles the one-minute refresh of the route info cache. */
    public static void toggleSingleRefresh(Context context) {
        RouteInfoCache.shortExpiry = !RouteInfoCache.shortExpiry;
        RouteInfoCache.applyShortExpiry();
        Toast toast = Toast.makeText(context, "Single Refresh for 1 minute: " + (RouteInfoCache.shortExpiry ? "ON" : "OFF"), Toast.LENGTH_LONG);
        toast.show();
    }


    private static boolean loadAnimationFpsState() {
        SharedPreferences settings = appContext
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install starts with frame-rate logging off.
        return settings.getBoolean(ANIMATION_STATE_KEY, false);
    }
    
    /** Switch on/off super fav debugging mode */
    public static void toggleSuperFavInfo(Context context) {
        // Flips the route info cache's static debug flag; the state is not persisted and lasts
        // only for the process.
        RouteInfoCache.debugCache = !RouteInfoCache.debugCache;
        Toast toast = Toast.makeText(context, "Single Refresh for 1 minute: " + (RouteInfoCache.debugCache ? "ON" : "OFF"), Toast.LENGTH_LONG);
        toast.show();
    }

    public static void toggleUncertainGps(Context context) {
        // Only flips the emulated GPS thread's static flag and reports it; the state is not
        // persisted.
        EmulatedGpsThread.markFixesAsMock = !EmulatedGpsThread.markFixesAsMock;
        Toast toast = Toast.makeText(context, "Emulated Uncertain GPS: " + (EmulatedGpsThread.markFixesAsMock ? "ON" : "OFF"), Toast.LENGTH_LONG);
        toast.show();
    }

    public static void toggleGpsSwitch(Context context) {
        // Same pattern as the uncertain-GPS toggle, on the flag that controls fix delivery.
        EmulatedGpsThread.deliverFixes = !EmulatedGpsThread.deliverFixes;
        Toast toast = Toast.makeText(context, "Emulated GPS Switch: " + (EmulatedGpsThread.deliverFixes ? "ON" : "OFF"), Toast.LENGTH_LONG);
        toast.show();
    }

    public static void toggleNavEnable(Context context) {
        // Flips the purchase manager's static all-features flag in memory only; nothing is written
        // to preferences.
        PurchaseManager.allFeaturesEnabled = !PurchaseManager.allFeaturesEnabled;
        Toast toast = Toast.makeText(context, "Enable Feature Code: " + (PurchaseManager.allFeaturesEnabled ? "ON" : "OFF"), Toast.LENGTH_LONG);
        toast.show();
    }

    /** Open last crash log to see what is wrong. */
    public static void openLastCrashLog(Context context) {
        if (hasCrashLogs(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // NEW_TASK lets the chooser start even when context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String[] fn = new File(CrashHandler.logDirectory).list();
            // Opens the last name in the directory listing as plain text, through an app chooser.
            Uri u = Uri.fromFile(new File(CrashHandler.logDirectory + fn[fn.length-1]));
            intent.setDataAndType(u, "text/plain");
            context.startActivity(Intent.createChooser(intent, "Choose Application..."));
        }        
    }

    private static void openFileManager(Context context) {
        Intent intent =
            new Intent(context, InternalFileManager.class);
        context.startActivity(intent);
    }
    
    private static void openRateAppSetting(Context context) {
        Intent intent = new Intent(context, AppRateSettingActivity.class);
        context.startActivity(intent);
    }

    private static void changeMdn(Context context) {
        
    }
    
    private static void showStartupTime(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Startup Monitor");
        // Not cancelable, so only the OK button, which cancels the dialog, closes it.
        builder.setMessage(STARTUP_LOG.toString())
               .setCancelable(false)
               .setPositiveButton("OK", new CancelClickListener());
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    private static void toggleQaLog(Context context) {
        String text;

        // The state is read before the flip so the message reports the change just made: enabled
        // before gives "Disable Complete".
        boolean enabled =
            QALogManager.getInstance().isEnabled();
        QALogManager.getInstance().setEnabled(!enabled);
        if (enabled) {
            text = "Disable Complete";
        }
        else {
            text = "Enable Complete";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setPositiveButton("OK", new AnimationLogOkListener());
        builder.create().show();
    }

    private static void clearQaLog(Context context) {
        // The notice appears after clearLogs returns and reports no result from it.
        QALogManager.getInstance().clearLogs();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Clear Complete.");
        builder.setPositiveButton("OK", new ClearQaLogOkListener());
        builder.create().show();
    }

    private static void updatePolylineWidth(Context context) {
        EditText textField = new EditText(context);
        SharedPreferences prefs = 
                PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to 0.01236 when nothing is saved; the field is prefilled with the float's
        // string form, for example "0.01236".
        float width = prefs.getFloat(context.getString(R.string.IDS_POLYLINE_WIDTH), (float)0.01236);
        textField.setText(width + "");
        // Ok parses and saves the text through PolylineWidthListener; Cancel stores nothing.
        new AlertDialog.Builder(context)
            .setTitle("Update Poly Line")
            .setMessage("Update Nav Poly Line Size")
            .setView(textField)
            .setPositiveButton("Ok", new PolylineWidthListener(textField, context))
            .setNegativeButton("Cancel", new PolylineCancelListener())
            .show();
    }

    private static void updateNavAvatarScale(Context context) {
        EditText textField = new EditText(context);
        
        SharedPreferences prefs = 
                PreferenceManager.getDefaultSharedPreferences(context);
        
        // The default is a dimen resource read as a string, so it must be text Float.parseFloat
        // accepts, or this throws before the dialog opens.
        float scale = prefs.getFloat(context.getString(R.string.IDS_NAV_AVATAR_SCALE), 
                Float.parseFloat(context.getResources().getString(R.dimen.nav_avater_scale)));
        textField.setText(scale + "");
        new AlertDialog.Builder(context)
            .setTitle("Nav Avatar Scale")
            .setMessage("Update Nav Avatar Scale")
            .setView(textField)
            .setPositiveButton("Ok", new NavScaleListener(textField, context))
            .setNegativeButton("Cancel", new NavScaleCancelListener())
            .show();
    }
    
    private static void updateMapAvatarScale(Context context) {
        EditText textField = new EditText(context);
        
        SharedPreferences prefs = 
                PreferenceManager.getDefaultSharedPreferences(context);
        
        // Same default rule as the nav scale, using the map key and map listeners.
        float scale = prefs.getFloat(context.getString(R.string.IDS_MAP_AVATAR_SCALE), 
                Float.parseFloat(context.getResources().getString(R.dimen.map_avater_scale)));
        textField.setText(scale + "");
        new AlertDialog.Builder(context)
            .setTitle("Map Avatar Scale")
            .setMessage("Update Map Avatar Scale")
            .setView(textField)
            .setPositiveButton("Ok", new MapAvatarScaleListener(textField, context))
            .setNegativeButton("Cancel", new MapScaleCancelListener())
            .show();
    }
    
    private static void uploadQaLog(Context context) {
        ProgressDialog progressDialog =
            new ProgressDialog(context);
        
        // The progress dialog is only configured and shown once the upload reports its start,
        // through this listener.
        UploadRequestListener listener =
            new UploadRequestListener(progressDialog, context);

        QALogManager.getInstance().startUpload(listener);
        
    }

    private static boolean hasCrashLogs(Context context) {
        // Returns true only when dev tools are enabled and the directory lists at least one entry;
        // a missing directory yields a null list and is treated like an empty one.
        if (AppPrefs.isEnabled()) {
            String[] fn = new File(CrashHandler.logDirectory).list();
            if (fn != null && fn.length != 0) {
                return true;
            } else {
                Toast.makeText(context, "No Logs found.", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }
}
