package com.evridor.location;

/**
 * Description: LocationConfig.java is used to hold configurable objects
 */
public class LocationConfig {
	/**
	 * emulationMode indicate the client side implementation of AIM which allows
	 * increased poll times (Android has only AIM, therefore to run this API
	 * in emulation mode as long as there is no GPS data available, the poll
	 * interval is increased but does not stop completely, until GPS is 
	 * available).
	 */
	private boolean emulationMode;

	/**
	 * locationFilename represents the name of the file to use when playing the
	 * latitude, longitude data at regular time intervals
	 */
	private String locationFilename;

	/**
	 * roaming indicate whether a location service should allow roaming across
	 * different location servers. Set it to true to allow roaming. The default
	 * value is false.
	 */
	private boolean roaming;

	/**
	 * emuPlayStart represents the starting playing point for playing the data
	 * at regular time intervals. For example,
	 * if the data is [(32.5,-96.67),(33,-96), (35,-90)] and value is set as 0,
	 * then the playing will start from (32.5,-96.67); if value is set as 2,
	 * then the playing will start from (35,-90).
	 */
	private int emuPlayStart;

	/**
	 * warmUpFix indicate whether the device should go to the cached result to
	 * get fast time to first fix. Default is true.
	 */
	private boolean warmUpFix;

	/**
	 * collectWiFiProbes indicates when it is true, that WiFi information is
	 * being collected. This is to be used only on test devices
	 */
	private boolean collectWiFiProbes;

	/**
	 * useOwnNetworkLocation indicate weather the device should use the library
	 * for network retry. The default value is true.
	 */
	private boolean useOwnNetworkLocation;

	/**
	 * allowMockLocation indicates when it is true that the GPS is read in UTC
	 * format. If the locationFilename attribute has been set, the playback data
	 * is read in GPS format.
	 */
	private boolean allowMockLocation;

	/**
	 * loopMode indicates when it is true that the file is played in an infinite
	 * loop.
	 */
	private boolean loopMode;
	
	/**
	 * Single shared instance handed out by createLocationConfig. It is never reset, so a change
	 * made through any reference is seen by every holder.
	 */
	private static LocationConfig instance = null;

	/**
	 * constructor for LocationConfig
	 */
	protected LocationConfig() {	
		// Defaults: warmUpFix, useOwnNetworkLocation and loopMode start true, and everything else
		// starts false, zero or empty. The file name starts as an empty string, not null.
		emulationMode = false;
		locationFilename = "";
		roaming = false;
		emuPlayStart = 0;
		warmUpFix = true;
		collectWiFiProbes = false;
		useOwnNetworkLocation = true;
		allowMockLocation = false;
		loopMode = true;
	}
	
	/**
	 * Returns the same object on every call. The first call creates it with the constructor
	 * defaults, and later calls keep any values set since.
	 */
	public static LocationConfig createLocationConfig()	{
		if( instance == null )	{
			instance = new LocationConfig();
		}
		return instance;
	}

	/**
	 * getAllowMockLocation indicates whether the GPS should be read in UTC
	 * format or other
	 * 
	 * @return true if GPS is in UTC format
	 */
	public boolean getAllowMockLocation() {
		return allowMockLocation;
	}

	/**
	 * getCollectWiFiProbes indicates whether the WiFi data has been collected
	 * 
	 * @return true if WiFiProbes have been collected
	 */
	public boolean getCollectWiFiProbes() {
		return collectWiFiProbes;
	}

	/**
	 * Index into the played data. No range check is made on store or read, so any int set through
	 * setEmuPlayStart comes back unchanged.
	 */
	public int getEmuPlayStart() {
		return emuPlayStart;
	}

	/**
	 * getLocationFilename returns the name of the file to use when playing the
	 * latitude, longitude data at regular time intervals
	 * 
	 * @return String object representing the file name
	 */
	public String getLocationFilename() {
		return locationFilename;
	}

