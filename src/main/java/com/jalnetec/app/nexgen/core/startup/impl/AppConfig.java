/*
 * Runs the app's startup checks as a queue of Task objects, one at a time, and relays what they
 * ask for to a StartupView and a StartupListener. attach must come before startTasks, because
 * building the queue reads the view. Tasks are built with the package's TaskHost adapter, whose
 * completeTask calls resumeTasks to poll and run the next task. When the queue is empty, the
 * listener's onTasksFinished fires unless a EULA or privacy policy screen is open. Per-task
 * timings go to a static log shared by all instances.
 */
package com.jalnetec.app.nexgen.core.startup.impl;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.notification.ui.widget.register.NotificationRegisterController;
import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.startup.EmptyAlert;
import com.jalnetec.app.nexgen.startup.StartupController;
import com.jalnetec.app.nexgen.startup.StartupEvent;
import com.jalnetec.app.nexgen.startup.StartupListener;
import com.jalnetec.app.nexgen.location.prompt.CheckServerMessageTask;
import com.jalnetec.app.nexgen.location.prompt.DebugBillingTask;
import com.jalnetec.app.nexgen.location.prompt.DebugServerTask;
import com.jalnetec.app.nexgen.location.prompt.EnterButtonTask;
import com.jalnetec.app.nexgen.location.prompt.EulaMessageTask;
import com.jalnetec.app.nexgen.location.prompt.GooglePlayCheckTask;
import com.jalnetec.app.nexgen.location.prompt.GpsSettingTask;
import com.jalnetec.app.nexgen.location.prompt.GuidCheckTask;
import com.jalnetec.app.nexgen.location.prompt.InitializationTask;
import com.jalnetec.app.nexgen.location.prompt.MemoryCheckTask;
import com.jalnetec.app.nexgen.location.prompt.MotdTask;
import com.jalnetec.app.nexgen.location.prompt.PrivacyProfileTask;
import com.jalnetec.app.nexgen.location.prompt.PushRegistrationTask;
import com.jalnetec.app.nexgen.location.prompt.QuickSearchSyncTask;
import com.jalnetec.app.nexgen.location.prompt.ResetTask;
import com.jalnetec.app.nexgen.location.prompt.Task;
import com.jalnetec.app.nexgen.location.prompt.UpgradeTask;
import com.jalnetec.app.nexgen.location.prompt.UserSettingsSyncTask;
import com.jalnetec.app.nexgen.cards.AlertDialogView;
import com.jalnetec.app.nexgen.cards.BillingHandler;
import com.jalnetec.app.nexgen.cards.DialogBuilder;
import com.jalnetec.app.nexgen.cards.NotificationPresenter;
import com.jalnetec.app.nexgen.cards.ProgressPresenter;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.LinkedList;
import java.util.Vector;

public class AppConfig implements StartupController {

    /**
     * The view set by attach; it is null before that, and every forwarding method here and in
     * TaskHost assumes it is set.
     */
    StartupView environment;

    /**
     * Built in the field initializer with this, so it exists before the constructor body runs;
     * every queued task gets this same host.
     */
    com.jalnetec.app.nexgen.location.prompt.TaskHost taskHost = new TaskHost(this);
    NotificationRegisterController notificationController;
    BillingHandler stateHolder;
    DialogBuilder messageSource;
    ProgressPresenter settingsHolder;
    AlertDialogView sessionHolder;
    /**
     * Package-visible so that TaskHost.queuePrivacyProfileSave can append tasks while the queue
     * is running.
     */
    LinkedList taskQueue;
    private static final String LOG_TAG = "StartupControllerImpl";
    private StartupListener listener;
    /**
     * True once runNextTask finds the queue empty; it decides whether EULA or privacy clicks pause
     * anything and whether a dismiss fires the finish callback.
     */
    private boolean queueDrained;

