package com.evridor.navigation.data;

/**
 * SpeedLimitInformation stores information for SpeedLimit and SpeedLimit Alert.<br> 
 * @see SpeedLimitListener#speedLimit(SpeedLimitInformation)  for callback if available.<br>
 */
public interface SpeedLimitInformation {

    /**
     * Codes returned by type(). Compare them with equals, not ==, since type() returns a String.
     * speedLimit() and currentSpeed() use -1 for unavailable.
     */
    public static final String ZONE_TYPE_CONSTRUCTION = "cz";
    public static final String ZONE_TYPE_SCHOOL = "sz";
    public static final String ZONE_TYPE_ENHANCED = "ez";
    /**
     * The code returned when the zone type is not known.
     */
    public static final String ZONE_TYPE_UNKNOWN = "unknown";

    /**
     * The current speed is needed in order to make the display correct.
     * 
     * @return speed information of the current point if available, return -1
     *         unknown speed available.
     */
    public double currentSpeed();

    /**
     * Returns the image information data.
     * 
     * @return image data, return null if not available.
     */
    public byte[] information();

    /**
     * Returns true if the speed limit is in the following cases: 
     * a) The current vehicle speed is higher than the speed limit. 
     * b) The current vehicle speed is about to go beyond the speed limit, 
     *    with the time less than a threshold set by NAVKit lib. 
     * c) The current vehicle speed is going beyond the speed limit. Returns false otherwise.
     * 
     * @return whether this segment exceeds.
     */
    public boolean isWarning();

    /**
     * Returns the speed limit of the segment that the vehicle is located at. 
     * <br>Returns -1 if not available.
     * 
     * @return speed limit.
     */
    public double speedLimit();

    /**
     * Returns the type of this speed limit.<br> ZONE_TYPE_CONSTRUCTION:
     * Construction zone.<br> ZONE_TYPE_SCHOOL: School zone.<br>
     * ZONE_TYPE_ENHANCED: Enhanced speed zone.<br> ZONE_TYPE_UNKNOWN: Unknown
     * zone.<br>
     * 
     * @return A string of the speed limit zone type.
     */
    public String type();
}
