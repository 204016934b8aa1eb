package com.evridor.map3d.model;

/**
 * A geographic rectangle given by its top-left (north-west) and bottom-right (south-east) corners.
 */
public class LatLngBound {
    public double topLeftLatitude;
    public double topLeftLongitude;
    public double bottomRightLatitude;
    public double bottomRightLongitude;

    public LatLngBound() {
    }
}
