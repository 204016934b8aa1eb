package analytics;

public class CompositeKey {

  private int flags;
  private int low;
  private int high;

  public CompositeKey(int paramInt1, int paramInt2, int paramInt3)
  {
     flags = paramInt1;
     low = paramInt2;
     high = paramInt3;
  }

  public int getFlags() {
    return flags;
  }

  public void setFlags(int paramInt1) {
    flags = paramInt1;
  }

  public Long toKey() {
    long l = (high << 8) + low;
    return new Long(l);
  }

  public boolean isFlagSet() {
    int i = 2;
    return (flags | i) == flags;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
        return true;

    if (obj == null)
        return false;

    if (getClass() != obj.getClass())
        return false;

    CompositeKey other = (CompositeKey) obj;
    if (low != other.low)
        return false;

    if (flags != other.flags)
        return false;

    if (high != other.high)
        return false;

    return true;
  }

  @Override
  public int hashCode()
  {
    int result = 31 + low;
    result= 31 * result + flags;
    result= 31 * result + high;
    return result;
  }
}
