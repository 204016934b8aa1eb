package analytics;

/**
 * Provides a collection of geographic calculations and projection utilities.
 * <p>
 * This class contains numerical routines for working with latitude/longitude
 * coordinates, Mercator projections, tile mapping, bounding boxes,
 * rotation, and offsets. All methods are stateless utility functions and are not meant to be instantiated.
 */
public class GeoMath {
    private GeoMath() {
    }

    public static final double DEGREE_METERS = 111111.11111111111;
    public static final double TWO_PI = Math.PI * 2;
    static final double EPSILON = 1e-15;
    public static final double METERS_PER_RADIAN = 6.3661977236758135E06;
    static final double MAX_MERCATOR_LAT_RAD = 1.5533430342749537;
    public static final double METERS_PER_DEGREE_EQUATOR = 111319.5;
    public static final int EDGE_MARGIN = 2;

    public static double clampLatitudeRad(double latRad) {
        while (latRad < -MAX_MERCATOR_LAT_RAD) {
            latRad = -MAX_MERCATOR_LAT_RAD;
        }
        while (latRad > MAX_MERCATOR_LAT_RAD) {
            latRad = MAX_MERCATOR_LAT_RAD;
        }
        return latRad;
    }

    private static double mod(double x, double per) {
        return x - per * Math.floor(x / per);
    }

    /**
     * Compute initial bearing from (lat1,lon1) to (lat2,lon2).
     * Returns the bearing in radians in [0, 2*PI), clockwise from North.
     */
    public static double bearingBetween(double lat1Deg, double lon1Deg, double lat2Deg, double lon2Deg) {
        // Convert to canonical radians
        double latA = GeoMath.normalizeSignedRadians(Math.toRadians(lat1Deg));
        double lonA = GeoMath.normalizePositiveRadians(Math.toRadians(lon1Deg));
        double latB = GeoMath.normalizeSignedRadians(Math.toRadians(lat2Deg));
        double lonB = GeoMath.normalizePositiveRadians(Math.toRadians(lon2Deg));

        // Early exit if both points are identical
        if (latB - latA == 0.0 && lonB - lonA == 0.0) {
            return 0.0;
        }

        double bearing = 0.0, alpha;
        double deltaLat = latB - latA;
        double deltaLon = lonB - lonA;

        // Normalize delta to -PI and +PI
        if (deltaLon >= 0.0) {
            if (deltaLon > Math.PI && deltaLon <= TWO_PI)
                deltaLon = -TWO_PI + deltaLon;
        } else if (deltaLon > -TWO_PI && deltaLon < -Math.PI)
            deltaLon = TWO_PI + deltaLon;

        if (deltaLon == 0.0) {
            // Current is directly N or S of destination.
            if (deltaLat > 0.0) {
                bearing = 0.0;
            } else if (deltaLat < 0.0) {
                bearing = Math.PI;
            }
        } else {
            // Compute bearing
            alpha = (Math.cos(latA) * Math.tan(latB) - Math.sin(latA) * Math.cos(deltaLon)) / Math.sin(deltaLon);

            if (alpha > -1.e-5 && alpha < 1.e-5) {
                if (deltaLon > 0.0) {
                    bearing = Math.PI / 2.0;
                } else if (deltaLon < 0.0) {
                    bearing = Math.PI * 3.0 / 2.0;
                }
            } else {
                bearing = MathUtil.atan(1.0 / alpha);

                if (bearing > 0.0 && deltaLon > 0.0) {
                    ;
                } else if ((bearing > 0.0 && deltaLon < 0.0)
                        || (bearing < 0.0 && deltaLon > 0.0)) {
                    bearing = Math.PI + bearing;
                } else if (bearing < 0.0 && deltaLon < 0.0) {
                    bearing = TWO_PI + bearing;
                }
            }
        }

        return bearing;
    }

    /**
     * Distance (meters) from (lat1,lon1) to (lat2,lon2) on a sphere of radius 6378155 m.
     * If bearingOut is not null, the initial bearing in degrees is written to bearingOut[0].
     */
    public static double distanceAndBearing(double lat1Deg, double lon1Deg, double lat2Deg, double lon2Deg, double[] bearingOut) {
        // Convert to canonical radians
        double latA = GeoMath.normalizeSignedRadians(Math.toRadians(lat1Deg));
        double lonA = GeoMath.normalizePositiveRadians(Math.toRadians(lon1Deg));
        double latB = GeoMath.normalizeSignedRadians(Math.toRadians(lat2Deg));
        double lonB = GeoMath.normalizePositiveRadians(Math.toRadians(lon2Deg));

        // Early exit if both points are identical
        if (latB - latA == 0.0 && lonB - lonA == 0.0) {
            return 0.0;
        }

        double distance = 0.0, alpha, rad = 6.378155E06;
        double bearing = 0.0;
        double deltaLat = latB - latA;
        double deltaLon = lonB - lonA;

        // Normalize delta to -PI and +PI
        if (deltaLon >= 0.0) {
            if (deltaLon > Math.PI && deltaLon <= TWO_PI)
                deltaLon = -TWO_PI + deltaLon;
        } else if (deltaLon > -TWO_PI && deltaLon < -Math.PI)
            deltaLon = TWO_PI + deltaLon;

        if (deltaLon == 0.0) {
            // Current is directly N or S of destination.
            if (deltaLat > 0.0) {
                bearing = 0.0;
            } else if (deltaLat < 0.0) {
                bearing = Math.PI;
            }
        } else {
            // Compute bearing
            alpha = (Math.cos(latA) * Math.tan(latB) - Math.sin(latA) * Math.cos(deltaLon)) / Math.sin(deltaLon);
            if (alpha > -1.e-5 && alpha < 1.e-5) {
                if (deltaLon > 0.0) {
                    bearing = Math.PI / 2.0;
                } else if (deltaLon < 0.0) {
                    bearing = Math.PI * 3.0 / 2.0;
                }
            } else {
                bearing = MathUtil.atan(1.0 / alpha);

                if (bearing > 0.0 && deltaLon > 0.0) {
                    ;
                } else if ((bearing > 0.0 && deltaLon < 0.0)
                        || (bearing < 0.0 && deltaLon > 0.0)) {
                    bearing = Math.PI + bearing;
                } else if (bearing < 0.0 && deltaLon < 0.0) {
                    bearing = TWO_PI + bearing;
                }
            }
        }

        // Compute distance
        if (deltaLon == 0.0) {
            distance = (deltaLat >= 0.0 ? deltaLat : -deltaLat);
        } else {
            distance = Math.atan2(Math.hypot(Math.cos(latB) * Math.sin(deltaLon),
                    Math.cos(latA) * Math.sin(latB) - Math.sin(latA) * Math.cos(latB) * Math.cos(deltaLon)),
                    Math.sin(latA) * Math.sin(latB) + Math.cos(latA) * Math.cos(latB) * Math.cos(deltaLon));
        }

        // Convert to arc length
        distance *= rad;

        if (bearingOut != null) {
            bearingOut[0] = Math.toDegrees(bearing);
        }
        return distance;
    }

