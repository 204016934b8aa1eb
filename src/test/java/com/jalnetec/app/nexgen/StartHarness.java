package com.jalnetec.app.nexgen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.BindException;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import analytics.GpsLocationProvider;
import analytics.GpsLocationProvider2;
import analytics.LocationTracker;

import com.evridor.map3d.MapController;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.core.startup.impl.StartupView;

import navserver.NavServer;
import navserver.TemplateLibrary;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Plays the device around the app under Robolectric: starts the navigation server
 * stand-in where credentials.properties points (once, kept for the JVM), grants the manifest's
 * permissions and gives a GPS fix, launches activities, runs the main looper in steps of device
 * time (with real time for the server and worker threads), hands each laid-out SurfaceView its
 * surface, follows the activities and services that the app starts, and saves a PNG of each screen
 * and dialog (native graphics, the map's surface under the window as the display composes it)
 * with a log of what ran under target/screens/.
 */
@SuppressWarnings("removal")
final class StartHarness implements AutoCloseable {

    static final File SCREENS = new File("target/screens");
    static final String CREDENTIALS = "src/main/assets/credentials.properties";
    /** Device time a step of the main looper; real time a step, for the other threads. */
    static final long STEP_MILLIS = 100;
    static final long REAL_STEP_MILLIS = 20;

    /** The server stand-in, up from the first test class's @BeforeClass to the end of the JVM. */
    private static NavServer server;
    private final String name;
    private final PrintWriter log;
    private final long startUptime = SystemClock.uptimeMillis();
    private final List<Screen> screens = new ArrayList<>();
    private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Each SurfaceView given its surface, with the size last reported. */
    private final IdentityHashMap<View, String> sizes = new IdentityHashMap<>();
    private int pictures;
    private final SecurityManager previous = System.getSecurityManager();
    private AppExit exit;
    private boolean trapped;
    /** The screen that the user left for another app (leave), until comeBack. */
    private Screen left;
    /** Whether the device clock thread stands still (runSteady). */
    private volatile boolean steady;
    /** Whether the app called System.exit while this harness ran, inside or outside run(). */
    private static volatile boolean processEnded;

    /** An activity the harness runs, with the controller that moves it through its life cycle. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        boolean resumed = true;
        boolean stopped;
        boolean destroyed;

        Screen(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }
    }

    /**
     * The device's LocationManager for an app of target SDK 19: Android keeps the GpsStatus
     * listeners for apps that target Q or lower, where Robolectric refuses them by API level.
     */
    @Implements(LocationManager.class)
    public static class TargetSdk19LocationManager extends ShadowLocationManager {
        private final Set<android.location.GpsStatus.Listener> gpsListeners = Collections.synchronizedSet(new java.util.HashSet<>());

        @Implementation
        @Override
        protected boolean addGpsStatusListener(android.location.GpsStatus.Listener listener) {
            gpsListeners.add(listener);
            return true;
        }

        @Implementation
        @Override
        protected void removeGpsStatusListener(android.location.GpsStatus.Listener listener) {
            gpsListeners.remove(listener);
        }
    }

    /**
     * The device's telephony, a phone's: its SIM and network name their operators, empty where
     * none is named (Robolectric answers null). robolectric.properties sets it for every test.
     */
    @Implements(TelephonyManager.class)
    public static class Phone extends ShadowTelephonyManager {
        @Implementation
        @Override
        protected String getSimOperatorName() {
            return Objects.toString(super.getSimOperatorName(), "");
        }

        @Implementation
        @Override
        protected String getNetworkOperatorName() {
            return Objects.toString(super.getNetworkOperatorName(), "");
        }
    }

    /** What System.exit throws while the harness runs: the app ended its process. */
    static final class AppExit extends SecurityException {
        final int status;

        AppExit(int status) {
            super("the app called System.exit(" + status + ")");
            this.status = status;
        }
    }

    /**
     * The app ends its process with System.exit (AppPlatform.exitApp), which would end the test
     * JVM: while the harness runs, that call throws AppExit instead. Nothing else is checked.
     */
    private static final class ExitTrap extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            processEnded = true;
            throw new AppExit(status);
        }
    }

    StartHarness(String name) throws IOException {
        this.name = name;
        SCREENS.mkdirs();
        log = new PrintWriter(new FileWriter(new File(SCREENS, name + ".log")), true);
        log("navserver stand-in listening on port " + server().getPort());
        processEnded = false;
        try {
            System.setSecurityManager(new ExitTrap());
            trapped = true;
        } catch (UnsupportedOperationException e) {
            // a JVM started without -Djava.security.manager=allow (Java 18 on)
            log("System.exit is not trapped on this JVM: " + e.getMessage());
        }
    }

    /**
     * Starts the server stand-in once for the test JVM, where credentials.properties points the
     * client. Called from @BeforeClass, it is up before Robolectric creates the application.
     */
    static synchronized NavServer server() throws IOException {
        if (server == null) {
            server = bind(TemplateLibrary.load(NavServer.DEFAULT_LIBRARY), serverPort()).start();
        }
        return server;
    }

    /** The fixed port may still be closing from the run before: tries for a second. */
    private static NavServer bind(TemplateLibrary library, int port) throws IOException {
        for (int i = 0; ; i++) {
            try {
                return new NavServer(library, port);
            } catch (BindException e) {
                if (i == 10) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException x) {
                    throw new IOException(x);
                }
            }
        }
    }

    /**
     * The port that the client reaches: credentials.properties names the server's host (this
     * machine) and the client takes its default port, 8128.
     */
    static int serverPort() throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(CREDENTIALS)) {
            p.load(in);
        }
        String host = p.getProperty("value0");
        if (!"127.127.0.1".equals(host)) {
            throw new IllegalStateException(CREDENTIALS + " points at " + host + ", not this machine");
        }
        return NavServer.DEFAULT_PORT;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    void log(String line) {
        long t = SystemClock.uptimeMillis() - startUptime;
        log.printf("%7d ms  %s%n", t, line);
    }

    /** A device on which the app is installed (target SDK 19: every permission granted) with a GPS fix. */
    void device(double lat, double lon) throws PackageManager.NameNotFoundException, ReflectiveOperationException {
        Application app = app();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        gpsFix(lat, lon);
        log("device: permissions granted, GPS on, fix at " + lat + "," + lon);
    }

    /**
     * The device's GPS, on, gives a fix. It also reaches the LocationManager that the app's GPS
     * provider, a singleton, took from the application of an earlier test in this JVM (a device has
     * one application a process).
     */
    static void gpsFix(double lat, double lon) throws ReflectiveOperationException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        gpsFix(fix);
    }

    /**
     * The device's GPS gives the fix (its accuracy and times set here). It also reaches the
     * LocationManagers that the app's GPS provider and location tracker, singletons, took from
     * the application of an earlier test in this JVM (a device has one application a process).
     */
    static void gpsFix(Location fix) throws ReflectiveOperationException {
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Field held = GpsLocationProvider.class.getDeclaredField("locationManager");
        held.setAccessible(true);
        GpsLocationProvider gps = GpsLocationProvider.getInstance(null, null);
        Field tracker = LocationTracker.class.getDeclaredField("instance");
        Field source = LocationTracker.class.getDeclaredField("pollingWorker");
        Field trackerHeld = GpsLocationProvider2.class.getDeclaredField("locationManager");
        tracker.setAccessible(true);
        source.setAccessible(true);
        trackerHeld.setAccessible(true);
        Object cells = tracker.get(null);
        Object worker = cells == null ? null : source.get(cells);
        Set<Object> managers = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object lm : new Object[] {app().getSystemService(Context.LOCATION_SERVICE), gps == null ? null : held.get(gps),
                worker instanceof GpsLocationProvider2 ? trackerHeld.get(worker) : null}) {
            if (lm != null && managers.add(lm)) {
                shadowOf((LocationManager) lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                shadowOf((LocationManager) lm).simulateLocation(fix);
            }
        }
    }

    /** Creates, starts and resumes the activity as the launcher or the app's startActivity would. */
    <T extends Activity> T launch(Class<T> type, Intent intent) {
        List<Screen> below = new ArrayList<>();
        for (Screen s : screens) {
            if (!s.destroyed && s.resumed) {
                s.controller.pause();
                s.resumed = false;
                below.add(s);
            }
        }
        log("activity " + type.getSimpleName() + " " + describe(intent));
        if (type == MainActivity.class) { // behind the check, as the splash's Enter leaves the start (EnterButtonTask)
            StartupView start = (StartupView) NavigationApp.getInstance();
            start.clearFirstBoot();
            start.clearVersionFirstBoot();
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        screens.add(new Screen(c));
        c.setup();
        for (Screen s : below) {
            s.controller.stop();
            s.stopped = true;
        }
        return c.get();
    }

    /** The user leaves the app for another (Home): the top activity is paused and stopped. */
    void leave() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Screen s = screens.get(i);
            if (!s.destroyed && s.resumed) {
                s.controller.pause().stop();
                s.resumed = false;
                s.stopped = true;
                left = s;
                log("left " + s.controller.get().getClass().getSimpleName() + " for another app");
                return;
            }
        }
    }

    /**
     * The user comes back from another app's screen: the top activity is paused and resumed; the
     * one that the user left (leave), restarted and resumed.
     */
    void comeBack() {
        if (left != null) {
            left.controller.restart().resume();
            left.stopped = false;
            left.resumed = true;
            log("back from another app to " + left.controller.get().getClass().getSimpleName());
            left = null;
            return;
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            Screen s = screens.get(i);
            if (!s.destroyed && s.resumed) {
                s.controller.pause().resume();
                log("back from another app to " + s.controller.get().getClass().getSimpleName());
                return;
            }
        }
    }

    /**
     * The phone turned ("+land", "+port"): the top activity gets the new configuration as Android
     * delivers a turn (an activity that does not handle it is made anew); the top activity then.
     */
    Activity turn(String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        for (Screen s : screens) {
            if (!s.destroyed && s.resumed) {
                Activity before = s.controller.get();
                s.controller.configurationChange();
                if (s.controller.get() != before) { // made anew: its window shown, which Robolectric's recreate leaves out
                    s.controller.visible();
                }
            }
        }
        return top();
    }

    /** The top activity that is not finishing, or null. */
    Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).controller.get();
            if (!screens.get(i).destroyed && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    /**
     * Runs the device for up to maxMillis of device time, or until done. Each step: the main
     * looper for STEP_MILLIS, a little real time, surfaces for laid-out SurfaceViews, the started
     * services and activities of this app, finished activities destroyed, and each new dialog
     * logged, pictured and handed to the user.
     */
    void run(long maxMillis, BooleanSupplier done, Consumer<Dialog> user) throws Exception {
        try {
            steps(maxMillis, done, user);
        } catch (AppExit e) {
            exit = e;
            log("the app ended its process: System.exit(" + e.status + ")");
        }
    }

    /**
     * Runs the device as run() does until done, for up to realMillis of real time: the time in
     * which the server and the app's worker threads (e.g. a request's timer) give their answers,
     * and which device time does not bound (a step slowed by load moves it on faster).
     */
    void runReal(long realMillis, BooleanSupplier done) throws Exception {
        long end = System.nanoTime() + realMillis * 1_000_000L;
        run(Long.MAX_VALUE, () -> done.getAsBoolean() || System.nanoTime() > end, d -> { });
    }

    /**
     * Runs the device as run() does until done, its clock moved by the steps alone however long the
     * main thread takes in one: what begins in a step (a camera move of a second) is as far on when
     * done holds, whatever the load.
     */
    void runSteady(long maxMillis, BooleanSupplier done) throws Exception {
        steady = true;
        try {
            run(maxMillis, done, d -> { });
        } finally {
            steady = false;
        }
    }

    /** The AppExit of the app's System.exit call, or null while the app runs. */
    AppExit exited() {
        return exit;
    }

    private void steps(long maxMillis, BooleanSupplier done, Consumer<Dialog> user) throws Exception {
        clocked(stepStarted -> stepsTimed(maxMillis, done, user, stepStarted));
    }

    /**
     * Calls into the app on the main thread outside the steps (e.g. AppPlatform.startTracking),
     * with the device clock running on while the call waits.
     */
    void call(Runnable app) throws Exception {
        clocked(stepStarted -> {
            stepStarted[0] = System.nanoTime();
            app.run();
        });
    }

    /** What runs while the device clock thread watches the main thread. */
    private interface Clocked {
        void run(long[] stepStarted) throws Exception;
    }

    private void clocked(Clocked work) throws Exception {
        // A device's clock runs on while its main thread waits (e.g. for a database connection
        // that a worker's delayed close frees): a step blocked for a second of real time moves it (not in runSteady).
        long[] stepStarted = {0};
        Thread clock = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(REAL_STEP_MILLIS);
                    long s = stepStarted[0];
                    if (s != 0 && !steady && System.nanoTime() - s > 1_000_000_000L) {
                        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(STEP_MILLIS));
                    }
                }
            } catch (InterruptedException e) {
                // the run is over
            }
        }, "device clock");
        clock.setDaemon(true);
        clock.start();
        try {
            work.run(stepStarted);
        } finally {
            clock.interrupt();
        }
    }

    private void stepsTimed(long maxMillis, BooleanSupplier done, Consumer<Dialog> user, long[] stepStarted) throws Exception {
        for (long t = 0; t < maxMillis && exit == null; t += STEP_MILLIS) {
            stepStarted[0] = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            stepStarted[0] = 0;
            Thread.sleep(REAL_STEP_MILLIS);
            Activity top = top();
            if (top != null) {
                surfaces(top.getWindow().getDecorView());
            }
            followServices();
            followActivities();
            finishActivities();
            for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (d.isShowing() && seen.add(d)) {
                    shadowOf(Looper.getMainLooper()).idle();
                    log("dialog " + describe(d));
                    picture("dialog", d.getWindow().getDecorView());
                    user.accept(d);
                }
            }
            if (done.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        log("ran " + maxMillis + " ms of device time");
    }

    private void followServices() {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedService()) != null) {
            Class<?> type = ownClass(i.getComponent());
            log("service " + describe(i));
            if (type != null && Service.class.isAssignableFrom(type)) {
                Robolectric.buildService(type.asSubclass(Service.class), i).create().startCommand(0, 1);
            }
        }
    }

    private void followActivities() throws Exception {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            Class<?> type = ownClass(i.getComponent());
            Activity top = top();
            if (top != null && top.getClass() == type && ((i.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || app().getPackageManager().getActivityInfo(i.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP)) {
                log("new intent to " + type.getSimpleName() + " " + describe(i));
                for (Screen s : screens) {
                    if (s.controller.get() == top) {
                        s.controller.newIntent(i);
                    }
                }
            } else if (type != null && Activity.class.isAssignableFrom(type)) {
                Activity a = launch(type.asSubclass(Activity.class), i);
                shadowOf(Looper.getMainLooper()).idle();
                picture(type.getSimpleName(), a.getWindow().getDecorView());
            } else {
                log("intent for another app, not followed: " + describe(i));
            }
        }
    }

    private void finishActivities() {
        boolean topGone = false;
        for (Screen s : screens) {
            if (!s.destroyed && s.controller.get().isFinishing()) {
                log("activity " + s.controller.get().getClass().getSimpleName() + " finished");
                topGone |= s.resumed;
                destroy(s);
            }
        }
        // as on a device, the screen below a finished top one comes back to the front
        for (int i = screens.size() - 1; topGone && i >= 0; i--) {
            Screen s = screens.get(i);
            if (!s.destroyed) {
                (s.stopped ? s.controller.restart() : s.controller).resume();
                s.stopped = false;
                s.resumed = true;
                topGone = false;
                log("back to " + s.controller.get().getClass().getSimpleName());
            }
        }
    }

    private static void destroy(Screen s) {
        if (s.resumed) {
            s.controller.pause();
            s.resumed = false;
        }
        if (!s.stopped) {
            s.controller.stop();
            s.stopped = true;
        }
        s.controller.destroy();
        s.destroyed = true;
    }

    private static Class<?> ownClass(ComponentName c) {
        if (c == null || !c.getPackageName().equals(app().getPackageName())) {
            return null;
        }
        try {
            return Class.forName(c.getClassName(), false, StartHarness.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * What the display does for a SurfaceView once it is laid out: creates its surface and
     * reports the size, and reports it again each time the view's size changes (a turn).
     */
    void surfaces(View v) {
        String size = v.getWidth() + "x" + v.getHeight();
        if (v instanceof SurfaceView && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && !size.equals(sizes.get(v))) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
                if (!sizes.containsKey(v)) {
                    cb.surfaceCreated(holder);
                }
                cb.surfaceChanged(holder, PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
            }
            sizes.put(v, size);
            log("surface for " + v.getClass().getSimpleName() + " " + size);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                surfaces(g.getChildAt(i));
            }
        }
    }

    /** The first view of the type in the tree, or null. */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * A finger as a device delivers it: the event, in the view's own coordinates, goes in through
     * the activity window's decor view (with no activity, the view's own window: a popup's), so
     * whatever lies over the view there takes it.
     */
    static boolean touch(Activity a, View v, MotionEvent e) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // made anew at the window's place, so that its raw (screen) coordinates are those too
        int n = e.getPointerCount();
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] xy = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            e.getPointerProperties(i, ids[i] = new MotionEvent.PointerProperties());
            e.getPointerCoords(i, xy[i] = new MotionEvent.PointerCoords());
            xy[i].x += at[0];
            xy[i].y += at[1];
        }
        return (a != null ? a.getWindow().getDecorView() : v.getRootView()).dispatchTouchEvent(MotionEvent.obtain(e.getDownTime(), e.getEventTime(),
                e.getAction(), n, ids, xy, e.getMetaState(), e.getButtonState(), 1, 1, 0, 0, e.getSource(), e.getFlags()));
    }

    /** Text typed on the keyboard, key by key, through the window's root view. */
    static void type(View root, String text) {
        for (android.view.KeyEvent key : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            root.dispatchKeyEvent(key);
        }
    }

    /** The Back key pressed and let go, through the window. */
    static void back(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    /** A tap at the centre of the view, through the window. */
    static void tap(Activity a, View v) {
        tap(a, v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** A tap at the point (x, y) of the view, through the window. */
    static void tap(Activity a, View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(a, v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        touch(a, v, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The display drawing the window every 16 ms for the time, as a device's does: what moves on
     * only as it is drawn (the side menu's drawer sliding open or shut) moves on.
     */
    static void frames(Activity a, long millis) {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (long t = 0; t < millis; t += 16) {
            root.draw(new Canvas(b));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The side menu's item as the user reaches it, through the window: the menu button, then the item. */
    static void menu(Activity main, int item) {
        tap(main, main.findViewById(com.vznavigator.SCHI545.R.id.slidlist));
        frames(main, 1_000);
        View v = main.findViewById(com.vznavigator.SCHI545.R.id.menu_panel).findViewById(item);
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        tap(main, v);
        frames(main, 1_000);
    }

    /** Draws the window of the view into a PNG under target/screens/ and returns the file. */
    File picture(String what, View view) throws IOException {
        View root = view.getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            DisplayMetrics dm = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLACK);
        android.graphics.drawable.Drawable background = mapSurface(root, c);
        root.draw(c);
        if (background != null) {
            root.setBackground(background);
        }
        File f = new File(SCREENS, String.format("%s-%02d-%s.png", name, ++pictures, what));
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        log("picture " + f.getPath() + " (" + b.getWidth() + "x" + b.getHeight() + ")");
        return f;
    }

    /**
     * What the display composes under the window: the map's surface, as its controller's snapshot,
     * where the map's SurfaceView lies. The window's background, which the surface shows through
     * on a device, is taken off for the drawing and returned.
     */
    private android.graphics.drawable.Drawable mapSurface(View root, Canvas c) {
        com.evridor.map3d.MapView map = find(root, com.evridor.map3d.MapView.class);
        SurfaceView surface = map == null ? null : find(map, SurfaceView.class);
        if (surface == null || !surface.isShown() || map.getController() == null) {
            return null;
        }
        int[] at = new int[2];
        surface.getLocationInWindow(at);
        map.getController().snapshot(0, 0, surface.getWidth(), surface.getHeight(),
                snapshot -> c.drawBitmap(snapshot, at[0], at[1], null));
        android.graphics.drawable.Drawable background = root.getBackground();
        root.setBackground(null);
        return background;
    }

    File picture(Activity a) throws IOException {
        return picture(a.getClass().getSimpleName(), a.getWindow().getDecorView());
    }

    static String describe(Intent i) {
        StringBuilder s = new StringBuilder();
        if (i.getComponent() != null) {
            s.append(i.getComponent().getShortClassName());
        }
        if (i.getAction() != null) {
            s.append(" action=").append(i.getAction());
        }
        if (i.getData() != null) {
            s.append(" data=").append(i.getData());
        }
        if (i.getExtras() != null) {
            s.append(" extras=").append(i.getExtras().keySet());
        }
        return s.toString().trim();
    }

    static CharSequence title(Dialog d) {
        return shadowOf(d).getTitle();
    }

    static String describe(Dialog d) {
        StringBuilder s = new StringBuilder(d.getClass().getSimpleName());
        s.append(" title=\"").append(title(d)).append('"');
        if (d instanceof AlertDialog) {
            s.append(" message=\"").append(shadowOf((AlertDialog) d).getMessage()).append('"');
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                android.widget.Button b = ((AlertDialog) d).getButton(which);
                if (b != null && b.getVisibility() == View.VISIBLE) {
                    s.append(" [").append(b.getText()).append(']');
                }
            }
        }
        return s.toString();
    }

    /**
     * Destroys the activities still running, as the process ending would; the map screen's location
     * tracking (and its timer) ends with it.
     */
    @Override
    public void close() throws IOException {
        try {
            if (MainActions.getInstance().getController() != null) {
                MainActions.getInstance().getController().stopTracking();
            }
            // The process's end takes the main screen's search, its pins and bubbles with it
            if (processEnded && top() instanceof MainActivity) {
                MainActions.getInstance().getController().onSearchCleared();
            }
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (!screens.get(i).destroyed) {
                    destroy(screens.get(i));
                }
            }
            // The process's end takes the main screen's route panel too: the controller outlives
            // the test here, and a later fix answering a favourite's pending route request would
            // reach this destroyed panel.
            MapNavigationView controller = MainActions.getInstance().getController();
            if (controller != null) {
                controller.stopTracking(); // again: the screens' end (guidance's exit) starts it anew
                controller.setRouteSelectionController(null);
                // and its map's layers, camera, following and card overlay: a new process's map
                // shows no layer, has no card overlay for Back to close, nor a long press's or a
                // favourite marker's pin, and centres on the device's first fix, following it
                controller.hideTraffic();
                controller.setDopplerEnabled(false);
                controller.setSatelliteEnabled(false);
                controller.setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
                controller.setSearchText(""); // and the search box's query: a new process's box holds none
                for (String[] field : new String[][] {{"savedCamera", null}, {"needsInitialCamera", "true"}, {"cardAttached", "false"},
                        {"mapOverlay", null}, {"activeOverlay", null}}) {
                    Field f = controller.getClass().getDeclaredField(field[0]);
                    f.setAccessible(true);
                    f.set(controller, field[1] == null ? null : Boolean.valueOf(field[1]));
                }
                // and the last fix that its smoothing moves the avatar (and the following camera) on
                // from: else the next test's map slides from this test's place to its first fix
                Field smooth = controller.getClass().getDeclaredField("locationListener");
                smooth.setAccessible(true);
                for (String fix : new String[] {"lastLocation", "mockLocation"}) {
                    Field f = smooth.getType().getDeclaredField(fix);
                    f.setAccessible(true);
                    f.set(smooth.get(controller), null);
                }
                // and its pins and bubbles, whose refresh Back would take for an open panel
                Method removePins = controller.getClass().getDeclaredMethod("removePins");
                removePins.setAccessible(true);
                removePins.invoke(controller);
            }
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        } catch (AppExit e) {
            log("the app ended its process while its activities were destroyed: " + e.getMessage());
        } finally {
            if (trapped) {
                System.setSecurityManager(previous);
            }
        }
        log.close();
    }
}
