/*
 * Lets only one material download run at a time. The first execute call sets downloading, records
 * its listener and hands a TileSourceLoader to the fetcher. Calls made while that download runs
 * only add their listener to pendingListeners. notifySuccess, notifyCanceled and notifyFailure
 * call every queued listener, empty the table and clear the flag, so the next execute starts a new
 * request. restartDownload starts over but keeps the queued listeners. Route and destination names
 * come from a storage object that the constructor builds on a base path under the API key.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Hashtable;

public class MaterialDownloadManager
  implements SyncRequest2
{
  private static final String LOG_PREFIX = "[CM] ";
  private static final String DOWNLOADING_INFO_KEY = "layerDownloadingInformation";
  private static final String RENDERING_INFO_KEY = "layerRenderingInformation";
  private static final String MATERIAL_INFO_KEY = "materialInformation";
  private static final int DEFAULT_FLAG = 1;
  /**
   * This is only the dummy value in pendingListeners. The Hashtable acts as a set keyed by
   * listener, so a listener queued twice is notified once.
   */
  private static final Object LOCK = new Object();
  MultiLayerRecord downloadingInfos;
  SerializableTable renderingInfos;
  VersionedVector materialCache;
  /**
   * Counts forced metadata restarts and is shared with MaterialRetryCallback, which allows only
   * one in a row.
   */
  int retryCount;
  ClientConfig config;
  private boolean downloading;
  private Hashtable pendingListeners;
  protected ResultSource fetcher;
  protected NavigationController2 storage;

  public MaterialDownloadManager(ClientConfig clientConfig)
  {
    this.config = clientConfig;
    this.downloading = false;
    this.pendingListeners = new Hashtable();

    // The fetcher is built entirely from the client configuration's network, cache, retry, batch,
    // limit and user-agent values.
    this.fetcher = new TrafficSourceRequest(clientConfig.getNetworkConfig(), clientConfig.getCacheTtl(), clientConfig.getFlags(), clientConfig.getRetries(), clientConfig.getBatchSize(), clientConfig.getLimit(), clientConfig.getUserAgent());
    CacheKeyBuilder builder = new CacheKeyBuilder();
    logDebug(new StringBuilder().append("The root path for UM is ").append(clientConfig.getApiKey()).toString());
    // Storage lives under "<apiKey>/Material", so each API key gets its own material area.
    builder.setBasePath(new StringBuilder().append(clientConfig.getApiKey()).append("/Material").toString());
    builder.setCache(clientConfig.getLogger());
    builder.setStore(clientConfig.getCacheStore());
    this.storage = new MaterialManager(builder);
  }

  /**
   * Calls onError on each queued listener, then empties the queue and clears downloading, so a
   * later execute starts a new request instead of queueing.
   */
  synchronized void notifyFailure(NBException exception)
  {
    Enumeration e = this.pendingListeners.keys();
    while (e.hasMoreElements()) {
      ((MultiLayerListener)e.nextElement()).onError(exception);
    }
    this.pendingListeners.clear();
    this.downloading = false;
  }

  void logDebug(Object message)
  {
    DebugLog.debug(new StringBuilder().append("[CM] ").append(message).toString());
  }

  final void logWarning(Object message)
  {
    DebugLog.warning(new StringBuilder().append("[CM] ").append(message).toString());
  }

  final void logError(Object message)
  {
    DebugLog.error(new StringBuilder().append("[CM] ").append(message).toString());
  }

  /**
   * The queue is swapped out first because starting a request clears pendingListeners. Forcing
   * downloading to false makes the call start a request rather than queue. The old listeners are
   * put back afterwards, so they hear about the restarted download. The true flag is passed as
   * missingOnly.
   */
  final synchronized void restartDownload()
  {
    Hashtable queued = this.pendingListeners;
    this.pendingListeners = new Hashtable();
    this.downloading = false;
    executeWithFlag(null, true);
    this.pendingListeners.putAll(queued);
  }

  final synchronized void notifySuccess()
  {
    Enumeration e = this.pendingListeners.keys();
    // If no downloading infos are set, this throws before notifying anyone, and the queue and
    // downloading flag stay as they were.
    if (this.downloadingInfos == null) {
      throw new IllegalArgumentException("LayerDownloadingInfos");
    }

    while (e.hasMoreElements()) {
      ((MultiLayerListener)e.nextElement()).onSuccess(this.downloadingInfos);
    }
    this.pendingListeners.clear();
    this.downloading = false;
  }

  /**
   * Reports completion through each listener's onLoaded with the downloading infos, then resets
   * the queue and flag like notifySuccess.
   */
  final synchronized void notifyCanceled()
  {
    Enumeration e = this.pendingListeners.keys();
    if (this.downloadingInfos == null) {
      throw new IllegalArgumentException("LayerDownloadingInfos");
    }

    while (e.hasMoreElements()) {
      ((MultiLayerListener)e.nextElement()).onLoaded(this.downloadingInfos);
    }
    this.pendingListeners.clear();
    this.downloading = false;
  }

  @Override
  public synchronized String getKey()
  {
    // Returns null when the storage has no route or the route's name is null or empty; otherwise
    // returns the name.
    String key = null;
    NameHolder route = this.storage.getRoute();
    if ((route == null) || 
      (route.getName() == null) || ("".equals(route.getName())))
      return key;
    key = route.getName();
    return key;
  }

  @Override
  public void execute(MultiLayerListener listener)
  {
    executeWithFlag(listener, false);
  }

  @Override
  public void executeWithPriority(MultiLayerListener listener, int priority)
  {
    executeWithPriorityAndRetry(listener, priority, false);
  }

  @Override
  public synchronized void executeWithPriorityAndRetry(MultiLayerListener listener, int priority, boolean missingOnly)
  {
    // While a download runs, the new listener just joins the queue. Its priority and missingOnly
    // arguments are ignored.
    if (this.downloading) {
      if (listener != null)
        this.pendingListeners.put(listener, LOCK);
    }
    else {
      this.downloading = true;
      this.pendingListeners.clear();
      if (listener != null) this.pendingListeners.put(listener, LOCK);
      // The loader carries the priority and the configured timeout.
      TileSourceLoader loader = new TileSourceLoader(this, priority, this.config.getTimeout());
      this.fetcher.requestWithFlag(loader, missingOnly);
    }
  }

  @Override
  public void executeWithFlag(MultiLayerListener listener, boolean flag)
  {
    // The configured retry count is what gets passed as the priority argument.
    executeWithPriorityAndRetry(listener, this.config.getRetryCount(), flag);
  }

  @Override
  public synchronized String getUrl()
  {
    String url = null;
    // Same rule as getKey: null for a missing destination or an empty or null name.
    NameHolder destination = this.storage.getDestination();
    if ((destination == null) || 
      (destination.getName() == null) || ("".equals(destination.getName())))
      return url;
    url = destination.getName();
    return url;
  }

  @Override
  public Hashtable getParams()
  {
    return this.renderingInfos;
  }

  @Override
  public void cancel()
  {
    // Cancels the fetcher and deletes the storage's cache only; queued listeners and the
    // downloading flag are not touched.
    this.fetcher.cancel();
    this.storage.deleteCache();
  }
}