    /**
     * Computes the longitude corresponding to a fractional tile X position.
     *
     * @param x    the tile X index
     * @param off  an offset applied relative to the tile
     * @param zoom the zoom level
     * @return the corresponding longitude in radians
     */
    public static final double tileToLongitude(int x, double off, int zoom) {
        return (((double) x + off) / (double) (1 << (zoom - 1)) - 1.0)
                * Math.PI;
    }

    /**
     * Computes a scale factor based on the display size and the current
     * state of a {@link ZoomableViewport}.
     *
     * @param w the display width in pixels
     * @param h the display height in pixels
     * @param v the zoomable viewport whose bearing or scale is used
     * @return the larger of the viewport's two values times 2.2, divided by the smaller display side
     */
    public static double computeScale(int w, int h, ZoomableViewport v) {
        double rotScale = Math.max(v.getBearing(), v.getScale());
        return 2.2 * rotScale / Math.min(w, h);
    }

    /**
     * Converts tile indices and zoom level into a quadkey string.
     *
     * @param tx   the tile X index
     * @param ty   the tile Y index
     * @param zoom the zoom level
     * @return the quadkey representation as a string
     */
    public static String toQuadKey(int tx, int ty, int zoom) {
        StringBuffer tileKey = new StringBuffer();
        for (int i = zoom; i > 0; i--) {
            byte digit = 0;
            int mask = 1 << (i - 1);
            if ((tx & mask) != 0) {
                digit = 1;
            }
            if ((ty & mask) != 0) {
                digit += 2;
            }
            tileKey.append(digit);
        }
        return tileKey.toString();
    }

    /**
     * Computes a bounding box around the given latitude/longitude for the
     * specified size in meters.
     *
     * @param latDeg     the latitude of the center point in degrees
     * @param lonDeg     the longitude of the center point in degrees
     * @param radius     the box size in meters (half of it is applied on each side)
     * @param northWest  output array where {@code [0]} receives the north boundary
     *                   latitude and {@code [1]} the west boundary longitude, in degrees
     * @param southEast  output array where {@code [0]} receives the south boundary
     *                   latitude and {@code [1]} the east boundary longitude, in degrees
     */
    public static void boundingBoxOfRadius(double latDeg, double lonDeg, double radius, double[] northWest,
                                           double[] southEast) {
        double latRad = Math.toRadians(latDeg);
        double lonRad = Math.toRadians(lonDeg);

        // Half of the size expressed as an angle in radians
        double radiusRad = radius / 2 / METERS_PER_RADIAN;

        double degRange = Math.toDegrees(latRad + radiusRad);
        if (degRange > 90)
            degRange = 90; // do not go beyond
        northWest[0] = degRange;

        degRange = Math.toDegrees(latRad - radiusRad);
        if (degRange < -90)
            degRange = -90; // do not go beyond
        southEast[0] = degRange;

        // for only Longitude
        lonRad = normalizePositiveRadians(lonRad);
        degRange = wrapRadiansOnce(lonRad - radiusRad);
        degRange = Math.toDegrees(degRange);
        northWest[1] = degRange;

        degRange = wrapRadiansOnce(lonRad + radiusRad);
        degRange = Math.toDegrees(degRange);
        southEast[1] = degRange;
    }

    /**
     * Converts a latitude/longitude pair into tile pixel coordinates for a
     * given zoom level using the Mercator projection.
     *
     * @param latDeg the latitude in degrees
     * @param lonDeg the longitude in degrees
     * @param zoom   the zoom level
     * @param px     output array for the X pixel coordinate
     * @param py     output array for the Y pixel coordinate
     */
    public static final void latLonToPixel(double latDeg, double lonDeg, int zoom, int[] px,
                                           int[] py) {
        double x[] = {0.0};
        double y[] = {0.0};
        toMercator(latDeg, lonDeg, x, y);
        latLonToPixelAt(x[0], y[0], zoom, px, py, 0);

    }