    /**
     * Lists rather than sets: each show adds one entry and each hide removes one, so a dialog
     * shown twice and hidden once still counts as shown.
     */
    private Vector shownDialogs;
    private Vector shownAlerts;
    /**
     * Does not stop tasks from running; it only holds back onTasksFinished until the EULA or
     * privacy policy screen is dismissed.
     */
    private boolean pausedForDialog;
    /**
     * Start of the running task in milliseconds, or -1 before any task has started, in which case
     * no duration is logged.
     */
    private long taskStartTime;
    private long totalTime;
    private Task currentTask;
    /**
     * Static, so entries from every AppConfig instance collect in one log for the life of the
     * process, while totalTime is per instance.
     */
    private static StringBuilder timeLog = new StringBuilder();
    
    public AppConfig() {
        queueDrained = false;
        shownDialogs = new Vector();
        shownAlerts = new Vector();
        pausedForDialog = false;
        taskStartTime = -1L;
        totalTime = 0L;
        taskQueue = new LinkedList();
    }

    void setProgress(int progress) {
        environment.setProgress(progress);
    }

    void showServerMessage(ServerMessage msg) {
        listener.showServerMessage(msg);
    }

    void postRunnable(Runnable runnable)
    {
        // A null runnable is dropped instead of posted.
        if(null != runnable) {
            environment.post(runnable);
        }
    }

    void showMessage(String message)
    {
        environment.showMessage(message);
    }

    private void enqueueTask(Task task)
    {
        taskQueue.add(task);
    }

    void showDialog(DialogType dialogType)
    {
        shownDialogs.add(dialogType);
        listener.showDialog(dialogType);
    }

    void showAlert(EmptyAlert alert)
    {
        shownAlerts.add(alert);
        listener.showAlert(alert);
    }

    void hideDialog(DialogType dialogType)
    {
        shownDialogs.remove(dialogType);
        listener.hideDialog(dialogType);
    }

    void hideAlert(EmptyAlert alert)
    {
        shownAlerts.remove(alert);
        listener.hideAlert(alert);
    }

    void dialNumber(String number)
    {
        listener.dialNumber(number);
    }

    private void startTasks2(boolean pullSettings, boolean skipInitialization) {
        AppLog.info(LOG_TAG, "Begin for tasks");
        // The whole queue is built before the first task runs, so tasks added later by
        // TaskHost.queuePrivacyProfileSave land behind any tasks still waiting.
        queueStartupTasks(pullSettings, skipInitialization);
        scheduleNextTask();
    }

    void openUrl(String url)
    {
        listener.openUrl(url);
    }

