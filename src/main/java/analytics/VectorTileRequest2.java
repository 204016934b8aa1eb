/*
 * Builds and tracks a "vector-tile" server request for the tiles waiting in a TileCache.
 * populateQuery adds one vector-tile-descriptor per EarthVector in the cache's pendingRequests
 * table. onStarted, onProgress, onError and onCompleted run the base handling and then forward to
 * the ContentListener, while onResult only forwards. Result handling and query building also
 * report cache counters when the configuration flags allow.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Hashtable;

public class VectorTileRequest2 extends BaseRequest
{
  private ErrorLogger log = Log2.createTrace(4096L);

  private TripSettings settings;
  private TileCache tileCache;
  private Hashtable tiles;
  private ContentListener listener;

  VectorTileRequest2(TripSettings settings, TileCache cache, ContentListener listener)
  {
    this.settings = settings;
    this.tileCache = cache;
    // This is the same Hashtable as the cache's pendingRequests, so tiles added there before the
    // query is built are sent, and release empties the cache's table as well.
    this.tiles = cache.pendingRequests;
    this.listener = listener;
  }

  /**
   * Coordinates are truncated to int; the priority and scale bounds come from fixed TripSettings
   * defaults, not from the settings instance.
   */
  private WrappedNode buildDescriptor(EarthVector tile) {
    WrappedNode qr = new WrappedNode("vector-tile-descriptor");

    IntAttributes.putIntAttribute(qr, "tx", (int)tile.x);
    IntAttributes.putIntAttribute(qr, "ty", (int)tile.y);
    IntAttributes.putIntAttribute(qr, "tz", (int)tile.z);
    IntAttributes.putIntAttribute(qr, "min-priority", TripSettings.DEFAULT_UNITS);
    IntAttributes.putIntAttribute(qr, "max-priority", TripSettings.DEFAULT_TIME_FORMAT);

    FloatAttributes.writeFloat(qr, "min-scale", (float)TripSettings.DEFAULT_THRESHOLD);

    if (SdkConfig2.enableMaps) {
      TelemetryLogger.logRequestTile((short)47, (int)tile.x, (int)tile.y, (int)tile.z);
    }
    return qr;
  }

  @Override
  protected String requestName()
  {
    return "vector-tile";
  }

  @Override
  public void onStarted(RequestHandler4 request) {
    super.onStarted(request);

    if (this.listener != null)
      this.listener.onStarted(request);
  }

  @Override
  public void onProgress(RequestHandler4 request, int percentage) {
    super.onProgress(request, percentage);

    if (this.listener != null)
      this.listener.onProgress(request, percentage);
  }

  @Override
  public void onError(RequestHandler4 request, NBException error)
  {
    super.onError(request, error);

    if (this.listener != null)
      this.listener.onError(request, error);
  }

  /**
   * Unlike the other callbacks this does not call the base class, and with no listener nothing
   * happens.
   */
  @Override
  public void onResult(RequestHandler4 request, XmlNode result)
  {
    if (this.listener != null) {
      this.listener.onResult(request, result);

      // Counters are gathered only when navigation or maps is enabled; maps sends telemetry and
      // navigation writes a debug line.
      if (!SdkConfig2.enableNavigation && 
        (!SdkConfig2.enableMaps)) return;

      // The debug line labels the unavailableKeys size as downloading and evictionCount as
      // discard.
      int requests = this.tileCache.getTiles().size();
      int pending = this.tileCache.getPendingCount();
      int purges = this.tileCache.unavailableKeys.size();
      int evictions = this.tileCache.evictionCount;

      if (SdkConfig2.enableMaps)
      {
        TelemetryLogger.logVectorTileState((short)49, requests + pending + purges, requests, pending, purges, evictions, 0, 0);
      }

      if (SdkConfig2.enableNavigation)
      {
        this.log.debug("total=" + requests + ",pending=" + pending + ",downloading=" + purges + ",discard=" + evictions);
      }
    }
  }

  @Override
  public void populateQuery(WrappedNode qr)
  {
    // Once the listener is gone, nothing is added to the query.
    if (this.listener != null) {
      NumericXmlUtils.putLong(qr, "passes", this.settings.getUnits());

      Enumeration e = this.tiles.elements();
      while (e.hasMoreElements()) {
        WrappedNode descriptor = buildDescriptor((EarthVector)e.nextElement());
        qr.addChild(descriptor);
      }

      // Here gathering the counters depends on navigation alone; telemetry also needs maps.
      if (!SdkConfig2.enableNavigation) {
        return;
      }
      int requests = this.tileCache.getTiles().size();
      int pending = this.tileCache.getPendingCount();
      int purges = this.tileCache.unavailableKeys.size();
      int evictions = this.tileCache.evictionCount;

      if (SdkConfig2.enableMaps)
      {
        TelemetryLogger.logVectorTileState((short)49, requests + pending + purges, requests, pending, purges, evictions, 0, 0);
      }

      this.log.debug("total=" + requests + ",pending=" + pending + ",downloading=" + purges + ",discard=" + evictions);
    }
  }

  /**
   * Clears the shared pending table and drops every reference, so a later populateQuery or
   * callback finds a null listener and skips its forwarding.
   */
  public void release()
  {
    if (this.tiles != null) {
      this.tiles.clear();
      this.tiles = null;
    }
    this.listener = null;
    this.tileCache = null;
    this.settings = null;
  }

  @Override
  public void onCompleted(RequestHandler4 request)
  {
    super.onCompleted(request);

    if (this.listener != null)
      this.listener.onCompleted(request);
  }
}
