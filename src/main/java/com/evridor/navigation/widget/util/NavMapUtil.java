package com.evridor.navigation.widget.util;

import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.TrafficEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A helper static class for calculating location and direction.
 *
 */
public class NavMapUtil {
    /** mathematical constant */
    public static final double TWO_PI = 2 * Math.PI;

    private NavMapUtil() {
        // do nothing
    }

    /**
     * Remove the duplicated element in array.
     *
     * @param coords The coordinates of the waypoints of the trip
     *
     * @return The Coordinates array without duplicated coordinates
     */
    public static Coordinates[] Array_unique(final Coordinates[] coords) {
        // Only back-to-back repeats are dropped, keeping route order, so a route passing the same
        // point twice keeps both visits, using whatever equality Coordinates defines. A null
        // array throws on coords.length.
        List list = new ArrayList();
        for (int i = 0; i < coords.length; i++) {
            if ((i == 0) || ((coords[i] == null) ? (coords[i - 1] != null)
                    : !coords[i].equals(coords[i - 1]))) {
                list.add(coords[i]);
            }
        }

        return (Coordinates[])
                list.toArray(new Coordinates[list.size()]);
    }

    private static double CalculateSpecialDistance(final Coordinates[] coords,
            final int nStart, final int nEnd) {
        double total_distance = 0.0;
        if ((nEnd >= coords.length) || (nStart >= coords.length)) {
            return total_distance;
        }
        for (int i = nStart; i + 1 <= nEnd; i++) {
            total_distance += NavMapUtil.losDistance(
                        coords[i].getLatitude(), coords[i].getLongitude(),
                        coords[i + 1].getLatitude(), coords[i + 1].getLongitude(), null);
        }
        return total_distance;
    }

