package analytics;

public class TripSummary {
	
	/** label identifying the trip */
	public String   label;

	/** rotation angle to rotate the trip when it is drawn */
	public float    heading;

	/** minimum scale of track sections in the trip */
	public float    minScale = -1.0f;

	/** maximum scale of track sections in the trip */
	public float    maxScale = -1.0f;

	/** padding of track sections in the trip */
	public float    padding = -1.0f;

	/** margin of track sections in the trip */
	public float    margin = -1.0f;

	/** number of segments in the trip */
	public int      segmentCount;

	/** number of location points (steps) in the trip */
	public long     stepCount;

	/** left X coordinate of the trip's bounding rectangle */
	public float    lowLongitude;

	/** lower Y coordinate of the trip's bounding rectangle */
	public float    lowLatitude;

	/** right X coordinate of the trip's bounding rectangle */
	public float    highLongitude;

	/** upper Y coordinate of the trip's bounding rectangle */
	public float    highLatitude;

	/** total fuel used by the trip described by the summary */
	public float    fuelUsed;

	/** unit of measurement for distances and speeds */
	public String   unit;

	/** total elevation gain of the trip in the trip's units */
	public float    elevationGain;

	/** total elevation loss (descent) of the trip in the trip's units */
	public float    descent;

	/** total elevation ascent of the trip in the trip's units */
	public float    ascent;

	/** total distance traveled in the trip in the trip's units */
	public float    totalDistance;

	/** start time of the trip */
	public long     startTime;

	/** end time of the trip */
	public long     endTime;

	/** duration of the trip */
	public long     durationMillis;

	/** average speed in the trip in the trip's units */
	public float    averageSpeed;

	/** maximum speed in the trip in the trip's units */
	public float    maxSpeed;

	/** version number of the trip */
	public long     version;
}
