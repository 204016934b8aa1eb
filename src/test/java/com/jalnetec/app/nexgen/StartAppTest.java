package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.startup.impl.AppConfig;
import com.jalnetec.app.nexgen.map.MapFragment;
import com.vznavigator.SCHI545.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (issue 15): the manifest's NexgenApplication, then the launcher's
 * StartupActivity with its splash and startup task queue, against the navigation server stand-in
 * (which refuses every licence) and the native stand-ins, with pictures and a log under
 * target/screens/. An unlicensed start ends at the billing check's refusal (or purchase screen);
 * past the message the app ends its process. Run: mvn -B test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
// Native graphics for the pictures; every test that loads the native stand-ins runs in this mode,
// since a JNI library loads into one class loader (sandbox) only.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = StartHarness.TargetSdk19LocationManager.class)
public class StartAppTest {

    /** The server stand-in is up before Robolectric creates the application. */
    @BeforeClass
    public static void serverUp() throws Exception {
        StartHarness.server();
    }

    /** The device's GPS fix: near the stand-in server's places. */
    static final double LAT = 40.0150;
    static final double LON = -105.2705;
    /** Device time the start may take before it counts as stuck. */
    private static final long START_LIMIT_MILLIS = 120_000;

    /** The titles of the messages that the carrier billing check shows an unlicensed user. */
    private static final int[] REFUSALS = {
        com.evridor.billing.R.string.com_evridor_billing_auth_error,
        com.evridor.billing.R.string.com_evridor_billing_request_error,
        com.evridor.billing.R.string.com_evridor_billing_purchase_error,
    };

    /** Where the licence check leaves an unlicensed user on this screen, or null. */
    static String licenceEnd(Activity top) {
        if (top == null) {
            return null;
        }
        if (top instanceof PurchaseActivity) {
            return "purchase screen (PurchaseActivity)";
        }
        Fragment purchase = top.getFragmentManager().findFragmentById(R.id.purchase_view_containter);
        if (purchase != null && purchase.isAdded()) {
            return "purchase screen (" + purchase.getClass().getSimpleName() + ")";
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            String title = String.valueOf(StartHarness.title(d));
            for (int id : REFUSALS) {
                if (title.startsWith(top.getString(id))) {
                    return "message \"" + title + "\"";
                }
            }
        }
        return null;
    }

    /**
     * The user: accepts the startup's questions and messages (the positive button), leaves
     * progress dialogs and the licence refusal to the app, and never answers a debug dialog.
     */
    static void user(StartHarness h, Dialog d) {
        if (!(d instanceof AlertDialog) || d instanceof ProgressDialog || licenceEnd(h.top()) != null
                || "Debug Tools".contentEquals(String.valueOf(StartHarness.title(d)))) {
            return;
        }
        View ok = ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE);
        if (ok != null && ok.getVisibility() == View.VISIBLE) {
            h.log("user presses " + ((android.widget.Button) ok).getText());
            ok.performClick();
        }
    }

    /** The startup tasks that ran since the log held `before` (AppConfig's timing log). */
    private static String tasksSince(String before) {
        return AppConfig.getTimeLog().substring(before.length()).replace("\n", " ");
    }

    @Test
    public void startEndsWhereTheLicenceCheckLeavesAnUnlicensedUser() throws Exception {
        String before = AppConfig.getTimeLog();
        try (StartHarness h = new StartHarness("start")) {
            h.device(LAT, LON);
            Application app = StartHarness.app();
            h.log("application " + app.getClass().getName() + " created");
            assertTrue(app instanceof NexgenApplication);

            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertEquals(StartupActivity.class.getName(), launcher.getComponent().getClassName());
            StartupActivity startup = h.launch(StartupActivity.class, launcher);
            h.picture("splash", startup.getWindow().getDecorView());

            String[] end = new String[1];
            h.run(START_LIMIT_MILLIS, () -> (end[0] = licenceEnd(h.top())) != null || h.top() instanceof MainActivity,
                    d -> user(h, d));
            h.log("startup tasks: " + tasksSince(before));
            assertFalse("the start passed the licence check", h.top() instanceof MainActivity);
            assertNotNull("the start did not reach the licence check's end; see target/screens/start.log", end[0]);
            h.log("licence end: " + end[0]);
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.type >= android.util.Log.ERROR) {
                    h.log("app log: " + item.tag + ": " + item.msg);
                }
            }
            // The auth request reached the stand-in, which refused: no feature, no purchase offer,
            // no subscription. A request error (the request never answered) is the wrong end.
            assertEquals("message \"" + h.top().getString(com.evridor.billing.R.string.com_evridor_billing_auth_error) + "\"", end[0]);
            h.picture("licence-end", h.top().getWindow().getDecorView());

            // The user takes note of the message: the app ends its process (AppPlatform.exitApp)
            // without ever passing the check.
            Dialog message = ShadowDialog.getLatestDialog();
            boolean shown = message instanceof AlertDialog && message.isShowing();
            if (shown) {
                h.log("user presses " + ((AlertDialog) message).getButton(AlertDialog.BUTTON_POSITIVE).getText());
                ((AlertDialog) message).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            h.run(5_000, () -> h.top() instanceof MainActivity, d -> user(h, d));
            if (h.top() != null) {
                h.picture("after-licence", h.top().getWindow().getDecorView());
            }
            String tasks = tasksSince(before);
            h.log("startup tasks: " + tasks);
            assertTrue(tasks, tasks.contains("DebugBillingTask"));
            assertFalse(tasks, tasks.contains("EnterButtonTask"));
            assertFalse(h.top() instanceof MainActivity);
            if (shown) {
                assertNotNull("the app went on after the licence refusal", h.exited());
            }
            assertNull(ActivityStack.getInstance().findMainActivity());
        }
    }

    /**
     * Behind the licence check: MainActivity with the LTKContext that AppPlatform.startTracking
     * builds resumes with the map fragment and the search box on screen (issue 15).
     */
    @Test
    public void mainActivityOpensBehindTheCheckWithMapAndSearchBox() throws Exception {
        try (StartHarness h = new StartHarness("main")) {
            h.device(LAT, LON);
            // Behind the check: the LTKContext as AppPlatform builds it, no startup queue.
            h.call(() -> AppPlatform.getInstance().startTracking());
            assertNotNull(NavigationApp.getInstance().getContext());

            MainActivity main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
            h.run(5_000, () -> false, d -> { });
            h.picture(main);
            assertFalse("MainActivity found no context and restarted the app", main.isFinishing());
            assertEquals(androidx.test.runner.lifecycle.Stage.RESUMED,
                    androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(main));
            MapFragment map = main.getMapFragment();
            assertTrue(map.isAdded());
            assertTrue(map.getView().isShown());
            assertSame(main.findViewById(R.id.map_container), map.getView().getParent());
            View box = main.findViewById(R.id.search_box);
            assertTrue(box instanceof SuggestionBoxView);
            assertTrue(box.isShown());
        }
    }
}
