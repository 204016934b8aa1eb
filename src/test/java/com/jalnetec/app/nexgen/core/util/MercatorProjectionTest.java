package com.jalnetec.app.nexgen.core.util;

import static org.junit.Assert.assertEquals;

import com.jalnetec.app.nexgen.core.map.PointD;
import com.jalnetec.app.nexgen.core.map.Rgb;

import org.junit.Test;

/** Favourite pins are bucketed into the map tile that holds them (FavoritesTileProvider). */
public class MercatorProjectionTest {

    private static Rgb tileOf(double lat, double lon, int zoom) {
        PointD p = MercatorProjection.toMercatorPoint(lat, lon);
        return MercatorProjection.toTileCoordinates(p.latitude, p.longitude, zoom);
    }

    @Test
    public void placeMapsToItsSlippyTileColumnRowAndZoom() {
        Rgb nyc = tileOf(40.7128, -74.006, 10);
        assertEquals(301, nyc.red);
        assertEquals(385, nyc.green);
        assertEquals(10, nyc.blue);
        Rgb sydney = tileOf(-33.87, 151.21, 3);
        assertEquals(7, sydney.red);
        assertEquals(4, sydney.green);
        // Longitude 180 wraps to -180, the first column.
        assertEquals(0, tileOf(0, 180, 2).red);
    }
}
