/*
 * Map layer that shows the device location as a single LocationPin, optionally with a heading
 * arrow driven by the orientation sensor through CompassSensorListener. setLocation and
 * setAccuracy feed position and accuracy, and onTouchEvent(Canvas, ...) draws the halo and icon
 * from them, while drawSelected draws the icon only when the pin is selected. The touch, click and
 * tap methods hit-test the same pin and report to the parent's pin listener. Sensor registration
 * follows the arrow mode, layer visibility and setPinsEnabled, and dispose unregisters it.
 */
package analytics;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Rectangle;
import com.evridor.map.android.Pin;

import java.util.List;

public class CompassPinOverlay extends MapLayer2
{

  private static final int PIN_ZOOM_LIMIT = 10;
  private static final int PIN_DISTANCE_LIMIT = 500;
  public static final double NO_HEADING = -1.0D;
  private int accuracy = 250;
  private boolean enabled = true;
  /**
   * Set through setHeading. NO_HEADING means the listener takes the heading from the sensor
   * instead.
   */
  double heading = -1.0D;
  private SensorManager sensorManager = null;
  private SensorEventListener sensorListener;
  /**
   * The only pin of this layer; every index lookup compares against its index.
   */
  LocationPin pin = new LocationPin(this);

  protected CompassPinOverlay( LTKContext ltkcontext, String name, MapLayer3 maplayer3, MapViewState mapviewstate )
  {
    super( ltkcontext, name, maplayer3, mapviewstate );
    // The pin's initial active and arrow states come from the parent map layer.
    pin.setActive( getParent().isPinActive() );
    pin.setArrowMode( getParent().isHeadingArrowEnabled() );
    sensorListener = new CompassSensorListener(this);
  }

  private void registerSensor( boolean flag )
  {
    if ( sensorManager == null )
    {
      // The sensor manager is looked up once from the host context and reused on later calls.
      Context mapHost = ( ( AndroidMapHost )getLtkContext().getInternalObject() ).getContext();
      sensorManager = ( SensorManager )mapHost
          .getSystemService( "sensor" );
    }
    // Type 3 is the orientation sensor in the Android API. With none present, a true flag
    // registers nothing.
    List<Sensor> sensors = sensorManager.getSensorList( 3 );
    if ( flag && sensors.size() > 0 )
    {
      // Only the first orientation sensor is used, at rate 3, the normal sensor delay.
      sensorManager.registerListener( sensorListener, sensors.get( 0 ), 3 );
    }
    else if ( !flag )
    {
      sensorManager.unregisterListener( sensorListener );
    }
  }

  @Override
  public int pinIndexAt( int x, int y )
  {
    // The pin index is reported only when the point lies in the pin and the parent's listener
    // returns false for the touch; otherwise the result is -1.
    if ( pin.isPointInPin( x, y ) && !getParent().getPinListener().onPinTouched( pin.getIndex(), false ) )
    {
      return pin.getIndex();
    }
    else
    {
      return -1;
    }
  }

  public int setLocation( Coordinates coordinates, int newAccuracy )
  {
    // The pin moves, and its place info is marked invalid, only when latitude or longitude
    // differs. Accuracy is stored either way, and the result is always 0.
    if ( ( coordinates.getLatitude() != pin.getLatitude3() || coordinates.getLongitude() != pin.getLongitude3() ) )
    {
      pin.setLatitude2( coordinates.getLatitude() );
      pin.setLongitude2( coordinates.getLongitude() );
      pin.getPin().setValidPlaceInfo( false );
      pin.update( false, false );
    }
    accuracy = newAccuracy;
    return 0;
  }

  public int setTracking( boolean flag )
  {
    setPinsEnabled( flag );
    return 0;
  }

  @Override
  public void dispose()
  {
    // The listener is unregistered before both references are cleared. Afterwards setSensorEnabled
    // forces its flag to false.
    if ( sensorListener != null && sensorManager != null )
    {
      sensorManager.unregisterListener( sensorListener );
    }
    sensorManager = null;
    sensorListener = null;
    super.dispose();
  }

  public void setHeading( double d )
  {
    heading = d;
  }

