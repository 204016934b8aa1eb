package analytics;

/*
 * The camera abstraction used in the Mapping.
 */
public class ProjectionCamera extends BaseLocation {
  
  /**
   * The camera geometry currently in use.
   */
  private CameraGeometry projection;
  
  /**
   * Holds the camera distance.
   */
  private double cameraDistance;
  
  /**
   * Holds the camera width;
   */
  private int width;
  
  /**
   * Holds the camera height;
   */
  private int height;
  
  /**
   * Holds the camera dpi.
   */
  private int dpi;
  
  /**
   * Holds the camera scale.
   */
  private int scale;
  
  /**
   * Creates a Camera with the current set
   * of defaults.
   */
  public ProjectionCamera(NavSettings navSettings) {
    super(navSettings);
    readParameters(navSettings);
  }
  
  /**
   * Fetches the projection of the given type into the given slot.
   */
  private void loadProjection(NavSettings navSettings, 
                              byte position, 
                              byte type) {
    // Slot 0 receives projection type 4 and slot 1 type 5. selectProjection(true) picks slot 1. A
    // missing projection falls back to the type's default.
    slots[position] = navSettings.getProjection(type);
    // If no valid projection was found with the specified type
    if (slots[position] == null) {
      // at least fetch a default configuration.
      slots[position] = navSettings.getDefaultProjection(type);
      DebugLog.e("Camera projection parameters not set for type:"+position+
              ". Using default parameters");
    }
  }
  
  /**
   * Reads the parameters to be used by the
   * ViewProjection from the indicated navSettings
   * instance.
   * @param navSettings the NavSettings instance to read from.
   */
  private void readParameters(NavSettings navSettings) {
    width = navSettings.getScreenWidth();
    height = navSettings.getScreenHeight();
    dpi = navSettings.getScreenDpi();
    cameraDistance = navSettings.getCameraDistance();
    // scale is fixed at 1 and not read from navSettings.
    scale = 1;
  }
  
  
  /**
   * Returns the center camera distance.
   * @return the camera distance to the center of 
   * the projected area.
   */
  public double getCameraDistance() {
    return cameraDistance;
  }


  /**
   * Loads the projections and initializes the values
   * derived from them.
   */
  @Override
  protected void initialize(NavSettings navSettings) {
    loadProjection(navSettings, (byte) 0, (byte) 4);
    loadProjection(navSettings, (byte) 1, (byte) 5);
    
    // Now initialize the value holders...
    latitude  = navSettings.getUnitScale();
    // With unit scale 2 and slot 0 view factor 1.5, longitude is 3. With slot 1 tanHalfFov 0.5 and
    // maxViewDist 100, altitude is 0.5 * 100 * 2 = 100.
    longitude = slots[0].getViewFactor() * latitude;
    CameraGeometry tmp = slots[1];
    altitude = tmp.getTanHalfFov() * tmp.getMaxViewDist() * latitude;
  }
  
  
  /**
   * Selects the projection to be made effective
   * as the currently active one.
   * @param toUseParent true if the parent camera geometry is to be used,
   * else false.
   */
  public void selectProjection(boolean toUseParent) {
    // projection stays null until this is first called, so getProjection returns null before then.
    projection = slots[toUseParent ? 1 : 0];
  }
  
  
  /**
   * Returns the currently active camera geometry.
   * @return the selected CameraGeometry instance.
   */
  public CameraGeometry getProjection() {
    return projection;
  }

  /**
   * @return the width
   */
  public double getWidth() {
    return width;
  }

  /**
   * @return the height
   */
  public int getHeight() {
    return height;
  }

  /**
   * @return the dpi
   */
  public int getDpi() {
    return dpi;
  }

  /**
   * @return the scale
   */
  public int getScale() {
    return scale;
  }

  
  
}
