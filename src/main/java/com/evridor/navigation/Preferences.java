package com.evridor.navigation;

import com.evridor.common.LTKContext;

/**
 * Navigation Preferences.
 * 
 * By default the following features are not enabled:
 * <ul>
 * <li>Multiple Routes {@link #setMultipleRoutes(boolean)}</li>
 * <li>Natural Guidance {@link #setNaturalGuidanceEnabled(boolean)}</li>
 * <li>Lane Guidance {@link #setLaneGuidanceEnabled(boolean)}</li>
 * <li>Speed Limit Sign {@link #setSpeedLimitSignEnabled(boolean)}</li>
 * <li>Speed Limit Alert {@link #setSpeedLimitAlertEnabled(boolean)}</li>
 * <li>School Zone Alert {@link #setSchoolZoneAlertEnabled(boolean)}</li>
 * <li>
 * Downloadable Audio {@link #setDownloadableAudioEnabled(boolean)} with
 * {@link #setSupportedPhoneticsFormats(String)}</li>
 * </ul>
 * 
 * <b>Note</b>: Ensure these features are supported by the LBS before using
 * them.
 * 
 */
public class Preferences {

    /**
     * TIGHT Off-route definition
     */
    public static int OFF_ROUTE_DETECTION_LEVEL_TIGHT = 0;
    /**
     * RELAXED Off-route definition
     */
    public static int OFF_ROUTE_DETECTION_LEVEL_RELAXED = 1;

    /**
     * These are the values meant for setNavTrafficFor. That setter stores any short without
     * checking it against these three, and the default is NAV_TRAFFIC_FOR_ALERT_ONLY (0).
     */
    public static short NAV_TRAFFIC_FOR_ALERT_ONLY = 0;
    public static short NAV_TRAFFIC_FOR_NAVIGATION = 1;
    public static short NAV_TRAFFIC_NONE = 2;

    /**
     * Every field below keeps its initial value until its setter runs. The features that need LBS
     * support start false. Overhead signs, tunnel maneuvers, the speeding display alert, traffic
     * announcements and unsupported-country checking start true.
     */
    private int recalcCriteria = OFF_ROUTE_DETECTION_LEVEL_RELAXED;
    private boolean multipleRoutesEnabled = false;
    private boolean naturalGuidanceEnabled = false;
    private boolean laneGuidanceEnabled = false;
    private boolean overheadSignEnabled = true;
    /**
     * Only setPositionUpdateRate writes this, and it rejects anything below 1, so the rate is
     * always at least 1.
     */
    private int positionUpdateRate = 10;
    private boolean downloadableAudioEnabled = false;    
    private boolean speedLimitSignEnabled = false;
    private boolean speedLimitAlertEnabled = false;
    private boolean schoolZoneAlertEnabled = false;
    private boolean bridgeManeuversEnabled = false;
	private boolean tunnelManeuversEnabled = true;
	private short navTrafficFor = NAV_TRAFFIC_FOR_ALERT_ONLY;
	
	/** Speed threshold in meters per second used to determine if the GPS
	 * heading can be trusted or not. If the observed speed is >
	 * speedThresholdForGpsHeading, LTK will snap to the GPS heading. 
	 */
	private double speedThresholdForGpsHeading = 2.5;
	
    /**
     * Default is NON_METRIC. setMeasurement stores its argument without a null check, so this can
     * become null.
     */
    private LTKContext.Measurement measurement = LTKContext.Measurement.NON_METRIC;
    
    /**
     * Minimum speed threshold used to decide to do Position Extrapolation. Default is 8.0 
     */
    private double minSpeedExtrapolationThreshold = 8.0;

    /** The above limit (Meters/sec) in effect for speeding warning. DEFAULT: 5 MPH */
    private float speedingWarningLevel = 2.235F;
    private boolean speedingDisplayAlertEnabled = true;

    private boolean enhancedStartup = false;
    
    /**
     * Package-private, so classes in this package can read or write it without the getter or
     * setter. Default 2.
     */
    int offRouteIgnoreCount = 2;

	/**
	 * A comma-separated String containing all supported phonetics formats.
	 * By default, only "NT-SAMPA,IPA,X-SAMPA" will be used. 
	 * 
	 * Note that the supported phonetics should be those of the audio files and TTS. 
	 * If downloadableAudioEnabled (setDownloadableAudioEnabled call) is enabled, 
	 * then the phonetics of the downloaded audio files should be included in the list. 
	 * If downloadableAudioEnabled is disabled, then the phonetics should be those of the local audio files and TTS. 
	 */
	private String supportedPhoneticsFormats = "NT-SAMPA,IPA,X-SAMPA";
	
    /**
	 * whether enable BUA at navigation level
	 */	
	private boolean trafficAnnouncementsEnabled = true;
	