    /**
     * Builds the polyline to draw and its color segments from congestion events only. Each
     * ColorSegment records the polyline size at the point where its color ends. trafficEvents must
     * not be null. Both output lists are left untouched if either is null or fewer than two
     * distinct points remain.
     */
    public static void ExtrapolateTrafficPolyline(
        final List trafficEvents, final Coordinates[] trafficCoordinates,
        List out_polylineCoordinates, List out_trafficColorSegments) {
        if ((out_polylineCoordinates == null) || (out_trafficColorSegments == null)) {
            return;
        }

        if ((trafficCoordinates == null) || (trafficCoordinates.length < 2)) {
            return;
        }
        // Duplicates are removed before the length check, so a trip of repeated identical points
        // returns early instead of producing a zero-length line.
        final Coordinates[] d_trafficCoordinates = Array_unique(trafficCoordinates);
        if (d_trafficCoordinates.length < 2) {
            return;
        }

        // Outputs are cleared only after all early returns, so a rejected call keeps the caller's
        // previous contents.
        out_polylineCoordinates.clear();
        out_trafficColorSegments.clear();

        // map trafficEvent's start position in trip with color
        SortedMap mColSeg;
        // Keys are distances from trip start. The TreeMap yields breaks in ascending order
        // whatever order the events arrive in. A second put at the same distance replaces the
        // earlier color.
        mColSeg = new TreeMap();

        double curDisStart = 0;  // variable for convenient check proper place to break polyline

        Iterator it = trafficEvents.iterator();
        while (it.hasNext()) {
            final TrafficEvent trafficEvent = (TrafficEvent) it.next();
            if (trafficEvent.getType() != TrafficEvent.TYPE_CONGESTION) {
                continue;
            }
            // calculates total distance from trip start to trafficEvent
            final double startFromTrip = trafficEvent.getStartFromTrip();

            // tests if it need an undefined color area
            if (startFromTrip - curDisStart > 0.1f) {
                // A gap of more than 0.1 between the previous event's end and this start gets the
                // fill color. Example: the first event starts at 500, so entries are (0, fill) and
                // (500, event color). Smaller gaps add no entry, so the previous color runs on to
                // this event.
                mColSeg.put(curDisStart, 0x00FF00FF);
            }

            int curColor;
            // Only severities 1 and 2 get their own colors; any other value, including 0, uses the
            // fill color.
            switch (trafficEvent.getSeverity()) {
                case 1:
                    curColor = 0xFFFF00FF;
                    break;
                case 2:
                    curColor = 0xFF0000FF;
                    break;
                default:
                    curColor = 0x00FF00FF;
                    break;
            }
            mColSeg.put(startFromTrip, curColor);
            // The next gap starts where this event ends: start 500, length 200 gives 700.
            curDisStart = startFromTrip + trafficEvent.getLength();
        }

        // undefined color area after the last event up to the end of the trip
        mColSeg.put(curDisStart, 0x00FF00FF);
        // Sentinel entry so the last real break still passes the entries.hasNext() test when
        // crossed. No travelled distance ever reaches it, so it is never split on.
        mColSeg.put(Double.MAX_VALUE, 0x00FF00FF);

        // point to next nearest breaking point
        double nextBreak;
        // current total travel distance of checking polyline
        double curDis = 0;
        final int nSize = d_trafficCoordinates.length;
        // The last element of the polyline is always the start of the next measured segment, and
        // it may be an inserted split point.
        out_polylineCoordinates.add(d_trafficCoordinates[0]);
        final Set entrySet = mColSeg.entrySet();
        Iterator entries = entrySet.iterator();
        // The map always holds at least the two entries put above, so next() cannot fail here.
        Map.Entry currentEntry = (Map.Entry) entries.next();
        int lastColor = ((Integer) currentEntry.getValue()).intValue();
        nextBreak = ((Double) currentEntry.getKey()).doubleValue();
        // A break at 0 needs no split point; its color is already lastColor.
        if ((nextBreak == 0f) && entries.hasNext()) {
            currentEntry = (Map.Entry) entries.next();
            nextBreak = ((Double) currentEntry.getKey()).doubleValue();
        }

        // i advances only when an original point is appended. A split inserts an interpolated
        // point and re-measures the same i, so one segment can be cut at several breaks.
        for (int i = 1; i < nSize;) {
            // actual segment travel distance
            double segDis = 0.0;

            // last point in polyline
            final Coordinates lastPointCoord = ((Coordinates)
                                                out_polylineCoordinates.get(out_polylineCoordinates.size() - 1));
            // current point
            Coordinates curPointCoord = d_trafficCoordinates[i];
            segDis = NavMapUtil.losDistance(
                        curPointCoord.getLatitude(), curPointCoord.getLongitude(),
                        lastPointCoord.getLatitude(), lastPointCoord.getLongitude(), null);
            // A split landing exactly on the current point gives zero length. Skipping it keeps
            // duplicate points out and keeps SplitSegment from dividing by zero.
            if (segDis == 0) {
                i++;
                continue;
            }

            // travel distance at the end of this segment
            final double endDis = segDis + curDis;
            // Split only when the segment passes the break strictly. Example: curDis 400, segDis
            // 200, nextBreak 500 inserts a point 100 along the 200, halfway. A break at 0 is
            // consumed before the loop.
            if ((endDis > nextBreak) && (nextBreak != 0f) && entries.hasNext()) {
                // if need break
                out_polylineCoordinates.add(
                    SplitSegment(lastPointCoord, curPointCoord, nextBreak - curDis,
                                 segDis));
                // The segment's end count includes the split point just added, and it carries the
                // color that ran up to the break.
                out_trafficColorSegments.add(new ColorSegment(out_polylineCoordinates.size(),
                                                              lastColor));
                // Take the color that starts at the crossed break before currentEntry moves past
                // it.
                lastColor = ((Integer) currentEntry.getValue()).intValue();
                currentEntry = (Map.Entry) entries.next();
                final double followingBreak = ((Double) currentEntry.getKey()).doubleValue();
                // The polyline now ends at the split point, so travelled distance is exactly the
                // break distance.
                curDis = nextBreak;
                nextBreak = followingBreak;
            } else {
                out_polylineCoordinates.add(curPointCoord);
                curDis += segDis;
                i++;
                // A break falling exactly on a point's distance needs no split point; the color
                // segment is closed at that point and the break is consumed here.
                if (((nextBreak == 0f) || (endDis == nextBreak)) && entries.hasNext()) {
                    if (endDis == nextBreak) {
                        out_trafficColorSegments.add(new ColorSegment(out_polylineCoordinates.size(),
                                                                      lastColor));
                        lastColor = ((Integer) currentEntry.getValue()).intValue();
                    }
                    currentEntry = (Map.Entry) entries.next();
                    nextBreak = ((Double) currentEntry.getKey()).doubleValue();
                }
            }

        } // end of loop of points
        // The last segment always runs to the final point with the fill color, so a completed call
        // never returns an empty segment list.
        out_trafficColorSegments.add(
            new ColorSegment(out_polylineCoordinates.size(), 0x00FF00FF));
    }

