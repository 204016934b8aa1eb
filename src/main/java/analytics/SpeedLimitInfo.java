/*
 * Adapts a PositionData object to SpeedLimitInformation, answering most queries from the Junction
 * returned by its getRenderer.
 */
package analytics;

import com.evridor.navigation.data.SpeedLimitInformation;

public class SpeedLimitInfo
  implements SpeedLimitInformation
{
  private PositionData info;
  private Junction data;

  public SpeedLimitInfo(Object information)
  {
    // The argument must be a PositionData or the cast throws ClassCastException; the Junction is
    // fetched once, here.
    this.info = ((PositionData)information);
    this.data = this.info.getRenderer();
  }

  public Junction getData() {
    return this.data;
  }

  @Override
  public double currentSpeed()
  {
    return this.info.getLatitude();
  }

  @Override
  public byte[] information()
  {
    return this.data.getInformation();
  }

  @Override
  public boolean isWarning()
  {
    return this.data.isWarning();
  }

  @Override
  public double speedLimit()
  {
    return this.data.getSpeedLimit();
  }

  @Override
  public String type()
  {
    return this.data.getType();
  }
}
