package com.jalnetec.app.nexgen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while the app is up, so that the ongoing "Return to" notification that
 * AppPlatform.setBackgroundMode posts does not outlive the app: it is removed when the app exits
 * (the service is stopped) or its task is swiped away.
 */
public class NotificationIconCheckingService extends Service
{

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        AppPlatform.getInstance().refresh();
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy()
    {
        AppPlatform.getInstance().refresh();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
