package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapStatusListener;
import com.evridor.map3d.MapView;
import com.evridor.map3d.model.Pin;
import com.jalnetec.app.nexgen.core.NavigationApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The native stand-ins under Robolectric (issue 13): the LTKContext that AppPlatform builds holds
 * a native context, the map fragment's NativeMapController reaches onMapReady once its surface
 * has a size, and a pin that the app adds is kept and found again by the map's own projection and
 * tap gesture, and no longer once removed.
 */
@RunWith(RobolectricTestRunner.class)
// The sandbox of the other tests that load the native stand-ins (see StartAppTest).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = NativeMapStandInTest.GpsStatusLocationManager.class)
public class NativeMapStandInTest {

    /**
     * Android 12+ refuses the GpsStatus API only to apps that target it (BLOCK_GPS_STATUS_USAGE);
     * this app targets SDK 19, but Robolectric's shadow refuses it on every app past API 30.
     */
    @Implements(LocationManager.class)
    public static class GpsStatusLocationManager extends ShadowLocationManager {
        private final Set<GpsStatus.Listener> listeners = new HashSet<>();

        @Implementation
        @Override
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            return listeners.add(listener) || true;
        }

        @Implementation
        @Override
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
            listeners.remove(listener);
        }
    }

    /** The server stand-in is up before Robolectric creates the application. */
    @BeforeClass
    public static void serverUp() throws Exception {
        StartHarness.server();
    }

    /** A tap as the user gives it, then the double-tap timeout for the gesture to be confirmed. */
    private static void tap(StartHarness h, View v, Point p) throws Exception {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.getX(), p.getY(), 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.getX(), p.getY(), 0));
        h.run(1_000, () -> false, d -> { });
    }

    @Test
    public void mapReachesReadyAndKeepsAPinThatTheAppAdds() throws Exception {
        try (StartHarness h = new StartHarness("map")) {
            h.device(StartAppTest.LAT, StartAppTest.LON);
            // The start waits on the store's insert thread, whose idle close runs on device time:
            // device time goes on while the main thread waits, as on a device.
            Thread clock = new Thread(() -> {
                while (!Thread.currentThread().isInterrupted()) {
                    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(StartHarness.STEP_MILLIS));
                    try {
                        Thread.sleep(StartHarness.REAL_STEP_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            clock.start();
            try {
                AppPlatform.getInstance().startTracking();
            } finally {
                clock.interrupt();
            }
            LTKContext ltk = NavigationApp.getInstance().getContext();
            assertNotNull(ltk);
            assertNotEquals(0, ltk.getNativeContext());

            MainActivity main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
            MapView view = StartHarness.find(main.getWindow().getDecorView(), MapView.class);
            assertNotNull("the map fragment holds no MapView", view);
            MapController[] created = new MapController[1];
            boolean[] ready = new boolean[1];
            view.setMapStatusListener(new MapStatusListener() {
                @Override
                public void onMapCreated(MapController mapController) {
                    created[0] = mapController;
                }

                @Override
                public void onMapReady() {
                    ready[0] = true;
                }
            });
            h.run(5_000, () -> ready[0], d -> { });
            assertSame(view.getController(), created[0]);
            assertTrue("onMapReady never came", ready[0]);

            MapController map = view.getController();
            SurfaceView surface = StartHarness.find(view, SurfaceView.class);
            Point spot = new Point(surface.getWidth() / 4, surface.getHeight() / 3);
            Coordinates there = map.getProjection().fromScreenLocation(spot);
            Pin pin = main.getMapFragment().addDroppedPin(there, null);
            assertNotNull(pin);
            Pin[] clicked = new Pin[1];
            map.setOnPinClickListener(p -> clicked[0] = p);

            Point found = map.getProjection().toScreenLocation(pin.getPosition());
            assertEquals(spot.getX(), found.getX(), 1);
            assertEquals(spot.getY(), found.getY(), 1);
            tap(h, surface, new Point(surface.getWidth() - spot.getX(), surface.getHeight() - spot.getY()));
            assertNull("a tap away from the pin hit it", clicked[0]);
            tap(h, surface, found);
            assertSame(pin, clicked[0]);
            h.picture(main);

            pin.remove();
            clicked[0] = null;
            tap(h, surface, found);
            assertNull("a removed pin was still hit", clicked[0]);
        }
    }
}
