/*
 * Sets up process-wide state when the application is created. It stores the static instance,
 * installs a crash handler, configures NavigationApp with its platform, logging, preference,
 * compass and config objects, and starts a worker thread. It then connects a main-thread handler,
 * a storage-low receiver, rate rules and analytics, and registers the activity lifecycle callbacks
 * last. getInstance returns null until onCreate has run.
 */
package com.jalnetec.app.nexgen;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.evridor.analytics.AnalyticsService;
import com.evridor.appsupport.config.Config;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.handler.HandlerDispatcher;
import com.jalnetec.app.nexgen.rateapp.RateAppManager;
import com.jalnetec.app.nexgen.receiver.MemoryBroadcastReceiver;

public class NexgenApplication extends Application {
    private static NexgenApplication instance;
    private static String TAG = "NexgenApplication";

    private LifecycleCallbacks lifecycleCallbacks;

    public static NexgenApplication getInstance() {
        return instance;
    }

    public void registerStorageReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        // The receiver is registered on the application context, so it is tied to the process and
        // not to any one activity.
        getApplicationContext().registerReceiver(MemoryBroadcastReceiver.getInstance(), filter);
    }

    public boolean isLifecycleReady() {
        // lifecycleCallbacks is assigned at the end of onCreate, so calling this earlier would
        // fail.
        return lifecycleCallbacks.isReady();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // The handler is installed before the rest of the setup, so failures later in onCreate
        // reach it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        Config.setDebugJCC(false);

        NavigationApp.getInstance().configure(
                AppPlatform.getInstance(),
                new LogBridge(),
                new StartupPreferences(),
                new CompassProvider(this),
                new ProductConfigImpl(this),
                new LtkConfigImpl(instance.getApplicationContext())
        );

        WorkThread thread = new WorkThread(this, "Work Thread");
        thread.start();

        // NavigationApp's UI handler
        NavigationApp.getInstance().setMainHandler(new HandlerDispatcher(new Handler(getMainLooper())));

        // register Memory Broadcast Receiver
        registerStorageReceiver();

        // register Rate App Manager
        NavigationApp.getInstance().setRateRules(new RateAppManager());

        AnalyticsService.getInstance().loadDefaultHandler();

        lifecycleCallbacks = new LifecycleCallbacks();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
