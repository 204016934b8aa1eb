/*
 * Turns a compass-style angle in degrees and a length into screen offsets, where dx and dy give
 * how far the end point moved at the last setLength call.
 */
package tellanex;

public class AngleVector
{
  public static final double DEG_TO_RAD = 0.0174532925D;
  private double angle;
  private double length;
  private double startX;
  private double startY;
  
  public AngleVector(double angle)
  {
    this.angle = angle;
    this.length = 0.0D;
    this.startX = 0.0D;
    this.startY = 0.0D;
  }
  
  /**
   * Angle 0 points straight up and grows clockwise, so angle 90 with length 10 gives x = 10.
   */
  private double currentX()
  {
    return this.length * Math.cos((90.0D + -1.0D * this.angle) * 0.0174532925D);
  }
  
  private double currentY()
  {
    // Negated because screen y grows downward: angle 0 with length 10 gives y = -10.
    return -(this.length * Math.sin((90.0D + -1.0D * this.angle) * 0.0174532925D));
  }
  
  public int roundedDx()
  {
    return (int)Math.round(dx());
  }
  
  public int roundedDy()
  {
    return (int)Math.round(dy());
  }
  
  /**
   * The old end point becomes the start, so dx and dy show only this change: at angle 90, setting
   * length 10 and then 15 gives dx = 5.
   */
  public void setLength(double length)
  {
    this.startX = currentX();
    this.startY = currentY();
    this.length = length;
  }
  
  public double dx()
  {
    return currentX() - this.startX;
  }
  
  public double dy()
  {
    return currentY() - this.startY;
  }
  
  @Override
  public String toString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append("Angle: ").append(this.angle).append(", length: ").append(this.length);
    localStringBuffer.append(", x: ").append(Math.round(currentX())).append(", y: ").append(Math.round(currentY()));
    localStringBuffer.append(", dx: ").append(roundedDx()).append(", dy: ").append(roundedDy()).append("\n");
    return localStringBuffer.toString();
  }
}
