package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import com.jalnetec.app.nexgen.map.MapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The native stand-ins under Robolectric: the LTKContext that AppPlatform builds holds
 * a native context; the app's map fragment, in MainActivity opened behind the check, gets its
 * controller created and ready once its surface has a size; a pin that the fragment drops is kept and found
 * again by the map's own projection and tap gesture, and no longer once removed.
 */
@RunWith(RobolectricTestRunner.class)
// A JNI library loads into one sandbox: the same one as the other tests that load the stand-ins.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = StartHarness.TargetSdk19LocationManager.class)
public class NativeMapStandInTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap as the user gives it, then the double-tap timeout for the gesture to be confirmed. */
    private static void tap(View v, Point p) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.getX(), p.getY(), 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.getX(), p.getY(), 0));
        idle(1_000);
    }

    @Test
    public void mapReachesReadyAndKeepsAPinThatTheFragmentDrops() throws Exception {
        try (StartHarness h = new StartHarness("map")) {
            h.device(StartAppTest.LAT, StartAppTest.LON);
            h.call(() -> AppPlatform.getInstance().startTracking());
            LTKContext ltk = NavigationApp.getInstance().getContext();
            assertNotNull(ltk);
            assertNotEquals(0, ltk.getNativeContext());
            // The map fragment where the program puts it: MainActivity, opened behind the check.
            MainActivity main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
            h.run(5_000, () -> false, d -> { });
            MapFragment fragment = main.getMapFragment();
            MapView view = StartHarness.find(fragment.getView(), MapView.class);
            SurfaceView surface = StartHarness.find(view, SurfaceView.class);
            boolean[] ready = new boolean[1];
            MapController[] created = new MapController[1];
            // Told at once of what the map has reached.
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
            assertSame(view.getController(), created[0]);
            assertTrue("onMapReady never came", ready[0]);
            pinIsKeptAndFound(fragment, view, surface);
        }
    }

    private static void pinIsKeptAndFound(MapFragment fragment, MapView view, SurfaceView surface) {
        MapController map = view.getController();
        Point spot = new Point(surface.getWidth() / 4, surface.getHeight() / 3);
        Coordinates there = map.getProjection().fromScreenLocation(spot);
        Pin pin = fragment.addDroppedPin(there, null);
        assertNotNull(pin);
        Pin[] clicked = new Pin[1];
        map.setOnPinClickListener(p -> clicked[0] = p);

        Point found = map.getProjection().toScreenLocation(pin.getPosition());
        assertEquals(spot.getX(), found.getX(), 1);
        assertEquals(spot.getY(), found.getY(), 1);
        tap(surface, new Point(surface.getWidth() - spot.getX(), surface.getHeight() - spot.getY()));
        assertNull("a tap away from the pin hit it", clicked[0]);
        tap(surface, found);
        assertSame(pin, clicked[0]);

        pin.remove();
        clicked[0] = null;
        tap(surface, found);
        assertNull("a removed pin was still hit", clicked[0]);
    }
}
