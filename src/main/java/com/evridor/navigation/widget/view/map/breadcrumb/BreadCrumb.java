/*
 * Holds one recorded position for a trail and measures it in two ways: ground distance in metres,
 * computed from its latitude and longitude, and screen distance in pixels, computed by projecting
 * it through a NavigationMap. Two Location objects are built from the given one: gpsLocation
 * supplies the coordinates and heading, and geoLocation is used for the screen projections.
 */
package com.evridor.navigation.widget.view.map.breadcrumb;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Point;
import com.evridor.navigation.widget.NavigationMap;

public class BreadCrumb {

    public static final int COLOR_BLUE = 254;

    public static final int COLOR_GREEN = 153;

    public static final int COLOR_RED = 0;

    private final Location geoLocation;

    private final Location gpsLocation;

    /**
     * Fixed at 8 and only exposed through getRadius.
     */
    private final int circleRadius = 8;

    public BreadCrumb(Location loc) {
        this.gpsLocation = new Location(loc);
        this.geoLocation = new Location(loc);
    }

    /**
     * Android's distanceBetween writes the result in metres into dist[0]; it is truncated, so 12.9
     * m becomes 12.
     */
    public int distanceTo(Coordinates coordinates) {
        float[] dist = new float[1];
        android.location.Location.distanceBetween(getLatitude(), getLongitude(), coordinates.getLatitude(),
                coordinates.getLongitude(), dist);
        return (int) dist[0];
    }

    public int distanceTo(BreadCrumb other) {
        float[] dist = new float[1];
        android.location.Location.distanceBetween(getLatitude(), getLongitude(), other.getLatitude(),
                other.getLongitude(), dist);
        return (int) dist[0];
    }

    public int getHeading() {
        return (int) gpsLocation.getHeading();
    }

    public double getLatitude() {
        return gpsLocation.getLatitude();
    }

    public Location getLocation() {
        return gpsLocation;
    }

    public double getLongitude() {
        return gpsLocation.getLongitude();
    }

    public int getRadius() {
        return circleRadius;
    }

    /**
     * Each call projects the position again; getX and getY do separate projections.
     */
    public int getX(NavigationMap map) {
        return map.toScreenLocation(
                new Coordinates(geoLocation.getLatitude(), geoLocation.getLongitude()))
                .getX();
    }

    public int getY(NavigationMap map) {
        return map.toScreenLocation(
                new Coordinates(geoLocation.getLatitude(), geoLocation.getLongitude()))
                .getY();
    }

    /**
     * Euclidean pixel distance built from four separate projections, returned without truncation.
     */
    public double pixelDistance(BreadCrumb crumb, NavigationMap map) {
        return Math.sqrt(Math.pow(getX(map) - crumb.getX(map), 2.0)
                + Math.pow(getY(map) - crumb.getY(map), 2.0));
    }

    /**
     * The same pixel distance from only two projections, truncated to int; for points (0,0) and
     * (3,4) it returns 5.
     */
    public int pixelsDistanceTo(BreadCrumb crumb, NavigationMap map) {
        com.evridor.common.data.Point p1 = map
                .toScreenLocation(new Coordinates(geoLocation
                        .getLatitude(), geoLocation.getLongitude()));
        com.evridor.common.data.Point p2 = map
                .toScreenLocation(new Coordinates(crumb.geoLocation.getLatitude(),
                        crumb.geoLocation.getLongitude()));

        return (int) Math.hypot(p1.getX() - p2.getX(), p1.getY() - p2.getY());
    }

    /**
     * Produces text of the form Crumb (x, y) using the current screen position.
     */
    public String stringify(NavigationMap map) {
        StringBuilder sb = new StringBuilder();
        Point p = map.toScreenLocation(
                new Coordinates(geoLocation.getLatitude(), geoLocation.getLongitude()));

        sb.append("Crumb ");
        sb.append('(');
        sb.append(p.getX());
        sb.append(", ");
        sb.append(p.getY());
        sb.append(')');
        return sb.toString();
    }
}
