package com.jalnetec.app.nexgen.rateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.about.AboutActivity;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.vznavigator.SCHI545.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 23, the rate prompt that NexgenApplication sets up, counted by navigation starts and arrivals. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindTheCheck.Gps.class)
public class RateAppTest {

    /** After 10 guidance starts and the 2nd arrival the prompt shows; Rate opens the store, once. */
    @Test
    public void promptAfterTenStartsAndTwoArrivalsOpensTheStore() throws Exception {
        BehindTheCheck.startTracking();
        AboutActivity top = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        // Guidance reports its starts and arrivals to the main controller (NKUIWrapper, NavSessionListener).
        MapNavigationView app = MainActions.getInstance().getController();
        for (int i = 0; i < 10; i++) {
            app.onNavigationEntered();
        }
        app.onNavigationArrival();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("prompted before the second arrival", ShadowDialog.getLatestDialog());
        app.onNavigationArrival();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(top.getString(R.string.IDS_LIKE_PRODUCT), String.valueOf(shadowOf(prompt).getTitle()));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.app", String.valueOf(store.getData()));
        assertFalse(prompt.isShowing());

        for (int i = 0; i < 12; i++) {
            app.onNavigationEntered();
            app.onNavigationArrival();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("prompted again after Rate", prompt, ShadowDialog.getLatestDialog());
    }
}
