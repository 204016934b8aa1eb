package com.jalnetec.app.nexgen.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.ListView;

import com.evridor.common.FeatureManager;
import com.evridor.common.LTKContext;
import com.evridor.navigation.Preferences;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 16, settings, from the main menu behind the licence check (run under flock /tmp/navserver-8128.lock). */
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
     * warning speed in m/s) follow each; the phone-speaker switch is read by guidance's reader.
     */
    @Test
    public void unitsAndSpeakerChosenInSettingsReachGuidance() throws Exception {
        List<Object> paid = new ArrayList<>(Collections.singletonList(FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC));
        try (BehindTheCheck.Screens h = BehindTheCheck.screens("settings")) {
            MainActivity main = h.main();
            FeatureManager.getFeatureManager(NavigationApp.getInstance().getContext()).setDefaultFeatureList(paid);
            Activity settings = units(h, main, 1);
            assertEquals(LTKContext.Measurement.METRIC, NavigationApp.getInstance().getContext().getMeasurement());
            assertEquals(15 * 0.27778f, guidance().getSpeedingWarningLevel(), 0.001); // 15 km/h, the first kph level
            assertEquals(LTKContext.Measurement.METRIC, guidance().getMeasurement());

            click(list(settings), "audio_use_phone_speaker");
            assertEquals("1", PreferenceUIController.getInstance().getCallback().getString("audio_use_phone_speaker", "0"));
            settings.finish();
            h.run(500, () -> h.top() == main);

            units(h, main, 0).finish();
            assertEquals(LTKContext.Measurement.NON_METRIC, NavigationApp.getInstance().getContext().getMeasurement());
            assertEquals(15 * 0.44704f, guidance().getSpeedingWarningLevel(), 0.001); // the same level, in mph
            assertEquals(LTKContext.Measurement.NON_METRIC, guidance().getMeasurement());
        } finally {
            paid.clear();
        }
    }

    /** The preferences that guidance builds (NKUIWrapper.buildPreferences). */
    private static Preferences guidance() {
        Preferences p = new Preferences();
        MainActions.getInstance().getController().setPreferences(p);
        return p;
    }

    /** Settings from the menu, the units row, the unit at the row; returns the settings screen. */
    private static Activity units(BehindTheCheck.Screens h, MainActivity main, int unit) throws Exception {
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
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }
}
