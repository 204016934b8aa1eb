/*
 * Holds one manifest entry: an id, a version name, a size, two points and a status byte. Equality
 * and hashing both come from the id, so entries can be matched across manifests by id alone.
 */
package analytics;

public class ManifestEntry
{
  String id;
  byte status;
  private String versionName;
  private int size;
  private double point1X;
  private double point1Y;
  private double point2X;
  private double point2Y;

  /**
   * Derived from the id in setId and returned unchanged by hashCode.
   */
  private int hash;

  public ManifestEntry()
  {
    hash = 0;
    id = null;
    versionName = null;
    size = 0;
    // The points stay at -999 until setPoint1 or setPoint2 assigns them.
    point1X = point1Y = point2X = point2Y = -999D;
    status = 1;
  }

  public byte getStatus()
  {
    return status;
  }

  /**
   * Copies only the status from other and returns this for chaining.
   */
  public ManifestEntry mergeFrom(ManifestEntry other)
  {
    status = other.status;
    return this;
  }

  public void setStatus(byte value)
  {
    status = value;
  }

  public void setPoint1(double x, double y)
  {
    point1X = x;
    point1Y = y;
  }

  public void setSize(int value)
  {
    size = value;
  }

  public void setId(String s)
  {
    id = s;
    // When the first two parts parse as ints, the hash is their sum: "12_30_x" gives 42. In every
    // other case it is 0.
    String parts[] = StringUtils2.split(id, '_', true);
    if(parts.length >= 2)
    {
      try
      {
        hash = Integer.parseInt(parts[0]) + Integer.parseInt(parts[1]);
      }
      catch(NumberFormatException ne)
      {
        hash = 0;
      }
    } else
    {
      hash = 0;
    }
  }

  public void setPoint2(double x, double y)
  {
    point2X = x;
    point2Y = y;
  }

  public void setVersionName(String s)
  {
    // A version that differs ignoring case sets status 2, the first assignment resets it to 1, and
    // the same version leaves it unchanged.
    if(versionName != null)
    {
      if(!versionName.equalsIgnoreCase(s))
      {
        status = 2;
      }
    } else
    {
      status = 1;
    }
    versionName = s;
  }

  public String getId()
  {
    return id;
  }

  public String getVersionName()
  {
    return versionName;
  }

  public int getSize()
  {
    return size;
  }

  public double getPoint1X()
  {
    return point1X;
  }

  public double getPoint1Y()
  {
    return point1Y;
  }

  public double getPoint2X()
  {
    return point2X;
  }

  public double getPoint2Y()
  {
    return point2Y;
  }

  public void resetStatus()
  {
    status = 1;
  }

  public boolean equals(Object obj)
  {
    boolean flag = false;
    if(obj != null && (obj instanceof ManifestEntry))
    {
      ManifestEntry other = (ManifestEntry)obj;
      // Equality uses the id alone, so entries with different versions still match.
      flag = id.equals(other.id);
    }
    return flag;
  }

  public int hashCode()
  {
    return hash;
  }

  public String toString()
  {
    StringBuffer stringbuffer = new StringBuffer();
    stringbuffer.append("id=").append(id).append(" ver=").append(versionName).append(" status=").append(ResponseInfo.statusToString(status)).append(" size=").append(size).append(" pt1=").append(point1X).append(",").append(point1Y).append(" pt2=").append(point2X).append(",").append(point2Y);
    return stringbuffer.toString();
  }
}
