package analytics;

import analytics.BaseListener;

public abstract interface ResultListener extends BaseListener {
  public abstract void onResult(RouteDataProvider paramRouteDataProvider, ImageStatus paramImageStatus);
}
