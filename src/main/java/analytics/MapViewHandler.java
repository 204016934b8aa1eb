/*
 * Declares the operations a map view hands to a handler. These cover drawing onto an Android
 * Canvas, moving the viewport by latitude, longitude and zoom, and showing or hiding the overlay,
 * labels and traffic. They also cover showing a traffic incident, extracting POIs from a raw byte
 * array through a callback listener, and reacting to pin touches, drags, drops and map resizes.
 * Pins are identified by int ids and positions by int x and y.
 */
package analytics;

import android.graphics.Canvas;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.TrafficIncident;
import com.evridor.map.android.CustomLayer;
import com.evridor.map.android.MapView;
import com.evridor.map.android.POILayer;

public abstract interface MapViewHandler
{
  public abstract Rectangle getPinBubbleRectangle(int pin, int x, int y);

  public abstract String getUserParameter(MapView.UserParameterCallbackListener listener, CustomLayer layer, int x, int y, int zoom, String parameter, int index, Object userData);

  public abstract void setViewport(double latitude, double longitude, double zoom, boolean animate, boolean notify);

  public abstract void drawLayer(Canvas canvas);

  public abstract void drawLayerAt(Canvas canvas, int x, int y, int mode);

  public abstract void showIncident(TrafficIncident incident);

  public abstract void extractPois(MapView.POIExtractionCallbackListener listener, POILayer layer, byte[] data);

  public abstract void setLayerEnabled(boolean enabled, boolean animate);

  public abstract boolean onPinDragEnd(int pinId, Coordinates coordinates);

  public abstract boolean onPinDragRequest(int pinId);

  public abstract boolean onPinDropEvent(int x, int y);

  public abstract boolean onPinTouched(int pinId, boolean selected);

  public abstract void onMapResize(int width, int height);

  public abstract void setOverlayVisible(boolean visible, boolean animate);

  public abstract void setLabelsVisible(boolean visible, boolean animate);

  public abstract void setTrafficVisible(boolean visible, boolean animate);

  public abstract void onPinDropped(int pin);

  public abstract void onPinSelected(int pin);
}
