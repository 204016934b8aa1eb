/*
 * Abstract base for named entries that carry an offset, length and type, with byte parsing, byte
 * output and a code left to subclasses.
 */
package analytics;

public abstract class BaseDataEntry {
  public static final int TYPE_POINT = 0;
  public static final int TYPE_SEGMENT = 1;
  /**
   * Sentinel for an offset or length that was never set; both fields start at it, and type starts
   * at -1.
   */
  public static final double NO_VALUE = -999d;
  protected String name;
  protected double offset = NO_VALUE;
  protected double length = NO_VALUE;
  protected int type = -1;

  public void setOffset(double value) {
    offset = value;
  }

  public void setName(String value) {
    name = value;
  }

  public abstract void parse(byte[] data);

  public void setLength(double value) {
    length = value;
  }

  public abstract String getCode();

  public void setType(int value) {
    type = value;
  }

  public abstract byte[] toBytes();

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public double getOffset() {
    return offset;
  }

  public double getLength() {
    return length;
  }
}