	/**
     * Flag to indicate whether check unsupported countries or not.<br>
     * If checkUnsupportedCountries = false, then turn off dataset validation logic<br>
     */
	private boolean checkUnsupportedCountries = true;
	
    /**
     * Named get rather than is, unlike the other boolean getters. It pairs with
     * setDownloadableAudioEnabled and defaults to false.
     */
    public boolean getDownloadableAudioEnabled() {
        return downloadableAudioEnabled;
    }

    /**
     * Returns measurement
     * 
     * @return measurement
     */
    public LTKContext.Measurement getMeasurement() {
        return measurement;
    }

    /**
     * returns the minSpeedExtrapolationThreshold. The default is 8.0
     * @return minSpeedExtrapolationThreshold
     */
    public double getMinSpeedExtrapolationThreshold() {
        return minSpeedExtrapolationThreshold;
    }
    
    /**
	 * returns how traffic is taken into account for navigation
	 * 
	 * @return one of the NAV_TRAFFIC_* values
	 */
    public short getNavTrafficFor() {
        return navTrafficFor;
    }

    /**
     * @return Returns the offRouteIgnoreCount.
     */
    public int getOffRouteIgnoreCount() {
        return offRouteIgnoreCount;
    }

    /**
     * Get the default position update rate of module {@link Navigator}, the
     * default value is 10.
     * 
     * @return position Update Rate
     */
    public int getPositionUpdateRate() {
        return positionUpdateRate;
    }

    /**
     * get the route recalculate level
     * {@link #OFF_ROUTE_DETECTION_LEVEL_RELAXED} or
     * {@link #OFF_ROUTE_DETECTION_LEVEL_TIGHT}.
     * 
     * @return the recalculation criteria
     */
    public int getRecalcCriteria() {
        return recalcCriteria;
    }

    /**
     * Returns the speed threshold used to determine if GPS heading is reliable.
     * @return speedThresholdForGpsHeading
     */
    public double getSpeedThresholdForGpsHeading() {
        return speedThresholdForGpsHeading;
    }
    
    /**
     * Returns the set speeding limit for the speeding warning level.
     * @return speedingWarningLevel
     */
    public float getSpeedingWarningLevel() {
        return speedingWarningLevel;
    }
    
    /**
     * get the supported phonetics format
     * 
     * @return the comma-separated string containing the all supported
     *         phonetics.
     */
    public String getSupportedPhoneticsFormats() {
        return supportedPhoneticsFormats;
    }

    /**
     * Pairs with setEnableBridgeManeuvers, which breaks the setXxxEnabled naming. Default false,
     * while tunnel maneuvers default true.
     */
    public boolean isBridgeManeuversEnabled()
	{
		return bridgeManeuversEnabled;
	}

    public boolean isCheckUnsupportedCountries()
	{
		return checkUnsupportedCountries;
	}

    /**
     * Returns true if enhanced startup support is enabled, false otherwise. 
     * 
     * @see #setEnhancedStartup(boolean)
     */
    public boolean isEnhancedStartup() {
        return enhancedStartup;
    }

    /**
     * Returns whether lane guidance is enabled.
     * 
     * @return laneGuidanceEnabled
     */
    public boolean isLaneGuidanceEnabled() {
        return laneGuidanceEnabled;
    }

    /**
     * Returns multiple routes is enabled (true) or not (false).
     * 
     * @return multipleRoutesEnabled
     */
    public boolean isMultipleRoutesEnabled() {
        return multipleRoutesEnabled;
    }

    /**
     * Returns natural guidance is supported (true) or not (false).
     * 
     * @return naturalGuidanceEnabled
     */
    public boolean isNaturalGuidanceEnabled() {
        return naturalGuidanceEnabled;
    }


    /**
     * Return if overhead signs are enabled.
     * 
     * @return true or false value of overhead signs enabled.
     * @see RoadSignListener#roadSign(RoadSignInformation)
     * @see LaneInformation
     */
    public boolean isOverheadSignEnabled() {
        return overheadSignEnabled;
    }
    
    /**
     * Pairs with setSchoolZoneAlertEnabled. Default false.
     */
    public boolean isSchoolZoneAlertEnabled() {
        return schoolZoneAlertEnabled;
    }
    
    
    /**
     * Default true, unlike the speed limit sign and speed limit alert flags, which start false.
     */
    public boolean isSpeedingDisplayAlertEnabled() {
        return speedingDisplayAlertEnabled;
    }

    public boolean isSpeedLimitAlertEnabled() {
        return speedLimitAlertEnabled;
    }

    public boolean isSpeedLimitSignEnabled() {
        return speedLimitSignEnabled;
    }
	
	/** 
	 * returns true if traffic announcement is enabled at navigation level
	 */
    public boolean isTrafficAnnouncementsEnabled() {
        return trafficAnnouncementsEnabled;
    }
	
