/*
 * Reads one traffic segment from an XmlNode (location, color, speed and free-flow speed) and tags
 * it with the old/new code, the historical/realtime code and the timestamp passed in. Only the two
 * tags can change after construction, and lookups match by exact location string.
 */
package analytics;

/**
 * Traffic flow segment with location, color, speed and free-flow speed, tagged as old or new and as historical or realtime.
 */
public class TrafficSegment
{

    public static final int TYPE_OLD = 0;
    public static final int TYPE_NEW = 1;

    public static final int MODE_HISTORICAL = 0;
    public static final int MODE_REALTIME = 1;

    private String location;
    private String color;
    private double speed;
    private double freeFlowSpeed;
    private long timestamp;

    private int oldOrNew;
    private int historicalOrRealtime;

    /**
     * The tag ints are stored unchecked, so values other than the declared constants are kept as
     * given.
     */
    public TrafficSegment(XmlNode xml, int oldOrNew, int historicalOrRealtime, long timestamp)
    {
        this.oldOrNew = oldOrNew;
        this.historicalOrRealtime = historicalOrRealtime;
        this.timestamp = timestamp;

        this.location = XmlUtils.getStringOrEmpty(xml,"location");
        this.color = XmlUtils.getStringOrEmpty(xml,"color");
        this.speed = DoubleAttributes.readDouble(xml, "speed");
        this.freeFlowSpeed = DoubleAttributes.readDouble(xml, "free-flow-speed");
    }

    @Override
    public String toString()
    {
        // Produces space-separated fields with the tags as raw ints, for example "A12 red 45.0
        // 60.0 1 0".
        return new StringBuffer().append(location).append(' ').append(color).append(' ').append(speed).append(' ').append(
                freeFlowSpeed).append(' ').append(oldOrNew).append(' ').append(historicalOrRealtime).toString();
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setOldOrNew(int oldOrNew)
    {
        this.oldOrNew = oldOrNew;
    }

    public boolean isLocation(String loc)
    {
        // Exact, case-sensitive match; a null argument returns false.
        return location.equals(loc);
    }

    public String getColor()
    {
        return color;
    }

    public void setHistoricalOrRealtime(int historicalOrRealtime)
    {
        this.historicalOrRealtime = historicalOrRealtime;
    }

    public double getSpeed()
    {
        return speed;
    }

    public double getFreeFlowSpeed()
    {
        return freeFlowSpeed;
    }

    public String getLocation()
    {
        return location;
    }

    public int getOldOrNew()
    {
        return oldOrNew;
    }

    public int getHistoricalOrRealtime()
    {
        return historicalOrRealtime;
    }

    public String describeMode()
    {
        // Any tag other than 0 counts as new or realtime: tags 0 and 1 give "old realtime", while
        // tags 0 and 0 give "old historical " with a trailing space.
        return (oldOrNew == TYPE_OLD ? "old " : "new ")
                + (historicalOrRealtime == MODE_HISTORICAL ? "historical " : "realtime");
    }
}