    /**
     * Projects Mercator coordinates into pixel coordinates  for a specific array index.
     *
     * @param x     the Mercator X coordinate in radians
     * @param y     the Mercator Y coordinate in radians
     * @param zoom  the zoom level
     * @param px    output array for the X pixel coordinate
     * @param py    output array for the Y pixel coordinate
     * @param index the index within the arrays where the pixel is written
     */
    public static final void latLonToPixelAt(double x, double y, int zoom, int[] px, int[] py, int index) {
        double scale = (double) (1 << (zoom - 1)); // 2^(zoom - 1)
        px[index] = (int) ((x / Math.PI + 1.0) * scale);
        py[index] = (int) (scale * (1.0 - y / Math.PI));
    }

    /**
     * Computes the point reached from a start latitude/longitude after travelling
     * the given distance along the given initial bearing on a sphere.
     *
     * @param lat            start latitude in degrees
     * @param lon            start longitude in degrees
     * @param meters         distance travelled in meters
     * @param bearingDegrees initial bearing in degrees
     * @param out            [0] will be latitude, [1] will be longitude, in degrees; nothing is done when null
     */
    public static void destinationPoint(double lat, double lon,
                                        long meters, int bearingDegrees, double[] out) {
        if (out == null)
            return;
        double latRad = Math.toRadians(lat);
        double lonRad = Math.toRadians(lon);
        double distance = meters / METERS_PER_RADIAN;
        double bearing = Math.toRadians(bearingDegrees);
        double ysqr = Math.sin(latRad) * Math.cos(distance) + Math.cos(latRad) * Math.sin(distance)
                * Math.cos(bearing);
        double destLat = MathUtil.asin(ysqr);

        if (Math.cos(destLat) != 0.0) {
            double aXsqr = Math.sin(bearing) * Math.sin(distance)
                    / Math.cos(destLat);
            lonRad = mod(lonRad
                    + MathUtil.asin(aXsqr) + Math.PI,
                    TWO_PI) - Math.PI;
        }

        out[0] = Math.toDegrees(destLat);
        out[1] = Math.toDegrees(lonRad);
    }

    /**
     * Converts latitude and longitude to Mercator projection coordinates.
     *
     * @param latDeg the latitude in degrees
     * @param lonDeg the longitude in degrees
     * @param x      the output array where {@code [0]} receives the Mercator X coordinate in radians
     * @param y      the output array where {@code [0]} receives the Mercator Y coordinate in radians
     */
    public static void toMercator(double latDeg, double lonDeg, double[] x, double[] y) {

        // spherical Mercator projection

        // First the Longitude. Just set the passing var.
        x[0] = normalizeAngle(Math.toRadians(lonDeg));

        // Now the Latitude
        double latRad = clampLatitudeRad(Math.toRadians(latDeg));
        y[0] = MathUtil.log(Math.tan(latRad) + 1 / Math.cos(latRad));
    }

    /**
     * Estimates the ground resolution needed to show a geographic bounding box
     * on a screen of the given dimensions.
     *
     * <p>This method projects two geographic corner points (northwest and southeast)
     * into Mercator space, rotates them around their center according to the supplied
     * angle, and computes the x/y spread enlarged by a factor of 1.4. The spread is then
     * converted to meters at the center latitude and divided by the screen size.</p>
     *
     * @param width           screen width in pixels
     * @param height          screen height in pixels
     * @param latNWDeg        latitude of the northwest corner of the bounding box
     * @param lonNWDeg        longitude of the northwest corner of the bounding box
     * @param latSEDeg        latitude of the southeast corner of the bounding box
     * @param lonSEDeg        longitude of the southeast corner of the bounding box
     * @param rotationDeg     the rotation angle in degrees
     * @param newCenterLatDeg output array that receives the computed center lat in degrees
     * @param newCenterLonDeg output array that receives the computed center lon in degrees
     * @param newCoverageDeg  output array that receives the larger of the horizontal and
     *                        vertical meters per pixel
     */
    public static void estimateGroundSize(int width,
                                          int height,
                                          double latNWDeg,
                                          double lonNWDeg,
                                          double latSEDeg,
                                          double lonSEDeg,
                                          float rotationDeg,
                                          double[] newCenterLatDeg,
                                          double[] newCenterLonDeg,
                                          float[] newCoverageDeg) {

        // Convert both North-West and South-Est points to Mercator
        double[] NwPointX = {0.0}, NwPointY = {0.0};
        double[] SePointX = {0.0}, SePointY = {0.0};
        toMercator(latNWDeg, lonNWDeg, NwPointX, NwPointY);
        toMercator(latSEDeg, lonSEDeg, SePointX, SePointY);

        // compute rotation pivot
        double[] centerXM = {(NwPointX[0] + SePointX[0]) / 2.0};
        double[] centerYM = {(NwPointY[0] + SePointY[0]) / 2.0};
        double[] centerLat = {0.0};
        double[] centerLng = {0.0};
        fromMercator(centerXM[0], centerYM[0], centerLat, centerLng);
        toMercatorArrays(centerLat, centerLng, centerXM, centerYM);

        // rotate corners around center
        double[] RNwPointX = {0.0}, RNwPointY = {0.0};
        double[] RSePointX = {0.0}, RSePointY = {0.0};

        rotatePoint(NwPointX, NwPointY, centerXM, centerYM, rotationDeg, RNwPointX, RNwPointY);
        rotatePoint(SePointX, SePointY, centerXM, centerYM, rotationDeg, RSePointX, RSePointY);

        double scale = 1.4;

        // Calculate x and y coordinates on Rectangle shape
        double deltaLon = Math.abs(RNwPointX[0] - RSePointX[0]) * scale;
        double deltaLat = Math.abs(RNwPointY[0] - RSePointY[0]) * scale;

        double country4Mres_x = deltaLon * METERS_PER_RADIAN * Math.cos(Math.toRadians(centerLat[0])) / width;
        double country4Mres_y = -deltaLat * METERS_PER_RADIAN * Math.cos(Math.toRadians(centerLat[0])) / height;

        if (newCoverageDeg != null) {
            newCoverageDeg[0] = (float) Math.max(Math.abs(country4Mres_x), Math.abs(country4Mres_y));
        }

        if (newCenterLatDeg != null) {
            newCenterLatDeg[0] = centerLat[0];
        }
        if (newCenterLonDeg != null) {
            newCenterLonDeg[0] = centerLng[0];
        }
    }