    private static Coordinates SplitSegment(
        final Coordinates fromPoint, final Coordinates toPoint, final double dis,
        final double totaldis) {
        // Fraction of the segment to travel, interpolated linearly in degrees rather than along
        // the great circle. Example: dis 100 of totaldis 400 gives d = 0.25, a quarter of the way
        // from fromPoint.
        final double d = dis / totaldis;
        final double nLat = fromPoint.getLatitude() * (1f - d) + toPoint.getLatitude() * d;
        final double nLong = fromPoint.getLongitude() * (1f - d) + toPoint.getLongitude() * d;
        final Coordinates trafficPoint = new Coordinates(nLat, nLong);

        return trafficPoint;
    }

    /**
     * Modify the value of min/max latitude.
     *        This function artificiallyruptures the Mercator projection at the poles, pretending it
     *        isn't infinite.<br>
     *           At this point, the geographical coordinates are not modified.<br>
     *
     * @param x    Latitude
     * @return    modified value of latitude
     */
    private static double boundLat(double x) {
        // Wraps into [-π, π] rather than clamping to the poles. Example: 3.5 rad becomes 3.5 - 2π
        // ≈ -2.78.
        while (x < -Math.PI) {
            x += TWO_PI;
        }
        while (x > Math.PI) {
            x -= TWO_PI;
        }
        return x;
    }

    /**
     * Modify the value of min/max longitude.<br>
     *           Special case of the Mercator projection<br>.
     *
     * @param x    Longitude
     * @return    modified value of x
     */
    private static double boundLon(double x) {
        // Wraps into [0, 2π). Example: -90° is -π/2 and becomes 3π/2.
        while (x < 0) {
            x += TWO_PI;
        }
        while (x >= TWO_PI) {
            x -= TWO_PI;
        }
        return x;
    }

    /**
     * Modify the value of the Mercator projection vector.<br>
     * This function artificially ruptures the Mercator projection at the poles, pretending
     * it isn't infinite. At this point, the geographical coordinates are not modified.
     *
     * @param x    Mercator projection
     * @return    The modified value of Mercator projection
     */
    private static double boundMercator(final double x) {
        // Clamps rather than wraps, so any value past ±π sticks at the edge.
        double y = x;
        if (y < -Math.PI) {
            y = -Math.PI;
        }
        if (y > Math.PI) {
            y = Math.PI;
        }
        return y;
    }

