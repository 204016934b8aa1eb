/*
 * Declares motion and position readings for a route point, along with three byte kind constants
 * valued 0, 1 and 2.
 */
package analytics;

public interface RoutePoint
{

  public static final byte KIND_FIRST = 0;
  public static final byte KIND_SECOND = 1;
  public static final byte KIND_THIRD = 2;

  public boolean isMoving();

  public double getSpeed();

  public boolean setSpeedIfValid(double _speed);

  public double getHeading();

  public double getDistance();

  public int getCount();

  public byte getMode();

  public boolean isValid();

  public double getAltitude();

  public double getAccuracy();
}