    /**
     * Computes an offset geographic position relative to the viewport center
     * that lies near the screen edge in the direction of the viewport's heading.
     *
     * <p>If the viewport's {@code getLongitude2()} value falls below the supplied
     * threshold, the method simply returns the viewport center in the provided
     * outputs.</p>
     *
     * @param w               screen width in pixels
     * @param h               screen height in pixels
     * @param metersPerPixel  the ground scale for one pixel
     * @param v               the viewport (centre coordinate, heading, etc.)
     * @param outLatDeg       receives the computed offset latitude
     * @param outLonDeg       receives the computed offset longitude
     * @param bearingDegDeg   the bearing of the screen
     * @param threshMinLon    minimum threshold below which no offset is applied
     * @param overlap         pixel padding kept between the point and the screen edge
     * @param isFacingUp      whether the map is in facing-up mode
     *                        (affects whether direction rotates with bearing)
     */
    public static void offsetPosition(int w, int h, float metersPerPixel, ZoomableViewport v,
                                      double[] outLatDeg, double[] outLonDeg, float bearingDegDeg,
                                      double threshMinLon, int overlap, boolean isFacingUp) {
        if (v.getLongitude2() < threshMinLon) {
            outLatDeg[0] = v.getLatitude();
            outLonDeg[0] = v.getLongitude();
            return;
        } else {
            double rotation = v.getLatitude2();
            int offX = 0;
            int offY = 0;

            if (isFacingUp) {
                rotation += (360.0F - bearingDegDeg);
                double sin = Math.sin(Math.toRadians(rotation));
                double cos = Math.cos(Math.toRadians(rotation));
                offX = (int) ((w / 2 - (overlap + 2)) * sin);
                offY = (int) ((h / 2 - (overlap + 2)) * cos);
                sin = Math.sin(Math.toRadians(360.0F - bearingDegDeg));
                cos = Math.cos(Math.toRadians(360.0F - bearingDegDeg));
                int rotX = (int) (offX * cos - offY * sin);
                offY = (int) (offX * sin + offY * cos);
                offX = rotX;
            } else {
                double sin = Math.sin(Math.toRadians(rotation));
                double cos = Math.cos(Math.toRadians(rotation));
                offX = (int) ((w / 2 - (overlap + 2)) * sin);
                offY = (int) ((h / 2 - (overlap + 2)) * cos);
            }

            outLatDeg[0] = v.getLatitude() + (offY * metersPerPixel / 111319.5);
            outLonDeg[0] = v.getLongitude() + (offX * metersPerPixel / (Math.cos(Math.toRadians(outLatDeg[0])) * 111319.5));
        }
    }

