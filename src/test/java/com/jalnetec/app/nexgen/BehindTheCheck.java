package com.jalnetec.app.nexgen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import analytics.AndroidMapHost;
import analytics.ConfigLookup;
import analytics.LocationProvider2;
import analytics.LocationProvider3;
import analytics.PlaceManager;
import analytics.ServiceRegistry;
import analytics.SqliteStoreImpl;
import analytics.TimedLocationRequest;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKListener;
import com.evridor.common.LTKRequest;
import com.evridor.connector.dispatch.NBDispatcher;
import com.evridor.search.ui.internal.SQLiteHelper;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.location.prompt.MotdTask;
import com.jalnetec.app.nexgen.map.MapBubble;
import com.jalnetec.app.nexgen.support.LbsManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import navserver.NavServer;

import tellanex.PlaceStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * For the tests of the jobs behind the licence check, in the app's other packages: the
 * StartHarness's device and server, and the LTKContext as AppPlatform.startTracking builds it
 * (no startup queue, no licence).
 */
public final class BehindTheCheck {

    /** Near the stand-in's places. */
    public static final double LAT = StartAppTest.LAT;
    public static final double LON = StartAppTest.LON;

    private BehindTheCheck() {
    }

    /** A search kit request's listener that keeps the request's error; the result call is the subclass's. */
    public abstract static class Listener implements LTKListener {
        public LTKException error;

        public void onRequestError(LTKException exception, LTKRequest request) {
            error = exception;
        }

        public void onRequestStart(LTKRequest request) {
        }

        public void onRequestProgress(int percentage, LTKRequest request) {
        }

        public void onRequestComplete(LTKRequest request) {
        }

        public void onRequestCancelled(LTKRequest request) {
        }

        public void onRequestTimeOut(LTKRequest request) {
        }
    }

    /** The harness's LocationManager of a target SDK 19 app, for @Config(shadows = ...). */
    @Implements(LocationManager.class)
    public static class Gps extends StartHarness.TargetSdk19LocationManager {
    }

