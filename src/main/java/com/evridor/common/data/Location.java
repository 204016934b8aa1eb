/*
 * Holds one position fix, with a bit mask, valid, that records which fields carry real data. The
 * Android constructor combines the VALID_* flags with | as it fills each field from an
 * android.location.Location, and it converts the millisecond UTC time to seconds since the GPS
 * epoch. The other constructors zero or copy every field, and the setters store values without
 * touching the mask.
 */
package com.evridor.common.data;

public class Location
{
    private int accuracy;
    private double altitude;
    private long gpsTime;
    private double heading;
    private double horizontalVelocity;
    private double latitude;
    /**
     * One of the FIX_TYPE_* values.
     */
    private int locationType;
    private double longitude;
    private int numberOfSatellites;

    private int status;
    /**
     * Bit mask of VALID_* flags; each set bit marks the matching field as filled.
     */
    private int valid;

    /* ******************************************************************************* */

    public static final int VALID_ACCURACY = 0x40;

    public static final int FIX_TYPE_UNDEFINED = 0;

    public static final int FIX_TYPE_GPS = 1;

    public static final int FIX_TYPE_NETWORK = 2;

    public static final int VALID_ALTITUDE = 0x4;

    public static final int VALID_HEADING = 0x8;

    public static final int VALID_HORIZONTAL_VELOCITY = 0x10;

    public static final int VALID_LATITUDE = 0x1;

    public static final int VALID_LONGITUDE = 0x2;

    public static final int VALID_NONE = 0x0;

    public static final int VALID_SATELLITE_COUNT = 0x10000;
    public static final int VALID_UTC_OFFSET = 0x400;
    /**
     * Seconds between the Unix epoch and the GPS epoch, subtracted to move a Unix time onto the
     * GPS time scale.
     */
    private static final long GPS_EPOCH_UNIX_SECONDS = 315964800L;




   
    public Location()
    {
        altitude = 0.0D;
        gpsTime = 0L;
        heading = 0.0D;
        horizontalVelocity = 0.0D;
        latitude = 0.0D;
        longitude = 0.0D;
        numberOfSatellites = 0;
        status = 0;
        valid = 0;
        accuracy = 0;
        locationType = 0;
    }

    /**
     * Copies all eleven fields through the getters, the valid mask included. A null source leaves
     * every field at Java's default of zero.
     */
    public Location(Location location)
    {
        if(location != null)
        {
            altitude = location.getAltitude();
            gpsTime = location.getGpsTime();
            heading = location.getHeading();
            horizontalVelocity = location.getHorizontalVelocity();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            numberOfSatellites = location.getNumberOfSatellites();
            status = location.getStatus();
            valid = location.getValid();
            accuracy = location.getAccuracy();
            locationType = location.getLocationType();
        }
    }

    /**
     * Construct a Location instance from an Android Location
     * instance.
     * 
     * @param androidLocation the Android Location instance.
     */
    public Location(android.location.Location androidLocation)
    {
        // A null argument leaves all fields at zero. Latitude and longitude are always marked
        // valid; the other fields are flagged only when Android reports them present, and
        // numberOfSatellites stays 0.
        if (androidLocation != null)
        {
            latitude = androidLocation.getLatitude();
            valid |= VALID_LATITUDE;
            longitude = androidLocation.getLongitude();
            valid |= VALID_LONGITUDE;

            if (androidLocation.hasAccuracy())
            {
                // The float accuracy is truncated, so 12.7 becomes 12.
                accuracy = (int)androidLocation.getAccuracy();
                valid |= VALID_ACCURACY;
            }
            else
            {
                accuracy = 0;
            }

            // Without altitude, and likewise without speed below, the field keeps its default 0
            // and its flag stays clear.
            if (androidLocation.hasAltitude())
            {
                altitude = androidLocation.getAltitude();
                valid |= VALID_ALTITUDE;
            }

            if (androidLocation.hasBearing())
            {
                heading = androidLocation.getBearing();
                valid |= VALID_HEADING;
            }
            else
            {
                // With no bearing, heading gets -999.0 and VALID_HEADING stays clear.
                heading = -999.0;
            }

            if (androidLocation.hasSpeed())
            {
                horizontalVelocity = androidLocation.getSpeed();
                valid |= VALID_HORIZONTAL_VELOCITY;
            }

            // Example: a time of 1000000000000 ms becomes 1000000000 s, minus 315964800, giving
            // 684035200. A time of 0 or less leaves gpsTime at 0 and its flag unset.
            if (androidLocation.getTime() > 0)
            {
                // UTC milliseconds converted to seconds since the GPS epoch
                gpsTime = (androidLocation.getTime() / 1000) - GPS_EPOCH_UNIX_SECONDS;
                // VALID_UTC_OFFSET is the flag this constructor sets to mark gpsTime as filled.
                valid |= VALID_UTC_OFFSET;
            }

            // Don't use status
            status = 0;

            // Set the location type to GPS
            locationType = FIX_TYPE_GPS;
        }
    }

    public int getAccuracy()
    {
        return accuracy;
    }

    public double getAltitude()
    {
        return altitude;
    }

    public long getGpsTime()
    {
        return gpsTime;
    }

    public double getHeading()
    {
        return heading;
    }

    public double getHorizontalVelocity()
    {
        return horizontalVelocity;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public int getLocationType()
    {
        return locationType;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public int getNumberOfSatellites()
    {
        return numberOfSatellites;
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * Test a field with &, e.g. (getValid() & VALID_ALTITUDE) != 0.
     */
    public int getValid()
    {
        return valid;
    }

    /**
     * The setters only store the value; the valid mask changes only through setValid.
     */
    public void setAccuracy(int i)
    {
        accuracy = i;
    }

    public void setAltitude(double d)
    {
        altitude = d;
    }

    public void setGpsTime(long l)
    {
        gpsTime = l;
    }

    public void setHeading(double d)
    {
        heading = d;
    }

    public void setHorizontalVelocity(double d)
    {
        horizontalVelocity = d;
    }

    public void setLatitude(double d)
    {
        latitude = d;
    }

    public void setLocationType(int i)
    {
        locationType = i;
    }

    public void setLongitude(double d)
    {
        longitude = d;
    }

    public void setNumberOfSatellites(int i)
    {
        numberOfSatellites = i;
    }

    public void setStatus(int i)
    {
        status = i;
    }

    public void setValid(int i)
    {
        // Replaces the whole mask, so combine flags with | to keep earlier ones.
        valid = i;
    }
}