    /**
     * Computes the geographic anchor position and rotation angle for a marker
     * that sits towards the edge of the visible screen.
     *
     * <p>In facing-up mode the vertical edge offset is rotated by the viewport heading.
     * Otherwise the edge (top, side or bottom) is chosen from the viewport heading and
     * the screen's aspect ratio. The screen offset is converted into latitude/longitude
     * using the supplied metersPerPixel scale.</p>
     *
     * <p>The heading is returned as angle only in facing-up mode, when a heading is
     * available and metersPerPixel does not exceed threshMaxRot; otherwise 0.</p>
     *
     * @param w               screen width in pixels
     * @param h               screen height in pixels
     * @param metersPerPixel  current ground resolution in meters per pixel
     * @param v               the viewport containing center position and heading
     * @param outLatDeg       receives the computed anchor latitude (degrees)
     * @param outLonDeg       receives the computed anchor longitude (degrees)
     * @param outAngleDeg     receives the anchor rotation angle (degrees)
     * @param threshRotLon    minimum viewport threshold required for the offset
     * @param isFacingUp      whether the map is in facing-up (rotate with bearing) mode
     * @param threshMaxRot    maximum meters per pixel at which the angle is returned
     */
    public static void computeAnchorPosition(int w, int h, float metersPerPixel, ZoomableViewport v,
                                             double[] outLatDeg, double[] outLonDeg, float[] outAngleDeg,
                                             double threshRotLon, boolean isFacingUp, float threshMaxRot) {

        // -999 marks a missing heading
        double targetHeading = 0.0;
        if (v.getLongitude2() < threshRotLon)
            targetHeading = -999.0;
        else
            targetHeading = v.getLatitude2();

        double trgtXmet = 0.0;
        double trgtYmet = 0.0;
        double sinMin = Math.sin(Math.toRadians(-targetHeading));
        double cosMin = Math.cos(Math.toRadians(-targetHeading));

        double LatMap = v.getLatitude2();
        trgtXmet = 0.6 * (w * metersPerPixel / 2.0F);
        trgtYmet = h * metersPerPixel / 2.0F * 0.6;
        double LatFaceNor = Math.toDegrees(MathUtil.atan(((double) w / 2.0) / (double) h));
        double LatFaceEst = Math.toDegrees(MathUtil.atan(((double) h / 2.0) / (double) w));
        if (isFacingUp) {
            double edgeOffset;
            if (v.getLongitude2() < threshRotLon || targetHeading == -999.0) {
                edgeOffset = 0.0;
                targetHeading = -999;
            } else {
                edgeOffset = -trgtYmet;
            }
            // rotate the vertical edge offset by the heading
            trgtYmet = edgeOffset * cosMin + 0.0 * sinMin;
            trgtXmet = 0.0 * cosMin - edgeOffset * sinMin;
        } else {
            if (v.getLongitude2() < threshRotLon || targetHeading == -999.0) {
                trgtXmet = 0.0;
                trgtYmet = 0.0;
                targetHeading = -999;
            } else {
                if (LatMap >= 0 && LatMap <= LatFaceNor) {
                    trgtXmet = 0.0;
                    trgtYmet = -trgtYmet;
                } else if (LatMap <= 90 - LatFaceEst) {
                    trgtXmet = -trgtXmet;
                    trgtYmet = -trgtYmet;
                } else if (LatMap <= 90 + LatFaceEst) {
                    trgtXmet = -trgtXmet;
                    trgtYmet = 0.0;
                } else if (LatMap <= 180 - LatFaceNor) {
                    trgtXmet = -trgtXmet;
                    trgtYmet = trgtYmet;
                } else if (LatMap <= 180 + LatFaceNor) {
                    trgtXmet = 0.0;
                    trgtYmet = trgtYmet;
                } else if (LatMap <= 270 - LatFaceEst) {
                    trgtXmet = trgtXmet;
                    trgtYmet = trgtYmet;
                } else if (LatMap <= 270 + LatFaceEst) {
                    trgtXmet = trgtXmet;
                    trgtYmet = 0.0;
                } else if (LatMap <= 360 - LatFaceNor) {
                    trgtXmet = trgtXmet;
                    trgtYmet = -trgtYmet;
                } else {
                    trgtXmet = 0.0;
                    trgtYmet = -trgtYmet;
                }
            }
        }


        double trgtLat = v.getLatitude();
        double trgtLon = v.getLongitude();
        trgtLat = trgtLat - (trgtYmet / 111319.5);
        trgtLon = trgtLon - (trgtXmet / (Math.cos(Math.toRadians(trgtLat)) * 111319.5));

        outLatDeg[0] = trgtLat;
        outLonDeg[0] = trgtLon;
        if (targetHeading != -999.0 && isFacingUp && metersPerPixel <= threshMaxRot) {
            outAngleDeg[0] = (float) targetHeading;
        } else {
            outAngleDeg[0] = 0.0f;
        }
    }

    /**
     * Converts a tile-space corner offset to Mercator coordinates.
     * The corner position is specified by integer tile indices and fractional
     * offsets in the range [0.0,1.0], where (0.0,0.0) is the top-left corner of
     * the tile and (1.0,1.0) the bottom-right corner.
     *
     * @param x     the tile X index
     * @param y     the tile Y index
     * @param zoom  the zoom level
     * @param offX  fractional offset from 0 to 1  (0 = left side, 1 = right side)
     * @param offY  fractional offset from 0 to 1  (0 = top side,  1 = bottom side)
     * @param lon   output array where [0] will contain the Mercator X coordinate in radians
     * @param lat   output array where [0] will contain the Mercator Y coordinate in radians
     */
    public static final void tileCornerToLatLon(int x, int y, int zoom,
                                                double offX, double offY, double[] lon, double[] lat) {
        double dt = (double) (1 << (zoom - 1)); // 2^(zoom - 1)
        lon[0] = ((x + offX) / dt - 1.0) * Math.PI;
        lat[0] = (1.0 - (y + offY) / dt) * Math.PI;
    }

    /**
     * Computes the geographic bounds of a tile.
     *
     * @param x     the tile X index
     * @param y     the tile Y index
     * @param zoom  the zoom level
     * @param lat   output array where slots [0] top Left, [1] top Right, [2] bottom
     *              Right, [3] bottom Left will contain the computed latitudes (in degrees)
     * @param lon   output array where slots [0] top Left, [1] top Right, [2] bottom
     *              Right, [3] bottom Left will contain the computed longitudes (in degrees)
     */
    public static final void tileBounds(int x, int y, int zoom, double[] lat, double[] lon) {

        if (lat.length < 4 && lon.length < 4)
            throw new IllegalArgumentException(
                    "Wrong sized lat/lon array passed in");
        double xy2ll[] = { 0.0 };
        double xy2lg[] = { 0.0 };
        double xy2X[] = { 0.0 };
        double xy2Y[] = { 0.0 };

        tileCornerToLatLon(x, y, zoom, 0.0, 0.0, xy2lg, xy2ll);
        fromMercator( xy2lg[0], xy2ll[0], xy2X, xy2Y);
        lat[0] = xy2X[0];
        lon[0] = xy2Y[0];

        tileCornerToLatLon(x, y, zoom, 1.0, 0.0, xy2lg, xy2ll);
        fromMercator( xy2lg[0], xy2ll[0], xy2X, xy2Y);
        lat[1] = xy2X[0];
        lon[1] = xy2Y[0];

        tileCornerToLatLon(x, y, zoom, 1.0, 1.0, xy2lg, xy2ll);
        fromMercator( xy2lg[0], xy2ll[0], xy2X, xy2Y);
        lat[2] = xy2X[0];
        lon[2] = xy2Y[0];

        tileCornerToLatLon(x, y, zoom, 0.0, 1.0, xy2lg, xy2ll);
        fromMercator( xy2lg[0], xy2ll[0], xy2X, xy2Y);
        lat[3] = xy2X[0];
        lon[3] = xy2Y[0];
    }