    /**
     * Each test plays one process of the app (this shadow is registered in robolectric.properties).
     * On a device the analytics store's insert thread and the transaction that it holds open until
     * 100 ms after its last insert end with the process; here they live on in the JVM, with the
     * SDK's threads, while Robolectric empties every looper's queue after each test and so drops
     * that delayed close. It is done when the application ends (onTerminate) and again when the
     * next one starts, or the SDK's dispatcher and the next tests wait on the database for good.
     * A new process (a fresh install's files) opens the search kit's database anew: its static
     * handle would still hold the last test's search history. The place stores start anew too
     * (PlaceManager, tellanex.PlaceStore, ServiceRegistry's and PlaceUtil's favourites, the app
     * controller's lists over them): PlaceManager would sync through the first test's LTKContext,
     * whose replies no longer reach it, so the favourites would never get their server ids.
     * LbsManager keeps the first test's LTKContext, through whose files the place stores open
     * their database: it is emptied, as a fresh install's is, or the last test's favourites and
     * recents would join this test's suggestions; the stand-in's synced copies of them go too, as
     * a fresh install of a fresh account has none. Nor does a new process hold the last test's
     * location engine (LocationProvider2, made anew), whose last fix would answer its first requests,
     * nor the kept engine's (LocationProvider3's) tracking source on the old one, nor guidance's map
     * (NavMapController's, kept from the first main screen's map) the last test's map.
     */
    @Implements(Application.class)
    public static class ProcessEnd extends ShadowApplication {
        @Implementation
        protected void onCreate() throws ReflectiveOperationException {
            SqliteStoreImpl.closeTransactions();
            for (String name : new String[] {"instance", "database"}) {
                Field f = SQLiteHelper.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
            PlaceStore.getInstance().reset();
            LTKContext first = LbsManager.getLtkContext();
            if (first != null) { // the place stores open their files through the first test's context
                ((AndroidMapHost) first.getInternalObject()).getContext().deleteDatabase("place");
            }
            Field server = StartHarness.class.getDeclaredField("server"), handlers = NavServer.class.getDeclaredField("handlers");
            server.setAccessible(true);
            handlers.setAccessible(true);
            for (Object account : server.get(null) == null ? new Object[0] : ((java.util.Map<?, ?>) handlers.get(server.get(null))).values().toArray()) {
                Field places = account.getClass().getDeclaredField("places"), dbs = places.getType().getDeclaredField("dbs");
                places.setAccessible(true);
                dbs.setAccessible(true);
                ((java.util.Map<?, ?>) dbs.get(places.get(account))).clear(); // and the account's synced copies with them
            }
            // nor the tracking source that the kept engine (LocationProvider3) runs on the old location engine: with a
            // listener left (guidance on at the last test's end) it runs on, and the next tracking would not start one
            Field engine = ConfigLookup.class.getDeclaredField("instance"), source = LocationProvider3.class.getDeclaredField("oneShotSource");
            engine.setAccessible(true);
            source.setAccessible(true);
            if (engine.get(null) instanceof LocationProvider3 && source.get(engine.get(null)) != null) {
                ((TimedLocationRequest) source.get(engine.get(null))).stop();
                source.set(engine.get(null), null);
            }
            // nor the one-shot requests that the kept location provider still holds for the last test's listeners
            Field provider = com.evridor.location.LocationProvider.class.getDeclaredField("instance");
            Field oneShots = com.evridor.location.LocationProvider.class.getDeclaredField("oneShotListeners");
            provider.setAccessible(true);
            oneShots.setAccessible(true);
            if (provider.get(null) != null) {
                ((java.util.Vector<?>) oneShots.get(provider.get(null))).clear();
            }
            Object app = NavigationApp.getInstance();
            for (Object[] kept : new Object[][] {{PlaceManager.class, "instance", null}, {ServiceRegistry.class, "instance", null},
                    {PlaceUtil.class, "mFavoriteList", null}, {PlaceUtil.class, "mIsFavListInited", false},
                    {app, "recentList", null}, {app, "favoriteList", null}, {MapBubble.class, "current", null},
                    {MapBubble.class, "mainBubbleView", null}, {MapBubble.class, "hideBubbleView", null}, {MapBubble.class, "appContext", null},
                    {MotdTask.class, "pendingMessages", null}, {LocationProvider2.class, "instance", null},
                    {com.jalnetec.app.nexgen.nav.NavMapController.class, "instance", null}}) {
                Class<?> owner = kept[0] instanceof Class ? (Class<?>) kept[0] : app.getClass();
                Field f = owner.getDeclaredField((String) kept[1]);
                f.setAccessible(true);
                f.set(kept[0] instanceof Class ? null : app, kept[2]);
            }
            if (MainActions.getInstance().getController() != null) { // nor a shown bubble's favourite listener
                MainActions.getInstance().getController().setListener(null);
            }
        }

        @Implementation
        protected void onTerminate() {
            SqliteStoreImpl.closeTransactions();
        }
    }

    /**
     * The LTKContext that AppPlatform.startTracking builds and hands to NavigationApp, built with
     * the device's clock running on.
     */
    public static LTKContext startTracking() throws Exception {
        return clocked(() -> {
            AppPlatform.getInstance().startTracking();
            return NavigationApp.getInstance().getContext();
        });
    }

