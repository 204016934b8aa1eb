package com.jalnetec.app.nexgen.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.evridor.common.FeatureManager;
import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.util.LocationUtils;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.navigation.Preferences;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import navserver.Places;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 16, settings, from the main menu behind the licence check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = BehindTheCheck.Gps.class)
public class SettingsTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        BehindTheCheck.serverUp();
    }

    /**
     * A paid user picks kilometres, then miles: the context and guidance's preferences (units,
     * warning speed in m/s) follow each; the phone-speaker switch is read by guidance's reader; the
     * speed alert switch of a fresh install shows the alert that guidance gives.
     * Back on the map, a tap on a found place's pin opens its bubble, which reads the distance from
     * the device's fix in each unit (a tap beside the pin opens none).
     */
    @Test
    public void unitsAndSpeakerChosenInSettingsReachGuidanceAndTheMapBubble() throws Exception {
        List<Object> paid = new ArrayList<>(Collections.singletonList(FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC));
        try (BehindTheCheck.Screens h = BehindTheCheck.screens("settings")) {
            MainActivity main = h.main();
            FeatureManager.getFeatureManager(NavigationApp.getInstance().getContext()).setDefaultFeatureList(paid);
            BehindTheCheck.phoneWithGpsFix();
            h.run(1_000);
            ((SuggestionBoxView) main.findViewById(R.id.search_box)).setQuery("diner", true);
            h.run(10_000, () -> MainActions.getInstance().getController().hasSearchResults());
            Places.Place diner = Places.ALL.stream().filter(p -> p.name.equals("Blue Plate Diner")).findFirst().get();
            // the user brings the place to the middle of the map, where its pin stands
            MainActions.getInstance().getController().setCamera(new CameraParameters(new Coordinates(diner.lat, diner.lon)));
            h.run(1_000);
            View map = main.getMapFragment().getView();
            assertNull(bubbleDistance(h, map, map.getWidth() / 4f, map.getHeight() / 4f));
            double metres = LocationUtils.losDistance(BehindTheCheck.LAT, BehindTheCheck.LON, diner.lat, diner.lon, null);

            main.onBackPressed(); // the place's card closes, its pin stays: the menu button shows again
            h.run(1_000);
            Activity km = units(h, main, 1);
            View speedAlert = list(km).getAdapter().getView(position(list(km), "speed_alert"), null, list(km));
            assertTrue(guidance().isSpeedLimitAlertEnabled());
            assertTrue(((Switch) speedAlert.findViewById(R.id.switch1)).isChecked());
            km.finish();
            assertEquals(LTKContext.Measurement.METRIC, NavigationApp.getInstance().getContext().getMeasurement());
            assertEquals(15 * 0.27778f, guidance().getSpeedingWarningLevel(), 0.001); // 15 km/h, the first kph level
            assertEquals(LTKContext.Measurement.METRIC, guidance().getMeasurement());
            h.run(500, () -> h.top() == main);
            assertEquals(String.format("%.1f kilometers away", metres / 1000), bubbleDistance(h, map, map.getWidth() / 2f, map.getHeight() / 2f));
            h.picture(main);

            Activity settings = units(h, main, 0);
            click(list(settings), "audio_use_phone_speaker");
            assertEquals("1", PreferenceUIController.getInstance().getCallback().getString("audio_use_phone_speaker", "0"));
            settings.finish();
            h.run(500, () -> h.top() == main);
            assertEquals(LTKContext.Measurement.NON_METRIC, NavigationApp.getInstance().getContext().getMeasurement());
            assertEquals(15 * 0.44704f, guidance().getSpeedingWarningLevel(), 0.001); // the same level, in mph
            assertEquals(LTKContext.Measurement.NON_METRIC, guidance().getMeasurement());
            assertEquals(String.format("%.1f miles away", metres / 1609.344), bubbleDistance(h, map, map.getWidth() / 2f, map.getHeight() / 2f));
            MainActions.getInstance().getController().onSearchCleared();
        } finally {
            paid.clear();
            // the kept LTKContext outlives the test: the next one starts in miles whatever failed here
            NavigationApp.getInstance().getContext().setMeasurement(LTKContext.Measurement.NON_METRIC);
        }
    }

    /** The user's tap on the map at (x, y); the distance that the map's bubble then shows, or null. */
    private static String bubbleDistance(BehindTheCheck.Screens h, View map, float x, float y) throws Exception {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        h.run(2_000);
        TextView distance = map.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_text3);
        return distance != null && distance.isShown() ? distance.getText().toString() : null;
    }

    /** The preferences that guidance builds (NKUIWrapper.buildPreferences). */
    private static Preferences guidance() {
        Preferences p = new Preferences();
        MainActions.getInstance().getController().setPreferences(p);
        return p;
    }

    /** Settings from the menu, the units row, the unit at the row; returns the settings screen. */
    public static Activity units(BehindTheCheck.Screens h, MainActivity main, int unit) throws Exception {
        Activity settings = h.press(main, R.id.preference, PreferenceActivity.class);
        assertTrue(settings instanceof PreferenceActivity);
        click(list(settings), "general_distance");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, unit, unit);
        // The list posts its dismissal to the dialog's window, which Robolectric never attaches.
        dialog.dismiss();
        h.run(500);
        assertEquals(String.valueOf(unit), PreferenceUIController.getInstance().getCallback().getString("general_distance", null));
        return settings;
    }

    private static ListView list(Activity settings) {
        return (ListView) settings.findViewById(android.R.id.list);
    }

    private static void click(ListView list, String key) {
        int i = position(list, key);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
    }

    private static int position(ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                return i;
            }
        }
        throw new AssertionError("no row " + key);
    }
}
