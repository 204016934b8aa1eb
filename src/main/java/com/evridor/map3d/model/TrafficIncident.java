package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * This class represents traffic incidents.
 */
public class TrafficIncident {
    /**
     * The severity of the traffic incident.
     */
    private int severity;

    /**
     * The start time of the traffic incident.
     */
    private long startTime;

    /**
     * The end time of the traffic incident.
     */
    private long endTime;

    /**
     * The description of the traffic incident.
     */
    private String description;

    /**
     * The road that incident is on.
     */
    private String road;
    /**
     * The coordinate of the traffic incident.
     */
    private Coordinates location;

    /**
     * All fields are set once here and there are no setters. Strings and location are stored as
     * given, and null is accepted.
     */
    public TrafficIncident(int severity, long startTime, long endTime, String description,
            String road, Coordinates location) {
        this.severity = severity;
        // The times are kept as given, with no check that endTime is not before startTime.
        this.startTime = startTime;
        this.endTime = endTime;
        this.description = description;
        this.road = road;
        this.location = location;
    }

    /**
     * return The description of the traffic incident.
     */
    public String getDescription() {
        return description;
    }

    /**
     * return the end time of the traffic incident.
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * return the coordinate of the traffic incident.
     */
    public Coordinates getLocation() {
        // Returns the stored Coordinates reference, so changing it through its setters changes
        // this incident's location.
        return location;
    }

    /**
     * return the road that incident is on.
     */
    public String getRoad() {
        return road;
    }

    /**
     * return the severity of the traffic incident.
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * return the start time of the traffic incident.
     */
    public long getStartTime() {
        return startTime;
    }
}
