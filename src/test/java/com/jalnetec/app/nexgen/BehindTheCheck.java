package com.jalnetec.app.nexgen;

import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;

import com.evridor.common.LTKContext;
import com.jalnetec.app.nexgen.core.NavigationApp;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * For the job tests behind the licence check: the server stand-in where credentials.properties
 * points, and the LTKContext as AppPlatform.startTracking builds it (no check is passed).
 */
public final class BehindTheCheck {

    /** Near the stand-in's places. */
    public static final double LAT = 40.0150;
    public static final double LON = -105.2705;

    private BehindTheCheck() {
    }

    public static LTKContext context() throws Exception {
        StartHarness.server();
        // GPS off: the GpsStatus listener that the GPS provider adds is refused on this SDK
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // the device's clock runs on while the main thread waits for a database connection that a
        // worker's delayed close frees (as StartHarness's steps do)
        Thread clock = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(1000);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(500));
                }
            } catch (InterruptedException e) {
                // started
            }
        }, "device clock");
        clock.setDaemon(true);
        clock.start();
        try {
            AppPlatform.getInstance().startTracking();
        } finally {
            clock.interrupt();
        }
        return NavigationApp.getInstance().getContext();
    }

    /** Runs the main looper (and real time for the worker threads) until done, for up to 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
