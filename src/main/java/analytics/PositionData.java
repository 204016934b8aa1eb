/*
 * A read-only view of a position together with navigation and route state. It covers coordinates
 * and adjusted coordinates; speed, heading, altitude and accuracy; times and durations; maneuver,
 * street and destination details; and status flags such as validity, activity and connectivity.
 * Every member is a getter or a boolean query. The interface defines no call order and leaves the
 * source of each value to implementations.
 */
package analytics;

public interface PositionData {
	public ResourceKey getTurnInfo();

	public double getHeading();

	public double getAltitude();

	public double getAccuracy();

	public boolean isValid();

	public short getStatus();

	public double getLatitude();

	public boolean isActive();

	public double getLongitude();

	public String getName();

	public int getCount();

	public ItemList2 getDescriptor();

	/**
	 * Timestamps and elapsed or start times are longs, while getDuration and getDistance return
	 * doubles.
	 */
	public long getTimestamp();

	public double getSpeed();

	public double getDistance();

	public double getDuration();

	public long getElapsedTime();

	public String getLabel();

	public Storable getSettings();

	public boolean isEnabled();

	public boolean isVisible();

	public boolean isLocked();

	public Junction getRenderer();

	public boolean isReady();

	public boolean isConnected();

	public ItemSource2 getProvider();

	public boolean isPaused();

	public String getTitle();

	public String getSubtitle();

	public double getRadius();

	public long getStartTime();

	public int getIndex();

	public boolean hasError();

	public String getDescription();

	/**
	 * The adjusted coordinates are separate from getLatitude and getLongitude, and this interface
	 * does not define how they relate.
	 */
	public double getAdjustedLat();

	public double getAdjustedLon();

	public boolean isMoving();

	public MapSettings5 getSegment();

	public boolean isOnline();

	public ItemSource4 getConfig();

	public boolean isEmpty();

	public LaneGuidanceList getSource();

	public double getWeight();

	public int getSize();

	public ZoomableViewport getGeometry();

	public ZoomableViewport getBounds();

	public boolean isFlagged();

	public short getType();

	public NumericState getKey();

	public ItemList2 getPreview();

	public String getCode();

	public String getUrl();

	public String getLocale();

	public String getCategory();

	public double getCurrentSpeed();

	public double getManeuverDistance();

	public String getNextStreet();

	public String getCurrentStreet();

	public String getUpcomingStreet();

	public String getManeuverSecondaryName();

	public String getCurrentRoadSecondaryName();

	public RouteManeuver getCurrentManeuver();

	public PlaceName getDestination();

	public double getManeuverHeading();

	public String getStackedManeuverImageId();

	public long getMinutesRemaining();

	public String getManeuverType();

	public PlaceName getExitInfo();

	public String getRouteName();

	public int getRequestResultId();
}