	/** 
	 * returns true tells NAVKIT to produce tunnel maneuvers
	 */
	public boolean isTunnelManeuversEnabled()
	{
		return tunnelManeuversEnabled;
	}
	
    
    /**
     * Set whether unsupported countries are checked.
     * 
     * @param enabled
     *            flag to indicate if unsupported countries are checked
     */
    public void setCheckUnsupportedCountries(boolean enabled)
        {
            checkUnsupportedCountries = enabled;
        }


    /**
     * Set if the application developer supports the ability to download audio
     * prompts from the LBS. <br>
     * The audio file format will be sent to the application with
     * {@link AnnouncementInformation#getAudio()}, or by the header of provided
     * {@link InputStream}. It is the responsibility of the Application
     * developer to decode the audio file and ensure it will be played on the
     * mobile device.
     * 
     * @param enabled
     *            true to enable downloadable audio
     */
    public void setDownloadableAudioEnabled(boolean enabled) {
        downloadableAudioEnabled = enabled;
    }
    
    
	/**
	 * set the bridge maneuver support
	 * 
	 * @param enabled
	 */
	public void setEnableBridgeManeuvers( boolean enabled )
	{
		this.bridgeManeuversEnabled = enabled;
	}
	
	/**
	 * Enables support for tunnel maneuvers
	 * 
	 * @param enabled
	 *            true to enable tunnel maneuvers
	 */
	public void setEnableTunnelManeuvers( boolean enabled )
	{
		tunnelManeuversEnabled = enabled;
	}
	

    /**
     * Enable/disable support for an enhanced startup response.
     * 
     * The default is disabled.
     * 
     * @see SessionListener#REASON_INITIAL_ROUTE
     * @see EnhancedStartupListener
     * 
     * @param enable
     *            true to enable enhanced startup, false otherwise.
     */
    public void setEnhancedStartup(boolean enable) {
        enhancedStartup = enable;
    }
    
    
    /**
     * Enable/disable lane guidance. By default, Lane Guidance is disabled.
     * <b>Note</b>: Please make sure that this feature is supported by the LBS
     * before enabling it.
     * 
     * @param enabled
     *            Boolean to specify whether enable lane guidance.
     */
    public void setLaneGuidanceEnabled(boolean enabled) {
        laneGuidanceEnabled = enabled;
    }

    /**
     * Set the measurement for the current measurement option.
     * 
     * Default measurement is non-metric miles and feet.
     * 
     * @param measurement the measurement to utilize during route computation
     */
    public void setMeasurement(LTKContext.Measurement measurement) {
        // Stored as given with no null check; getMeasurement then returns null.
        this.measurement = measurement;
    }

   /**
    * set the minimum extrapolation threshold
    * @param minExtrapolationThreshold the minExtrapolation threshold to use
    */
   public void setMinSpeedExtrapolationThreshold(double minExtrapolationThreshold) {
        // No range check: zero, negative or NaN thresholds are kept as given.
        this.minSpeedExtrapolationThreshold = minExtrapolationThreshold;
    }
	
	/**
	 * Enable/disable multiple routes support. By default Multiple Routes is
	 * disabled.
	 * <b>Note</b>: Ensure this feature is supported by the LBS before enabling
	 * it.
	 * 
	 * @param enabled
	 */
	public void setMultipleRoutes(boolean enabled) {
		multipleRoutesEnabled = enabled;
	}

	
	/**
	 * Enable/disable natural language guidance. By default Natural Language Guidance
	 * is disabled.
	 * <b>Note</b>: Please make sure that this feature is supported by the LBS before enabling
	 * it.
	 * 
	 * @param enabled
	 */
	public void setNaturalGuidanceEnabled(boolean enabled) {
		naturalGuidanceEnabled = enabled;
	}

	/**
	 * set traffic for navigation. accepted values are 
	 * {@link #NAV_TRAFFIC_FOR_ALERT_ONLY},
     * {@link #NAV_TRAFFIC_FOR_NAVIGATION} or
     * {@link #NAV_TRAFFIC_NONE}.
	 * 
	 */
    public void setNavTrafficFor(short navTrafficFor) {
        // No range check. A value other than the three NAV_TRAFFIC_* constants is stored and
        // returned by getNavTrafficFor unchanged.
        this.navTrafficFor = navTrafficFor;
    }
	

    /**
     * Set the number of times that off-route is reported for the same
     * segment of a route before the route is recalculated.
     * 
     * Default is 2. Larger values mean a more relaxed behavior.
     * 
     * @param offRouteIgnoreCount the number of times to report off route
     */
    public void setOffRouteIgnoreCount(int offRouteIgnoreCount) {
        // No check: zero or negative counts are stored as given.
        this.offRouteIgnoreCount = offRouteIgnoreCount;
    }