    private void queueStartupTasks(boolean pullSettings, boolean skipInitialization) {
        // Both branches end with EnterButtonTask. FTT mode adds DebugServerTask first, ResetTask
        // before PrivacyProfileTask and UserSettingsSyncTask before EnterButtonTask. It always
        // runs QuickSearchSyncTask, which normal mode queues only on the first boot of a version.
        if(!environment.isFttMode()) {
            AppLog.info(LOG_TAG, "==== STARTUP_NORMAL ====");
            enqueueTask(new GooglePlayCheckTask(taskHost));
            enqueueTask(new PushRegistrationTask(taskHost));
            enqueueTask(new GuidCheckTask(taskHost));
            enqueueTask(new GpsSettingTask(taskHost));
            // skipInitialization drops only InitializationTask; the tasks around it keep their
            // order.
            if(!skipInitialization) {
                enqueueTask(new InitializationTask(taskHost));
            }
            enqueueTask(new PrivacyProfileTask(taskHost));
            enqueueTask(new CheckServerMessageTask(taskHost));
            enqueueTask(new MotdTask(taskHost));
            enqueueTask(new DebugBillingTask(taskHost));
            enqueueTask(new UpgradeTask(taskHost));
            enqueueTask(new EulaMessageTask(taskHost));
            enqueueTask(new MemoryCheckTask(taskHost));
            if(environment.isVersionFirstBoot()) {
                enqueueTask(new QuickSearchSyncTask(taskHost));
            }
            enqueueTask(new EnterButtonTask(taskHost));
        } else {
            AppLog.info(LOG_TAG, "==== STARTUP_FTT ====");
            enqueueTask(new DebugServerTask(taskHost));
            enqueueTask(new GooglePlayCheckTask(taskHost));
            enqueueTask(new PushRegistrationTask(taskHost));
            enqueueTask(new GuidCheckTask(taskHost));
            enqueueTask(new GpsSettingTask(taskHost));
            if(!skipInitialization) {
                enqueueTask(new InitializationTask(taskHost));
            }
            enqueueTask(new ResetTask(taskHost));
            enqueueTask(new PrivacyProfileTask(taskHost));
            enqueueTask(new CheckServerMessageTask(taskHost));
            enqueueTask(new MotdTask(taskHost));
            enqueueTask(new DebugBillingTask(taskHost));
            enqueueTask(new QuickSearchSyncTask(taskHost));
            enqueueTask(new UpgradeTask(taskHost));
            enqueueTask(new EulaMessageTask(taskHost));
            enqueueTask(new MemoryCheckTask(taskHost));
            enqueueTask(new UserSettingsSyncTask(taskHost));
            enqueueTask(new EnterButtonTask(taskHost));
        }
    }

    boolean isDialogShown(DialogType dialogType) {
        return shownDialogs.contains(dialogType);
    }

    private boolean isAlertShown(EmptyAlert alert) {
        return shownAlerts.contains(alert);
    }

    public static String getTimeLog() {
        return timeLog.toString();
    }

    private void resetQueue() {
        // Clearing currentTask means events are no longer offered to any task, and clearing
        // queueDrained lets EULA and privacy clicks pause again.
        taskQueue.clear();
        currentTask = null;
        queueDrained = false;
    }

    private void scheduleNextTask() {
        runNextTask();
    }

