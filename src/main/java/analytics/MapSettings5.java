package analytics;

import java.util.Vector;

//interface for route leg
public interface MapSettings5 {
	public String getName2();
	public void setName(String name);
	
	public String getDescription();
	public PlaceName getOrigin();
	public PlaceName getDestination();
	public Vector getSegments();
	public Vector getPoints();
  public GuidancePoint getRouteStyle();	
  public GuidancePoint getSatelliteStyle();
  public LaneGuidanceList getTrafficSettings();
	
	public MapSettings5 withPoints(Vector points);
	
	public GeoPoint5 getExtent();
	
	public boolean isAnimated();
  public double getHeading();
  public double getSpeed();
  /**
   * Returns a Float, so it can be null where the other getters return primitives.
   */
  public Float getZoom();

  public Polyline2 getLayerType();
	public long getTimestamp();
	
  public GeoPoint5 getBounds();
  public double getWidth();
  public double getHeight();
  public double getScale();
	  
	public boolean isEditable();
	public boolean isLocked();
	public boolean isVisible();
	public boolean isSelected();
	public boolean isEnabled();
	
	public Storable getOptions();
  /**
   * Interface members are implicitly public, so these two match the other declarations.
   */
  double getLatitude();
  double getLongitude();

  /**
   * Returns the label for this layer.
   */
  public String getLabel();
  
  /**
   * Returns the priority for this layer.
   */
  public short getPriority();

  public int getNumber();
  public boolean isPassed();
}