    /**
     * Converts latitude and longitude values (degrees) at index 0
     * into Mercator projection coordinates, storing the result in the provided X/Y arrays.
     *
     * @param lat   input array of latitude values in degrees
     * @param lon   input array of longitude values in degrees
     * @param x     optional output array where [0] will contain the Mercator X coordinate in radians
     * @param y     optional output array where [0] will contain the Mercator Y coordinate in radians
     */
    public static void toMercatorArrays(double[] lat, double[] lon, double[] x, double[] y) {
        // spherical Mercator projection

        // First the Longitude. Just set the passing var.
        if (x != null) {
            x[0] = normalizeAngle(Math.toRadians(lon[0]));
        }

        if (y != null) {
            // Now the Latitude
            double latRad = clampLatitudeRad(Math.toRadians(lat[0]));
            y[0] = MathUtil.log(Math.tan(latRad) + 1 / Math.cos(latRad));
        }
    }

    /**
     * Rotates a point around a center using a 2D rotation matrix.
     *
     * @param x             the input x-coordinate (array holding one value)
     * @param y             the input y-coordinate (array holding one value)
     * @param xC            the x-coordinate of the rotation center (array holding one value)
     * @param yC            the y-coordinate of the rotation center (array holding one value)
     * @param angle         the rotation angle in degrees
     * @param xR            output array that receives the rotated x-coordinate
     * @param yR            output array that receives the rotated y-coordinate
     */
    private static void rotatePoint(double[] x, double[] y, double[] xC, double[] yC, float angle, double[] xR, double[] yR) {
        double ang = Math.sin(Math.toRadians(-angle));
        double acs = Math.cos(Math.toRadians(-angle));

        // Rotation for LatLon
        double xT = x[0] - xC[0];
        double yT = y[0] - yC[0];

        xR[0] = xT * acs + yT * ang + xC[0];
        yR[0] = xT * (-ang) + yT * acs + yC[0];
    }

    /**
     * Clamps Mercator coordinate buffers in-place to [-PI, PI] and optionally
     * converts them to geographic coordinates in degrees.
     *
     * @param lonDeg    input/output array holding Mercator X values (radians)
     * @param latDeg    input/output array holding Mercator Y values (radians)
     * @param lon  optional output array that receives the latitudes (degrees)
     * @param lat  optional output array that receives the longitudes (degrees)
     * @param n      number of points to normalize
     */
    public static void normalizeAll(double[] lonDeg, double[] latDeg,
                                    double[] lon, double[] lat, int n) {
        // Clamp the buffers in place, then fill the optional outputs in degrees.
        for (int i = 0; i < n; i++) {
            lonDeg[i]  = clampRadians(lonDeg[i]);
            latDeg[i] = clampRadians(latDeg[i]);

            if (lat != null) lat[i] = Math.toDegrees(lonDeg[i]);
            if (lon != null) lon[i] = Math.toDegrees(MathUtil.atan(MathUtil.sinh(latDeg[i])));
        }
    }


    /**
     * Tests whether two coordinate pairs fall within a given
     * tolerance of each other on both axes.
     *
     * @param x               x-coordinate of the first point
     * @param y               y-coordinate of the first point
     * @param xCoord          x-coordinate of the second point
     * @param yCoord          y-coordinate of the second point
     * @param screenTolerance maximum distance allowed per axis
     * @return true if both coordinates differ by no more than the specified tolerance
     */
    public static boolean isWithinTolerance(double x, double y, double xCoord, double yCoord, double screenTolerance) {
        double valX = Math.abs(x - xCoord);
        double valY = Math.abs(y - yCoord);
        if (valX <= screenTolerance && valY <= screenTolerance) {
            return true;
        }
        return false;
    }

    /**
     * Determines if two line segments intersect.
     *
     * <p>
     * The first segment is defined by points
     * {@code (x,y)} and {@code (x2,y2)}, and the second segment by
     * {@code (x3,y3)} and {@code (x4,y4)}. Unless the segments are parallel,
     * the intersection point of the two lines is written into {@code interX}
     * and {@code interY} when they are non-null.
     * </p>
     *
     * @param x the x-coordinate of the first endpoint of the first segment
     * @param y the y-coordinate of the first endpoint of the first segment
     * @param x2 the x-coordinate of the second endpoint of the first segmet
     * @param y2 the y-coordinate of the second endpoint of the first segmet
     * @param x3 the x-coordinate of the first endpoint of the second segment
     * @param y3 the y-coordinate of the first endpoint of the second segment
     * @param x4 the x-coordinate of the second endpoint of the second segmet
     * @param y4 the y-coordinate of the second endpoint of the second segmet
     * @param interX an array of length at least 1 in which the x-coordinate
     *               of the computed intersection will be stored at index 0;
     *               may be {@code null} if only the boolean result is needed
     * @param interY an array of length at least 1 in which the y-coordinate
     *               of the computed intersection will be stored at index 0;
     *               may be {@code null} if only the boolean result is needed
     * @return {@code true} if the two segments intersect within their defined
     * endpoints, {@code false} if the segments are parallel or
     * do not intersect
     */
    public static final boolean segmentIntersection(double x, double y, double x2, double y2, double x3, double y3,
                                                    double x4, double y4, double[] interX, double[] interY) {
        boolean rv = false;
        double ua = 0.0;
        double ub = 0.0;
        double Num = (y4 - y3) * (x2 - x) - (x4 - x3) * (y2 - y);
        double Noa = (x4 - x3) * (y - y3) - (y4 - y3) * (x - x3);
        double Nob = (x2 - x) * (y - y3) - (y2 - y) * (x - x3);

        if (Num == 0) {
            rv = false;
        } else {
            ua = Noa / Num;
            ub = Nob / Num;
            if (interX != null) {
                interX[0] = x + (x2 - x) * ua;
            }
            if (interY != null) {
                interY[0] = y + (y2 - y) * ua;
            }
            rv = (ua >= 0 && ua <= 1 && ub >= 0 && ub <= 1);
        }

        return rv;
    }

