package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.startup.impl.AppConfig;
import com.jalnetec.app.nexgen.location.prompt.DebugBillingTask;
import com.jalnetec.app.nexgen.map.MapFragment;
import com.vznavigator.SCHI545.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: the manifest's NexgenApplication, then the launcher's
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
     * Behind the check: the start's queue goes on past the billing check (DebugBillingTask), as a
     * licensed user's start would, with the LTKContext that the start's AppPlatform.startTracking
     * built. The test leaves the check out of the queue as the start fills it (a task that the
     * server's reply ends runs the next ones on at once, so a check still queued at a step's end may
     * have run); no setting or stand-in does. Closed, the app's (kept) start has its own queue again.
     */
    private static AutoCloseable pastTheBillingCheck(StartHarness h) throws ReflectiveOperationException {
        Object start = NavigationApp.getInstance();
        java.lang.reflect.Field config = start.getClass().getDeclaredField("placeSearch"), tasks = AppConfig.class.getDeclaredField("taskQueue");
        config.setAccessible(true);
        tasks.setAccessible(true);
        Object queue = config.get(start), own = tasks.get(queue);
        tasks.set(queue, new java.util.LinkedList<Object>() {
            @Override
            public boolean add(Object task) {
                if (task instanceof DebugBillingTask) {
                    h.log("behind the check: the queue goes on past DebugBillingTask");
                    return false;
                }
                return super.add(task);
            }
        });
        return () -> tasks.set(queue, own);
    }

    /**
     * The user of a start behind the check: the stand-in's upgrade is offered (Install hands its
     * downloaded file to the installer, and back from there Later goes on), the rest as user().
     */
    private static void licensedUser(StartHarness h, Dialog d, Intent[] installer) {
        Button install = d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_NEGATIVE) : null;
        if (install == null || !install.getText().toString().equals(d.getContext().getString(R.string.IDS_INSTALL))) {
            // the user reads the message meanwhile the upgrade that came with it downloads, in real
            // time (up to 20 s): the device's clock stands still while the test waits
            com.evridor.messagekit.internal.PreferenceController upgrade = new com.evridor.messagekit.internal.PreferenceController(d.getContext());
            for (int i = 0; i < 400 && !upgrade.getUpgradeFlag(); i++) {
                java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
            }
            user(h, d);
        } else if (installer[0] == null) {
            h.log("user presses " + install.getText());
            install.performClick();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            installer[0] = Shadows.shadowOf(StartHarness.app()).peekNextStartedActivity();
            h.comeBack();
        } else {
            h.log("user presses " + ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getText());
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
    }

    /** Runs the start until the Enter button shows or MainActivity opens; the Enter button, or null. */
    private static TextView enterOrMain(StartHarness h, Intent[] installer) throws Exception {
        h.run(START_LIMIT_MILLIS, () -> {
            View enter = h.top() == null ? null : h.top().findViewById(R.id.first_start_enter_button);
            return h.top() instanceof MainActivity || enter != null && enter.isShown();
        }, d -> licensedUser(h, d, installer));
        return h.top() instanceof StartupActivity ? (TextView) h.top().findViewById(R.id.first_start_enter_button) : null;
    }

    /** Opens the splash's condition link, pictures the fragment that it shows, closes it with its back icon. */
    private static View openLink(StartHarness h, StartupActivity startup, int link, Class<?> type) throws Exception {
        TextView line = startup.findViewById(R.id.condition_text_line2);
        ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class)[link].onClick(line);
        h.run(1_000, () -> false, d -> { });
        android.app.Fragment shown = startup.getFragmentManager().findFragmentByTag(type.getSimpleName());
        assertTrue(type.getSimpleName(), shown != null && shown.isResumed());
        h.picture(type.getSimpleName(), startup.getWindow().getDecorView());
        View view = shown.getView();
        View back = view.findViewById(R.id.header_back_icon);
        assertTrue(back.isShown() && back.getHeight() > 0);
        back.performClick();
        h.run(1_000, () -> false, d -> { });
        assertFalse(shown.isAdded());
        return view;
    }

    /**
     * Behind the check: the queue after the billing check downloads and offers the
     * stand-in's upgrade and runs on to the Enter button; the splash's links open the terms (with
     * the stand-in's text) and privacy, which close again; Enter opens MainActivity, and a second
     * start opens MainActivity again (its saved quick searches read).
     */
    @Test
    public void startBehindTheCheckGoesOnThroughEnterToMainActivity() throws Exception {
        String before = AppConfig.getTimeLog();
        try (StartHarness h = new StartHarness("enter"); AutoCloseable behind = pastTheBillingCheck(h)) {
            h.device(LAT, LON);
            Application app = StartHarness.app();
            // the device lets the user install apps from outside the store
            Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            StartupActivity startup = h.launch(StartupActivity.class, launcher);
            Intent[] installer = new Intent[1];
            TextView enter = enterOrMain(h, installer);
            h.picture("splash", startup.getWindow().getDecorView());
            String tasks = tasksSince(before);
            h.log("startup tasks: " + tasks);
            for (String task : new String[] {"UpgradeTask", "EulaMessageTask", "QuickSearchSyncTask", "EnterButtonTask"}) {
                assertTrue(tasks, tasks.substring(tasks.indexOf("MotdTask")).contains(task));
            }
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            assertEquals("Navigator upgrade package 10.5.4.0\n",
                    new String(java.nio.file.Files.readAllBytes(new java.io.File(installer[0].getData().getPath()).toPath())));
            assertEquals(startup.getString(R.string.IDS_FIRST_ENTER_BUTTON_TEXT), enter.getText().toString());

            View terms = openLink(h, startup, 0, com.jalnetec.app.nexgen.eula.EulaFragment.class);
            assertEquals("Use the directions with care and obey the road signs.",
                    ((TextView) terms.findViewById(R.id.eula_content)).getText().toString());
            openLink(h, startup, 1, com.jalnetec.app.nexgen.privacy.PrivacyFragment.class);

            h.log("user presses " + enter.getText());
            enter.performClick();
            h.run(5_000, () -> false, d -> licensedUser(h, d, installer));
            Activity main = h.top();
            assertTrue(String.valueOf(main), main instanceof MainActivity);
            h.picture(main);
            // the user leaves the app; the next start reads the quick searches that this one saved
            main.finish();
            h.run(1_000, () -> false, d -> { });

            h.log("second start");
            h.launch(StartupActivity.class, launcher);
            enter = enterOrMain(h, installer);
            if (enter != null) {
                enter.performClick();
            }
            h.run(5_000, () -> false, d -> licensedUser(h, d, installer));
            assertTrue(String.valueOf(h.top()), h.top() instanceof MainActivity && h.top() != main);
        }
    }

    /**
     * Behind the check with "Unknown sources" off: Install, then Enable on the "Unknown
     * sources" question opens the security settings; the user allows them and comes back: the
     * upgrade is offered again, and Later goes on to Enter and MainActivity.
     */
    @Test
    public void upgradeIsOfferedAgainAfterUnknownSourcesAreEnabled() throws Exception {
        try (StartHarness h = new StartHarness("unknown-sources"); AutoCloseable behind = pastTheBillingCheck(h)) {
            h.device(LAT, LON);
            Application app = StartHarness.app();
            Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
            StartupActivity startup = h.launch(StartupActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            int[] offers = {0};
            h.run(START_LIMIT_MILLIS, () -> startup.findViewById(R.id.first_start_enter_button).isShown(), d -> {
                Button no = d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_NEGATIVE) : null;
                String word = no == null ? "" : no.getText().toString();
                if (word.equals(app.getString(R.string.IDS_ENABLE))) {
                    StartHarness.tap(null, no);
                    Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                    assertEquals(Settings.ACTION_SECURITY_SETTINGS, Shadows.shadowOf(app).peekNextStartedActivity().getAction());
                    Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
                    h.comeBack();
                } else if (word.equals(app.getString(R.string.IDS_INSTALL)) && offers[0]++ > 0) {
                    StartHarness.tap(null, ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)); // Later
                } else if (word.equals(app.getString(R.string.IDS_INSTALL))) {
                    StartHarness.tap(null, no);
                } else {
                    licensedUser(h, d, null);
                }
            });
            assertEquals(2, offers[0]);
            h.log("user presses Enter");
            StartHarness.tap(startup, startup.findViewById(R.id.first_start_enter_button));
            h.run(5_000, () -> h.top() instanceof MainActivity, d -> { });
            assertTrue(String.valueOf(h.top()), h.top() instanceof MainActivity);
        }
    }

    /**
     * Behind the licence check: MainActivity with the LTKContext that AppPlatform.startTracking
     * builds resumes with the map fragment and the search box on screen.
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
            // Back on the idle main screen leaves the app
            assertThrows(StartHarness.AppExit.class, main::onBackPressed);
        }
    }
}
