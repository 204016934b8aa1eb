/*
 * Handles the reply to a tile-source list request for a MaterialDownloadManager. onResult either
 * rebuilds the owner's three tables (downloading, rendering and material cache) from new layers
 * and saves them to NimStore, or on an empty reply reloads them from storage. It then checks each
 * material-cache entry with the owner's storage and either signals success or requests time-of-day
 * info. onError reschedules the request through RetryTask until maxRetries, then falls back to the
 * persisted tables. All tables live on the owner; this object keeps only the retry count.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class TileSourceLoader implements ListCallback {
  final MaterialDownloadManager owner;
  /**
   * Counts retries scheduled by onError; it is never reset here, so maxRetries limits this
   * loader's whole lifetime.
   */
  private int retryCount;
  private final int maxRetries;
  private final int retryDelay;
  
  public TileSourceLoader(MaterialDownloadManager vls, int maxRetries, int retryInterval) {
    this.owner = vls;
    retryCount = 0;
    this.maxRetries = maxRetries;
    this.retryDelay = retryInterval;
  }

  /**
   * Writes a chunk of material layer information into internal persisted storage.
   * 
   * @param storeName
   *          The key of the record's backing store.
   * @param content
   *          Raw data for the record.
   */
  private void writeToStore(String storeName, byte[] content) {
    // Null or empty content is logged and skipped, so the record already stored is kept.
    if (content == null || content.length == 0) {
      owner.logError("attempting to add null into nimstore");
      return;
    }

    NimStore store = null;
    try {
      store = NimStore.open(storeName, true);
      // Each store holds one record: the first write adds it and later writes overwrite record 1.
      if (store.getRecordCount() < 1) {
        store.addRecord(content, 0, content.length, true);
      } else {
        store.setRecord(1, content, 0, content.length, true);
      }
    } catch (Exception e) {
      owner.logWarning(e);
    } finally {
      // Closing in finally runs even when adding or setting the record throws.
      if (store != null) {
        store.close();
      }
    }
  }

  /**
   * Returns null when opening or reading throws; the exception is only logged.
   */
  private byte[] readFromStore(String storeName) {
    NimStore store = null;
    byte[] content = null;
    try {
      store = NimStore.open(storeName, false);
      content = store.readRecord(1);
    } catch (Exception e) {
      owner.logWarning(e);
    } finally {
      if (store != null) {
        store.close();
      }
    }

    return content;
  }

  private void persistInformation() {
    try {
      // One try covers all three writes, so an IOException from any toBytes call skips the writes
      // after it.
      writeToStore("layerDownloadingInformation", owner.downloadingInfos.toBytes());
      writeToStore("layerRenderingInformation", owner.renderingInfos.toBytes());
      writeToStore("materialInformation", owner.materialCache.toBytes());
    } catch (IOException e) {
      owner.logWarning(e);
    }
  }

  private boolean loadPersistedInfo() {
    boolean success = false;
    // Only tables that are still null are loaded; tables already in memory are kept. An
    // IOException on any table returns false at once, and a NullPointerException anywhere is
    // caught and also yields false.
    owner.logDebug("There's no version change.");
    try {
      if (owner.downloadingInfos == null) {
        try {
          MultiLayerRecord dataInfo = new MultiLayerRecord(readFromStore("layerDownloadingInformation"),
              owner.config.getApiKey());
          owner.downloadingInfos = dataInfo;
        } catch (IOException e) {
          owner.logWarning(e);
          return success;
        }
      }
      if (owner.renderingInfos == null) {
        try {
          SerializableTable renderingInfo = new SerializableTable(readFromStore("layerRenderingInformation"));
          owner.renderingInfos = renderingInfo;
        } catch (IOException e) {
          owner.logWarning(e);
          return success;
        }
      }
      if (owner.materialCache == null) {
        try {
          VersionedVector metadataSrcInfos = new VersionedVector(readFromStore("materialInformation"),
              owner.config.getApiKey());
          owner.materialCache = metadataSrcInfos;
        } catch (IOException e) {
          owner.logWarning(e);
          return success;
        }
      }
      success = true;
    } catch (NullPointerException e) {
      owner.logError("loading local DonwloadingInformation or RenderingInforamtion failed!");
    }
    return success;
  }

  private void updateLayers(Vector layers) {
    // All three tables are replaced with new ones stamped with the current time before filling, so
    // entries from earlier replies are dropped.
    owner.materialCache = new VersionedVector(System.currentTimeMillis());
    owner.renderingInfos = new SerializableTable(System.currentTimeMillis());
    owner.downloadingInfos = new MultiLayerRecord(System.currentTimeMillis());

    Enumeration tss = layers.elements();

    while (tss != null && tss.hasMoreElements()) {
      RouteItem ti = (RouteItem) tss.nextElement();
      // A base layer goes to baseLayer, and a later one replaces an earlier one. Zero-offset items
      // go to the material cache. Other items are kept only when config is non-null and has an
      // entry for the layer id; unsupported layers are dropped.
      if (ti.isBaseLayer()) {
        CachedTile3 newCacheKey = new CachedTile3(ti, owner.config);
        owner.downloadingInfos.baseLayer = newCacheKey;
      } else {
        if (ti.isZeroOffset() == true) {
          ZeroOffsetRoute zoTileSrc = new ZeroOffsetRoute(ti, owner.config);
          owner.materialCache.addElement(zoTileSrc);
        } else {
          if (owner.config != null) {
            boolean isSupported = owner.config.hasEntry(ti.getLayerId());
            if (isSupported) {
              CachedTile3 newCacheKey = new CachedTile3(ti, owner.config);
              owner.downloadingInfos.layers.addElement(newCacheKey);
              // The rendering key is built from the item's zoom, start index and max results, and
              // stored under its layer id.
              TileKey2 cKey1 = new TileKey2(ti.getParams().getZoom(), ti.getParams()
                  .getStartIndex(), ti.getParams().getMaxResults());
              owner.renderingInfos.put(ti.getLayerId(), cKey1);
            }
          }
        }
      }
    }
  }

  /**
   * Determines whether or not to retry a request based on the error code
   * received as part of an exception.
   * 
   * @param e
   *          The exception thrown by a failed connection.
   * 
   * @return {@code true} if the failure condition indicates that the request
   *         should be retried, otherwise {@code false}.
   */
  private boolean shouldRetry(NBException e) {
    // Retries by default; error codes 25, 4020 and 4010 stop retries, and the last two are also
    // logged as errors.
    boolean shouldRetry = true;
    if (e.getErrorCode() == 25) {
      shouldRetry = false;
    } else if (e.getErrorCode() == 4020) {
      shouldRetry = false;
      owner.logError("exception NE_TPS_PROCESSING_ERROR happened!");
    } else if (e.getErrorCode() == 4010) {
      shouldRetry = false;
      owner.logError("exception NE_TPS_UNSUPPORTED_ERROR happened!");
    }
    return shouldRetry;
  }

  private void updateTileSourceInfo() {
    Enumeration tileSrcs = owner.materialCache.elements();
    Vector todList = new Vector();
    ZeroOffsetRoute tileSrc;
    MaterialRetryCallback infoCb;
    // One TimeOfDayOptions is built per material-cache entry; only the first is requested here,
    // with the whole list passed to MaterialRetryCallback.
    while (tileSrcs != null && tileSrcs.hasMoreElements()) {
      tileSrc = (ZeroOffsetRoute) tileSrcs.nextElement();
      todList.addElement(new TimeOfDayOptions(tileSrc));
    }
    if (todList.size() > 0) {
      infoCb = new MaterialRetryCallback(owner, todList);
      owner.storage.requestRoute((TimeOfDayOptions) todList.elementAt(0), infoCb);
    } else {
      // With an empty cache, success is signalled before the error log. The debug line after the
      // if runs in both branches.
      owner.notifySuccess();
      owner.logError("There is no metadata-source info for Material Layers");
    }
    owner.logDebug("Updating Tile Source Information is successfuly");
  }

  private boolean validateMaterials() {
    // Stops at the first entry that storage cannot request; an empty cache returns true.
    Enumeration downloadedSources = owner.materialCache.elements();
    while (downloadedSources.hasMoreElements()) {
      ZeroOffsetRoute metadataSrcInfo = (ZeroOffsetRoute) downloadedSources
          .nextElement();

      TimeOfDayOptions metaInputs = new TimeOfDayOptions(metadataSrcInfo);
      if (!owner.storage.canRequest(metaInputs)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void onError(NBException e) {
    // shouldRetry is tested first, so a non-retryable error does not bump the count. The
    // post-increment compares the old value: with maxRetries 3, counts 0, 1 and 2 pass, giving
    // three retries logged as 1 to 3, and the fourth failure falls to the else branch.
    if (shouldRetry(e) && (retryCount++ < maxRetries)) {
      TelemetryLogger.logSearchCacheRequests((byte) 0, retryCount, e
              .getErrorCode());
      SdkRuntime.getInstance().getScheduler().schedule(new RetryTask(this),
              retryDelay);
      owner.logWarning("Getting Tile Source Information Failed, retry " + retryCount);
      owner.logWarning(e);
    } else {
      owner.logWarning("Getting Tile Source Information Failed, retried " + retryCount + "times, return.");
      // After retries end, data that loads and validates from storage yields notifyCanceled;
      // otherwise notifyFailure is called with null.
      boolean isDataLegal = loadPersistedInfo() && validateMaterials();
      if (isDataLegal) {
        owner.notifyCanceled();
      } else {
        owner.notifyFailure(null);
      }
    }
  }

  @Override
  public void onResult(Vector sources) {
    // A null or empty list means no newer metadata source. The stored tables are loaded, and a
    // load failure ends the call with notifyFailure and error code 99.
    if (sources == null || sources.size() == 0) {
      owner.logDebug("this is the latest metadata-source");
      if (loadPersistedInfo()) {

      } else {
        NBException exception = new NBException(
            99,
            "Tried to load metadata info from persisted storage, but failed",
            null);
        owner.logDebug("Tried to load metadata info from persisted storage, but failed");
        owner.notifyFailure(exception);
        return;
      }
    } else {
      owner.logDebug("new metadata-source");
      // New layers are rebuilt and saved before validation, so the stored copy matches this reply.
      updateLayers(sources);
      this.persistInformation();
    }

    // Both paths end here; any entry that storage cannot request triggers a time-of-day info
    // update instead of success.
    if (validateMaterials()) {
      owner.notifySuccess();
    } else {
      updateTileSourceInfo();
    }
  }
}
