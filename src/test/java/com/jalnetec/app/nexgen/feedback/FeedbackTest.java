package com.jalnetec.app.nexgen.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import com.jalnetec.app.nexgen.BehindTheCheck;
import com.vznavigator.SCHI545.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 20, send feedback, against the server stand-in (run under flock /tmp/navserver-8128.lock). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindTheCheck.Gps.class)
public class FeedbackTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        BehindTheCheck.serverUp();
    }

    /** From a place's detail (screen 2): the user picks an issue, writes, sends; the report is sent. */
    @Test
    public void issueChosenAndSentThanksTheUser() throws Exception {
        BehindTheCheck.startTracking();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        intent.putExtra(FeedbackActivity.EXTRA_SCREEN_ID, (short) 2);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        Button send = (Button) feedback.findViewById(R.id.send_message);
        send.performClick();
        assertEquals(feedback.getString(R.string.IDS_PLEASE_SELECT_A_SPECIAL_ISSUE),
                String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));

        feedback.findViewById(R.id.issue_type_button).performClick();
        AlertDialog issues = (AlertDialog) ShadowDialog.getLatestDialog();
        issues.getListView().performItemClick(null, 1, 1);
        assertFalse(issues.isShowing());
        String issue = feedback.getResources().getStringArray(R.array.detail_screen_issue_types)[1];
        assertEquals(issue, ((Button) feedback.findViewById(R.id.issue_type_button)).getText().toString());
        feedback.messageText.setText("The phone number rings elsewhere");
        send.performClick();
        BehindTheCheck.run(3_000, () -> false);
        assertEquals(feedback.getString(R.string.IDS_REPORT_SENT_THANK_YOU_FOR), ShadowToast.getTextOfLatestToast());
    }
}
