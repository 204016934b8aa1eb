package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evridor.app2app.App2AppActivity;
import com.evridor.common.data.Coordinates;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * App-to-app behind the check: two geo: links from another app in a row reach the running main
 * screen (singleTop, a new intent each) and each shows its place, the second's card and pin in
 * place of the first's; the pin kept after Back from a long press's card, or from a favourite
 * marker's card, goes with the next link's card, and a long press's shown bubble with its pin.
 * A link's card left with Back takes its pin along, also after a search typed and left with Back; a long
 * press's keeps its pin and shows its bubble again. A message of the app's own schema with a
 * part that has no '=' shows its place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = StartHarness.TargetSdk19LocationManager.class)
public class App2AppInputTest {

    /** Whether a shown text view under v holds the text. */
    private static boolean shows(View v, String text) {
        ArrayList<View> found = new ArrayList<>();
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    @Test
    public void twoGeoLinksInARowEachShowTheirPlace() throws Exception {
        try (StartHarness h = new StartHarness("app2app-input")) {
            h.device(StartAppTest.LAT, StartAppTest.LON);
            h.call(() -> AppPlatform.getInstance().startTracking());
            MainActivity main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
            h.run(5_000, () -> false, d -> { });
            String[][] links = {{"geo:40.0159,-105.2831?q=Blue+Plate+Diner", "210 Main Street", "40.0159,-105.2831"},
                {"geo:40.0182,-105.2762?q=Harbor+Coffee+House", "8 Pearl Street", "40.0182,-105.2762"}};
            // before the first link, a long press's card, starred, and Back; before the second, the
            // favourite marker's card that the star made, and Back: the pin kept on the map goes
            Coordinates broadway = new Coordinates(40.0206, -105.2785);
            for (String[] link : links) {
                if (link != links[0]) { // the first link's card closed, and its pin gone
                    main.onBackPressed();
                    h.run(1_000, () -> false, d -> { });
                    assertEquals(List.of(), SearchScreenTest.pinsOnMap(main));
                }
                View card = MapBrowsingTest.cardAt(h, main, broadway, link == links[0] ? 1_000 : 50, "1800 Broadway");
                assertEquals(List.of("40.02061211715863,-105.27847854232787"), SearchScreenTest.pinsOnMap(main)); // its bubble's one pin
                if (link == links[0]) { // its star
                    StartHarness.tap(main, card.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark));
                    h.run(1_000, () -> false, d -> { });
                }
                main.onBackPressed();
                h.run(1_000, () -> false, d -> { });
                if (link == links[0]) { // a search typed through the window (the map tracking the phone), its list left with Back
                    MainActions.getInstance().getController().startTracking();
                    BehindTheCheck.phoneWithGpsFix();
                    h.run(1_000, () -> false, d -> { });
                    StartHarness.tap(main, ((SuggestionBoxView) main.findViewById(R.id.search_box)).getQueryTextView());
                    StartHarness.type(main.getWindow().getDecorView(), "street\n");
                    h.run(10_000, () -> main.findViewById(R.id.result_list_container).isShown(), d -> { });
                    StartHarness.back(main);
                    h.run(1_000, () -> false, d -> { });
                }
                h.launch(App2AppActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])));
                h.run(5_000, () -> shows(main.getWindow().getDecorView(), link[1]), d -> { });
                assertTrue(link[1] + " not shown", shows(main.getWindow().getDecorView(), link[1]));
                assertEquals(List.of(link[2]), SearchScreenTest.pinsOnMap(main)); // its pin, in place of the last link's
            }
            assertTrue(!shows(main.getWindow().getDecorView(), links[0][1]));
            h.picture(main);
            // a long press's card and Back: its pin stays and shows its bubble again; then the first link
            // again: its card, no bubble without its pin, also after Back
            StartHarness.back(main);
            h.run(1_000, () -> false, d -> { });
            Coordinates canyon = new Coordinates(40.0150, -105.2650);
            MapBrowsingTest.cardAt(h, main, canyon, 1_000, "45 Canyon Road");
            main.onBackPressed();
            h.run(1_000, () -> false, d -> { });
            com.evridor.map3d.MapView map = StartHarness.find(main.getMapFragment().getView(), com.evridor.map3d.MapView.class);
            assertEquals(List.of("40.01501252843866,-105.26497854232788"), SearchScreenTest.pinsOnMap(main));
            assertEquals(List.of("45 Canyon Road"), SearchScreenTest.texts(map, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()));
            h.launch(App2AppActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(links[0][0])));
            h.run(5_000, () -> shows(main.getWindow().getDecorView(), links[0][1]), d -> { });
            assertEquals(List.of(), SearchScreenTest.texts(map, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()));
            main.onBackPressed();
            h.run(1_000, () -> false, d -> { });
            h.picture(main);
            assertEquals(List.of(), SearchScreenTest.texts(map, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()));
            // a message of the app's own schema from another app, its last part without '=': its place
            h.launch(App2AppActivity.class, new Intent(StartHarness.app(), App2AppActivity.class)
                    .putExtra("context", AppConstants.app2appUrlSchema + "?commands=M&lat=40.0182&lon=-105.2762&go"));
            h.run(5_000, () -> shows(main.getWindow().getDecorView(), links[1][1]), d -> { });
            assertEquals(List.of(links[1][2]), SearchScreenTest.pinsOnMap(main));
        }
    }
}
