/*
 * Holds a width, height and depth, fixed in the constructor with no setters, on top of an
 * AbstractLocation built from type.
 */
package analytics;

public class Dimensions3
  extends AbstractLocation
{
  private int width;
  private int height;
  private int depth;
  
  public Dimensions3(int width, int height, int depth, int type)
  {
    super(type);
    this.width = width;
    this.height = height;
    this.depth = depth;
  }
  
  public int getWidth()
  {
    return width;
  }
  
  public int getHeight()
  {
    return height;
  }
  
  public int getDepth()
  {
    return depth;
  }
}
