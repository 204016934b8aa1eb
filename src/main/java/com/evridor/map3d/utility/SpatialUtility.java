/*
 * Maps WGS84-style coordinates onto a square tile grid over the spherical Mercator plane, and maps
 * tiles back to latitude/longitude bounds. getTileIndexFrom projects a position with
 * convertLatLongToMercator and then bins it with convertMercatorToTileIndex. getTileBoundaryFrom
 * goes the other way, computing a tile's Mercator edges and converting each corner with
 * convertMercatorToLatLong. Both public methods take a zoom in [MIN_ZOOM, MAX_ZOOM] and reject
 * null input with IllegalArgumentException.
 */
package com.evridor.map3d.utility;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.model.LatLngBound;

public class SpatialUtility {
    private static final int MIN_ZOOM = 1;
    private static final int MAX_ZOOM = 22;
    private static final double TWO_PI = 2.0 * Math.PI;
    /**
     * Limit, in radians, on the absolute latitude fed to the Mercator formula; clamping to it
     * keeps tan and 1/cos finite at the poles.
     */
    private static final double LAT_BOUND = 1.5533430342749537;

    /**
     * Tile column x and row y, with row 0 at the top (largest Mercator y), since both directions
     * count rows downward from π.
     */
    public static class TileIndex {
        public int x;
        public int y;

        public TileIndex() {
            x = 0;
            y = 0;
        }

        public TileIndex(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Projected point whose x is longitude in radians and whose y is the Mercator ordinate, both
     * expected in [-π, π] by the tile math.
     */
    static class MercatorPoint {
        public double mercatorX;
        public double mercatorY;

        public MercatorPoint() {
            mercatorX = 0;
            mercatorY = 0;
        }

        public MercatorPoint(double x, double y) {
            mercatorX = x;
            mercatorY = y;
        }
    }

    private static double boundLatitudeRadians(double latitude) {
        if (latitude < -LAT_BOUND) {
            latitude = -LAT_BOUND;
        } else if (latitude > LAT_BOUND) {
            latitude = LAT_BOUND;
        }
        return latitude;
    }

    /**
     * Wraps by whole turns into [-π, π), so π becomes -π and the column never reaches 2^zoom; e.g.
     * 3π/2 becomes -π/2.
     */
    private static double boundLongitudeRadians(double longitude) {
        while (longitude < -Math.PI) {
            longitude += TWO_PI;
        }
        while (longitude >= Math.PI) {
            longitude -= TWO_PI;
        }
        return longitude;
    }

    // Note: not strict mathematical bound, just use for convenient
    private static double boundMercator(double xOrY) {
        if (xOrY < -Math.PI) {
            xOrY = -Math.PI;
        } else if (xOrY > Math.PI) {
            xOrY = Math.PI;
        }
        return xOrY;
    }

    private static MercatorPoint convertLatLongToMercator(Coordinates pos) {
        MercatorPoint mercatorPoint = new MercatorPoint();
        mercatorPoint.mercatorX = boundLongitudeRadians(Math.toRadians(pos.getLongitude()));
        double latitudeRadians = boundLatitudeRadians(Math.toRadians(pos.getLatitude()));
        // Mercator y = ln(tan φ + sec φ); convertMercatorToLatLong inverts it with atan(sinh y).
        mercatorPoint.mercatorY = Math.log(Math.tan(latitudeRadians) + 1 / Math.cos(latitudeRadians));
        return mercatorPoint;
    }

    private static Coordinates convertMercatorToLatLong(MercatorPoint mercatorPoint) {
        Coordinates pos = new Coordinates();
        double mercX = boundMercator(mercatorPoint.mercatorX);
        double mercY = boundMercator(mercatorPoint.mercatorY);
        pos.setLongitude(Math.toDegrees(mercX));
        pos.setLatitude(Math.toDegrees(Math.atan(Math.sinh(mercY))));
        return pos;
    }

    private static TileIndex convertMercatorToTileIndex(MercatorPoint mercatorPoint, int zoom) {
        // s is half the tiles per side. E.g. at zoom 1, mx = 0 and my = 0 give x = 1 and y = 1.
        // The min moves my = -π, which would give y = 2s, onto the last row. x needs no such clamp
        // because the longitude wrap keeps mx below π.
        double s = 1 << (zoom - 1);
        double x = s * (1 + mercatorPoint.mercatorX / Math.PI);
        double y = s * (1 - boundMercator(mercatorPoint.mercatorY) / Math.PI);
        return new TileIndex((int)x, Math.min((int)y, (int)(2 * s) - 1));
    }

    /**
     * Get tile boundary according to the tile index and the zoom
     */
    public static LatLngBound getTileBoundaryFrom(TileIndex index, int zoom) {
        if (index == null) {
            throw new IllegalArgumentException("Index is null!");
        }
        if (zoom < MIN_ZOOM || zoom > MAX_ZOOM) {
            throw new IllegalArgumentException("Zoom is out of range!");
        }
        // Tiles per side, 2^zoom; zoom is already capped at 22, so the int shift cannot overflow.
        int count = 1 << zoom;
        if (index.x < 0 || index.x > count - 1) {
            throw new IllegalArgumentException("Index x is out of range!");
        }
        if (index.y < 0 || index.y > count - 1) {
            throw new IllegalArgumentException("Index y is out of range!");
        }

        // Each tile spans resolution radians on both axes. E.g. zoom 2, index (1,0): resolution
        // π/2, x runs from -π/2 to 0 (-90° to 0°), y from π down to π/2.
        double resolution = TWO_PI / count;
        double mercatorX1 = -Math.PI + index.x * resolution;
        double mercatorX2 = mercatorX1 + resolution;
        if (mercatorX2 > Math.PI) {
            mercatorX2 = Math.PI;
        }
        // Rows count down from the top edge y = π, so y1 is the tile's top edge and y2 its bottom.
        double mercatorY1 = Math.PI - index.y * resolution;
        double mercatorY2 = mercatorY1 - resolution;
        if (mercatorY2 < -Math.PI) {
            mercatorY2 = -Math.PI;
        }

        LatLngBound tileBoundary = new LatLngBound();
        Coordinates pos1 = convertMercatorToLatLong(new MercatorPoint(mercatorX1, mercatorY1));
        tileBoundary.topLeftLatitude = pos1.getLatitude();
        tileBoundary.topLeftLongitude = pos1.getLongitude();

        Coordinates pos2 = convertMercatorToLatLong(new MercatorPoint(mercatorX2, mercatorY2));
        tileBoundary.bottomRightLatitude = pos2.getLatitude();
        tileBoundary.bottomRightLongitude = pos2.getLongitude();
        return tileBoundary;
    }

    /**
     * Get tile index according to the position and the zoom.
     */
    public static TileIndex getTileIndexFrom(Coordinates pos, int zoom) {
        if (pos == null) {
            throw new IllegalArgumentException("Pos is null!");
        }
        if (zoom < MIN_ZOOM || zoom > MAX_ZOOM) {
            throw new IllegalArgumentException("Zoom is out of range!");
        }
        // Uses the same grid as getTileBoundaryFrom: x = (mx + π) / (2π / 2^zoom), truncated
        // toward zero.
        MercatorPoint mercatorPoint = convertLatLongToMercator(pos);
        return convertMercatorToTileIndex(mercatorPoint, zoom);
    }
}
