/*
 * Holds trip and navigation settings copied from a NavSettings when constructed, each field of
 * which can then be changed by its own setter. Interval and timeout are stored in milliseconds,
 * although the source gives them in seconds.
 */
package analytics;

public class TripSettings {

	public static int DEFAULT_UNITS = 1;

	public static int DEFAULT_TIME_FORMAT = 7;
	
	public static double DEFAULT_THRESHOLD = 3.0;

	private boolean enabled;

	private long intervalMillis = 0;

	private long timeoutMillis = 0;

	private int mode;

	private int units;

	private int timeFormat;
	
	private double threshold = 0;
	
	private int quality = 0;
	
	private int count = 0;
	
	private int limit = 0;
	
	private int avoidance;
	
	private int maxRetries = 0;

	
	/**
	 * Creates an instance.
	 * @param settings configuration to use
	 */
	public TripSettings(NavSettings settings) {
		// All fields are filled here, so the field initialisers above are always overwritten.
		applySettings(settings);
	}

	public int getMode() {
		return mode;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	public void setAvoidance(int avoidance) {
		this.avoidance = avoidance;
	}

	public void setIntervalMillis(long intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	/**
	 * Calling this again reloads every field from the given settings and discards any values
	 * changed through the setters since.
	 */
	protected void applySettings(NavSettings settings) {
		units = settings.getUnits();
		timeFormat = settings.getTimeFormat();
		mode = settings.getTravelMode();
		// Avoidance and quality are both initialised from getTripQuality().
		avoidance = settings.getTripQuality();
		enabled = settings.isTripLoggingEnabled();
		threshold = settings.getTripThreshold();
		// Converts seconds to milliseconds; for example, 30 seconds becomes 30000.
		intervalMillis = settings.getTripIntervalSeconds() * 1000; // seconds to millis
		timeoutMillis = settings.getTripTimeoutSeconds() * 1000; // seconds to millis
		quality = settings.getTripQuality();
		count = settings.getTripCount();
		limit = settings.getTripLimit();
		maxRetries = settings.getTripMaxRetries();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getUnits() {
		return units;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public void setTimeoutMillis(long timeoutMillis ) {
		this.timeoutMillis = timeoutMillis;
	}

	public int getTimeFormat() {
		return timeFormat;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getAvoidance() {
		return avoidance;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public long getIntervalMillis() {
		return intervalMillis;
	}	
	
	public void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	public long getTimeoutMillis( ){
		return timeoutMillis;
	}

	public void setUnits(int units) {
		this.units = units;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTimeFormat(int timeFormat) {
		this.timeFormat = timeFormat;
	}

	public double getThreshold() {
		return threshold;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getQuality() {
		return quality;
	}
	
	public int getCount() {
		return count;
	}
	
	public int getLimit() {
		return limit;
	}
	
	public int getMaxRetries() {
		return maxRetries;
	}
	

}
