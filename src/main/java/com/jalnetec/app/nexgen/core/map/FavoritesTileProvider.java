/*
 * Turns the app's favorite places into markers grouped by map tile and gives the map one rendered
 * tile per group. Construction loads the favorites, fills one marker list per tile key, renders
 * each list and registers a click adapter that maps a marker id back to its place. addPlace and
 * removePlace edit one list and re-render only that tile, while interest serves tiles to the map.
 * These three methods and rebuildTiles are synchronized on the instance; loadPlaces is not.
 */
package com.jalnetec.app.nexgen.core.map;

import com.evridor.common.data.FavoritePlace;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileFactory;
import com.evridor.map3d.model.TileProvider;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.cards.MapViewController;
import com.jalnetec.app.nexgen.core.util.AppLog;
import com.jalnetec.app.nexgen.core.util.MercatorProjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FavoritesTileProvider implements TileProvider {

    private TileFactory tileFactory;
    /**
     * Tile key to rendered tile; lookups compare the key's red, green and blue fields with tile x,
     * y and zoom.
     */
    private HashMap tiles;
    private HashMap markersByPlace;
    /**
     * Tile key to the live marker list; addMarkerToTile returns the stored list, so editing that
     * list edits this map.
     */
    private HashMap markersByTile;
    private MapControl mapControl;
    private MapViewController markerFactory;
    public static int tileZoom = 3;
    private static String TAG = "FavLayerTileProvider";
    FavoritePlaceCallback clickListener;
    /**
     * Marker id, which is the place's hashCode, to place; places with equal hashCodes share an id
     * and the later one wins.
     */
    HashMap placesById;

    /**
     * Projects to Mercator, then converts to tile coordinates at the given zoom; places with equal
     * results share a tile.
     */
    private Rgb tileKeyFor(double lat, double lon, int zoom) {
        PointD p = MercatorProjection.toMercatorPoint(lat, lon);
        return MercatorProjection.toTileCoordinates(p.latitude, p.longitude, zoom);
    }

    /**
     * Appends to the list whose key has the same three fields as tileKey, or stores a new
     * one-element list when none matches, and returns the list now holding the marker.
     */
    private ArrayList addMarkerToTile(Rgb tileKey, Marker marker) {
        ArrayList found = null;
        Iterator iter = markersByTile.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Rgb key = (Rgb) entry.getKey();
            if (key.red == tileKey.red && key.green == tileKey.green && key.blue == tileKey.blue) {
                found = (ArrayList) entry.getValue();
                break;
            }
        }
        ArrayList array = null;
        if (found == null) {
            array = new ArrayList();
            array.add(marker);
            markersByTile.put(tileKey, array);
        } else {
            array = found;
            array.add(marker);
        }
        return array;
    }

    /**
     * loadPlaces must run first, since rebuildTiles renders the marker lists that loadPlaces
     * creates.
     */
    private void initialize() {
        loadPlaces();
        rebuildTiles();
        mapControl.setMarkerClickListener(new MarkerClickAdapter(this));
    }

    /**
     * Example: a tile with markers [A] and a new place B there gives [A, B]; the old tile is
     * recycled and a tile for both is stored under the existing key, and the computed key is
     * returned.
     */
    public synchronized Rgb addPlace(FavoritePlace place) {
        Rgb tileKey = tileKeyFor(place.getLocation().getLatitude(), place.getLocation().getLongitude(), tileZoom);
        Marker old = findMarker(place); // a place announced again (at a sync) keeps one marker
        Marker marker = markerFactory.createMarker(place);
        marker.id(place.hashCode());
        placesById.put(place.hashCode(), place);
        markersByPlace.put(place, marker);
        ArrayList currentMarkers = addMarkerToTile(tileKey, marker);
        // Drops this place's earlier marker from the list, if it was there, so the place is drawn
        // once.
        currentMarkers.remove(old);
        Tile tile = null;
        Rgb foundKey = null;
        Iterator iter = tiles.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Rgb key = (Rgb) entry.getKey();
            if (key != null && tileKey.red == key.red && tileKey.green == key.green && tileKey.blue == key.blue) {
                tile = (Tile) entry.getValue();
                foundKey = key;
                break;
            }
        }

        // interest treats a recycled tile as absent, so it is never served.
        if (tile != null) {
            tile.recycle();
        }
        tile = markerFactory.createTile(tileFactory, currentMarkers, tileKey.red, tileKey.green, tileKey.blue);

        // Reusing the stored key keeps one entry per tile rather than two keys with equal fields.
        if (foundKey != null) {
            tiles.put(foundKey, tile);
        } else {
            tiles.put(tileKey, tile);
        }
        return tileKey;
    }

    /**
     * Rebuilds the marker maps from the app's favorites, giving each marker its place's hashCode
     * as id; tiles are left as they were, so rebuildTiles must follow. No favorites leaves the
     * maps empty.
     */
    public void loadPlaces() {

        FavoritePlace[] favs = NavigationApp.getInstance().getFavorites();
        markersByTile = new HashMap();
        placesById = new HashMap();
        this.markersByPlace = new HashMap();
        Marker[] markers = new Marker[favs.length];
        for (int i = 0; i < markers.length; i++) {
            FavoritePlace fav = favs[i];
            int favId = fav.hashCode();
            markers[i] = markerFactory.createMarker(fav);
            markers[i].id(favId);
            placesById.put(favId, fav);
            markersByPlace.put(fav, markers[i]);
            Rgb tileKey = tileKeyFor(fav.getLocation().getLatitude(), fav.getLocation().getLongitude(), tileZoom);
            addMarkerToTile(tileKey, markers[i]);
        }
    }

    public void setClickListener(FavoritePlaceCallback listener) {
        this.clickListener = listener;
    }

    /**
     * Equality scan; returns null when the place has no marker.
     */
    private Marker findMarker(FavoritePlace place) {
        Marker marker = null;
        Set<Map.Entry> set = markersByPlace.entrySet();
        for (Map.Entry entry : set) {
            if (((FavoritePlace) entry.getKey()).equals(place)) {
                marker = (Marker) entry.getValue();
                break;
            }
        }
        return marker;
    }

    private void removeMarkerEntry(FavoritePlace place) {
        Iterator iter = markersByPlace.entrySet().iterator();
        FavoritePlace foundKey = null;
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            FavoritePlace key = (FavoritePlace) entry.getKey();
            if (key.equals(place)) {
                foundKey = key;
                break;
            }
        }
        if (foundKey != null) {
            markersByPlace.remove(foundKey);
        }

    }

    /**
     * Mirror of addPlace: unlink the marker, then re-render or drop the tile.
     */
    public synchronized Rgb removePlace(FavoritePlace place) {
        Rgb tileKey = tileKeyFor(place.getLocation().getLatitude(), place.getLocation().getLongitude(), tileZoom);
        ArrayList found = null;
        Iterator iter = markersByTile.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Rgb key = (Rgb) entry.getKey();
            if (key != null && tileKey.red == key.red && tileKey.green == key.green && tileKey.blue == key.blue) {
                found = (ArrayList) entry.getValue();
                break;
            }
        }
        if (found != null) {
            found.remove(findMarker(place));
        }
        removeMarkerEntry(place);

        Tile tile = null;
        Rgb foundKey = null;
        iter = tiles.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Rgb key = (Rgb) entry.getKey();
            if (key != null && tileKey.red == key.red && tileKey.green == key.green && tileKey.blue == key.blue) {
                tile = (Tile) entry.getValue();
                foundKey = key;
                break;
            }
        }

        if (tile != null) {
            tile.recycle();
        }

        tiles.remove(foundKey);
        // Example: a tile with [A, B] losing A is re-rendered with [B]; losing B too leaves an
        // empty list, so no tile is stored and interest returns null there.
        if (found != null && found.size() > 0) {
            tile = markerFactory.createTile(tileFactory, found, tileKey.red, tileKey.green, tileKey.blue);
            tiles.put(foundKey != null ? foundKey : tileKey, tile);
        } else {
            tiles.remove(foundKey);
        }
        return tileKey;
    }

    /**
     * Fields are set before initialize, which uses markerFactory and mapControl.
     */
    public FavoritesTileProvider(TileFactory tileFac, MapViewController mapManager, MapControl mapcontrol) {
        tileFactory = tileFac;
        this.mapControl = mapcontrol;
        markerFactory = mapManager;
        initialize();

    }

    /**
     * Nothing is released here; tiles stay until removed or rebuilt.
     */
    @Override
    public void disinterest(int x, int y, int zoom) {
    }

    /**
     * Returns null when no key matches, when the tile is recycled, or when the scan throws, which
     * is only logged.
     */
    @Override
    public synchronized Tile interest(int x, int y, int zoom) {
        Tile tile = null;
        try {
            tile = null;
            Iterator iter = tiles.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Rgb key = (Rgb) entry.getKey();
                if (key.red == x && key.green == y && key.blue == zoom) {
                    tile = (Tile) entry.getValue();
                    break;
                }
            }
            if (tile != null) {
                if (tile.isRecycled()) {
                    tile = null;
                }
            }
        } catch (Exception e) {
            AppLog.verbose(TAG, "exception in interest", e);
            tile = null;
        }
        return tile;
    }

    /**
     * Replaces the tile map with a freshly rendered tile per marker list.
     */
    public synchronized void rebuildTiles() {
        tiles = new HashMap();
        Set<Map.Entry> set = markersByTile.entrySet();
        for (Map.Entry entry : set) {
            Rgb key = (Rgb) entry.getKey();
            ArrayList markers = (ArrayList) entry.getValue();
            Tile tile = markerFactory.createTile(tileFactory, markers, key.red, key.green, key.blue);
            tiles.put(key, tile);
        }
    }
}
