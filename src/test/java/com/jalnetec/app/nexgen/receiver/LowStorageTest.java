package com.jalnetec.app.nexgen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.about.AboutActivity;
import com.vznavigator.SCHI545.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 27: the device's low-storage broadcast reaches the receiver that NexgenApplication registers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindTheCheck.Gps.class)
public class LowStorageTest {

    /** Over a screen of the app, low storage shows the warning; OK closes it. */
    @Test
    public void lowStorageBroadcastWarnsTheUser() throws Exception {
        BehindTheCheck.startTracking();
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.IDS_LOW_MEMORY), String.valueOf(shadowOf(warning).getTitle()));
        assertEquals(app.getString(R.string.IDS_SYSTEM_MEMORY_IS_LOW), String.valueOf(shadowOf(warning).getMessage()));
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isShowing());
    }
}
