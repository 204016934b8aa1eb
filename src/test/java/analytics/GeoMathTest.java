package analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Distance, bearing and Mercator/tile rules that map, search and routing rest on. */
public class GeoMathTest {

    private static final double ONE_DEGREE_ARC = Math.toRadians(1) * 6.378155E06;

    @Test
    public void distanceIsArcLengthAndBearingIsClockwiseFromNorth() {
        double[] bearing = {-1};
        assertEquals(ONE_DEGREE_ARC, GeoMath.distanceAndBearing(0, 0, 1, 0, bearing), 1);
        assertEquals(0, bearing[0], 1e-9);
        assertEquals(ONE_DEGREE_ARC, GeoMath.distanceAndBearing(0, 0, 0, 1, bearing), 1);
        assertEquals(90, bearing[0], 1e-6);
        assertEquals(ONE_DEGREE_ARC, GeoMath.distanceAndBearing(0, 0, -1, 0, bearing), 1);
        assertEquals(180, bearing[0], 1e-9);
        // Across the antimeridian the short way west is taken.
        assertEquals(ONE_DEGREE_ARC, GeoMath.distanceAndBearing(0, -179.5, 0, 179.5, bearing), 1);
        assertEquals(270, bearing[0], 1e-6);
    }

    @Test
    public void bearingBetweenCoversAllFourQuadrants() {
        assertEquals(45, Math.toDegrees(GeoMath.bearingBetween(0, 0, 1, 1)), 0.1);
        assertEquals(135, Math.toDegrees(GeoMath.bearingBetween(0, 0, -1, 1)), 0.1);
        assertEquals(225, Math.toDegrees(GeoMath.bearingBetween(0, 0, -1, -1)), 0.1);
        assertEquals(315, Math.toDegrees(GeoMath.bearingBetween(0, 0, 1, -1)), 0.1);
    }

    @Test
    public void mercatorRoundTripsAndMapsToTilePixels() {
        double[] x = {0};
        double[] y = {0};
        GeoMath.toMercator(40.7128, -74.006, x, y);
        double[] lat = {0};
        double[] lon = {0};
        GeoMath.fromMercator(x[0], y[0], lat, lon);
        assertEquals(40.7128, lat[0], 1e-9);
        assertEquals(-74.006, lon[0], 1e-9);

        int[] px = {0};
        int[] py = {0};
        GeoMath.latLonToPixel(40.7128, -74.006, 10, px, py);
        assertEquals(301, px[0]);
        assertEquals(385, py[0]);
        assertEquals("21", GeoMath.toQuadKey(1, 2, 2));
    }

    @Test
    public void tileBoundsAreTheTileCornersInDegrees() {
        double[] lat = new double[4];
        double[] lon = new double[4];
        GeoMath.tileBounds(1, 0, 1, lat, lon);
        assertEquals(0, lon[0], 1e-9);
        assertEquals(180, lon[1], 1e-9);
        assertEquals(85.0511, lat[0], 1e-4);
        assertEquals(0, lat[2], 1e-9);
    }

    @Test
    public void boundingBoxSpansHalfTheSizeOnEachSideOfTheCenter() {
        double[] nw = new double[2];
        double[] se = new double[2];
        double size = 2 * Math.toRadians(1) * GeoMath.METERS_PER_RADIAN;
        GeoMath.boundingBoxOfRadius(10, -122, size, nw, se);
        assertEquals(11, nw[0], 1e-9);
        assertEquals(9, se[0], 1e-9);
        assertEquals(-123, nw[1], 1e-9);
        assertEquals(-121, se[1], 1e-9);
        // just west of Greenwich the east edge crosses 0 and must come back into -180..180
        GeoMath.boundingBoxOfRadius(51.5, -0.5, size, nw, se);
        assertEquals(-1.5, nw[1], 1e-9);
        assertEquals(0.5, se[1], 1e-9);
    }

    @Test
    public void boxParsesItsSecondPointAsMax() {
        BoundingBox2 box = new BoundingBox2();
        GeoPoint3 max = new GeoPoint3();
        max.setLatitude(Double.valueOf(2));
        box.setMinPoint(new GeoPoint3());
        box.setMaxPoint(max);
        assertEquals(Double.valueOf(2), BoundingBox2.parse(box.toElement()).getMaxPoint().getLatitude());
    }
}
