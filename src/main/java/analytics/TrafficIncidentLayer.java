/*
 * Shows traffic incidents as pins on the map. doUpdate converts the screen corners to coordinates,
 * tells the TileManager to cover them, and starts fetching stale tiles. Each loaded tile triggers
 * LayerRefreshTask2, which rebuilds all pins from every tile's items through showIncidents.
 * Drawing, selection and visibility all depend on the map view's traffic setting, and dispose
 * marks the layer inactive and cancels every tile request before the superclass disposes.
 */
package analytics;

import android.graphics.Canvas;

import com.evridor.common.LTKContext;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Rectangle;
import com.evridor.map.android.Pin;

import java.util.Collection;
import java.util.Iterator;

public class TrafficIncidentLayer extends PinLayer
{
  /**
   * Pin sizes for default, selected and highlighted pins; each is one larger than the previous.
   */
  public static final int DEFAULT_PIN_SIZE = 32;
  public static final int SELECTED_PIN_SIZE = 33;
  public static final int HIGHLIGHT_PIN_SIZE = 34;

  private boolean active;
  final TileManager tileManager;

  TrafficIncidentLayer(LTKContext context, String name, MapLayer3 parent,
      LayerContext mvs)
  {
    super(context, name, parent, mvs);
    isTrafficLayer = true;
    active = true;
    // The listener passed here calls showIncidents with the items of all tiles, so the pins are
    // rebuilt each time any tile finishes loading.
    tileManager = new TileManager(context, this, new LayerRefreshTask2(this));
  }

  void showIncidents(Collection incidents)
  {
    // The active pin is captured before onDataChanged runs, so that the matching new pin can be
    // re-added as selected.
    Pin resetPin = getActivePin();
    onDataChanged();

    Iterator itr = incidents.iterator();
    while (itr.hasNext())
    {
      ScaledLocation scLoc = (ScaledLocation) itr.next();
      Incident incident = scLoc.getLocation();
      String subTitle = null;
      PlacePin pin;
      int pinResId = 9;
      // Type -1 incidents are skipped entirely. Types 0 and 1 use icon resources 11 and 10, and
      // any other type keeps 9.
      switch (incident.getIncidentType())
      {
        case -1:
          continue;
        case 0:
          pinResId = 11;
          break;
        case 1:
          pinResId = 10;
          break;
        default:
          break;
      }

      // The severity is set from the description before the pin is built, and the switch below
      // reads it back to choose the subtitle.
      incident.setSeverity(incident.getDescription());
      pin = new PlacePin(pinResId, incident);
      // Severities 1 through 9 each map to a named subtitle string; any other value, such as 0 or
      // 10, gets the miscellaneous-event text.
      switch (incident.getSeverity())
      {
        case 1:
          subTitle = getResourceLoader().getString(
              "traffic_accident");
          break;
        case 2:
          subTitle = getResourceLoader().getString(
              "traffic_congestion");
          break;
        case 3:
          subTitle = getResourceLoader().getString(
              "traffic_disabled_vehicle");
          break;
        case 4:
          subTitle = getResourceLoader().getString(
              "traffic_road_hazard");
          break;
        case 5:
          subTitle = getResourceLoader().getString(
              "traffic_unscheduled_construction");
          break;
        case 6:
          subTitle = getResourceLoader().getString(
              "traffic_scheduled_construction");
          break;
        case 7:
          subTitle = getResourceLoader().getString(
              "traffic_planned_event");
          break;
        case 8:
          subTitle = getResourceLoader().getString(
              "traffic_mass_transit");
          break;
        case 9:
          subTitle = getResourceLoader().getString(
              "traffic_other_news");
          break;
        default:
          subTitle = getResourceLoader().getString("traffic_miscellaneous_event");
          break;
      }
      pin.setSubTitle(subTitle);

      // Only the first new pin that matches the earlier active pin is added as selected. Clearing
      // resetPin afterwards keeps later pins with the same place and title from being selected
      // too.
      boolean isSelected = isSamePlace(resetPin, pin);
      resetPin = isSelected ? null : resetPin;
      addPin(pin, isSelected, false, true);
    }

    onLayerSizeChanged(this, getViewport());
  }

  /**
   * Two pins match only when both are non-null, their places have exactly equal latitude and
   * longitude, and their incidents' titles are equal. The check casts each place's internal object
   * to Incident and calls equals on the first title.
   */
  private static boolean isSamePlace(Pin pin1, Pin pin2)
  {
    if (pin1 == null || pin2 == null)
    {
      return false;
    }
    else
    {
      MapLocation ml1 = pin1.getPlace().getLocation();
      MapLocation ml2 = pin2.getPlace().getLocation();
      if (ml1.getLatitude() == ml2.getLatitude()
          && ml1.getLongitude() == ml2.getLongitude())
      {
        Incident inc1 = (Incident) pin1.getPlace().getInternalObject();
        Incident inc2 = (Incident) pin2.getPlace().getInternalObject();
        return inc1.getTitle().equals(inc2.getTitle());
      }
    }
    return false;
  }

  private boolean resetTouchState()
  {
    // Reports the map view's traffic setting, which canSelect, isLayerVisible, shouldDraw and draw
    // all depend on.
    return getParent().getMapView().isTrafficEnabled();
  }

  private boolean shouldDraw()
  {
    return isEnabled() && resetTouchState();
  }

  @Override
  public void dispose()
  {
    // Clears the flag that isTrafficActive reports, then cancels all tile requests before the
    // superclass disposes.
    active = false;
    tileManager.cancelAll();
    super.dispose();
  }

  @Override
  public void draw(Canvas canvas, Rectangle clipRect, boolean selectedLayer)
  {
    // Unlike shouldDraw, this also skips drawing while the map view is suspended.
    if (!isEnabled() || !resetTouchState() || getParent().getMapView().isSuspended())
      return;

    super.draw(canvas, clipRect, selectedLayer);
  }

  @Override
  public void drawSelected(Canvas canvas, Rectangle clipRect,
      boolean selectedLayer)
  {
    if (!canSelect())
      return;
    super.drawSelected(canvas, clipRect, selectedLayer);
  }

  boolean isTrafficActive()
  {
    return active;
  }

  @Override
  protected boolean canSelect()
  {
    return resetTouchState();
  }

  @Override
  protected void doUpdate(boolean recycle)
  {
    // Maps screen offset (0, 0) and the bottom-right pixel (width - 1, height - 1) to coordinates.
    // Which corner ends up north or west does not matter, because updateViewport takes the minimum
    // and maximum.
    if (shouldDraw())
    {
      double tmp[] = new double[2];
      MapTransform transform = getTransform();
      MapViewport locViewport = getPrimaryRenderer();
      transform.screenOffsetToLatLon(0, 0, tmp);
      GpsPoint corner1 = new GpsPoint(tmp[0], tmp[1]);
      transform.screenOffsetToLatLon(
          locViewport.getBounds().getWidth() - 1,
          locViewport.getBounds().getHeight() - 1, tmp);
      GpsPoint corner2 = new GpsPoint(tmp[0], tmp[1]);
      tileManager.updateViewport(corner1, corner2);
      // Runs on every update, so a stale tile is requested even when the viewport has not moved;
      // each call issues at most one new request.
      tileManager.refreshTiles();
    }
  }

  @Override
  public boolean isLayerVisible()
  {
    return super.isLayerVisible() && resetTouchState();
  }

  @Override
  public boolean isVisible()
  {
    return shouldDraw();
  }
}