    // Runs the next queued task and records how long the previous one took.
    private void runNextTask()
    {
        // Each duration is measured when the next task starts. If A started at 1000 ms and the
        // next call comes at 1250 ms, 250 is added to totalTime and logged, so the log reads "A:
        // 250" followed by the next task's name.
        if(taskQueue.isEmpty()) {
            if(taskStartTime != -1L)
            {
                long currTime = System.currentTimeMillis() - taskStartTime;
                totalTime += currTime;
                // The last task's duration is closed here, followed by the running total, which
                // covers every task timed by this instance.
                timeLog.append(currTime + "\n");
                timeLog.append((new StringBuilder()).append("Total Time: ").append(totalTime).append("\n").toString());
                AppLog.info(LOG_TAG, timeLog.toString());
            }
            queueDrained = true;
            currentTask = null;
            finishTasks();
        } else {
            // poll removes the head, so each task runs once, in the order set by
            // queueStartupTasks.
            currentTask = (Task)taskQueue.poll();
            if(currentTask != null)
                try {
                    if(taskStartTime != -1L)
                    {
                        long currTime = System.currentTimeMillis() - taskStartTime;
                        totalTime += currTime;
                        timeLog.append(currTime + "\n");
                    }
                    AppLog.info(LOG_TAG, (new StringBuilder()).append("runningTask : ").append(currentTask.getClass().getSimpleName()).toString());
                    timeLog.append((new StringBuilder()).append(currentTask.getClass().getSimpleName()).append(": ").toString());
                    taskStartTime = System.currentTimeMillis();
                    // The queue moves on only when resumeTasks is called again; if execute throws,
                    // the exception is printed and nothing here starts the next task.
                    currentTask.execute();
                }
                catch(NullPointerException e)
                {
                    e.printStackTrace();
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
        }
    }

    final void cancelAll() {
        resetQueue();
        // The view is marked inactive after the queue is emptied; a later resumeTasks call would
        // find the queue empty and take the finish path.
        environment.setActive(false);
    }

    private void finishTasks()
    {
        AppLog.info(LOG_TAG, "End for tasks");
        // While a EULA or privacy policy screen is open the callback is skipped, and resumeQueue
        // delivers it on dismiss.
        if(!pausedForDialog)
            listener.onTasksFinished();
    }

    final void resumeTasks()
    {
        runNextTask();
    }

    final void updateUserAgent() {
        listener.updateUserAgent();
    }

    final void hideSplash() {
        environment.hideSplash();
    }

    final void showEnterButton() {
        listener.showEnterButton();
    }

    private void pauseQueue()
    {
        pausedForDialog = true;
    }

    private void resumeQueue()
    {
        pausedForDialog = false;
        // If the queue drained while the screen was open, the held-back onTasksFinished is
        // delivered now; otherwise the normal drain delivers it.
        if(queueDrained)
            finishTasks();
    }

    final void clearFirstBoot() {
        environment.clearFirstBoot();
    }

    final void clearVersionFirstBoot() {
        environment.clearVersionFirstBoot();
    }

    final void openLocationSettings() {
        listener.openLocationSettings();
    }

    public void resumeCurrentTask() {
        // Does nothing when no task is running, for example before startTasks or after the queue
        // drains.
        if(currentTask != null) {
            currentTask.onResume();
        }
    }

    public void setLocation(double lat, double lon) {
        environment.setLocation(lat, lon);
    }

    public void setNotificationRegisterController(NotificationRegisterController controller) {
        notificationController = controller;
    }

    public void attach(StartupView startupView, StartupListener startupListener) {
        environment = startupView;
        listener = startupListener;
        // Gives the listener a back reference to this controller before any task can use it.
        listener.setController(this);
    }

    public void handleEvent(StartupEvent event) {
        // The running task sees each event first; events it does not consume, and any event when
        // no task runs, fall to the switch below.
        if(currentTask == null || !currentTask.handleEvent(event)) {
            switch(event) {
                case EULA_CLICKED:
                    // After the queue has drained, clicks on the EULA or privacy policy links are
                    // ignored here.
                    if(!queueDrained) {
                        pauseQueue();
                        listener.showEula();
                    }
                    break;

                case PRIVACY_POLICY_CLICKED:
                    if(!queueDrained) {
                        pauseQueue();
                        listener.showPrivacyPolicy();
                    }
                    break;

                case EULA_DISMISS:
                case PRIVACY_POLICY_DISMISS:
                    resumeQueue();
                    break;

                default:
                    break;
            }
        }
    }

    public void setStateHolder(BillingHandler stateHolder) {
        this.stateHolder = stateHolder;
    }

    public void setPendingMessage(NotificationPresenter messagePresenter) {
        // The presenter is handed to the view's submit and is not stored in this class.
        environment.submit(messagePresenter);
    }

    public void setMessageSource(DialogBuilder messageSource) {
        this.messageSource = messageSource;
    }

    public void setSettingsHolder(ProgressPresenter settingsHolder) {
        this.settingsHolder = settingsHolder;
    }

    public void setSessionHolder(AlertDialogView sessionHolder) {
        this.sessionHolder = sessionHolder;
    }

    public void startTasks(boolean pullSettings, boolean skipInitialization) {
        startTasks2(pullSettings, skipInitialization);
    }

    public void restoreState(byte[] data) {
        environment.restoreState(data);
    }

    public void reset() {
        return;
    }

    public byte[] getSavedState() {
        return environment.getSavedState();
    }

    public String getRegistrationId() {
        return environment.getRegistrationId();
    }

    public boolean isFinished() {
        return listener.isFinished();
    }

    public void clearPending() {
        // After this, TaskHost.getTextBuilder returns null until setSessionHolder is called again.
        sessionHolder = null;
    }
}