    /**
     * Interpolates a point along a segment defined by two endpoints.
     *
     * <p>
     * The method applies a simple linear interpolation:
     * </p>
     * <pre>
     *     outX = x + t * (x2 - x)
     *     outY = y + t * (y2 - y)
     * </pre>
     * where {@code t = slice * nbrSlices / len}.
     *
     * @param x the x-coordinate of the first endpoint of the segment
     * @param y the y-coordinate of the first endpoint of the segment
     * @param x2 the x-coordinate of the second endpoint of the segment
     * @param y2 the y-coordinate of the second endpoint of the segment
     * @param len the length of the full segment
     * @param slice the index of the slice along the segment to compute
     * @param nbrSlices the length of one slice
     * @param interX an array of length at least 1 where the interpolated
     *               x-coordinate will be stored; must not be {@code null}
     * @param interY an array of length at least 1 where the interpolated
     *               y-coordinate will be stored; must not be {@code null}
     * @return always {@code true}
     */
    public static final boolean interpolateSegment(double x, double y, double x2, double y2, double len, int slice,
                                                   double nbrSlices, double[] interX, double[] interY) {

        boolean rv = false;
        double ratio;

        ratio = (slice * nbrSlices) / len;
        interX[0] = x + (ratio * (x2 - x));
        interY[0] = y + (ratio * (y2 - y));

        rv = true;
        return rv;
    }

    /**
     * Converts a screen position into latitude/longitude, relative to a
     * reference location shown at the center of the display area.
     *
     * @param localX      latitude of the reference location in degrees
     * @param localY      longitude of the reference location in degrees
     * @param zoomArg     ground scale in meters per pixel
     * @param bearing     rotation of the display in degrees
     * @param centerX     left offset of the display area in pixels
     * @param centerY     top offset of the display area in pixels
     * @param tileWidth   display width in pixels
     * @param tileHeight  display height in pixels
     * @param x           screen X of the position
     * @param y           screen Y of the position
     * @return {@code [0] = latitude, [1] = longitude} in degrees
     */
    public static double[] offsetToLatLon(double localX, double localY, float zoomArg, float bearing, int centerX,
                                          int centerY, int tileWidth, int tileHeight, int x, int y) {

        double sinT = Math.sin(Math.toRadians(bearing));
        double cosT = Math.cos(Math.toRadians(bearing));
        double[] xMAndYM = new double[1];
        double[] xMAndYP = new double[1];
        double deltaX = x - (centerX + tileWidth / 2);
        double deltaY = y - (centerY + tileHeight / 2);
        double rotX = deltaX * cosT + deltaY * (-sinT);
        double rotY = deltaX * sinT + deltaY * (cosT);
        double cosLat = Math.cos(Math.toRadians(localX));
        toMercator(localX, localY, xMAndYP, xMAndYM);
        double[] xOffset = new double[1];
        double[] yOffset = new double[1];
        fromMercator(xMAndYP[0] + (rotX * zoomArg / (METERS_PER_RADIAN * cosLat)), xMAndYM[0] - (rotY * zoomArg / (METERS_PER_RADIAN * cosLat)),
                xOffset, yOffset);
        return new double[]{xOffset[0],yOffset[0]};
    }

    /**
     * Converts geographic coordinates to a screen position on the display,
     * relative to a location shown at the center of the display area.
     *
     * <p>
     * The returned array contains two elements:
     * </p>
     * <ul>
     *     <li>{@code [0]} – X pixel coordinate</li>
     *     <li>{@code [1]} – Y pixel coordinate</li>
     * </ul>
     *
     * @param latDeg        latitude shown at the center
     * @param lonDeg        longitude shown at the center
     * @param zoomArg       ground scale in meters per pixel
     * @param bearing       current rotation of the display
     * @param centerX       left offset of the display area in pixels
     * @param centerY       top offset of the display area in pixels
     * @param tileWidth     width of the display area in pixels
     * @param tileHeight    height of the display area in pixels
     * @param latDegRef     latitude of the point to convert
     * @param lonDegRef     longitude of the point to convert
     * @return an {@code int[]} array containing {@code [0] = x} and {@code [1] = y} pixel coordinates
     */
    public static int[] latLonToPixelOffset(double latDeg, double lonDeg, float zoomArg, float bearing, int centerX,
                                            int centerY, int tileWidth, int tileHeight, double latDegRef, double lonDegRef) {
        double sinT = Math.sin(Math.toRadians(-bearing));
        double cosT = Math.cos(Math.toRadians(-bearing));
        double[] xM = new double[1];
        double[] yM = new double[1];
        double[] xMRef = new double[1];
        double[] yMRef = new double[1];
        double cosLat = Math.cos(Math.toRadians(latDeg));
        toMercator(latDeg, lonDeg, xM, yM);
        toMercator(latDegRef, lonDegRef, xMRef, yMRef);
        double deltaX = xMRef[0] - xM[0];
        double deltaY = yMRef[0] - yM[0];
        double rotX = deltaX * METERS_PER_RADIAN * cosLat / zoomArg;
        double rotY = -(deltaY * METERS_PER_RADIAN * cosLat / zoomArg);

        int x = centerX + tileWidth / 2
                + (int) ((rotX * cosT) + (rotY * (-sinT)));
        int y = (int) ((rotX * sinT) + (rotY * (cosT)))
                + (centerY + tileHeight / 2);
        return new int[]{x, y};
    }

