/*
 * Key holding tile coordinates and a priority, with a hash passed to AbstractLocation.
 */
package analytics;

public class TileKey extends AbstractLocation
{
  private int x;
  private int y;
  private int z;
  private int priority;
  private int[] values;

  public TileKey(int x, int y, int z, int priority, int hash)
  {
    super(hash);
    this.x = x;
    this.y = y;
    this.z = z;
    this.priority = priority;
  }

  /**
   * Uses the array's first element as y and keeps the array itself; an empty array throws, and the
   * other constructor leaves values null.
   */
  public TileKey(int x, int[] y, int z, int priority, int hash) {
    this(x, y[0], z, priority, hash);
    this.values = y;
  }

  public int getPriority()
  {
    return this.priority;
  }

  public int getX() {
    return this.x;
  }

  public int getY() {
    return this.y;
  }

  public int getZ() {
    return this.z;
  }

  public int[] getValues() {
    return this.values;
  }
}