	/**
	 * getUseOwnNetworkLocation returns whether the library network retry is
	 * used
	 * 
	 * @return true if library network retry is used
	 */
	public boolean getUseOwnNetworkLocation() {
		return useOwnNetworkLocation;
	}

	/**
	 * isEmulationMode is true if config is set for an emulation
	 * 
	 * @return true if emulation mode is used
	 */
	public boolean isEmulationMode() {
		return emulationMode;
	}

	/**
	 * isLoopMode indicates whether the file is to be played in an infinite loop
	 * or not
	 * 
	 * @return true if the file should be played in an infinite loop
	 */
	public boolean isLoopMode() {
		return loopMode;
	}

	/**
	 * isRoaming indicates if config is set to allow roaming between location
	 * servers
	 * 
	 * @return true if roaming mode is allowed
	 */
	public boolean isRoaming() {
		return roaming;
	}

	/**
	 * isWarmUpFix indicates if it is OK to return a cached fix as the time to
	 * first fix
	 * 
	 * @return true if a cached fix is to be returned
	 */
	public boolean isWarmUpFix() {
		return warmUpFix;
	}

	/**
	 * setAllowMockLocation sets the flag that maintains whether GPS should be
	 * read in UTC format
	 * 
	 * @param allowMockLocation
	 *            true if GPS should be in UTC format
	 */
	public void setAllowMockLocation(boolean allowMockLocation) {
		this.allowMockLocation = allowMockLocation;
	}

	/**
	 * setCollectWiFiProbes sets whether the WiFiProbes have been collected or
	 * not
	 * 
	 * @param collectWiFiProbes
	 *            true if WiFiProbes should be collected
	 */
	public void setCollectWiFiProbes(boolean collectWiFiProbes) {
		this.collectWiFiProbes = collectWiFiProbes;
	}
	
	/**
	 * setEmulationMode sets the config to allow for an emulation mode if needed
	 * 
	 * @param val
	 *            true if emulation mode is set
	 */
	public void setEmulationMode(boolean val) {
		emulationMode = val;
	}

	/**
	 * setEmuPlayStart sets the starting playing point for playing the data at regular time
	 * intervals. For example, if the data is
	 * [(32.5,-96.67),(33,-96), (35,-90)] and value is set to 0, then the
	 * playing will start from (32.5,-96.67); if value is set to 2, then the
	 * playing will start from (35,-90).
	 * 
	 * @param val
	 *            specifies the starting playing point of value
	 */
	public void setEmuPlayStart(int val) {
		// Stored as given, with no range check.
		emuPlayStart = val;
	}

	/**
	 * setLocationFilename sets the name of the file to use when playing the
	 * latitude, longitude data at regular time intervals
	 * 
	 * @param filename
	 *            the file name, null is stored as an empty string
	 */
	public void setLocationFilename(String filename) {
		// Null is mapped to an empty string, so getLocationFilename never returns null.
		this.locationFilename = filename == null ? "" : filename;
	}

	/**
	 * setLoopMode if set implies that the file should be played in an infinite
	 * loop
	 * 
	 * @param loopMode
	 *            true if the file should be played in an infinite loop
	 */
	public void setLoopMode(boolean loopMode) {
		this.loopMode = loopMode;
	}

	/**
	 * setRoaming sets whether the config allows for roaming among the various
	 * location servers
	 * 
	 * @param val
	 *            true if roaming mode is set
	 */
	public void setRoaming(boolean val) {
		roaming = val;
	}

	/**
	 * setUseOwnNetworkLocation sets whether the library should retry on a
	 * failure
	 * 
	 * @param useOwnNetworkLocation
	 *            true if location library should be retried
	 */
	public void setUseOwnNetworkLocation(boolean useOwnNetworkLocation) {
		this.useOwnNetworkLocation = useOwnNetworkLocation;
	}

	/**
	 * setWarmUpFix sets whether cached values be used as the fix TTFF
	 * 
	 * @param warmUpFix
	 *            true if cached values should be used
	 */
	public void setWarmUpFix(boolean warmUpFix) {
		this.warmUpFix = warmUpFix;
	}
}
