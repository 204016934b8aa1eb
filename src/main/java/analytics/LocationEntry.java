/*
 * Records a location with a type and a timestamp that is passed through GpsTime.toGpsSecondsNow
 * when the entry is built.
 */
package analytics;

public class LocationEntry
{

    public Location2 location;
    public long timestamp;
    public int type;

    public LocationEntry(Location2 theLocation, long theTimeStamp, int theType)
    {
        super();
        this.location = theLocation;
        this.timestamp = GpsTime.toGpsSecondsNow(theTimeStamp);
        this.type = theType;
    }

}