    /**
     * Computes the angle in radians from point <B>A</B> to
     * point <B>B</B>. Point <B>A</B> as latitude1,
     * longitude1 and point <B>B</B> as latitude2,
     * longitude2. The angle corresponds to the angle formed at
     * the north-south axis at <B>A</B> to the line passing
     * through <B>A</B> and <B>B</B>. And it is rotated clockwise
     * from this axis in radians.<br>
     *
     * @param latitude1            Latitude of point <B>A</B>
     * @param longitude1        Longitude of point <B>A</B>
     * @param latitude2            Latitude of point <B>B</B>
     * @param longitude2        Longitude of point <B>B</B>
     * @return    The heading in radians from point A to point B.
     */
    public static double losHeading(final double latitude1, final double longitude1,
            final double latitude2, final double longitude2) {
        // converts from degrees to radians
        final double S1 = boundLat(Math.toRadians(latitude1));
        // Longitudes land in [0, 2π), so the raw difference below can span almost ±2π before it is
        // folded.
        final double L1 = boundLon(Math.toRadians(longitude1));
        final double S2 = boundLat(Math.toRadians(latitude2));
        final double L2 = boundLon(Math.toRadians(longitude2));
        // difference between both latitudes and longitudes
        final double dS = S2 - S1;
        double dL = L2 - L1;

        // Check if both points are identical
        if ((dS == 0.0) && (dL == 0.0)) {
            return 0.0;
        }
        // bound dL between -pi and pi

        if (dL >= 0.0) {
            // Fold to the shorter way round. Example: from 350° to 10°, dL = -340° becomes +20°,
            // heading east.
            if ((dL > Math.PI) && (dL <= TWO_PI)) {
                dL -= TWO_PI;
            }
        } else if ((dL > -TWO_PI) && (dL < -Math.PI)) {
            dL += TWO_PI;
        }

        // calculation of the angle heading
        double Cap = 0.0;
        if (dL == 0.0) {
            if (dS > 0.0) {
                // 0degree
                Cap = 0.0; // south-north
            } else if (dS < 0.0) {
                // 180 degree
                Cap = Math.PI; // north-south
            }
        } else {
            // This is the cotangent of the initial course, so atan(1/tmpCap) below gives the
            // course up to its quadrant.
            final double tmpCap = (Math.cos(S1) * Math.tan(S2) - Math.sin(S1) *
                    Math.cos(dL)) / Math.sin(dL);
            // A near-zero cotangent means due east or west. Handling it here avoids a huge
            // 1/tmpCap.
            if ((tmpCap > -0.00001) && (tmpCap < 0.00001)) {
                if (dL > 0.0) {
                    // West to east
                    Cap = Math.PI / 2.0;
                } else if (dL < 0.0) {
                    // East to west
                    Cap = 3.0 * Math.PI / 2.0;
                }
            } else {
                Cap = Math.atan(1.0 / tmpCap);
                // correction of atan function
                // if tmp_cap est positive
                // dL changes serve, then add 2*PI
                if ((Cap > 0.0) && (dL > 0.0)) {
                    // already in the right quadrant
                } else if (((Cap > 0.0) && (dL < 0.0)) ||
                        ((Cap < 0.0) && (dL > 0.0))) {
                    // The result stays in [0, 2π), clockwise from north. Example: atan gives -π/4
                    // with dL > 0, so adding π yields 3π/4, south-east.
                    Cap += Math.PI;
                } else if ((Cap < 0.0) && (dL < 0.0)) {
                    Cap += TWO_PI;
                }
            }
        }
        return Cap;
    }