    /**
     * Set if overhead signs are enabled.
     * 
     * @param enable
     *            enable/disable overhead road signs.
     * @see RoadSignListener#roadSign(RoadSignInformation)
     * @see LaneInformation
     */
    public void setOverheadSignEnabled(boolean enable) {
        overheadSignEnabled = enable;
    }

    /**
     * Set the default position update rate of module
     * {@link Navigator}, the default value is 10.
     * 
     * @param positionUpdateRate the update rate, it cannot be less than 1.
     */
    public void setPositionUpdateRate(int positionUpdateRate) {
        // The check runs before the assignment, so a rejected value leaves the previous rate in
        // place. With no earlier call, setPositionUpdateRate(0) throws and getPositionUpdateRate()
        // still returns 10.
        if (positionUpdateRate < 1) {
            throw new IllegalArgumentException("Position update rate should not be less than 1.");
        }
        this.positionUpdateRate = positionUpdateRate;
    }

    /**
     * set the route recalculation level. The default is
     * {@link #OFF_ROUTE_DETECTION_LEVEL_RELAXED}. OFF_ROUTE_DETECTION_LEVEL_TIGHT
     * represents in a shorter time the off route state to be reported.
     * 
     * @param recalculationCriteria the recalculation level to go off route
     */
    public void setRecalcCriteria(int recalculationCriteria) {
        // Any int is kept. Only 0 (OFF_ROUTE_DETECTION_LEVEL_TIGHT) and 1
        // (OFF_ROUTE_DETECTION_LEVEL_RELAXED) have names.
        this.recalcCriteria = recalculationCriteria;
    }

    public void setSchoolZoneAlertEnabled( boolean enabled )
    {
    	this.schoolZoneAlertEnabled = enabled;
	}

    /**
     * Set the flag whether to display the speed threshold alert.
     * <b>Note</b>: Please make sure that this feature is supported by the LBS before enabling it.
     * 
     * @param display the alert display from the speed warning.
     */
    public void setSpeedingDisplayAlertEnabled(boolean display) {
        speedingDisplayAlertEnabled = display;
    }
    
    /**
     * Set whether alert the system exceeds speed limits. <b>Note</b>: Please
     * make sure that this feature is supported by the LBS before enabling it.
     * 
     * @param enabled
     *            whether to enable
     */
    public void setSpeedLimitAlertEnabled(boolean enabled) {
        speedLimitAlertEnabled = enabled;
    }
    
    /**
     * Enable/disable speed limit road signs. <b>Note</b>: Please make sure that
     * this feature is supported by the LBS before enabling it.
     * 
     * @param enabled
     *            if speed road signs enabled
     */
    public void setSpeedLimitSignEnabled(boolean enabled) {
        speedLimitSignEnabled = enabled;
    }

    /**
     * Set the speed threshold (Meter/second) used to determine if GPS heading
     * is reliable.
     * Once the speed is above speedThresholdForGpsHeading, LTK will always trust GPS heading.
     * By default, this value is set 2.5 meters per second (5.59 MPH).
     * 
     * @param speedThresholdForGpsHeading the speed threshold for GPS heading to override the module heading
     */
	public void setSpeedThresholdForGpsHeading(double speedThresholdForGpsHeading)
	{
		// No range check; any double is kept, including zero, negative values and NaN.
		this.speedThresholdForGpsHeading = speedThresholdForGpsHeading;
	}
    
    /**
     * Sets the speeding warning level.<br> The speed <code>(Meters/sec)</code> to exceed in order
     * to receive a speeding warning. The value must not be negative.
     *
     * @param speedWarningLevel the requested speeding warning level
     */
    public void setSpeedingWarningLevel(float speedWarningLevel) {
        // Zero is allowed, and NaN also passes because NaN < 0 is false. A negative value throws
        // before the assignment, so the old level stays. The default 2.235 m/s is 5 mph (5 ×
        // 0.44704 = 2.2352).
        if (speedWarningLevel < 0) {
            throw new IllegalArgumentException("Speeding warning level less zero.");
        }
        speedingWarningLevel = speedWarningLevel;
    }
    
    /**
	 * set supported phonetic formats, more than one value should seperated by
	 * ','e.g. "NT-SAMPA,NSL,X-SAMPA"
	 * 
	 */
	public void setSupportedPhoneticsFormats( String formats )
	{
		// Stored as given, without splitting, trimming or a null check. A null here replaces the
		// "NT-SAMPA,IPA,X-SAMPA" default, and getSupportedPhoneticsFormats then returns null.
		supportedPhoneticsFormats = formats;
	}
	
    /**
     * enable Traffic Announcements at navigation level
     * 
     * @param enabled
     */
    public void setTrafficAnnouncements(boolean enabled) {
        this.trafficAnnouncementsEnabled = enabled;
    }
}
