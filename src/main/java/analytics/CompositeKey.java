/*
 * Value key made of a flags field and two parts that toKey packs into one Long. equals and
 * hashCode compare all three fields, so keys that differ only in flags are distinct.
 */
package analytics;

public class CompositeKey {

  private int flags;
  private int low;
  private int high;

  public CompositeKey(int flags, int low, int high)
  {
     this.flags = flags;
     this.low = low;
     this.high = high;
  }

  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public Long toKey() {
    // The shift runs in int arithmetic before widening: high 3 and low 5 give 773. low is not
    // masked, so high 1 and low 256 give 512, the same as high 2 and low 0.
    long l = (high << 8) + low;
    return new Long(l);
  }

  public boolean isFlagSet() {
    int i = 2;
    // True when the bit of value 2 is set: flags 6 gives true, flags 5 gives false.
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