  @Override
  public void onTouchEvent( Canvas canvas, Rectangle rectangle, boolean flag )
  {
    if ( !isLayerVisible() )
    {
      return;
    }
    // The flag chooses between view pixels and centered pixels for the pin's screen point.
    ZoomLevelLayer zoomlevellayer = ( ZoomLevelLayer )getTransform();
    int screenPoint[] = new int[2];
    if ( flag )
    {
      zoomlevellayer.latLonToPixelOnView( pin.getLatitude3(), pin.getLongitude3(), screenPoint );
    }
    else
    {
      zoomlevellayer.latLonToCenteredPixel( pin.getLatitude3(), pin.getLongitude3(), screenPoint );
    }
    // Halo drawing depends on the auto flag set through setAutoEnabled.
    if ( isEnabled() )
    {
      zoomlevellayer.updateZoom( pin.getLatitude3(), pin.getLongitude3(), accuracy, screenPoint );
      int level = zoomlevellayer.getZoomLevelValue();
      ZoomLevelLayer nextLayer = zoomlevellayer.getNextLayer();
      MapAnimator mapanimator = getGestureController();
      int drawLevel;
      if ( mapanimator != null && mapanimator.isZooming() && nextLayer != null )
      {
        // interpolate between the two zoom levels while an animation runs
        int nextBase = nextLayer.getZoomLevelValue();
        int currentLevel = zoomlevellayer.getZoomLevelValue();
        int nextLevel = nextLayer.getZoomLevelValue();
        // Steps linearly from the next level toward the current one, e.g. current 12, next 10 and
        // progress 0.5 give offset 1 and drawLevel 11.
        int offset = ( int )( ( currentLevel - nextLevel ) * mapanimator.getZoomProgress() );
        drawLevel = offset + nextBase;
      }
      else if ( isPinchActive() )
      {
        PinchState dimensionBase = getScaleController();
        // During a pinch the level is scaled by the pinch state instead.
        drawLevel = ScaleTransform.scaleValue( dimensionBase, level );
      }
      else
      {
        drawLevel = level;
      }
      pin.updatePosition( this );
      pin.drawHalo( this, canvas, drawLevel );
    }
    TileMapControl mapview = getParent().getMapView();
    int mapZoom = mapview.toMapZoom( getCurrentZoom() );
    // An unselected pin's icon is drawn only when the map zoom is at most 10 or accuracy is at
    // most 500. Otherwise, and whenever the pin is selected, it is marked inactive here, and a
    // selected icon is drawn by drawSelected.
    if ( !pin.isSelected() && ( mapZoom <= 10 || accuracy <= 500 ) )
    {
      pin.drawIcon( canvas, rectangle, this, false );
      return;
    }
    else
    {
      pin.setActive( false );
    }
  }

  @Override
  public boolean onPinClicked( int index, boolean flag )
  {
    // Returns true only for an active, unselected pin with the matching index; the parent's other
    // selections are cleared first.
    if ( pin.isActive() && !pin.isSelected() && pin.getIndex() == index )
    {
      getParent().clearSelection();
      pin.update( true, true );
      return true;
    }
    else
    {
      return false;
    }
  }

  @Override
  public boolean onTouchEvent( MotionEvent motionevent )
  {
    int x = ( int )motionevent.getX();
    int y = ( int )motionevent.getY();
    // The event is consumed when the point is on the pin or, while the pin is selected, inside its
    // bounds.
    return pin.isPointInPin( x, y ) || hitsPin( x, y );
  }

  @Override
  public boolean handleEvent( MotionEventWrapper motioneventwrapper )
  {
    return false;
  }

