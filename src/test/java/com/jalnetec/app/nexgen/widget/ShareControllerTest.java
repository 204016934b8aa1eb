package com.jalnetec.app.nexgen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.BehindTheCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a place card: the chooser of the apps that take plain text, then the message sent to the one picked. */
@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {

    @Test
    public void placeIsSentAsTextToThePickedMessagingApp() throws Exception {
        // the place card is behind the check: the share is logged to the context's analytics
        BehindTheCheck.context();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a messaging app on the device that takes plain text
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "com.android.mms";
        sms.activityInfo.name = "com.android.mms.ui.ComposeMessageActivity";
        sms.activityInfo.applicationInfo = new ApplicationInfo();
        sms.activityInfo.applicationInfo.packageName = "com.android.mms";
        sms.nonLocalizedLabel = "Messaging";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sms);

        MapLocation location = new MapLocation("210", "Main Street", "Millbrook", "CO", "USA", "80301", "", "");
        location.setLatLon(40.0159, -105.2831);
        new ShareController(activity).shareCard(new Card(new Place("Blue Plate Diner", location)));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        shadowOf(chooser).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.android.mms", sent.getComponent().getPackageName());
        String body = sent.getStringExtra("sms_body");
        assertTrue(body, body.startsWith("Blue Plate Diner"));
        assertTrue(body, body.endsWith("VZ Navigator"));
    }
}
