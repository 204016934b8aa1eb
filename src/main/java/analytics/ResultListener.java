package analytics;

import com.jalnetec.core.BaseListener;

public abstract interface ResultListener extends BaseListener {
  public abstract void onResult(RouteDataProvider paramRouteDataProvider, ImageStatus paramImageStatus);
}
