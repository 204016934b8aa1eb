/*
 * Extends RequestListener with one callback that receives a RouteDataProvider and an ImageStatus.
 */
package analytics;

import com.jalnetec.core.RequestListener;

public abstract interface ResultListener extends RequestListener {
  public abstract void onResult(RouteDataProvider paramRouteDataProvider, ImageStatus paramImageStatus);
}
