/*
 * Callbacks for pin touches, drags, drops, selection, info-bubble drawing and traffic bubbles,
 * registered through MapView.setOnPinEventListener. Each pin is named by the int index that
 * MapView uses in getPin and selectPin.
 */
package com.evridor.map.android;

import android.graphics.Canvas;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.TrafficIncident;

public interface MapView$OnPinEventListener {
  public boolean onPinTouched(MapView mapView, int pinIndex,
      boolean isDoubleTap);

  public boolean onPinDragEnd(MapView mapView, int pin, Coordinates coord);

  public boolean onPinDragRequest(MapView mapView, int pin);

  /**
   * Here x and y are given as a position pair, the same kind of pair that MapView.dropPin takes.
   */
  public boolean onPinDrop(MapView mapView, int x, int y);

  public void onPinSelected(MapView mapView, int pin);

  public void onPinDropped(MapView mapView, int pin);

  public Rectangle onPinBubbleGetRectangle(MapView mapView,
      int pin, int x, int y);

  public void onPinBubbleDraw(MapView mapView, Canvas canvas,
      int pin, int x, int y);

  public void onPinTrafficBubbleTouched(MapView mapView, TrafficIncident tfi);
}
