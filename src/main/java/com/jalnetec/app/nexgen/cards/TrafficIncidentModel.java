/*
 * Holds one TrafficIncident through set, clear, has and get, plus select and a getPosition that
 * takes a boolean flag.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.map3d.model.TrafficIncident;

abstract public class TrafficIncidentModel {
    public abstract int getPosition(boolean flag);

    public abstract void select();

    public abstract void setIncident(TrafficIncident trafficIncidentIn);

    public abstract void clearIncident();

    public abstract boolean hasIncident();

    public abstract TrafficIncident getIncident();
}