    /**
     * Computes the distance in meters from point <B>A</B> to point <B>B</B>.
     * Point <B>A</B> as latitude1, longitude1 and point <B>B</B> as latitude2 and longitude2.
     * The heading corresponds to the angle formed at the north-south axis at <B>A</B> to the
     * line passing through <B>A</B> and <B>B</B>. And it is rotated clockwise from this axis.<br>
     *
     * @param latitude1        Latitude of point <B>A</B>
     * @param longitude1        Longitude of point <B>A</B>
     * @param latitude2        Latitude of point <B>B</B>
     * @param longitude2        Longitude of point <B>B</B>
     * @param pHeading            The heading in degrees from point A to point B (Optional)
     * @return    The distance in meters from point A to point B
     */
    public static double losDistance(final double latitude1, final double longitude1,
            final double latitude2, final double longitude2, double[] pHeading) {
        // converts from degrees to radians
        final double S1 = boundLat(Math.toRadians(latitude1));
        final double L1 = boundLon(Math.toRadians(longitude1));
        final double S2 = boundLat(Math.toRadians(latitude2));
        final double L2 = boundLon(Math.toRadians(longitude2));
        double dS = S2 - S1;
        double dL = L2 - L1;

        // Check if both points are identical
        if ((dS == 0.0) && (dL == 0.0)) {
            // Identical points return before pHeading is written, so the caller's heading value is
            // left unchanged.
            return 0.0;
        }

        // bound dL between -pi and pi
        if (dL >= 0.0) {
            if ((dL > Math.PI) && (dL <= TWO_PI)) {
                dL -= TWO_PI;
            }
        } else if ((dL > -TWO_PI) && (dL < -Math.PI)) {
            dL += TWO_PI;
        }

        // calculation of the angle heading
        double Cap = 0;
        if (dL == 0.0) {
            if (dS > 0.0) {
                // 0 degree
                Cap = 0; // south-north
            } else if (dS < 0.0) {
                // 180 degree
                Cap = Math.PI; // north-south
            }
        } else {
            final double tmp_cap = (Math.cos(S1) * Math.tan(S2) - Math.sin(S1) *
                    Math.cos(dL)) / Math.sin(dL);
            if ((tmp_cap > -0.00001) && (tmp_cap < 0.00001)) {
                if (dL > 0.0) {
                    // West to east
                    Cap = Math.PI / 2;
                } else if (dL < 0.0) {
                    // East to west
                    Cap = 3 * Math.PI / 2;
                }
            } else {
                Cap = Math.atan(1.0 / tmp_cap);
                // correction of atan function
                // if tmp_cap esposive 
                // dL moifications serve, then add 2*PI
                if ((Cap > 0.0) && (dL > 0.0)) {
                    // already in the right quadrant
                } else if (((Cap > 0.0) && (dL < 0.0)) ||
                        ((Cap < 0.0) && (dL > 0.0))) {
                    Cap += Math.PI;
                } else if ((Cap < 0.0) && (dL < 0.0)) {
                    Cap += TWO_PI;
                }
            }

        }
        // returns the heading
        if (pHeading != null) {
            // Written in degrees, unlike losHeading, which returns radians. Only element 0 is
            // used.
            pHeading[0] = Math.toDegrees(Cap);
        }

        // calculation of the distance
        // earth radius in meters
        final double R = 6.378155e6;

        // On one meridian the latitude difference itself is the arc, taken as a positive value.
        if (dL == 0.0) {
            if (dS >= 0.0) {
                dS = dS;
            } else {
                dS = -dS;
            }
        } else {
            final double tmp_phi = Math.sin(dL) * Math.cos(S2) / Math.sin(Cap);
            if (tmp_phi >= 0.0) {
                // atan(x / sqrt(1 - x²)) equals asin(x), giving the arc angle from the sine rule,
                // made non-negative on both branches.
                dS = Math.atan(tmp_phi / Math.sqrt(1 - tmp_phi * tmp_phi));
            } else {
                dS = -Math.atan(tmp_phi / Math.sqrt(1 - tmp_phi * tmp_phi));
            }
        }

        // Arc in radians times radius. Example: 0.001 rad is about 6378 m.
        return dS * R;
    }

    /**
     * Computes 2D cartesian coordinates in the Mercator projection given
     * geographical coordinates. The inverse transformation is given
     * by the function <code>mercatorReverse()</code>.
     * <p>The coordinates are modified by this function.</p>
     *
     * @param latitude            Latitude of point
     * @param longitude            Longitude of point
     * @param x_mercator        Mercator projection
     * @param y_mercator        Mercator projection
     */
    public static void mercatorForward(final double latitude, final double longitude,
            double[] x_mercator, double[] y_mercator) {
        // conversion to radians
        if (x_mercator != null) {
            // Longitude is clamped, not wrapped, to [-π, π] in radians.
            x_mercator[0] = boundMercator(Math.toRadians(longitude));
        }
        if (y_mercator != null) {
            final double S = boundLat(Math.toRadians(latitude));
            // conversion according to a Mercator
            // projection (the North pole projection is infinite, the Mercator
            // projection is used)
            final double value = Math.tan(S);
            // y = ln(tan S + sec S). Example: 45° gives ln(1 + 1.414) ≈ 0.881. Near ±90° the value
            // grows without bound.
            y_mercator[0] = Math.log(value + 1 / Math.cos(S));
        }
    }

    /**
     * Converts 2D cartesian coordinates in the Mercator projection to
     * geographical coordinates.
     * This is the inverse transform of the <code>mercatorForward()</code> function.
     * <p>The coordinates are modified by this function.</p>
     *
     * @param x_mercator        Mercator projection
     * @param y_mercator        Mercator projection
     * @param latitude            Latitude
     * @param longitude            Longitude
     */
    public static void mercatorReverse(final double x_mercator, final double y_mercator,
            double[] latitude, double[] longitude) {
        if (latitude != null) {
            // conversion of radians to degrees
            latitude[0] = Math.toDegrees(Math.atan(Math.sinh(boundMercator(y_mercator))));
        }
        if (longitude != null) {
            // restricts the coordinates to be between -PI and PI
            longitude[0] = Math.toDegrees(boundMercator(x_mercator));
        }
    }
}
