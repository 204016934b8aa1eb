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
  public void onError(int paramInt)
  {
    // The flag is set before notifying, so the owner already sees it inside notifyError.
    this.owner.errorOccurred = true;
    this.owner.notifyError(ServiceException.mapErrorCode(paramInt));
  }
  
  @Override
  public void onStatus(int paramInt) {}
  
  @Override
  public void onLocation(SegmentStats paramSegmentStats)
  {
    // Null stats are ignored and do not refresh lastUpdateTime.
    if (paramSegmentStats == null) {
      return;
    }
    this.owner.lastUpdateTime = System.currentTimeMillis();
    this.owner.lastStats = paramSegmentStats;
    LocationProvider2 localLocationProvider2 = LocationProvider2.getInstance((NetworkConfig) null);
    // An unavailable provider finishes the request even when notifyAlways is false.
    if ((localLocationProvider2 != null) && (!localLocationProvider2.isAvailable()))
    {
      this.owner.notifyStats(this.owner.lastStats);
      this.owner.complete();
      return;
    }
    if (this.owner.notifyAlways)
    {
      this.owner.notifyStats(this.owner.lastStats);
      this.owner.complete();
    }
  }
}
