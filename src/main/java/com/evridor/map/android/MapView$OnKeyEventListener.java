/*
 * Callbacks for key input on a MapView, registered by passing an implementation to
 * MapView.setOnKeyEventListener, which forwards it to the tile map view.
 */
package com.evridor.map.android;

import android.view.KeyEvent;

public interface MapView$OnKeyEventListener {
  public boolean onKeyDown(MapView mapView, int keyCode, KeyEvent event);

  public boolean onKeyLongPress(MapView mapView, int keyCode, KeyEvent event);

  public boolean onKeyUp(MapView mapView, int keyCode, KeyEvent event);

  public boolean onKeyMultiple(MapView mapView, int keyCode, int repeatCount, KeyEvent event);

  public boolean onKeyPreIme(MapView mapView, int keyCode, KeyEvent event);

  public boolean onKeyShortcut(MapView mapView, int keyCode, KeyEvent event);
  
  /**
   * The three directional callbacks receive an int direction instead of a key code and KeyEvent.
   */
  public boolean onKeyDirectionalDown(MapView mapView, int vDirection);

  public boolean onKeyDirectionalLongPress(MapView mapView, int vDirection);

  public boolean onKeyDirectionalUp(MapView mapView, int vDirection);
}
