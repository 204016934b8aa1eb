package com.jalnetec.app.nexgen.roadside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.vznavigator.SCHI545.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 19, roadside assistance, against the server stand-in (run under flock /tmp/navserver-8128.lock). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindTheCheck.Gps.class)
public class RoadsideAssistanceTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        BehindTheCheck.serverUp();
    }

    /**
     * With the main screen tracking the phone's position, Send locates it and asks the server; the
     * button then calls the number shown.
     */
    @Test
    public void sendThenCallDialsTheAssistanceNumber() throws Exception {
        BehindTheCheck.phoneWithGpsFix();
        BehindTheCheck.startTracking();
        MainActions.getInstance().getController().startTracking();
        RoadsideAssistanceActivity roadside = Robolectric.buildActivity(RoadsideAssistanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoadsideAssistanceActivity.class)).setup().get();
        assertEquals(roadside.getString(R.string.IDS_ROADSIDE_ASSISTANCE),
                ((TextView) roadside.findViewById(R.id.header_title)).getText().toString());
        Button send = (Button) roadside.findViewById(R.id.send_msg_btn);
        send.performClick();
        BehindTheCheck.run(1_000, () -> false);
        BehindTheCheck.phoneWithGpsFix(); // the next fix
        String call = roadside.getString(R.string.IDS_CALL);
        assertTrue("no call button after the request", BehindTheCheck.run(60_000, () -> call.contentEquals(send.getText())));
        String number = ((TextView) roadside.findViewById(R.id.phone_number)).getText().toString();
        assertTrue(number, number.matches("\\d+"));

        send.performClick();
        Intent dial = shadowOf(roadside).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, String.valueOf(dial.getData()));
    }
}
