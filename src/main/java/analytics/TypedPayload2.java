/*
 * Settings holder for a type byte, a payload, a limit and an enabled flag. It starts at type 1, an
 * empty payload, limit 10 and enabled. The setters store values as given, so a payload array stays
 * shared with the caller.
 */
package analytics;

public class TypedPayload2 extends ImageSettings {
  public static final byte TYPE_ONE = 1;
  public static final byte TYPE_TWO = 2;
  public static final byte TYPE_THREE = 3;
  public static final int DEFAULT_LIMIT = 10;
  private static final byte[] EMPTY = new byte[0];
  byte type = TYPE_ONE;
  byte[] payload = EMPTY;
  int limit = DEFAULT_LIMIT;
  boolean enabled = true;

  public void setType(byte type) {
      this.type = type;
  }

  public void setEnabled(boolean b) {
      this.enabled = b;
  }

  public void setPayload(byte[] b) {
      this.payload = b;
  }

  public void setLimit(int limit) {
      this.limit = limit;
  }

  public byte getType() {
    return type;
  }

  public byte[] getPayload() {
    return payload;
  }

  public int getLimit() {
    return limit;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
