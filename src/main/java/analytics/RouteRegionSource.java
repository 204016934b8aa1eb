package analytics;

import java.util.Vector;

/**
 * Overloads differ only in parameter types. For example, getIncident(int, double) and
 * getIncident(int, int) are separate, so an int literal for the second argument selects the index
 * form.
 */
public interface RouteRegionSource {
    TrafficAdaptor[] getTrafficAdaptors();

    Vector getItems(double position);

    Incident getIncident(int index, double position);

    RoutePoint getPoint(double position);

    Incident getIncident(double position);

    Vector getNearbyItems(double position);

    TrafficAdaptor[] getTrafficAdaptors(double position);

    TrafficAdaptor[] findTrafficAdaptors(double position);

    RoutePoint getPoint(int index, double position);

    int getFirstIndex(int index);

    int getLastIndex(int index);

    TrafficAdaptor getTrafficAdaptor();

    TrafficAdaptor getTrafficAdaptor(int index);

    Incident getIncident(int index, int offset);

    TrafficAdaptor getTrafficAdaptor(int index, int offset);

    TrafficAdaptor findTrafficAdaptor(int index, int offset);

    RoutePoint getPoint(int index, int offset);
}
