package com.evridor.app2app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalnetec.app.nexgen.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another app asks for a place: App2AppActivity, the manifest's App2AppReceiver, App2AppController, then the app's start. */
@RunWith(RobolectricTestRunner.class)
public class App2AppActivityTest {

    @Test
    public void geoLinkFromAnotherAppStartsTheAppForIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:40.0159,-105.2831?q=Blue+Plate+Diner"));
        App2AppActivity activity = Robolectric.buildActivity(App2AppActivity.class, link).setup().get();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("startup_from_app2app", false));
    }
}