    /**
     * Normalizes an angle into the canonical -PI,+PI range.
     *
     * @param theta the value to normalize, in radians
     * @return normalized angle in the range (-PI inclusive to +PI exclusive)
     */
    public static double normalizeAngle(double theta) {
        while (theta < -Math.PI) {
            theta += 2.0 * Math.PI;
        }
        while (theta >= Math.PI) {
            theta -= 2.0 * Math.PI;
        }
        return theta;
    }

    /**
     * Computes the Mercator Y coordinate corresponding to a fractional tile Y position.
     *
     * @param y    the tile Y index
     * @param off  an offset applied relative to the tile
     * @param zoom the zoom level
     * @return the corresponding Mercator Y coordinate in radians
     */
    public static final double tileToMercatorY(int y, double off, int zoom) {
        return (1.0 - (y + off) / (1 << (zoom - 1))) * Math.PI;
    }

    /**
     * Computes a bounding box around a geographic point projected into
     * Mercator space, expanded by half the given size and clamped
     * to [-PI, +PI]. The result is written into four
     * pairs of Mercator coordinates (top left, top right, bottom right, bottom left).
     *
     * @param lat                   latitude of the center in degrees
     * @param lon                   longitude of the center in degrees
     * @param radius                box size in meters
     * @param interleavedMercatorX  output array receiving the four Mercator X coordinates
     * @param interleavedMercatorY  output array receiving the four Mercator Y coordinates
     */
    public static void boundingBoxClamped(double lat, double lon,
                                          double radius, double[] interleavedMercatorX, double[] interleavedMercatorY) {
        double xM[] = { 0.0 };
        double yM[] = { 0.0 };
        double radiusRad = radius / 2 / (METERS_PER_RADIAN * Math.cos(Math.toRadians(lat)));

        toMercator(lat, lon, xM, yM);
        double mercatorWest = xM[0] - radiusRad;
        double mercatorEast = xM[0] + radiusRad;
        double mercatorNorth = yM[0] + radiusRad;
        double mercatorSouth = yM[0] - radiusRad;

        interleavedMercatorX[0] = (mercatorWest < -Math.PI) ? -Math.PI : mercatorWest;
        interleavedMercatorY[0] = (mercatorNorth > Math.PI) ? Math.PI : mercatorNorth;

        interleavedMercatorX[1] = (mercatorEast > Math.PI) ? Math.PI : mercatorEast;
        interleavedMercatorY[1] = (mercatorNorth > Math.PI) ? Math.PI : mercatorNorth;

        interleavedMercatorX[2] = (mercatorEast > Math.PI) ? Math.PI : mercatorEast;
        interleavedMercatorY[2] = (mercatorSouth < -Math.PI) ? -Math.PI : mercatorSouth;

        interleavedMercatorX[3] = (mercatorWest < -Math.PI) ? -Math.PI : mercatorWest;
        interleavedMercatorY[3] = (mercatorSouth < -Math.PI) ? -Math.PI : mercatorSouth;
    }

    /**
     * Converts Mercator coordinates (radians, clamped to [-PI, PI]) into
     * geographic latitude/longitude in degrees.
     *
     * @param x     the Mercator X coordinate
     * @param y     the Mercator Y coordinate
     * @param lat   optional output array for latitude in degrees
     * @param lon   optional output array for longitude in degrees
     */
    public static void fromMercator(double x, double y, double[] lat, double[] lon) {
        double lonRad = clampRadians(x);
        double mercatorY = clampRadians(y);

        if (lon != null) {
            lon[0] = Math.toDegrees(lonRad);
        }

        if (lat != null) {
            lat[0] = Math.toDegrees(MathUtil.atan(MathUtil.sinh(mercatorY)));
        }
    }

    private static double normalizeSignedRadians(double radians) {
        while (radians < -Math.PI) {
            radians += TWO_PI;
        }
        while (radians > Math.PI) {
            radians -= TWO_PI;
        }
        return radians;
    }

    private static double normalizePositiveRadians(double radians) {
        while (radians < 0.0) {
            radians += TWO_PI;
        }
        while (radians >= TWO_PI) {
            radians -= TWO_PI;
        }
        return radians;
    }

    private static double clampRadians(double radians) {
        if (radians < -Math.PI) {
            radians = -Math.PI;
        }
        if (radians > Math.PI) {
            radians = Math.PI;
        }
        return radians;
    }

    private static double wrapRadiansOnce(double radians) {
        if (-TWO_PI <= radians && radians < -Math.PI) {
            radians += TWO_PI;
        } else if (Math.PI < radians && radians < TWO_PI + Math.PI) {
            radians -= TWO_PI;
        }
        return radians;
    }
}
