package com.jalnetec.app.nexgen.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Phone;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataFactory;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.controller.search.MapView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourites and recents as the place card and result list keep them through the app controller. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private final NavigationApp app = NavigationApp.getInstance();

    @Before
    public void behindTheCheck() throws Exception {
        assertNotNull(BehindTheCheck.context());
    }

    private static Place place(String name, double lat, double lon) {
        MapLocation location = new MapLocation();
        location.setLatLon(lat, lon);
        return new Place(name, location);
    }

    @Test
    public void starredPlaceIsStoredAndFoundAgain() throws Exception {
        Place coffee = place("Harbor Coffee House", 40.0182, -105.2762);
        app.selectPlace(coffee);
        BehindTheCheck.await(() -> ((MapView2) app).isPlaceSelected(coffee));
        assertTrue(((MapView2) app).isPlaceSelected(coffee));
        FavoritePlace[] favorites = app.getFavorites();
        assertEquals("Harbor Coffee House", favorites[favorites.length - 1].getName());
        // read back from the store by a new list
        Object[] stored = DataFactory.instance().createFavoriteListProxy().toArray();
        assertEquals("Harbor Coffee House", ((Place) stored[stored.length - 1]).getName());
    }

    @Test
    public void placeOpenedFromTheListIsKeptAmongRecents() throws Exception {
        // as the search controller's map view reaches the model
        MapView2 model = (MapView2) app;
        Place diner = place("Blue Plate Diner", 40.0159, -105.2831);
        model.addFavorite(diner);
        BehindTheCheck.await(() -> model.isFavorite(diner));
        assertTrue(model.isFavorite(diner));
        Object[] recents = DataFactory.instance().createRecentListProxy().toArray();
        assertEquals("Blue Plate Diner", ((Place) recents[0]).getName());
    }

    @Test
    public void placeReadBackFromItsBytesKeepsItsStreet() {
        MapLocation location = new MapLocation();
        location.setLatLon(40.0159, -105.2831);
        location.setStreet("Main Street");
        // as the map's URL carries a pin's place
        Place back = new Place(new Place("Blue Plate Diner", location).toByteArray());
        assertEquals("4 Main Street", back.getLocation().getType() + " " + back.getLocation().getStreet());
    }

    @Test
    public void freeFormPlaceReadBackFromItsBytesKeepsItsPhone() {
        MapLocation location = new MapLocation();
        location.setFreeform("210 Main Street, Boulder");
        Place diner = new Place("Blue Plate Diner", location);
        diner.addPhoneNumber(new Phone(0, "1", "303", "5550123"));
        Place back = new Place(diner.toByteArray());
        assertEquals("210 Main Street, Boulder 5550123", back.getLocation().getFreeform() + " " + back.getPhoneNumber(0).getNumber());
    }
}
