/*
 * Keeps eight map layer sources, one per layer type string, and fetches them through a
 * MapTileSourceHandler. The constructor registers with storage; because every layer starts null,
 * checkLayers then starts a request at once. onLayerChanged stores each returned source by its
 * type and notifies the observer. The ContentListener callbacks drop the handler reference and
 * record failures. requestTileUrl cancels any handler it still holds before starting a new one,
 * and it runs on construction, on network connection start and on reload.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.wqumyihhna;

/**
 * Class that handles the map layer fetching and request tile download.
 * Layers that can be downloaded:
 *  <ul>
 *    <li>Base Map</li>
 *    <li>Traffic</li>
 *    <li>Route</li>
 *    <li>Satellite</li>
 *    <li>Hybrid</li>
 *    <li>Route selectors</li>
 *  </ul>
 */
public class MapLayerManager
    implements NetworkStatusListener, ContentListener {

  private MapSource satelliteLayer;

  private MapSource hybridLayer;

  private MapSource baseMapLayer;

  private MapSource routeLayer;

  private MapSource trafficLayer;

  private MapSource routeSelector1;

  private MapSource routeSelector2;

  private MapSource routeSelector3;

  private MapTileSourceHandler tileSourceHandler;

  /**
   * Holds the most recent failure from onError or onCompleted, read through getError.
   */
  private NBException error;

  //Observer
  private RequestObserver observer;

  public MapLayerManager(
      RequestObserver observer,
      wqumyihhna sessionManager
      ) {
    // A null observer is rejected because onLayerChanged calls it without a null check.
    if (observer == null) {
      throw new IllegalArgumentException("Listener cannot be null");
    }
    this.observer = observer;
    // The listener is registered before the first request starts.
    SdkRuntime.getInstance().getStorage().addListener(this);
    
    // check layers
    checkLayers();
  }

  private boolean isRouteSelector(String type) {
    return type.equals("routeselector1") ||
            type.equals("routeselector2") ||
            type.equals("routeselector3");
  }

  private void setBaseMapLayer(MapSource baseMapLayer) {
    this.baseMapLayer = baseMapLayer;
  }


  private void setRouteLayer(MapSource routeLayer) {
    this.routeLayer = routeLayer;
  }


  private void setTrafficLayer(MapSource trafficLayer) {
    this.trafficLayer = trafficLayer;
  }

  private void setHybridLayer(MapSource hybridLayer) {
    this.hybridLayer = hybridLayer;
  }

  private void setSatelliteLayer(MapSource satelliteLayer) {
    this.satelliteLayer = satelliteLayer;
  }

  //random access routeselector
  private void setRouteSelector(MapSource source) {
    // A null source clears all three selectors at once, which is how resetLayers empties them. A
    // source with any other type is ignored.
    if (source!=null) {
      String type = source.getType();
      if (type.equals("routeselector1")) {
        routeSelector1 = source;
      } else if (type.equals("routeselector2")) {
        routeSelector2 = source;
      } else if (type.equals("routeselector3")) {
        routeSelector3 = source;
      }
    }else
    {
      routeSelector1 = null;
      routeSelector2 = null;
      routeSelector3 = null;
    }
    
  }


  /**
   * Satellite and hybrid are not checked, so a missing satellite or hybrid layer on its own never
   * triggers a request.
   */
  private void checkLayers() {
    // check for baseMap, route, traffic & route selector layers
    if (baseMapLayer == null || routeLayer == null || trafficLayer == null
            || routeSelector1 == null || routeSelector2 == null || routeSelector3 == null) {
      requestTileUrl();
    }
  }

  MapSource getBaseMapLayer() {
    return this.baseMapLayer;
  }

  void onLayerChanged(MapSource source) {
    // Types are matched by exact string comparison. An unknown type changes nothing and notifies
    // no one, and a null type throws NullPointerException.
    if (source.getType().equals("base_map")) {
      setBaseMapLayer(source);
      observer.onAdded(source);
      if (SdkConfig2.enableMaps) {
        // Telemetry is logged only when maps are enabled, and each layer kind uses its own byte
        // tag.
        TelemetryLogger.logDtsReply((byte) 0, baseMapLayer.getUrl());
      }
    } else if (source.getType().equals("route")) {
      setRouteLayer(source);
      observer.onRemoved(source);
      if (SdkConfig2.enableMaps) {
        TelemetryLogger.logDtsReply((byte) 2, routeLayer.getUrl());
      }
    } else if (source.getType().equals("traffic")) {
      setTrafficLayer(source);
      observer.onChanged(source);
      if (SdkConfig2.enableMaps) {
        TelemetryLogger.logDtsReply((byte) 1, trafficLayer.getUrl());
      }
    } else if (source.getType().equals("satellite")) {
      setSatelliteLayer(source);
      observer.onAdded(source);
    } else if (source.getType().equals("hybrid")) {
      setHybridLayer(source);
      observer.onAdded(source);
    } else if (isRouteSelector(source.getType())) {
      setRouteSelector(source);
      observer.onFinished(source);
      if (SdkConfig2.enableMaps) {
        TelemetryLogger.logDtsReply((byte) 8, source.getUrl());
      }
    }

  }


  @Override
  public void onStarted(RequestHandler4 l) {
    tileSourceHandler = null;

  }

  @Override
  public void onProgress(RequestHandler4 l, int progress) {
  }

  @Override
  public void onError(RequestHandler4 l, NBException e) {
    tileSourceHandler = null;
    error = e;
    Log2.logThrowable(e, 268435456L, (byte) 2);
  }

  @Override
  public void onResult(RequestHandler4 l, XmlNode result) {
    tileSourceHandler = null;
  }

  MapSource getSatelliteLayer() {
    return satelliteLayer;
  }

  @Override
  public void onCompleted(RequestHandler4 l) {
    // Completion reaching this callback is treated as a timeout, so error 4101 is recorded.
    tileSourceHandler = null;
    // if we got here it must mean that the request is taking too long
    error = new NBException(4101, "Map tile source url timeout");
    Log2.log(
        "Timeout when requesting tile map url", 268435456L,
        (byte) 2);
  }

  MapSource getHybridLayer() {
    return hybridLayer;
  }

  MapSource getRouteLayer() {
    return routeLayer;
  }

  @Override
  public void onNetworkConnectionStarted() {
    // Each new network connection starts a fresh request and cancels any pending one.
    requestTileUrl();
  }

  MapSource getTrafficLayer() {
    return trafficLayer;
  }

  MapSource getRouteSelector1() {
    return routeSelector1;
  }

  MapSource getRouteSelector2() {
    return routeSelector2;
  }

  MapSource getRouteSelector3() {
    return routeSelector3;
  }

  public void resetLayers() {
    setBaseMapLayer(null);
    setRouteLayer(null);
    setTrafficLayer(null);
    setHybridLayer(null);
    setSatelliteLayer(null);
    setRouteSelector(null);
  }

  /**
   * Clearing every layer first guarantees that checkLayers starts a request.
   */
  public void reloadLayers() {
    resetLayers();
    checkLayers();
  }

  NBException getError() {
    return error;
  }

  /**
   * Cancels any pending tile map url request and starts a new one.
   */
  public void requestTileUrl() {
    // check if there is an pending request
    if (tileSourceHandler != null) {
      // stop it
      tileSourceHandler.cancel();
    }
    // start a new layers update request
    tileSourceHandler = new MapTileSourceHandler(this);
    // The new handler is given this manager, which implements ContentListener and receives the
    // handler's callbacks.
    tileSourceHandler.start();
  }

  /**
   * Connectivity changes do nothing here; only a connection start triggers a request.
   */
  @Override
  public void onConnectivityChanged() {

  }

}
