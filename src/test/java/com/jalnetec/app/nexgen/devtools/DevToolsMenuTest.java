package com.jalnetec.app.nexgen.devtools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.vznavigator.SCHI545.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dev tools' "Send Log": the app's log goes to an email app, chosen by the user. */
@RunWith(RobolectricTestRunner.class)
public class DevToolsMenuTest {

    @Test
    public void sendLogOffersTheLogToAnEmailApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DevToolsMenu.showDevToolsDialog(activity);
        ListView tools = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        int sendLog = 0;
        while (!"Send Log".equals(tools.getAdapter().getItem(sendLog))) {
            sendLog++;
        }
        shadowOf(tools).populateItems();
        shadowOf(tools).performItemClick(sendLog);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertEquals("NexGen app log", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
