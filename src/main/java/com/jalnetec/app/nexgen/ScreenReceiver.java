package com.jalnetec.app.nexgen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.actions.MainActions;

/**
 * Registered by MainActivity for screen-on and user-present (unlock): when the main screen is the
 * one in front, its map is resumed so it draws again after the screen was off.
 */
public class ScreenReceiver extends BroadcastReceiver
{
    private final MainActivity activity;

    public ScreenReceiver(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (!Intent.ACTION_SCREEN_ON.equals(action) && !Intent.ACTION_USER_PRESENT.equals(action))
        {
            return;
        }
        if (!activity.isFinishing() && activity.hasWindowFocus())
        {
            MainActions.getInstance().getController().resumeMap();
        }
    }
}
