package com.evridor.common.data;

import analytics.Incident;

import com.evridor.common.LTKObject;

/**
 * A traffic incident shown on the map (what a tap on a traffic pin reports); its data is the
 * internal Incident.
 */
public class TrafficIncident implements LTKObject {

    private final Incident incident;

    public TrafficIncident(Incident incident) {
        this.incident = incident;
    }

    public Object getInternalObject() {
        return incident;
    }

    public String getDescription() {
        return incident.getDescription();
    }
}
