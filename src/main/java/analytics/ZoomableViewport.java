/*
 * Describes a map viewport state: position, zoom level, scale, rotation, tilt, pitch, bearing,
 * speed, accuracy, altitude, timing and a label. It also offers validity, emptiness, lock and
 * visibility checks, comparison with another state, reset and copy. Constants supply sentinel
 * coordinates of -999.0, zoom limits and a table of scale values.
 */
package analytics;

/**
 * Abstract interface for map viewport states.
 */
public interface ZoomableViewport extends PositionProvider
{
  public static final double INVALID_LATITUDE = -999.0;
  public static final double INVALID_LONGITUDE = -999.0;
  public static final double MIN_RESOLUTION = 5.36441803e-06;
  public static final double DEGREES_PER_UNIT = 0.3515625;
  
  public static final double ZOOM_STEP = 0.25;
  public static final double TILE_SPAN = 5.625;
  public static final double DEFAULT_RADIUS = 500.0;
  public static final int MAX_ZOOM = 19;
  
  /**
   * Holds 32 entries. The first 30 rise from 0.5 to 12288, alternately multiplied by 1.5 and by
   * 4/3, so every second entry doubles, for example 0.5, 1, 2, 4. The last two entries are -1.0
   * and -2.0.
   */
  public static final double[] ZOOM_SCALES = new double[] 
  {
    0.5,
    0.75,
    1.0,
    1.5,
    2,
    3,
    4,
    6,
    8,
    12,
    16,
    24,
    32,
    48,
    64,
    96,
    128,
    192,
    256,
    384,
    512,
    768,
    1024,
    1536,
    2048,
    3072,
    4096,
    6144,
    8192,
    12288,
    -1.0,
    -2.0
  };
  
  void setLatitude (double latitude);
  
  void setZoomLevel (int zoomLevel);
  
  void setTimestamp (long timeMs);
  
  void setLabel (String name);
  
  boolean isSameAs (ZoomableViewport aState);
  
  void setLongitude (double longitude);
  
  void setRotation (int rotation);
  
  void setDuration (long duration);
  
  void setBearing (double bearing);
  
  void setStartTime (long startTime);
  
  void reset ();
  
  void setSpeed (double speed);
  
  void setAccuracy (double accuracy);
  
  boolean isValid ();
  
  int getZoomLevel ();
  
  void setAltitude (double altitude);
  
  double getLatitude2 ();
  
  void setTilt (double tilt);
  
  double getLongitude2 ();
  
  void setScale (double scale);
  
  boolean isEmpty ();
  
  boolean setPitch (double pitch);
  
  boolean isLocked ();
  
  boolean isVisible ();
  
  boolean isEnabled ();
  
  double getSpeed ();
  
  double getAccuracy ();

  double getBearing ();
  
  double getScale ();
  
  int getRotation ();
  
  long getTimestamp ();
  
  long getDuration ();
  
  long getStartTime ();
  
  String getLabel ();
  
  ZoomableViewport copy ();
}
