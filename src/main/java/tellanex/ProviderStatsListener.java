package tellanex;

import analytics.IntListener;
import analytics.LocationProvider2;
import analytics.SegmentStats;
import analytics.ServiceException;
import analytics.TimedLocationProvider;
import analytics.NetworkConfig;

class ProviderStatsListener
  implements IntListener
{
  final TimedLocationProvider owner;
  
  ProviderStatsListener(TimedLocationProvider paramTimedLocationProvider)
  {
    this.owner = paramTimedLocationProvider;
  }
  
  @Override
  public void onError(int error)
  {
    // Outside the owner's package only its public members are reachable: handleError keeps the
    // code and reports it once the request has failed.
    this.owner.handleError(ServiceException.mapErrorCode(error));
  }
  
  @Override
  public void onStatus(int status) {}
  
  @Override
  public void onLocation(SegmentStats paramSegmentStats)
  {
    // Null stats are ignored.
    if (paramSegmentStats == null) {
      return;
    }
    LocationProvider2 localLocationProvider2 = LocationProvider2.getInstance((NetworkConfig) null);
    // An unavailable provider finishes the request too; the owner is a one-shot provider, so
    // the first fix is reported and the request stopped.
    if ((localLocationProvider2 != null) && (!localLocationProvider2.isAvailable()))
    {
      this.owner.notifyLocation(paramSegmentStats);
      this.owner.stop();
      return;
    }
    this.owner.notifyLocation(paramSegmentStats);
    this.owner.stop();
  }
}
