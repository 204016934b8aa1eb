package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evridor.analytics.AnalyticsService;

/**
 * Activity lifecycle tracking for the whole app: counts the started activities, so the app knows
 * whether it is in the foreground, and reports each resumed activity as an app resume to analytics
 * and each paused one as an app pause.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{
    private int startedActivities;

    /**
     * @return true while at least one activity of the app is started (visible)
     */
    public synchronized boolean isReady()
    {
        return startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @Override
    public synchronized void onActivityStarted(Activity activity)
    {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        AnalyticsService.getInstance().handleAppResumeEvent();
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        AnalyticsService.getInstance().handleAppPauseEvent();
    }

    @Override
    public synchronized void onActivityStopped(Activity activity)
    {
        if (startedActivities > 0)
        {
            startedActivities--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }
}
