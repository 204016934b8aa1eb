/*
 * Supplies the current position from Android's LocationManager as SegmentStats records. Both
 * getters read the last known GPS fix and treat it as stale after a minute. At that point
 * getLastLocation falls back to the network provider, while getRecentGpsLocation gives up.
 * fillLocation copies one fix across and records which optional fields were present in a bit mask
 * stored with setCount. A missing context, manager or fix, or any exception, yields null.
 */
package analytics;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class AndroidLocationProvider
  implements DateRangeProvider
{
  private Context context = null;
  private static final long MAX_LOCATION_AGE_MS = 60000L;
  private static final long GPS_EPOCH_OFFSET_SECONDS = 315964800L;

  public AndroidLocationProvider(Context ctx)
  {
    this.context = ctx;
  }

  /**
   * The mask starts at 3 for latitude and longitude, then adds 128 for accuracy, 4 for altitude,
   * 16 for speed and 32 for a positive time. A fix with only accuracy and time gives 3|128|32 =
   * 163. Heading sets no bit and is -999.0 when absent.
   */
  private void fillLocation(Location l, SegmentStats m) {
    if ((l == null) || (m == null)) {
      return;
    }
    m.setLatitude(l.getLatitude());
    m.setLongitude(l.getLongitude());
    int mask = 3;

    if (l.hasAccuracy()) {
      // Accuracy is truncated to an int and stored through setFlags.
      m.setFlags((int)l.getAccuracy());
      mask |= 128;
    }

    if (l.hasAltitude()) {
      // Altitude here and bearing below lose their fraction through the int cast, so 12.9 becomes
      // 12.0.
      m.setAltitude((double)(int)l.getAltitude());
      mask |= 4;
    }

    if (l.hasBearing()) {
      m.setHeading((double)(int)l.getBearing());
    }
    else {
      m.setHeading(-999.0D);
    }

    if (l.hasSpeed()) {
      m.setSpeed(l.getSpeed());
      mask |= 16;
    }

    // Android time is in milliseconds since 1970, the fix time is in seconds since the GPS epoch (1980-01-06)
    if (l.getTime() > 0L) {
      // For example, 315964800000 ms gives 315964800 s, and subtracting the offset leaves 0.
      m.setTimestamp(l.getTime() / 1000L - 315964800L);
      mask |= 32;
    }

    m.setStatus(1);
    m.setCount(mask);
  }

  @Override
  public TimeZoneChecker getTimeZoneChecker()
  {
    return new DaylightTimeChecker();
  }

  @Override
  public SegmentStats getLastLocation()
  {
    if (this.context == null) {
      return null;
    }

    LocationManager locManager = (LocationManager)this.context.getSystemService("location");
    if (locManager == null) {
      return null;
    }
    SegmentStats result;
    try
    {
      Location location = locManager.getLastKnownLocation("gps");

      // A GPS fix exactly 60000 ms old is still used here. The network fix taken as a fallback is
      // not checked for age.
      if ((location == null) || (System.currentTimeMillis() - location.getTime() > 60000L))
      {
        location = locManager.getLastKnownLocation("network");
      }

      if (location == null)
      {
        return null;
      }
      result = new SegmentStats();
      fillLocation(location, result);
    } catch (Exception e) {
      return null;
    }
    return result;
  }

  @Override
  public SegmentStats getRecentGpsLocation()
  {
    if (this.context == null) {
      return null;
    }

    LocationManager locManager = (LocationManager)this.context.getSystemService("location");
    if (locManager == null) {
      return null;
    }
    SegmentStats result;
    try
    {
      Location location = locManager.getLastKnownLocation("gps");

      // Uses >= where getLastLocation uses >, so a fix exactly 60000 ms old is rejected here but
      // accepted there.
      if ((location == null) || (System.currentTimeMillis() - location.getTime() >= 60000L))
      {
        return null;
      }
      result = new SegmentStats();
      fillLocation(location, result);
    } catch (Exception e) {
      return null;
    }
    return result;
  }
}
