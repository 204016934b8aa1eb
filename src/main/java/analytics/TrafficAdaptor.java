/*
 * Wraps either a traffic congestion with its maneuver text or a traffic incident, and the
 * constructor fixes which one through mode. Most getters pick the incident's value or the
 * congestion's value by checking isIncident. Count and ratio are copied from the congestion at
 * construction, and the setters can override them. The offset is subtracted only in
 * getDistanceLeft.
 */
package analytics;

/**
 * Wraps either a traffic congestion or a traffic incident.
 */
public class TrafficAdaptor
{
    /**
     * The two mode values compared by isIncident and toString.
     */
    public static byte MODE_CONGESTION = 1;
    public static byte MODE_INCIDENT = 2;


    private String text;
    private TrafficRegion congestion;
    private Incident incident;

    private byte mode;
    // data of congestion
    private int count;
    private double ratio;
    // data offset
    private double offset;

    /**
     * Constructor for a traffic congestion
     * @param congestion  the traffic congestion
     * @param text        maneuver text the traffic congestion corresponds to
     */
    public TrafficAdaptor(TrafficRegion congestion, String text)
    {
        if (congestion == null || text == null) {
            throw new IllegalArgumentException("Traffic congestion/maneuver cannot be null");
        }
        this.congestion = congestion;
        this.text = text;
        mode = MODE_CONGESTION;
        // Copies the congestion's mode into count and its computed gradient into ratio.
        count = congestion.getMode();
        ratio = congestion.computeGradient();
    }

    /**
     * Constructor for a traffic incident
     * @param incident  the traffic incident
     */
    public TrafficAdaptor(Incident incident)
    {
        if (incident == null) {
            throw new IllegalArgumentException("Traffic incident cannot be null");
        }
        this.incident = incident;
        // Count, ratio and offset keep their defaults of 0 for an incident unless the setters
        // change them.
        mode = MODE_INCIDENT;
    }

    private boolean isIncident()
    {
        return (mode == MODE_INCIDENT);
    }

    public byte getMode()
    {
        return mode;
    }

    public void setOffset(double offset)
    {
        this.offset = offset;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public Object getTrafficObject()
    {
        return isIncident() ? incident : congestion;
    }

    public void setRatio(double ratio)
    {
        this.ratio = ratio;
    }

    public String getIncidentId()
    {
        return isIncident() ? incident.getTitle() : null;
    }

    public String getDescription()
    {
        return isIncident() ? incident.getDescription() : text;
    }

    public double getDistanceLeft()
    {
        if (!isIncident()) {
            double left = congestion.getDistance() - offset;
            // Clamped at 0: a distance of 500 with an offset of 200 gives 300, and with an offset
            // of 650 gives 0.
            return left > 0 ? left : 0;
        } else {
            // For an incident, the distance is taken from the incident's longitude value, the same
            // value getDistance returns.
            double left = incident.getLongitude() - offset;
            return left > 0 ? left : 0;
        }
    }

    /**
     * Unique id for the traffic event
     * @return id
     */
    public long getTrafficId()
    {
        return isIncident() ? incident.getStartTime() : congestion.getTimestamp();
    }

    /**
     * Get the duration of this event
     */
    public long getDuration()
    {
        // A congestion always reports a duration of 0.
        return isIncident() ? incident.getCreateTime2() : 0;
    }

    public double getCongestionLevel()
    {
        // An incident always reports a congestion level of 0.
        return !isIncident() ? congestion.getWeight() : 0;
    }

    public double getRatio()
    {
        return ratio;
    }

    public int getCount()
    {
        // For an incident this returns the incident type and ignores count, including any value
        // set through setCount.
        return isIncident() ? incident.getIncidentType() : count;
    }

    public double getDistance()
    {
        return isIncident() ? incident.getLongitude() : congestion.getDistance(); // distance
    }

    public int getLevel()
    {
        return isIncident() ? incident.getRadius() : congestion.getCount();
    }

    /**
     * Get Traffic Data info for printing
     *
     * @return String
     */
    @Override
    public String toString()
    {
        StringBuffer data = new StringBuffer();
        data.append("TRAFFIC ADAPTOR: ");
        // Appends the wrapped object's own string form, the incident or the congestion depending
        // on mode.
        if (mode == MODE_INCIDENT) {
            data.append(incident);
        } else {
            data.append(congestion);
        }
        return data.toString();
    }
}
