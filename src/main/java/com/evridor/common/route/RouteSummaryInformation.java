package com.evridor.common.route;

import com.evridor.common.LTKInformation;

/**
 * The summary of a route that a route summary request delivers: its length, travel time, the
 * main road it goes via.
 */
public interface RouteSummaryInformation extends LTKInformation {

    /** Length of the route in meters. */
    double getDistance();

    /** Travel time in seconds. */
    long getTime();

    String getVia();
}
