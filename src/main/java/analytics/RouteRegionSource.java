package analytics;

import java.util.Vector;

/**
 * The traffic along a route: congestion regions (RoutePoint) and incident points (Incident) per
 * maneuver and by distance along the route, and both merged into TrafficAdaptor events.
 */
public interface RouteRegionSource {
    int getManeuverRegionCount(int maneuver);
    RoutePoint getFirstRegionAt(double distance);
    RoutePoint findRegionFrom(int maneuver, double ofs);
    RoutePoint getRegion(int maneuver, int rid);
    TrafficAdaptor[] getRegions();
    int getPointCount(int maneuver);
    Vector getRegionsAfter(double ofs);
    TrafficAdaptor getCurrent();
    Incident findPointAfter(int maneuver, double ofs);
    Incident getPoint(int maneuver, int pid);
    TrafficAdaptor getSegment(int maneuver);
    TrafficAdaptor findSegment(int start, int end);
    Incident findPointAt(double ofs);
    Vector getPointsAfter(double ofs);
    TrafficAdaptor findSegmentFrom(int start, int end);
    TrafficAdaptor[] getAllSegments(double offset);
    TrafficAdaptor[] getAllSegmentsFrom(double offset);
}
