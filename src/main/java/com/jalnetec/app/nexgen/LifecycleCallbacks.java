package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evridor.analytics.AnalyticsService;

/**
 * Activity lifecycle tracking for the whole app: each resumed activity reports an app resume to
 * analytics, each paused one an app pause.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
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
    public void onActivityStopped(Activity activity)
    {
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
