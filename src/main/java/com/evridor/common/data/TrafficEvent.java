package com.evridor.common.data;

import analytics.TrafficAdaptor;

/**
 * A traffic event along the route: a congestion or an incident, read from its TrafficAdaptor.
 * Distances are from the trip start: the adaptor's distance is where the event ends and its offset
 * where it starts, so the length is the distance left after the offset.
 */
public class TrafficEvent {

    /** A congestion (slow traffic) along the route. */
    public static final byte TYPE_CONGESTION = TrafficAdaptor.MODE_CONGESTION;
    /** An incident (accident, construction...) on the route. */
    public static final byte TYPE_INCIDENT = TrafficAdaptor.MODE_INCIDENT;

    private final TrafficAdaptor internalEvent;

    public TrafficEvent(TrafficAdaptor internalEvent) {
        this.internalEvent = internalEvent;
    }

    public Object getInternalObject() {
        return internalEvent;
    }

    /** Returns {@link #TYPE_CONGESTION} or {@link #TYPE_INCIDENT}. */
    public byte getType() {
        return internalEvent.getMode();
    }

    public double getStartFromTrip() {
        return internalEvent.getDistance() - internalEvent.getDistanceLeft();
    }

    public double getLength() {
        return internalEvent.getDistanceLeft();
    }

    /** Severity level: 0 none or unknown, 1 moderate, 2 severe. */
    public int getSeverity() {
        return internalEvent.getLevel();
    }

    /** Delay caused by the event, in seconds. */
    public long getDelay() {
        return internalEvent.getDuration();
    }

    public String getDescription() {
        return internalEvent.getDescription();
    }
}
