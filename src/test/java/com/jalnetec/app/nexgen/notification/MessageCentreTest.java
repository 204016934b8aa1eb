package com.jalnetec.app.nexgen.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evridor.notification.ui.internal.NotificationPreferenceEngine;
import com.evridor.notification.ui.widget.list.internal.DragableListView;
import com.evridor.notification.ui.widget.register.NotificationRegisterController;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.core.config.SettingsHolder;
import com.jalnetec.app.nexgen.notification.detail.NotificationDetailActivity;
import com.jalnetec.app.nexgen.notification.list.NotificationListActivity;
import com.vznavigator.SCHI545.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The message centre behind the licence check: two
 * push messages arrive while the map is open, the user taps the notification, the message list
 * syncs the server's messages and shows them, and a tap on each row opens that message's detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = BehindTheCheck.Gps.class)
public class MessageCentreTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        BehindTheCheck.serverUp();
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The notification engine, a singleton, keeps an earlier application's preferences: a fresh install. */
    private static void freshInstall() throws ReflectiveOperationException {
        Field engine = NotificationPreferenceEngine.class.getDeclaredField("instance");
        engine.setAccessible(true);
        engine.set(null, null);
    }

    @Test
    public void notificationTapListsTheMessagesAndEachRowOpensItsDetail() throws Exception {
        freshInstall();
        try (BehindTheCheck.Screens h = BehindTheCheck.screens("messages")) {
            MainActivity main = h.main();
            Application app = RuntimeEnvironment.getApplication();
            // as the start's PushRegistrationTask sets them
            NotificationRegisterController register = new NotificationRegisterController(main);
            register.setNotificationIntentAction(SettingsHolder.getBaseUrl());
            register.setProductName(SettingsHolder.getServerUrl());
            for (String pushed : new String[] {"Two for one at the Blue Plate Diner", "Free refills at Harbor Coffee House"}) {
                app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                        .putExtra("message_type", "gcm").putExtra("short_msg", pushed).putExtra("payload", "1;2;A;P"));
                h.run(500);
            }
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            shadowOf(manager).getAllNotifications().get(0).contentIntent.send();

            h.run(10_000, () -> h.top() instanceof NotificationListActivity && rows(h.top()) != null && rows(h.top()).getChildCount() == 2);
            Activity list = h.top();
            h.picture(list);
            DragableListView rows = rows(list);
            assertEquals(2, rows.getChildCount());
            for (int i = 0; i < 2; i++) {
                View row = rows.getChildAt(i);
                String title = ((TextView) row.findViewById(com.evridor.notification.R.id.com_evridor_notification_widget_list_title)).getText().toString();
                assertTrue(row.isShown() && row.getHeight() > 0);
                tap(rows, row);
                h.run(3_000, () -> h.top() instanceof NotificationDetailActivity);
                Activity detail = h.top();
                assertTrue(String.valueOf(detail), detail instanceof NotificationDetailActivity);
                List<String> shown = texts(detail.findViewById(R.id.detail), new ArrayList<String>());
                assertTrue(shown.toString(), shown.contains(title));
                assertTrue(shown.toString(), shown.contains(title.startsWith("Two for one") ? "Show this message at the counter."
                        : "Every cup refilled free until noon."));
                // the detail's header, its "Details" title shown above the message
                TextView header = detail.findViewById(R.id.header_title);
                assertEquals(detail.getString(R.string.IDS_DETAILS), header.getText().toString());
                assertTrue(header.getHeight() > 0 && header.getBottom() <= detail.findViewById(R.id.detail).getTop());
                detail.finish();
                h.run(1_500, () -> h.top() == list);
                h.run(1_000); // the next tap comes later than a double tap's second
            }
            // the user turns the phone on the list: one list still shows the two messages, and a row opens its detail
            Activity turned = h.turn("+land");
            h.run(3_000, () -> rows(h.top()) != null && rows(h.top()).getChildCount() == 2);
            h.picture(turned);
            assertEquals(1, ((ViewGroup) turned.findViewById(R.id.list)).getChildCount());
            assertEquals(2, rows(turned).getChildCount());
            View row = rows(turned).getChildAt(0);
            String title = ((TextView) row.findViewById(com.evridor.notification.R.id.com_evridor_notification_widget_list_title)).getText().toString();
            tap(rows(turned), row);
            h.run(3_000, () -> h.top() instanceof NotificationDetailActivity);
            assertTrue(String.valueOf(h.top()), h.top() instanceof NotificationDetailActivity);
            assertTrue(texts(h.top().findViewById(R.id.detail), new ArrayList<String>()).contains(title));
            // turned back on the detail, the detail is made anew and still shows its message
            Activity again = h.turn("+port");
            h.run(3_000, () -> texts(h.top().findViewById(R.id.detail), new ArrayList<String>()).contains(title));
            assertTrue(String.valueOf(again), again instanceof NotificationDetailActivity);
            assertTrue(texts(again.findViewById(R.id.detail), new ArrayList<String>()).contains(title));
        } finally {
            freshInstall();
        }
    }

    private static DragableListView rows(Activity list) {
        ViewGroup container = list.findViewById(R.id.list);
        return container == null ? null : (DragableListView) container.getChildAt(0);
    }

    /** The user's tap in the middle of the list's row. */
    private static void tap(View list, View row) {
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
