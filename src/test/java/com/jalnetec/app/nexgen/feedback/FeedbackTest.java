package com.jalnetec.app.nexgen.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;

import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.MainActivity;
import com.vznavigator.SCHI545.R;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 20, send feedback, against the server stand-in (run under flock /tmp/navserver-8128.lock). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = BehindTheCheck.Gps.class)
public class FeedbackTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        BehindTheCheck.serverUp();
    }

    /** From the main menu: the user picks the wrong-directions issue, writes, sends; the report carries its code. */
    @Test
    public void issueChosenAndSentThanksTheUser() throws Exception {
        try (BehindTheCheck.Screens h = BehindTheCheck.screens("feedback")) {
            MainActivity main = h.main();
            FeedbackActivity feedback = (FeedbackActivity) h.press(main, R.id.feedback, FeedbackActivity.class);
            Button send = (Button) feedback.findViewById(R.id.send_message);
            send.performClick();
            assertEquals(feedback.getString(R.string.IDS_PLEASE_SELECT_A_SPECIAL_ISSUE),
                    String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));

            feedback.findViewById(R.id.issue_type_button).performClick();
            AlertDialog issues = (AlertDialog) ShadowDialog.getLatestDialog();
            String issue = feedback.getString(R.string.IDS_DIRECTIONS_ARE_NOT_CORRECTS);
            int row = Arrays.asList(feedback.issueTypes).indexOf(issue);
            issues.getListView().performItemClick(null, row, row);
            assertFalse(issues.isShowing());
            assertEquals(issue, ((Button) feedback.findViewById(R.id.issue_type_button)).getText().toString());
            assertEquals("DIRECTION_INCORRECT", feedback.getIssueTypeCode());
            feedback.messageText.setText("The route turns into a closed road");
            send.performClick();
            h.run(3_000);
            assertEquals(feedback.getString(R.string.IDS_REPORT_SENT_THANK_YOU_FOR), ShadowToast.getTextOfLatestToast());
        }
    }
}
