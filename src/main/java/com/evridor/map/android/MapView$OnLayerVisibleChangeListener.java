/*
 * Callbacks for changes in the visibility of the traffic, traffic-incident and route layers,
 * registered through MapView.setOnMapTrafficVisibleChangeListener; isSystem tells system changes
 * apart from external ones.
 */
package com.evridor.map.android;

public interface MapView$OnLayerVisibleChangeListener {
  public boolean onTrafficVisibleChange(MapView mapView, boolean isVisible,
      boolean isSystem);

  public boolean onTrafficIncidentsVisibleChange(MapView mapView, boolean isVisible,
      boolean isSystem);

  public boolean onRouteVisibleChange(MapView mapView, boolean isVisible,
      boolean isSystem);
}