    /**
     * Calls into the app on the main thread while the device's clock runs on, as in StartHarness:
     * the main thread may wait there on the analytics or tile store's database until a worker's
     * delayed close frees it.
     */
    public static <T> T clocked(Callable<T> app) throws Exception {
        Thread clock = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(StartHarness.REAL_STEP_MILLIS);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(StartHarness.STEP_MILLIS));
                }
            } catch (InterruptedException e) {
                // the call returned
            }
        }, "device clock");
        clock.setDaemon(true);
        clock.start();
        // A new process's event dispatcher holds no events: those that earlier tests left
        // await main-loop runs that Robolectric dropped with their main looper, and would hold
        // this test's request events back behind them.
        ((NBDispatcher) NBDispatcher.getDispatcher()).destroy();
        try {
            return app.call();
        } finally {
            clock.interrupt();
            clock.join();
        }
    }

    /** The server stand-in up, GPS off, and the LTKContext that AppPlatform.startTracking builds. */
    public static LTKContext context() throws Exception {
        StartHarness.server();
        // GPS off: the GpsStatus listener that the GPS provider adds is refused on this SDK
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        return startTracking();
    }

    /** Runs the main looper (and real time for the worker threads) until done, for up to 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The device's GPS gives a fix where StartAppTest puts it, near the server stand-in's places. */
    public static void phoneWithGpsFix() throws ReflectiveOperationException {
        StartHarness.gpsFix(StartAppTest.LAT, StartAppTest.LON);
    }

    /** The device's GPS gives the fix, as StartHarness.gpsFix does. */
    public static void gpsFix(android.location.Location fix) throws ReflectiveOperationException {
        StartHarness.gpsFix(fix);
    }

    /** A tap at the centre of the view, through the activity's window, as StartHarness.tap gives it. */
    public static void tap(Activity a, android.view.View v) {
        StartHarness.tap(a, v);
    }

    /** The view's place in its window. */
    public static android.graphics.Rect inWindow(android.view.View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /**
     * Runs the main looper in steps of device time, with real time for the server and worker
     * threads, until done or maxMillis of device time; returns done's last answer.
     */
    public static boolean run(long maxMillis, BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < maxMillis; t += StartHarness.STEP_MILLIS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartHarness.STEP_MILLIS));
            Thread.sleep(StartHarness.REAL_STEP_MILLIS);
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs until the carrier billing check shows one of its refusals (the titles that StartAppTest
     * reads), then the user presses OK; false if none came within 30 s of device time.
     */
    public static boolean billingRefused(Context context) throws InterruptedException {
        boolean refused = run(30_000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && isBillingRefusal(context, shadowOf(ShadowDialog.getLatestDialog()).getTitle()));
        if (refused) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            run(1_000, () -> false);
        }
        return refused;
    }

    private static boolean isBillingRefusal(Context context, CharSequence title) {
        for (int id : new int[] {com.evridor.billing.R.string.com_evridor_billing_auth_error,
                com.evridor.billing.R.string.com_evridor_billing_purchase_error}) {
            if (String.valueOf(title).startsWith(context.getString(id))) {
                return true;
            }
        }
        return false;
    }

    /** A StartHarness (its log and pictures under the name) for the tests of the app's other packages. */
    public static Screens screens(String name) throws IOException {
        return new Screens(new StartHarness(name));
    }

    /** MainActivity behind the check and the screens that its side menu opens, as StartHarness runs them. */
    public static final class Screens implements java.io.Closeable {
        private final StartHarness h;

        Screens(StartHarness h) {
            this.h = h;
        }

        /** MainActivity with the LTKContext of AppPlatform.startTracking, the device's fix near the places. */
        public MainActivity main() throws Exception {
            h.device(LAT, LON);
            h.call(() -> AppPlatform.getInstance().startTracking());
            MainActivity main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
            run(3_000);
            return main;
        }

        /** Presses the side menu's item; returns the top screen once it is of the type (or the top one). */
        public Activity press(MainActivity main, int item, Class<?> screen) throws Exception {
            StartHarness.menu(main, item);
            h.run(2_000, () -> screen.isInstance(h.top()), d -> { });
            return h.top();
        }

        /** Runs the device (started screens followed, dialogs pictured) until done or maxMillis. */
        public boolean run(long maxMillis, BooleanSupplier done) throws Exception {
            h.run(maxMillis, done, d -> { });
            return done.getAsBoolean();
        }

        public void run(long millis) throws Exception {
            run(millis, () -> false);
        }

        public Activity top() {
            return h.top();
        }

        /** The phone turns ("+land", "+port") as StartHarness.turn gives it; returns the top screen then. */
        public Activity turn(String orientation) {
            return h.turn(orientation);
        }

        public void picture(Activity a) throws IOException {
            h.picture(a);
        }

        @Override
        public void close() throws IOException {
            h.close();
        }
    }

    /** Starts the navigation server stand-in as StartHarness does (hold /tmp/navserver-8128.lock). */
    public static NavServer serverUp() throws IOException {
        return StartHarness.server();
    }
}
