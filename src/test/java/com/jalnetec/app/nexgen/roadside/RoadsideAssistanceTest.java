package com.jalnetec.app.nexgen.roadside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.evridor.location.LocationConfig;
import com.evridor.location.LocationProvider;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.support.LbsManager;
import com.vznavigator.SCHI545.R;

import analytics.ConfigLookup;
import analytics.LocationListener2;
import analytics.NetworkConfig;
import analytics.ServiceException;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 19, roadside assistance, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = BehindTheCheck.Gps.class)
public class RoadsideAssistanceTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        BehindTheCheck.serverUp();
    }

    /**
     * From the main menu, at two places: the terms first; then Send locates the phone and asks the
     * server, and the button calls the number that the server answered for the phone's area (not
     * the default). At the second place the user first leaves the screen before sending, then comes back.
     */
    @Test
    public void sendThenCallDialsTheAreasAssistanceNumber() throws Exception {
        try (BehindTheCheck.Screens h = BehindTheCheck.screens("roadside")) {
            BehindTheCheck.phoneWithGpsFix();
            MainActivity main = h.main();
            BehindTheCheck.phoneWithGpsFix();
            MainActions.getInstance().getController().startTracking(); // the main screen follows the phone
            assertEquals("303-555-0190", dialedAt(h, main, BehindTheCheck.LAT, BehindTheCheck.LON)); // Millbrook's service
            h.run(1_000); // back on the main screen, which follows the phone again
            BehindTheCheck.gpsFix(at(40.4233, -104.7091)); // the phone moves to the Plains
            Activity left = h.press(main, R.id.roadside_assistance, RoadsideAssistanceActivity.class);
            BehindTheCheck.tap(left, left.getFragmentManager().findFragmentById(R.id.eula_containter).getView().findViewById(R.id.header_back_icon));
            h.run(500);
            BehindTheCheck.tap(left, left.findViewById(R.id.header_back_icon)); // leaves without sending
            h.run(500);
            assertEquals(main, h.top());
            BehindTheCheck.gpsFix(at(40.4233, -104.7091)); // its next fix there
            assertEquals("970-555-0191", dialedAt(h, main, 40.4233, -104.7091)); // the Plains Motor Club's
        }
    }

    /**
     * Send while the location engine refuses the one-fix request: the send is shown failed, as a
     * failed request is, the progress dialog goes and the button calls the default number.
     */
    @Test
    public void sendWithTheFixRefusedShowsTheFailureAndTheDefaultNumber() throws Exception {
        try (BehindTheCheck.Screens h = BehindTheCheck.screens("roadside-refused")) {
            BehindTheCheck.phoneWithGpsFix();
            RoadsideAssistanceActivity roadside = (RoadsideAssistanceActivity) h.press(h.main(), R.id.roadside_assistance,
                    RoadsideAssistanceActivity.class);
            BehindTheCheck.tap(roadside, roadside.getFragmentManager().findFragmentById(R.id.eula_containter).getView().findViewById(R.id.header_back_icon));
            h.run(500);
            LocationProvider provider = LocationProvider.getInstance(LbsManager.getLtkContext(), LocationConfig.createLocationConfig());
            Field engine = LocationProvider.class.getDeclaredField("engine");
            engine.setAccessible(true);
            Object kept = engine.get(provider);
            engine.set(provider, new ConfigLookup() { // refuses every fix request
                public void requestFix(LocationListener2 listener, int mode) throws ServiceException { throw new ServiceException(2000); }
                public NetworkConfig getConfig() { return null; }
                public void getLastLocationFix(LocationListener2 listener) {}
                public void getOneFix(LocationListener2 listener, int mode) {}
                public int getState() { return 0; }
                public void beginTracking(LocationListener2 listener) {}
                public void stopListener(LocationListener2 listener) {}
                public void stopReceivingFixes(LocationListener2 listener) {}
            });
            try {
                Button send = (Button) roadside.findViewById(R.id.send_msg_btn);
                BehindTheCheck.tap(roadside, send);
                h.run(1_000);
                h.picture(roadside);
                assertEquals(roadside.getString(R.string.IDS_CALL) + " 2025550100", send.getText() + " "
                        + ((TextView) roadside.findViewById(R.id.phone_number)).getText());
                assertFalse(roadside.progressDialog.isShowing());
            } finally {
                engine.set(provider, kept);
            }
        }
    }

    /** Roadside from the menu with the phone at lat, lon: the number shown and dialed after Send. */
    private static String dialedAt(BehindTheCheck.Screens h, MainActivity main, double lat, double lon) throws Exception {
        RoadsideAssistanceActivity roadside = (RoadsideAssistanceActivity) h.press(main, R.id.roadside_assistance,
                RoadsideAssistanceActivity.class);
        Fragment terms = roadside.getFragmentManager().findFragmentById(R.id.eula_containter);
        assertTrue(terms instanceof EulaFragment);
        h.picture(roadside);
        // the terms over the whole screen: a tap where Send location lies under them stays on them
        assertEquals(BehindTheCheck.inWindow(roadside.findViewById(android.R.id.content)), BehindTheCheck.inWindow(terms.getView()));
        Button send = (Button) roadside.findViewById(R.id.send_msg_btn);
        BehindTheCheck.tap(roadside, send);
        h.run(500);
        assertEquals(null, roadside.progressDialog);
        BehindTheCheck.tap(roadside, terms.getView().findViewById(R.id.header_back_icon)); // the terms accepted
        h.run(500);
        assertEquals(null, roadside.getFragmentManager().findFragmentById(R.id.eula_containter));
        assertEquals(roadside.getString(R.string.IDS_ROADSIDE_ASSISTANCE),
                ((TextView) roadside.findViewById(R.id.header_title)).getText().toString());

        // the screen as before, Send location shown in it
        assertEquals("Send location shown", send.getText() + (send.isShown() ? " shown" : " hidden"));
        BehindTheCheck.tap(roadside, send);
        h.run(1_000);
        BehindTheCheck.gpsFix(at(lat, lon)); // the next fix
        String call = roadside.getString(R.string.IDS_CALL);
        assertTrue("no call button after the request", h.run(60_000, () -> call.contentEquals(send.getText())));
        h.picture(roadside);
        String number = ((TextView) roadside.findViewById(R.id.phone_number)).getText().toString();
        BehindTheCheck.tap(roadside, send);
        shadowOf(Looper.getMainLooper()).idle(); // the click, which the tap posts
        Intent dial = shadowOf(roadside).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, String.valueOf(dial.getData()));
        BehindTheCheck.tap(roadside, roadside.findViewById(R.id.header_back_icon));
        h.run(500);
        return number;
    }

    private static android.location.Location at(double lat, double lon) {
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        return fix;
    }
}
