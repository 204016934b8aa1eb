package com.jalnetec.app.nexgen.preference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import com.evridor.common.LTKContext;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.vznavigator.SCHI545.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 16, settings: the screen that PreferenceUIController opens, behind the licence check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindTheCheck.Gps.class)
public class SettingsTest {

    /** The user picks kilometres for the distance units: stored, applied, speeds relabelled. */
    @Test
    public void distanceUnitsPickedInTheListAreStoredAndApplied() throws Exception {
        LTKContext context = BehindTheCheck.startTracking();
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreferenceActivity.class)).setup().get();
        assertFalse("the settings screen found no context and restarted the app", activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        int row = position(list, "general_distance");
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        // The list posts its dismissal to the dialog's window, which Robolectric never attaches.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", PreferenceUIController.getInstance().getCallback().getString("general_distance", null));
        assertEquals(LTKContext.Measurement.METRIC, context.getMeasurement());
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager()
                .findFragmentByTag(SettingsFragment.class.getSimpleName());
        assertArrayEquals(activity.getResources().getTextArray(R.array.list_warning_speed_kph),
                ((AppListPreference) settings.findPreference("warning_speed")).getEntries());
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
