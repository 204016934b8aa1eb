package analytics;

/**
 * The camera values that the clipper (GeoClipper) works out for the current view and projects
 * points with.
 */
public class ClipCamera {
  public double cameraHeight;
  public double fovDegrees;
  public double focusOffset;
  public double pitch;
  public double sinPitch;
  public double cosPitch;
  public double heading;
  public double sinHeading;
  public double cosHeading;
  public double offsetX;
  public double offsetY;
  public double latitude;
  public double cosLat;
  public double scale;
}
