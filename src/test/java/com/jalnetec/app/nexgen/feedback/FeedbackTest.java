package com.jalnetec.app.nexgen.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import analytics.AnalyticsEvent;
import analytics.AppErrorEvent;
import analytics.Location2;
import analytics.NavRequestState;
import analytics.Place2;
import analytics.RequestManager;

import com.evridor.appsupport.analytics.AnalyticsRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.search.ui.internal.SQLiteHelper;
import com.evridor.search.ui.model.SearchHistory;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.core.NBException;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import navserver.Element;
import navserver.Uploads;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 20, send feedback, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = BehindTheCheck.Gps.class)
public class FeedbackTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        BehindTheCheck.serverUp();
    }

    /**
     * Two searches from the search box, the library's card shared to Messaging, then from the main
     * menu the user picks the wrong-directions issue, writes, sends, and leaves the app: the
     * analytics events that the app queued, the two searches, the share with its channel and place
     * and the report with its issue's code and text, reach the server.
     */
    @Test
    public void searchesAndTheChosenIssueReachTheServer() throws Exception {
        Uploads server = BehindTheCheck.serverUp().uploads("127");
        try (BehindTheCheck.Screens h = BehindTheCheck.screens("feedback")) {
            MainActivity main = h.main();
            int before = server.events.size();
            BehindTheCheck.phoneWithGpsFix();
            MainActions.getInstance().getController().setCamera(new CameraParameters(new Coordinates(BehindTheCheck.LAT, BehindTheCheck.LON)));
            for (String query : new String[] {"coffee", "library"}) {
                ((SuggestionBoxView) main.findViewById(R.id.search_box)).setQuery(query, true);
                h.run(3_000);
            }
            ResolveInfo sms = new ResolveInfo();
            sms.activityInfo = new ActivityInfo();
            sms.activityInfo.name = "com.android.mms.ui.ComposeMessageActivity";
            sms.activityInfo.packageName = "com.android.mms";
            sms.activityInfo.applicationInfo = new ApplicationInfo();
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sms);
            main.findViewById(R.id.detail_container).findViewById(com.evridor.search.ui.R.id.ltk_suk_actions1).performClick();
            h.run(500);
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // the library's card to Messaging
            h.run(500);
            main.onBackPressed(); // the library's card closes: feedback is for the main screen
            h.run(500);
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
            // Back on the idle main screen leaves the app, which uploads the events that it queued
            assertThrows(SecurityException.class, () -> {
                for (int i = 0; i < 4; i++) {
                    main.onBackPressed();
                }
            });
            h.run(5_000, () -> server.events.stream().skip(before).anyMatch(e -> e.child("feedback-event") != null));
            List<String> searches = new ArrayList<>();
            long library = -1;
            Element report = null;
            Element share = null;
            for (Element e : server.events.subList(before, server.events.size())) {
                Element filter = e.find("search-filter");
                if (filter != null && "single-search".equals(filter.child("result-style").text("key"))) {
                    searches.add(filter.all("pair").get(0).text("value"));
                    library = e.number("id", -1);
                }
                report = e.child("feedback-event") != null ? e.child("feedback-event") : report;
                share = e.child("share-event") != null ? e.child("share-event") : share;
            }
            // the library's card went to Messaging (channel 4), the place of the library's search
            assertEquals(AnalyticsRequest.SHARE_CHANNEL_MESSAGING, share.number("channel", -1));
            assertEquals(library, share.child("analytics-event-place").number("search-query-event-id", -2));
            assertEquals("[coffee, library]", searches.subList(searches.size() - 2, searches.size()).toString());
            assertEquals("DIRECTION_INCORRECT", report.child("issue-type").text("type"));
            assertEquals("The route turns into a closed road", report.child("text").text("data"));
            // the search kit's database helper is static: the next test's search box would list these searches
            SQLiteHelper.getInstance(main).getWritableDatabase().delete(SearchHistory.TABLE_NAME, null, null);
        }
    }

    /** A report still in the analytics store when the app ends is read back at the next start with its place. */
    @Test
    public void aStoredReportKeepsItsPlace() {
        Location2 where = new Location2();
        where.setFullAddress("", "City Library", "5 Main St", "NY", "10001", "US", "", "", BehindTheCheck.LAT, BehindTheCheck.LON);
        NavRequestState report = new NavRequestState();
        report.setPlace(new Place2("City Library", where));
        AnalyticsEvent stored = new AnalyticsEvent((byte) 14, 1, 0, 0);
        stored.setDetail(report);
        assertEquals(where, AnalyticsEvent.fromBytes(stored.toBytes()).getDetail().getPlace().getLocation());
    }

    /**
     * Two app errors still in the analytics store at the next start are read back into the queue
     * (AnalyticsManager2.loadRecords); deleting the later one (deleteRecord) leaves the earlier one.
     */
    @Test
    public void storedErrorsReadBackStayApart() {
        RequestManager queue = new RequestManager();
        AnalyticsEvent[] read = new AnalyticsEvent[2];
        for (int i = 0; i < 2; i++) {
            AnalyticsEvent stored = new AnalyticsEvent((byte) 15, i + 1, 0, 0);
            stored.setContentPayload(new AppErrorEvent(new NBException(2004 + i, "error " + i)));
            read[i] = AnalyticsEvent.fromBytes(stored.toBytes());
            queue.addRequest(read[i]);
        }
        assertTrue(queue.removeRequest(read[1]));
        assertEquals(1, queue.getRequests().size());
        assertSame(read[0], queue.getRequests().get(0));
    }
}
