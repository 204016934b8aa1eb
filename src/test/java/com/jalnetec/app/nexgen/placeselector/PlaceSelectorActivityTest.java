package com.jalnetec.app.nexgen.placeselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BehindTheCheck;
import com.vznavigator.SCHI545.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a route end in the place selector: its "my location" row ends the selector with that place. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSelectorActivityTest {

    @Test
    public void pickingMyLocationEndsTheSelector() throws Exception {
        BehindTheCheck.context();
        PlaceSelectorActivity selector = Robolectric.buildActivity(PlaceSelectorActivity.class).setup().get();
        View myLocation = selector.findViewById(R.id.ltk_suk_my_location);
        assertEquals(View.VISIBLE, myLocation.getVisibility());
        assertEquals(selector.getString(R.string.ltk_suk_my_location),
                ((TextView) myLocation.findViewById(R.id.ltk_suk_title)).getText().toString());
        myLocation.performClick();
        BehindTheCheck.await(selector::isFinishing);
        assertTrue(selector.isFinishing());
    }
}
