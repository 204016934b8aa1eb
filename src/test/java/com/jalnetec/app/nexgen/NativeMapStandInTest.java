package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The native stand-ins under Robolectric (issue 13): the LTKContext that AppPlatform builds holds
 * a native context; the app's map fragment, hosted in a plain activity, gets its controller
 * created and ready once its surface has a size; a pin that the fragment drops is kept and found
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
    public void mapReachesReadyAndKeepsAPinThatTheFragmentDrops() {
        // The context's tile store waits on its insert thread, whose idle close runs on device
        // time: device time goes on while the main thread waits, as on a device.
        Thread clock = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(StartHarness.STEP_MILLIS));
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

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        MapFragment fragment = new MapFragment();
        host.getFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        idle(100);

        MapView view = StartHarness.find(container, MapView.class);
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
        // What the display does for the laid-out map surface: creates it and gives its size.
        SurfaceView surface = StartHarness.find(view, SurfaceView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
            cb.surfaceCreated(holder);
            cb.surfaceChanged(holder, PixelFormat.RGBA_8888, surface.getWidth(), surface.getHeight());
        }
        idle(100);
        assertSame(view.getController(), created[0]);
        assertTrue("onMapReady never came", ready[0]);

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
