package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.analytics.AnalyticsService;
import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * Startup task built on {@link BaseStartupTask} that refreshes the view and
 * registers the analytics session listener.
 */
public class InitializationTask extends SimpleTask {
    static String TAG = "InitializationTask";

    /**
     * Construct the <code>InitializationTask<code>.
     * 
     * @param owner
     *            the host this task works with
     * 
     */
    public InitializationTask(TaskHost owner) {
        super(new InitializationCondition(), owner);
    }

    private void registerSessionListener() {
        // A new listener that holds this task is registered each time execute runs.
        AnalyticsService.getInstance().handleSetAnalyticsSessionListener(new InitSessionListener(this));
    }

    /**
     * can't handle any events
     */
    @Override
    public boolean handleEvent(StartupEvent event) {
        return false;
    }

    /**
     * Do Initialization work of application
     */
    @Override
    public void execute() {
        boolean preConditionFlag = checkPrecondition();

        // Only the view refresh depends on the precondition; the listener is registered either
        // way.
        if (preConditionFlag) {
            this.controller.refreshView();

        }

        /* to register analytics listener */
        registerSessionListener();
        // Completes right after registering; the session start event is logged later by the
        // listener, not here.
        this.controller.completeTask();
    }

}
