/*
 * Base class for the app's screens. Each instance is pushed onto ActivityStack in onCreate and
 * removed in finish and onDestroy. NavigationApp state is saved before touch, key, shortcut,
 * trackball, generic-motion and accessibility events are dispatched. onCreate runs onAfterCreate,
 * then either onReady or, when a non-startup screen finds no NavigationApp context, restartApp. A
 * static flag shared by all subclasses ties offline-mode focus changes to a later clearing of
 * navigation history.
 */
package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.BackgroundMode;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.ScreenType;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.jalnetec.app.nexgen.devtools.LocaleUtils;
import com.jalnetec.app.nexgen.devtools.Logger;

import java.util.Iterator;

public abstract class BaseActivity extends Activity
{
    private static final String TAG = "BaseActivity";

    /**
     * Static, so one flag serves every subclass: a focus change in offline mode sets it, and the
     * next focus change outside offline mode clears history and resets it.
     */
    private static boolean __wasInBackground = false;

    /**
     * Returns whatever findViewById returns, typed as Object, so callers must cast it.
     */
    public Object getView(int id)
    {
        return findViewById(id);
    }

    /**
     * Hook run from onCreate after super.onCreate, before the choice between onReady and
     * restartApp, so it also runs when a restart follows.
     */
    public void onAfterCreate()
    {
    }

    // Schedules the startup activity two seconds from now and shuts down the current process.
    public void restartApp()
    {
        AlarmManager localAlarmManager = (AlarmManager)getSystemService("alarm");
        // The wall-clock time two seconds from now; alarm type 1 is AlarmManager.RTC, which takes
        // this currentTimeMillis-based time.
        long l = 2000L + System.currentTimeMillis();
        Intent startupIntent = new Intent(this, StartupActivity.class);
        localAlarmManager.set(1, l, PendingIntent.getActivity(this, 0, startupIntent, 0));
        Logger.info("BaseActivity", "We have lost our LTK Context.  Restarting the app.");
        AppPlatform.getInstance().setActive(false);
    }

    /**
     * Hook run at the end of onCreate only when no restart was scheduled.
     */
    public void onReady()
    {
    }

    public boolean dispatchGenericMotionEvent(MotionEvent paramMotionEvent)
    {
        // State is saved before the event reaches any view; the other dispatch overrides follow
        // the same order.
        NavigationApp.getInstance().saveState();
        return super.dispatchGenericMotionEvent(paramMotionEvent);
    }

    public boolean dispatchKeyEvent(KeyEvent event)
    {
        NavigationApp.getInstance().saveState();
        return super.dispatchKeyEvent(event);
    }

    public boolean dispatchKeyShortcutEvent(KeyEvent event)
    {
        NavigationApp.getInstance().saveState();
        return super.dispatchKeyShortcutEvent(event);
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent paramAccessibilityEvent)
    {
        NavigationApp.getInstance().saveState();
        return super.dispatchPopulateAccessibilityEvent(paramAccessibilityEvent);
    }

    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
    {
        NavigationApp.getInstance().saveState();
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    public boolean dispatchTrackballEvent(MotionEvent paramMotionEvent)
    {
        NavigationApp.getInstance().saveState();
        return super.dispatchTrackballEvent(paramMotionEvent);
    }

    public void finish()
    {
        // The activity leaves the stack as soon as finish is called; onDestroy removes it again
        // later.
        ActivityStack.getInstance().remove(this);
        super.finish();
    }

    public Resources getResources()
    {
        // The stored locale is applied to the base context on every resource lookup, so resources
        // follow it rather than the system configuration alone.
        LocaleUtils.applyStoredLocale(getBaseContext());
        return super.getResources();
    }

    public final void onBackPressed()
    {
        // Declared final so no subclass can change this rule: default back handling runs only
        // while NavigationApp reports this class's screen as not ready, otherwise the press is
        // ignored here.
        ScreenType localScreenType = ActivityStack.getScreenId(getClass());
        if (!NavigationApp.getInstance().isScreenReady(localScreenType))
            super.onBackPressed();
    }

    public void onConfigurationChanged(Configuration paramConfiguration)
    {
        super.onConfigurationChanged(paramConfiguration);
    }

    public void onCreate(Bundle paramBundle)
    {
        boolean bool1 = this instanceof StartupActivity;
        boolean bool2;
        // Any screen other than the startup one that finds no context needs a restart.
        if ((!bool1) && (NavigationApp.getInstance().getContext() == null))
        {
            NavigationApp.getInstance().pauseService();
            bool2 = true;
        }
        else
        {
            bool2 = false;
        }
        // The activity is pushed and logged even when it will immediately trigger a restart.
        ActivityStack.getInstance().pushActivity(this);
        Iterator localIterator = ActivityStack.getInstance().iterator();
        while (localIterator.hasNext())
        {
            Activity localActivity = (Activity)localIterator.next();
            Logger.info("BaseActivity", "Activity Stack :" + localActivity.getClass().getName());
        }
        super.onCreate(paramBundle);
        onAfterCreate();
        // The restart path returns early, so onReady never runs for a screen that found no
        // context.
        if (bool2)
        {
            restartApp();
            return;
        }
        onReady();
    }

    protected void onDestroy()
    {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 82 is KEYCODE_MENU; a long press is swallowed by returning true.
        if ((keyCode == 82) && (event.isLongPress()))
        {
            Logger.info("BaseActivity", "menu long press");
            return true;
        }
        // 24 and 25 are the volume up and down keys; the controller's result decides whether the
        // key is consumed.
        if ((keyCode == 25) || (keyCode == 24))
            return MainActions.getInstance().getController().handleVolumeKey();
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume()
    {
        super.onResume();
        NavigationApp.getInstance().resumeService();
    }

    protected void onStop()
    {
        super.onStop();
        // Only offline mode switches NavigationApp to APP_BACKGROUND when the screen stops.
        if (DisplayFormatter.isOfflineMode(this))
            NavigationApp.getInstance().setBackgroundMode(BackgroundMode.APP_BACKGROUND);
    }

    public void onTrimMemory(int level)
    {
        // 80 is TRIM_MEMORY_COMPLETE and 60 is TRIM_MEMORY_MODERATE; moderate and other levels
        // only reach super.
        if (level == 80)
        {
            Logger.info("BaseActivity", "TRIM_MEMORY_COMPLETE We've been cleaned up.  Time to exit." + getClass().getName());
            AppPlatform.getInstance().setActive(false);
        }
        else if (level == 60)
        {
            Logger.info("BaseActivity", "TRIM_MEMORY_MODERATE " + getClass().getName());
        }
        super.onTrimMemory(level);
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Example: focus lost in offline mode sets the flag; a later focus change outside offline
        // mode clears history once and resets it.
        if (DisplayFormatter.isOfflineMode(this))
        {
            __wasInBackground = true;
        }
        else if (__wasInBackground)
        {
            NavigationApp.getInstance().clearHistory();
            __wasInBackground = false;
        }
    }
}
