package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.notification.R;
import com.jalnetec.app.nexgen.about.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 24, background handling: leaving the app's last screen posts the "Return to" notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindTheCheck.Gps.class)
public class BackgroundModeTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Home from a screen: an ongoing notification whose tap relaunches the app at StartupActivity. */
    @Test
    public void homeFromTheLastScreenPostsTheReturnNotification() throws Exception {
        BehindTheCheck.startTracking();
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class)).setup();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());

        screen.pause().stop();
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertNotEquals(0, n.flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals(app.getString(com.vznavigator.SCHI545.R.string.IDS_RETURN_TO) + " VZ Navigator",
                text(n.contentView.apply(app, new FrameLayout(app)), R.id.com_evridor_notification_content_text));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, tap.getAction());
    }
}
