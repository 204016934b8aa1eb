package com.evridor.notification.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evridor.notification.R;
import com.evridor.notification.ui.widget.register.NotificationRegisterController;
import com.jalnetec.app.nexgen.StartupActivity;
import com.jalnetec.app.nexgen.core.config.SettingsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message: the manifest's receiver posts it to the status bar, and its tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void pushMessageIsShownAndItsTapOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the start's PushRegistrationTask sets them
        NotificationRegisterController register = new NotificationRegisterController(Robolectric.buildActivity(Activity.class).get());
        register.setNotificationIntentAction(SettingsHolder.getBaseUrl());
        register.setProductName(SettingsHolder.getServerUrl());

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("message_type", "gcm").putExtra("short_msg", "Two for one at the Blue Plate Diner")
                .putExtra("payload", "1;2;A;P");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        View content = shown.contentView.apply(app, null);
        assertEquals("Two for one at the Blue Plate Diner",
                ((TextView) content.findViewById(R.id.com_evridor_notification_content_text)).getText().toString());

        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("start_app_from_notification", false));
    }
}
