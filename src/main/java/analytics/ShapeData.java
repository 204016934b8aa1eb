package analytics;

/**
 * A Geometry whose coordinates, width, height and scale are fixed at construction. The xs and ys
 * arrays are kept and returned by reference, so changes made through either array show up in later
 * getXs or getYs calls.
 */
public class ShapeData
  implements Geometry
{
  private final double[] xs;
  private final double[] ys;
  private final double width;
  private final double height;
  private final double scale;
  
  public ShapeData(double[] xs, double[] ys, double width, double height, double scale)
  {
    this.xs = xs;
    this.ys = ys;
    this.width = width;
    this.height = height;
    this.scale = scale;
  }
  
  @Override
  public double[] getXs()
  {
    return xs;
  }
  
  @Override
  public double[] getYs()
  {
    return ys;
  }
  
  @Override
  public double getWidth()
  {
    return width;
  }
  
  @Override
  public double getHeight()
  {
    return height;
  }
  
  @Override
  public double getScale()
  {
    return scale;
  }
}
