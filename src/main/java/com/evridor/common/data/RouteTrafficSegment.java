package com.evridor.common.data;

/**
 * A stretch of the route (its coordinates) together with the traffic colour it is drawn in.
 */
public class RouteTrafficSegment {

    private final Coordinates[] coordinates;
    private final ColorSegment colorSegment;

    public RouteTrafficSegment(Coordinates[] coordinates, ColorSegment colorSegment) {
        this.coordinates = coordinates;
        this.colorSegment = colorSegment;
    }

    public Coordinates[] getCoordinates() {
        return coordinates;
    }

    public ColorSegment getColorSegment() {
        return colorSegment;
    }
}
