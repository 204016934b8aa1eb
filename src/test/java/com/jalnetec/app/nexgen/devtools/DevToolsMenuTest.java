package com.jalnetec.app.nexgen.devtools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import analytics.LogRecorder;

import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.debug.AppRateSettingActivity;
import com.jalnetec.app.nexgen.rateapp.RateAppManager;
import com.vznavigator.SCHI545.R;

import navserver.Uploads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dev tools: "Send Log" to an email app, the QA log's upload to the server, the rate prompt's counts. */
@RunWith(RobolectricTestRunner.class)
public class DevToolsMenuTest {

    /** Opens the dev tools and picks the tool of this label. */
    private static void pick(Activity activity, String label) {
        DevToolsMenu.showDevToolsDialog(activity);
        ListView tools = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        int item = 0;
        while (!label.equals(tools.getAdapter().getItem(item))) {
            item++;
        }
        shadowOf(tools).populateItems();
        shadowOf(tools).performItemClick(item);
    }

    private static String message() {
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void sendLogOffersTheLogToAnEmailApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pick(activity, "Send Log");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertEquals("NexGen app log", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Behind the check: QA log on, upload; the progress runs to the end and the server holds the log. */
    @Test
    public void qaLogUploadReachesTheServer() throws Exception {
        Uploads server = BehindTheCheck.serverUp().uploads("127");
        BehindTheCheck.context();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pick(activity, "Enable/Disable QAlog");
        assertEquals("Enable Complete", message());
        byte[] recorded = LogRecorder.getLogStream().readAllBytes();
        pick(activity, "Upload QAlog");
        BehindTheCheck.await(() -> message().startsWith("Upload Complete"));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        String message = message();
        assertArrayEquals(recorded, server.qalogs.get(message.substring(message.indexOf("ID: ") + 4)).toByteArray());
    }

    /** Rate App Setting shows the counts under their labels; a typed start count is saved, a blank arrival count keeps its value. */
    @Test
    public void rateAppSettingSavesTheCounts() throws Exception {
        BehindTheCheck.context();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pick(activity, "Rate App Setting");
        AppRateSettingActivity setting = Robolectric.buildActivity(AppRateSettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText starts = (EditText) setting.findViewById(R.id.start_nav_count);
        EditText arrivals = (EditText) setting.findViewById(R.id.arrival_count);
        assertEquals("10", starts.getText().toString());
        assertEquals("2", arrivals.getText().toString());
        for (EditText field : new EditText[] {starts, arrivals}) { // each field under its label
            ViewGroup form = (ViewGroup) field.getParent();
            assertEquals(field == starts ? "Start count" : "Arrival count",
                    ((TextView) form.getChildAt(form.indexOfChild(field) - 1)).getText().toString());
        }
        starts.getText().replace(0, starts.length(), "9 "); // typed: the field takes the digit alone
        arrivals.setText(" ");
        setting.findViewById(R.id.save_btn).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(9, new RateAppManager().getCount("AppRateStartNavCountv10"));
        assertEquals(2, new RateAppManager().getCount("AppRateArrivalCountv10"));
    }
}
