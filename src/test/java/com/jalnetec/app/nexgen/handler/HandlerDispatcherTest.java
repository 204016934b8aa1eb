package com.jalnetec.app.nexgen.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The UI dispatcher that NexgenApplication hands to the app runs tasks on the main looper, in time. */
@RunWith(RobolectricTestRunner.class)
// The manifest's NexgenApplication is not in the build's source list yet.
@Config(application = android.app.Application.class)
public class HandlerDispatcherTest {

    @Test
    public void delayedTaskRunsOnMainLooperAfterItsDelayAndRemovedTaskNever() {
        HandlerDispatcher dispatcher = new HandlerDispatcher(new Handler(Looper.getMainLooper()));
        List<String> ran = new ArrayList<>();
        Runnable settings = () -> ran.add("settings");
        Runnable cancelled = () -> ran.add("cancelled");
        dispatcher.postDelayed(settings, 250);
        dispatcher.postDelayed(cancelled, 100);
        dispatcher.remove(cancelled);
        dispatcher.post(() -> ran.add("now"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(249));
        assertEquals(List.of("now"), ran);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("now", "settings"), ran);
    }
}
