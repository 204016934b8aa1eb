package analytics;

/**
 * Traffic incident built on Place2. The setters store values as given, with no range or
 * consistency checks, such as between start and end time.
 */
public class Incident extends Place2
{
  /**
   * Type codes run 1 to 9, then UNKNOWN is 11. No constant uses 10.
   */
  public static final int TYPE_ACCIDENT = 1;
  public static final int TYPE_CONGESTION = 2;
  public static final int TYPE_CONSTRUCTION = 3;
  public static final int TYPE_CLOSURE = 4;
  public static final int TYPE_HAZARD = 5;
  public static final int TYPE_WEATHER = 6;
  public static final int TYPE_EVENT = 7;
  public static final int TYPE_ROAD = 8;
  public static final int TYPE_OTHER = 9;
  public static final int TYPE_UNKNOWN = 11;
  /**
   * Severity rises from NONE (-1) through LOW (0) to CRITICAL (3), so comparing the numbers
   * compares severity.
   */
  public static final int SEVERITY_NONE = -1;
  public static final int SEVERITY_LOW = 0;
  public static final int SEVERITY_MEDIUM = 1;
  public static final int SEVERITY_HIGH = 2;
  public static final int SEVERITY_CRITICAL = 3;
  private int     incidentType;
  private int     severity;
  /**
   * Times are raw longs. Nothing here fixes their unit or origin.
   */
  private long    startTime;
  private long    endTime;
  private long    updateTime2;
  private long    createTime2;
  private String  description;
  private String  title;
  private int     priority;
  private double  longitude;
  private double  latitude;
  private int     radius;
  private boolean active;
  private int     flags;
  /**
   * A public field written directly by callers, with no setter. It is printed last by toString().
   */
  public boolean  sent = false;

  public String getTitle()
  {
    return title;
  }

  public void setLatitude(double latitude)
  {
    this.latitude = latitude;
  }

  public void setCreateTime2(long createTime2)
  {
    this.createTime2 = createTime2;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  public long getCreateTime2()
  {
    return createTime2;
  }

  public void setLongitude(double longitude)
  {
    this.longitude = longitude;
  }

  public void setRadius(int radius)
  {
    this.radius = radius;
  }

  public void setUpdateTime2(long updateTime2)
  {
    this.updateTime2 = updateTime2;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public long getUpdateTime2()
  {
    return updateTime2;
  }

  public void setSeverity(int severity)
  {
    this.severity = severity;
  }

  public void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }

  public void setIncidentType(int incidentType)
  {
    this.incidentType = incidentType;
  }

  public long getStartTime()
  {
    return startTime;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  public void setEndTime(long endTime)
  {
    this.endTime = endTime;
  }

  public long getEndTime()
  {
    return endTime;
  }

  public void setFlags(int flags)
  {
    this.flags = flags;
  }

  public String getDescription()
  {
    return description;
  }

  public int getIncidentType()
  {
    return incidentType;
  }

  public double getLatitude()
  {
    return latitude;
  }

  public double getLongitude()
  {
    return longitude;
  }

  public int getRadius()
  {
    return radius;
  }

  public int getSeverity()
  {
    return severity;
  }

  public boolean isActive()
  {
    return active;
  }

  public int getPriority()
  {
    return priority;
  }

  public int getFlags()
  {
    return flags;
  }

  // Route placement, as IncidentMatcher.attachToRoute stores it: longitude holds the distance along
  // the route, latitude the offset into the maneuver, radius the maneuver index.
  public double getDistance()
  {
    return longitude;
  }

  public double getOffset()
  {
    return latitude;
  }

  public int getSegmentIndex()
  {
    return radius;
  }

  /** The "road" of the traffic-incident element, which parseTrafficPlace keeps as description. */
  public String getRoadName()
  {
    return description;
  }

  /** Incidents of a reply whose age is not 0 are not marked active. */
  public boolean isOld()
  {
    return !active;
  }

  public String toString()
  {
    StringBuffer result = new StringBuffer();
    // A null description or title is appended as the text "null" by StringBuffer.
    result.append("Incident: ").append(description).append(' ').append(title).append(' ');
    result.append(incidentType).append(' ').append(longitude).append(' ').append(radius).append(' ');
    result.append(sent);

    return result.toString();
  }

  /**
   * Derives the severity from a text such as the description: a number is taken as is, the
   * words critical/severe, major/high, moderate/medium and minor/low give the matching level,
   * and any other text keeps the current severity.
   */
  public void setSeverity(String text)
  {
    if (text == null)
    {
      return;
    }
    String t = text.trim().toLowerCase();
    try
    {
      this.severity = Integer.parseInt(t);
      return;
    }
    catch (NumberFormatException e) {}
    if (t.indexOf("critical") >= 0 || t.indexOf("severe") >= 0)
      this.severity = SEVERITY_CRITICAL;
    else if (t.indexOf("major") >= 0 || t.indexOf("high") >= 0)
      this.severity = SEVERITY_HIGH;
    else if (t.indexOf("moderate") >= 0 || t.indexOf("medium") >= 0)
      this.severity = SEVERITY_MEDIUM;
    else if (t.indexOf("minor") >= 0 || t.indexOf("low") >= 0)
      this.severity = SEVERITY_LOW;
  }

  /**
   * The expected delay in seconds: from the start time to the clear time set by the parser
   * (updateTime2 and createTime2), or 0 when either is unknown or they are out of order.
   */
  public int getDelay()
  {
    if (updateTime2 <= 0 || createTime2 <= updateTime2)
    {
      return 0;
    }
    return (int) ((createTime2 - updateTime2) / 1000L);
  }

}
