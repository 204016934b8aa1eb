package com.evridor.common.data;

/**
 * Coordinates information
 * 
 */
public class Coordinates {

    /**
     * The minimum value for latitudes
     */
    public static final double MIN_LATITUDE = -90;

    /**
     * The maximum value for latitudes
     */
    public static final double MAX_LATITUDE = 90;

    /**
     * The minimum value for longitudes
     */
    public static final double MIN_LONGITUDE = -180;

    /**
     * The maximum value for longitudes
     */
    public static final double MAX_LONGITUDE = 180;

    /**
     * The invalid coordinate data
     */
    public static final double INVALID = -999.0;

    /**
     * Package-private so that BoundingBox can read the fields directly.
     */
    double latitude;

    double longitude;

    /**
     * Both values start as INVALID (-999.0), which is outside both ranges, so isValid returns
     * false until real values are set.
     */
    public Coordinates() {
        latitude = INVALID;
        longitude = INVALID;
    }

    /**
     * Construct a coordinate object
     * 
     * @param latitude
     *            the latitude in degrees [-90, 90]
     * @param longitude
     *            the longitude in degrees [-180, 180]
     */
    public Coordinates(double latitude, double longitude) {
        // No range check is done here; call isValid to test the values.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Compares doubles exactly, and coord must not be null. This is not equals, so hash-based
     * collections ignore it.
     */
    public boolean equal(Coordinates coord) {
        if (latitude == coord.latitude && longitude == coord.longitude)
            return true;

        return false;
    }

    /**
     * Get latitude
     * 
     * @return degrees latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Get longitude
     * 
     * @return degrees longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * @return true if the coordinate is in valid range.
     */
    public boolean isValid() {
        // The bounds are inclusive: (90, 180) is valid, (-999, -999) is not. NaN fails every
        // comparison, so it is treated as invalid.
        return (MIN_LATITUDE <= latitude && latitude <= MAX_LATITUDE
                && MIN_LONGITUDE <= longitude && longitude <= MAX_LONGITUDE);
    }

    /**
     * Set Latitude
     * 
     * @param latitude
     *            the latitude to set
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Set Longitude
     * 
     * @param longitude
     *            the longitude to set
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
