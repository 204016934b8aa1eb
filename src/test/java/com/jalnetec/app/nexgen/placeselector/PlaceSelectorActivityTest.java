package com.jalnetec.app.nexgen.placeselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import analytics.SearchCriteria;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataFactory;
import com.evridor.search.ui.model.Suggestion;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.vznavigator.SCHI545.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a route end in the place selector: its "my location" row, or a recent row even after a drag aside, ends the selector with that place; a reused suggestion row shows its icon. */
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

    @Test
    public void recentRowDraggedAsideStillPicksOnTap() throws Exception {
        BehindTheCheck.context();
        PlaceSelectorActivity selector = Robolectric.buildActivity(PlaceSelectorActivity.class).setup().get();
        MapLocation diner = new MapLocation();
        diner.setLatLon(40.0159, -105.2831);
        DataFactory.instance().createRecentListProxy().add(new Place("Blue Plate Diner", diner));
        ListView recents = (ListView) selector.placeSelectorView.getRecentsWidget().getChildAt(0);
        BehindTheCheck.await(() -> recents.getChildCount() > recents.getHeaderViewsCount());
        View row = recents.getChildAt(recents.getHeaderViewsCount()).findViewById(R.id.ltk_suk_list_item);
        // the user drags the recent row right past half its width, lets go, and a moment later taps it
        Rect at = BehindTheCheck.inWindow(row);
        long down = SystemClock.uptimeMillis();
        int[][] drag = {{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, 5}, {MotionEvent.ACTION_MOVE, 9}, {MotionEvent.ACTION_UP, 9}};
        for (int i = 0; i < drag.length; i++) { // x in tenths of the row's width
            selector.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(down, down + 20 * i, drag[i][0], at.left + at.width() * drag[i][1] / 10f, at.centerY(), 0));
        }
        BehindTheCheck.run(2_000, () -> false);
        BehindTheCheck.tap(selector, row);
        BehindTheCheck.await(selector::isFinishing);
        assertTrue("the tapped recent row picks its place", selector.isFinishing());
    }

    /** A suggestion row that showed no icon (its type has none) is handed back for a place: the place's icon shows. */
    @Test
    public void reusedSuggestionRowShowsThePlacesIcon() throws Exception {
        BehindTheCheck.context();
        PlaceSelectorActivity selector = Robolectric.buildActivity(PlaceSelectorActivity.class).setup().get();
        ListView list = (ListView) selector.findViewById(R.id.ltk_suk_suggestion_list);
        @SuppressWarnings("unchecked")
        ArrayAdapter<Suggestion> rows = (ArrayAdapter<Suggestion>) list.getAdapter();
        Suggestion typed = new Suggestion();
        typed.setLine1("pizza");
        rows.add(typed);
        View row = rows.getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.ltk_suk_image).getVisibility());
        Suggestion place = new Suggestion();
        place.setType(SearchCriteria.TYPE_POI);
        place.setLine1("Blue Plate Diner");
        rows.clear();
        rows.add(place);
        assertSame(row, rows.getView(0, row, list)); // as the list reuses the row for the next suggestions
        assertEquals(View.VISIBLE, row.findViewById(R.id.ltk_suk_image).getVisibility());
    }
}
