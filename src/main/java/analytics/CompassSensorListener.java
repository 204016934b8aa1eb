/*
 * Receives orientation-sensor events for one CompassPinOverlay and turns them into pin headings,
 * at most once per 250 ms. The sensor's first value is corrected for display rotation unless the
 * overlay holds a fixed heading. Small changes are dropped before the overlay is refreshed.
 */
package analytics;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;
import android.view.WindowManager;

class CompassSensorListener
  implements SensorEventListener
{

  private static final long SENSOR_INTERVAL_MS = 250L;
  private long lastUpdateTime;
  private float lastHeading;
  private static final float ORIENTATION_THRESHOLD = 4F;
  final CompassPinOverlay owner;

  CompassSensorListener( CompassPinOverlay compasspinlayer )
  {
    super();
    owner = compasspinlayer;
    lastUpdateTime = 0L;
    lastHeading = 0.0F;
  }

  @Override
  public void onAccuracyChanged( Sensor sensor, int accuracy )
  {
  }

  @Override
  public void onSensorChanged( SensorEvent sensorevent )
  {
    CompassPinOverlay overlay = this.owner;
    // Events within 250 ms of the last handled one are ignored entirely, refresh included.
    if ( SystemClock.elapsedRealtime() > lastUpdateTime + 250L )
    {
      if ( owner.heading == -1D )
      {
        float f = sensorevent.values[0];
        if ( owner.getLtkContext() != null )
        {
          Context mapHost = ( (AndroidMapHost)owner.getLtkContext().getInternalObject()).getContext();
          int orientation = 
            ( (WindowManager)mapHost.getSystemService( "window" ) 
            ).getDefaultDisplay().getOrientation();
          // Display rotations 1, 2 and 3 add 90, 180 and 270 degrees, e.g. 300 at rotation 1
          // becomes 390, then 30 after the wrap below. A value of exactly 360 is kept.
          if ( orientation == 1 )
          {
            f += 90F;
          }
          else if ( orientation == 2 )
          {
            f += 180F;
          }
          else if ( orientation == 3 )
          {
            f += 270F;
          }
          if ( f > 360F )
          {
            f -= 360F;
          }
          // A change of 4 degrees or less keeps the old heading, e.g. 100 to 103. The plain
          // difference means a move from 359 to 1 counts as 358.
          if ( Math.abs( f - lastHeading ) > 4F )
          {
            owner.pin.setHeading( f );
            lastHeading = f;
          }
        }
      }
      else
      {
        owner.pin.setHeading( ( float )owner.heading );
      }
      // Runs and resets the timer even when the heading did not change or the context was null.
      owner.refresh(); // redraws through the map root
      lastUpdateTime = SystemClock.elapsedRealtime();
    }
  }

}
