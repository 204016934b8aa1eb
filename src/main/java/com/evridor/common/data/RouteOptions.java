package com.evridor.common.data;

import analytics.RouteOptions2;

/**
 * Options of a route request: route type (0 fastest, 1 shortest, 2 easiest), transportation mode
 * (0 car, 1 truck, 2 bicycle, 3 pedestrian), avoid features (bit flags of RouteOptions2: 1 HOV,
 * 2 toll, 4 highway, 8 unpaved, 16 ferry) and the pronunciation style of the voice guidance.
 * The values live in the internal RouteOptions2.
 */
public class RouteOptions {

    private final RouteOptions2 internalOptions;
    private String pronunStyle;

    public RouteOptions(int routeType, int transportationMode, int avoidFeatures) {
        this(new RouteOptions2(null, routeType, transportationMode, avoidFeatures));
    }

    public RouteOptions(RouteOptions2 internalOptions) {
        this.internalOptions = internalOptions;
    }

    public Object getInternalObject() {
        return internalOptions;
    }

    public int getRouteType() {
        return internalOptions.getRouteType();
    }

    public void setRouteType(int routeType) {
        internalOptions.setRouteType(routeType);
    }

    public int getTransportationMode() {
        return internalOptions.getVehicleType();
    }

    public void setTransportationMode(int transportationMode) {
        internalOptions.setVehicleType(transportationMode);
    }

    public boolean isPedestrian() {
        return getTransportationMode() == RouteOptions2.VEHICLE_PEDESTRIAN;
    }

    public int getAvoidFeatures() {
        return internalOptions.getAvoidFlags();
    }

    public void setAvoidFeatures(int avoidFeatures) {
        internalOptions.setAvoidFlags(avoidFeatures);
    }

    public String getPronunStyle() {
        return pronunStyle;
    }

    public void setPronunStyle(String pronunStyle) {
        this.pronunStyle = pronunStyle;
    }
}