  public Coordinates[] getAccuracyBounds( int radius )
  {
    // Both corners start at the pin position, which is what a radius of 0 or less returns.
    Coordinates coordinates[] = {
        new Coordinates( pin.getLatitude3(), pin.getLongitude3() ), new Coordinates( pin.getLatitude3(), pin.getLongitude3() )
    };
    if ( radius > 0 )
    {
      // angular distance on the earth's surface, then bounding latitudes and longitudes
      double angle = ( double )radius / 6371302D;
      // The angle in radians is the radius divided by the constant. acos(cos(angle)) returns the
      // angle itself for angles from 0 to pi, so the latitudes are the pin latitude plus and minus
      // it.
      double latRad = ( 3.1415926535897931D * pin.getLatitude3() ) / 180D;
      double lonRad = ( 3.1415926535897931D * pin.getLongitude3() ) / 180D;
      double maxLat = ( 180D * ( latRad + Math.acos( Math.cos( angle ) ) ) ) / 3.1415926535897931D;
      // The longitude half-width comes from acos((cos a - sin²φ)/cos²φ). At the equator, φ = 0,
      // this is acos(cos a) = a, the same as the latitude offset. Corner 0 is north-west and
      // corner 1 is south-east.
      double minLon = ( 180D * ( lonRad - Math.acos( ( Math.cos( angle ) - Math.sin( latRad ) * Math.sin( latRad ) ) / ( Math.cos( latRad ) * Math.cos( latRad ) ) ) ) ) / 3.1415926535897931D;
      coordinates[0].setLatitude( maxLat );
      coordinates[0].setLongitude( minLon );
      double minLat = ( 180D * ( latRad - Math.acos( Math.cos( angle ) ) ) ) / 3.1415926535897931D;
      double numerator = Math.cos( angle ) - Math.sin( latRad ) * Math.sin( latRad );
      double cosLat = Math.cos( latRad );
      double maxLon = ( 180D * ( lonRad + Math.acos( numerator / ( Math.cos( latRad ) * cosLat ) ) ) ) / 3.1415926535897931D;
      coordinates[1].setLatitude( minLat );
      coordinates[1].setLongitude( maxLon );
    }
    return coordinates;
  }

  public void setAccuracy( int newAccuracy )
  {
    accuracy = newAccuracy;
  }

  @Override
  public void drawSelected( Canvas canvas, Rectangle rectangle, boolean flag )
  {
    if ( !isLayerVisible() )
    {
      return;
    }
    if ( pin.isSelected() )
    {
      pin.drawIcon( canvas, rectangle, this, false );
    }
  }

  public void setSensorEnabled( boolean flag )
  {
    // Without a listener, as after dispose, the arrow is forced off. The sensor is registered only
    // while the layer is visible.
    if ( sensorListener == null )
    {
      flag = false;
    }
    pin.setArrowMode( flag );
    registerSensor( flag && isLayerVisible() );
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  @Override
  protected boolean hitsPin( int x, int y )
  {
    // Only a selected pin can be hit through its bounds.
    return pin.isSelected() && pin.isPointInBounds( x, y );
  }

  public int getAccuracy()
  {
    return accuracy;
  }

  @Override
  public void onSelectedPinTap( int x, int y )
  {
    // Reports a tap on the selected pin with true as the second argument, unlike pinIndexAt, which
    // passes false.
    if ( hitsPin( x, y ) )
    {
      getParent().getPinListener().onPinTouched( pin.getIndex(), true );
    }
  }

  public void setAutoEnabled( boolean flag )
  {
    enabled = flag;
  }

  @Override
  public Pin getPinAt( int index )
  {
    // Any index other than the pin's gives null.
    return pin.getIndex() != index ? null : pin.getPin();
  }

  @Override
  public boolean isVisible()
  {
    return isLayerVisible();
  }

  public Coordinates getCenter()
  {
    return new Coordinates( pin.getLatitude3(), pin.getLongitude3() );
  }

  public boolean isPositionVisible()
  {
    MapTransform maptransform = getTransform();
    // False while no transform is set.
    return maptransform == null ? false : maptransform.isLatLonVisible( pin.getLatitude3(), pin.getLongitude3() );
  }

  @Override
  public void setPinsEnabled( boolean flag )
  {
    super.setPinsEnabled( flag );
    // The sensor runs only when pins are enabled and the pin is in arrow mode.
    registerSensor( pin.isArrowMode() && flag );
  }

  @Override
  protected void onHide()
  {
    // Hiding the layer updates a selected pin with false, true; an unselected pin is left as is.
    if ( pin.isSelected() )
    {
      pin.update( false, true );
    }
  }

  @Override
  protected Pin getActivePin()
  {
    return pin.isSelected() ? pin.getPin() : null;
  }

  @Override
  protected int getActivePinIndex()
  {
    return pin.isSelected() ? pin.getIndex() : -1;
  }

}
