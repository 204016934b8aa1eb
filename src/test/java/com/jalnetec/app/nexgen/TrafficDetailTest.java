package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.common.util.LocationUtils;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapView;
import com.evridor.map3d.internal.nbui.LocateMeButton;
import com.evridor.search.ui.widget.bubble.BubbleView;
import com.evridor.search.ui.widget.cardlist.SearchListView;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.jalnetec.app.nexgen.fragments.TrafficDetailFragment;
import com.jalnetec.app.nexgen.map.TrafficIncidentBubbleView;
import com.vznavigator.SCHI545.R;

import navserver.Incidents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/**
 * Job 10, traffic incident detail, in MainActivity opened behind the check: over a quick search's
 * pins (Gas Stations; a station's pin, the map dragged to it below the list, its bubble, its card
 * and Back leave the pins and no list; locate-me brings the map back to the device), with the side
 * menu's traffic layer on, the map places the server's incidents in view, and a tap on one opens
 * the traffic detail with its road, description and distance from the device's fix; closed from
 * its Close control or with the Back key, it leaves the stations' pins and no bubble on the map,
 * which a drag moves again; the next Back leaves the search and the app goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = StartHarness.TargetSdk19LocationManager.class)
public class TrafficDetailTest {

    @Test
    public void aTapOnAnIncidentOfTheTrafficLayerOpensItsDetail() throws Exception {
        try (StartHarness h = new StartHarness("traffic-detail")) {
            h.device(StartAppTest.LAT, StartAppTest.LON);
            h.call(() -> AppPlatform.getInstance().startTracking());
            MainActivity main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
            h.run(5_000, () -> false, d -> { });
            for (int i = 0; i < 2; i++) { // standing still: the map settles on the fix
                h.device(StartAppTest.LAT, StartAppTest.LON);
                h.run(2_000, () -> false, d -> { });
            }
            MapView view = StartHarness.find(main.getMapFragment().getView(), MapView.class);
            MapController map = view.getController();
            // Explore → Gas Stations, its list shown while the panel slides shut; a station's pin, its bubble, its card
            // and Back: the map with the stations' pins and no list
            SearchScreenTest.quickSearch(h, main, "Gas Stations");
            SearchScreenTest.listAndPins(h, main); // once its list shows
            StartHarness.frames(main, 1_000);
            Coordinates station = new Coordinates(40.0112, -105.2605); // off the screen: the map dragged to it, below the rows
            Point pin = map.getProjection().toScreenLocation(station);
            MapBrowsingTest.drag(main, view, new Point(380, 400), 250 - pin.getX(), 450 - pin.getY());
            pin = map.getProjection().toScreenLocation(station);
            StartHarness.tap(main, view, pin.getX(), pin.getY());
            StartHarness.frames(main, 1_000);
            StartHarness.tap(main, StartHarness.find(view, BubbleView.class));
            View card = main.findViewById(R.id.detail_container);
            h.run(5_000, () -> card.isShown(), d -> { });
            assertTrue("no card", card.isShown());
            StartHarness.back(main);
            StartHarness.frames(main, 1_000);
            List<String> stations = List.of("40.0035,-105.252", "40.0112,-105.2605");
            assertEquals(stations, SearchScreenTest.pinsOnMap(main));
            SearchListView list = StartHarness.find(main.findViewById(R.id.result_list_container), SearchListView.class);
            assertFalse("the list shows", list.getGlobalVisibleRect(new Rect()));
            StartHarness.tap(main, StartHarness.find(view, LocateMeButton.class)); // the map back on the device
            StartHarness.frames(main, 1_000);
            StartHarness.menu(main, R.id.traffic);
            h.run(2_000, () -> false, d -> { });

            View detail = ((TrafficDetailFragment) main.getFragmentManager()
                    .findFragmentByTag(TrafficDetailFragment.class.getSimpleName())).getView();
            for (Incidents.Incident incident : Incidents.ALL) {
                Point at = map.getProjection().toScreenLocation(new Coordinates(incident.at.lat, incident.at.lon));
                StartHarness.tap(main, view, at.getX(), at.getY());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
                h.run(1_000, () -> false, d -> { });
                assertEquals(incident.road, ((TextView) detail.findViewById(R.id.road)).getText().toString());
                assertEquals(incident.description, ((TextView) detail.findViewById(R.id.dec)).getText().toString().toLowerCase());
                double metres = LocationUtils.losDistance(StartAppTest.LAT, StartAppTest.LON, incident.at.lat, incident.at.lon, null);
                assertEquals(DisplayFormatter.formatDistance(main, metres) + main.getString(R.string.IDS_AWAY),
                        ((TextView) detail.findViewById(R.id.distance)).getText().toString());
                h.picture(main);
                // it reads on its own opaque background
                assertEquals(255, Color.alpha(((ColorDrawable) detail.findViewById(R.id.content).getBackground()).getColor()));
                if (incident == Incidents.ALL.get(0)) {
                    StartHarness.tap(main, main.findViewById(R.id.traffic_detail_close));
                } else {
                    StartHarness.back(main); // the Back key
                }
                h.run(1_000, () -> false, d -> { });
                assertEquals(stations, SearchScreenTest.pinsOnMap(main));
            }
            // Closed, the details leave no incident bubble on the map, and a drag moves the map.
            assertNull("an incident's bubble is left on the map", StartHarness.find(view, TrafficIncidentBubbleView.class));
            Point centre = new Point(view.getWidth() / 2, view.getHeight() / 2);
            Coordinates under = map.getProjection().fromScreenLocation(centre);
            MapBrowsingTest.drag(main, view, centre, 120, 80);
            assertEquals(centre.getX() + 120, map.getProjection().toScreenLocation(under).getX(), 2);
            StartHarness.back(main); // the search is left, and the app goes on
            h.run(1_000, () -> false, d -> { });
            assertEquals(List.of(), SearchScreenTest.pinsOnMap(main));
            assertFalse(main.isFinishing());
        }
    }
}
