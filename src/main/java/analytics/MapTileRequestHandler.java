package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.util.Vector;

/**
 * Map Tile Request Handle Implementation.
 * <p>
 * Tiles found in the memory cache or the global tile cache are returned directly,
 * the remaining tiles are queued for download.
 * </p>
 * Traffic tiles are only kept in the cache for a limited time.
 */

public class MapTileRequestHandler extends ImageDownloader implements
        RequestObserver, RouteListener2, ContentListener {
    private boolean inProgress;

    private NavSessionManager nbSession;

    private TileKeyCollection request;

    private MapLayerManager network;

    private ConnectionFactory context;

    private static final int DEFAULT_TILE_CACHE_SIZE = 121;

    private ResponseListener listener;

    private int pendingTiles;

    private RequestQueue2 diskStore;

    private RequestQueue2 memoryStore;

    private static final long TRAFFIC_TILE_TTL = 290000;

    private static LayerDataSource sharedCache;

    /**
     * The constructor for the Impl class.
     * @param srv <code>ResponseListener</code> object passed to the constructor
     * of MapTileRequestHandler.
     * @param ctx <code>ConnectionFactory</code> object passed to the constructor
     * of MapTileRequestHandler.
     * @param nbses <code>NavSessionManager</code> object containing the NB SDK session.
     */
     public MapTileRequestHandler (ResponseListener srv, ConnectionFactory ctx, NavSessionManager nbses) {
        // Only the session is checked. The listener and factory are stored as given.
        if (nbses == null || !nbses.isValid()) {
            throw new IllegalArgumentException("Input parameters are invalid");
        }
        listener = srv;
        context = ctx;
        nbSession = nbses;
        // This runs before the queues are assigned. cancelRequest skips null queues, so only
        // inProgress is cleared here.
        resetNetwork();
        memoryStore = RequestQueue2.getInstance();
        diskStore = RequestQueue2.getLightInstance();
        // Setting 27 holds the memory tile cache size, -1 when unset
        int param = SdkRuntime.getInstance().getIntSetting(27);
        // A value of -1 means the setting is unset. That case falls back to 121 entries, while 0
        // disables the cache.
        if (param == -1) {
            param = DEFAULT_TILE_CACHE_SIZE;
        }
        // The memory cache is static and shared by all handlers, so only the first constructed
        // handler's setting sizes it. A size of 0 installs a store that keeps nothing.
        if (sharedCache == null) {
            if (param == 0) {
                setSharedCache(new NoOpListener2());
            } else {
                setSharedCache(new SynchronizedStore(new MemCache(new DistanceSorter(), param)));
            }
        }
    }

    private Vector loadFromCache(Vector tileVector, TileKeyCollection tiles) {
        Vector result = new Vector();
        byte[] tile = null;
        int nb = tileVector.size();
        //Process in reverse order so that when remove things are still OK
        for (int i = nb - 1; i >= 0; i--) {
            MapTileKey element = (MapTileKey) tileVector.elementAt(i);
            element.setStyle(this);
            // Tiles are skipped while the collection flag is set. They stay in the vector with
            // this handler attached as style, so they are queued like cache misses.
            if (tiles.getFlag()) {
                continue;
            }
            String key = element.getKey();
            // Read-only requests try the memory cache first and then GlobalCache.fetch. Other
            // requests consult GlobalCache.get only.
            if (tiles.isReadOnly()) {
                CachedTile2 data = sharedCache.getItem(key);
                if (data != null) {
                    tile = (byte[]) data.getValue();
                } else {
                    tile = (byte[]) GlobalCache.fetch(key);
                }
            } else {
                tile = (byte[]) GlobalCache.get(key);
            }
            if ((tile != null) && hasUsableData(element, tile)) {
                // A cache hit is not downloaded, so it is detached from this handler.
                element.setStyle((ImageDownloader) null);
                result.addElement(new ResponsePayload(element, tile));
                tileVector.removeElementAt(i);
            }
            else if (element.isPersistent()) {
                tileVector.removeElementAt(i);
            }
        }
        return result;
    }

    private static void setSharedCache(LayerDataSource cache) {
        sharedCache = cache;
    }

    private boolean isBaseMapType(String subType) {
        return subType.equals("base_map") ||
                subType.equals("satellite") ||
                subType.equals("hybrid") ||
                subType.equals("custom_base_map");
    }

    private boolean equalsNullSafe(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equals(s2);
    }

    private boolean hasUsableData(MapTileKey element, byte[] tile) {
        // Empty data is only accepted for layers other than the base map types
        return tile.length != 0 || !isBaseMapType(element.getLabel());
    }

    private boolean sameSource(MapSource source1, MapSource source2) {
        if (source1 == source2) {
            return true;
        }
        if (source1 == null || source2 == null) {
            return false;
        }
        if (!equalsNullSafe(source1.getType(), source2.getType())) {
            // A type mismatch is logged and treated as a different source.
            Log2.log("Comparing map source info with different types", 256L, (byte) 4);
            return false;
        }
        if (!equalsNullSafe(source1.getGeneration(), source2.getGeneration())) {
            return false;
        }
        if (!equalsNullSafe(source1.getUrl(), source2.getUrl())) {
            return false;
        }
        return true;
    }

    private void validateRequest(TileKeyCollection tiles) {
        if (tiles == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }
    }

    public static void warmUp()  {
    }

    private void resetNetwork() {
        cancelRequest();
        // The layer manager is rebuilt only when it or any of its three layers is missing.
        if (network == null || network.getBaseMapLayer() == null ||
                network.getRouteLayer() == null || network.getTrafficLayer() == null) {
            network = new MapLayerManager(this, nbSession);
        }
    }

    /**
     * Retrieve a tile identified by the tile key from the memory cache.
     *
     * @param key The tile key that identifies the tile.
     * @return The cached tile data, or <code>null</code> if it is not cached.
     */
    @Override
    public Object get(MapTileKey key) {
        CachedTile2 image = sharedCache.getItem(key.getKey());
        return (image != null) ? image.getValue() : null;
    }

    /**
     * Given a <code>TileKeyCollection</code> object,
     * this method discerns which images must be fetched,
     * and which are available from the cache.
     * @param tiles A <code>TileKeyCollection</code> object containing
     * the map tiles requested.
     * @return A <code>Vector</code> object that holds all the tiles
     * found in the cache.
     */
    @Override
    public Vector query(TileKeyCollection tiles) {
        validateRequest(tiles);
        request = tiles;
        DebugLog.logFlagOrArgLevel8(268435456L, "Requesting tiles in mode: " + (tiles.isReadOnly() ? "" : "NOT ") + "fast cache only");
        // When the string setting 26 differs from the stored token, the token is saved and both
        // tile caches are cleared. This only happens outside read-only mode.
        if (!tiles.isReadOnly()) {
            String token = SdkRuntime.getInstance().getSettings().getStringSetting(26);
            MapInfoStore mapInfoStore = MapInfoStore.getInstance();
            String oldToken = mapInfoStore.getToken();
            if (!equalsNullSafe(token, oldToken)) {
                mapInfoStore.setToken(token);
                clearCaches(true);
            }
        }
        Vector tilesVector = tiles.getKeys();
        int initialTileCount = tilesVector.size();
        Vector result = loadFromCache(tilesVector, tiles);
        DebugLog.logFlagOrArgLevel8(268435456L, "Checked cache: " + initialTileCount + " tiles requested, " + result.size() + " tiles found in cache");
        MapTileKey element = null;
        if (tilesVector.size() > 0) {
            element = (MapTileKey) tilesVector.firstElement();
        }
        // The queue is chosen from the first remaining tile only, and every remaining tile goes to
        // that same queue.
        boolean hasElement = element != null && element.getOverlay() != null;
        if (!tiles.isReadOnly()) {
            int remainingTiles = tilesVector.size();
            // The pending count accumulates across queries. It is lowered once per tile in
            // onResult and onError.
            synchronized (this) {
                pendingTiles += remainingTiles;
            }
            if (remainingTiles > 0) {
                inProgress = true;
                if (!hasElement) {
                    memoryStore.addRequests(tilesVector);
                } else {
                    diskStore.addRequests(tilesVector);
                }
            } else {
                // With nothing left to download, completion is reported right away, inside this
                // call.
                listener.onRequestComplete(this);
            }
            if (FeatureFlags.debugEnabled || FeatureFlags.statsEnabled) {
                NetworkStats.getInstance().cacheHits += result.size();
                if (FeatureFlags.debugEnabled) {
                    Log2.publish();
                }
            }
        }
        return result;
    }

    /**
     * Resets the Map data.
     */
    @Override
    public void reset() {
        // Layers are reloaded before the shared memory cache is cleared and pending requests are
        // dropped.
        network.reloadLayers();
        sharedCache.clear();
        cancelRequest();
    }

    /**
     * Retrieves and broadcasts errors encountered
     * during the tile retrieval process.
     * @param source Request object with details on the request's progress
     * through the NB SDK network stack.
     * @param e The exception encountered by the NB SDK.
     */
    @Override
    public synchronized void onError(MapTileKey source, Exception e) {
        source.setStyle((ImageDownloader) null);
        // A failed tile counts as done for the progress figure.
        --pendingTiles;
        NBException nbe;
        if (e instanceof NBException) {
            nbe = (NBException) e;
        }
        else {
            // When the layer manager has recorded no error, code 2001 is used.
            int code = (network.getError() == null) ? 2001 : network.getError().getErrorCode();
            nbe = new NBException(code, "Failed to retrieve tile, key=" +
                    source.getKey() + ", exception=" + e.getMessage(), source);
        }
        // This is forwarded to the listener only while a request is in progress.
        this.onError((RequestHandler4) null, nbe);
        if (inProgress && pendingTiles == 0) {
            this.onResult((RequestHandler4) null, (XmlNode) null);
        }
        if (FeatureFlags.debugEnabled || FeatureFlags.statsEnabled) {
            ++NetworkStats.getInstance().errors;
            if (FeatureFlags.debugEnabled) {
                Log2.publish();
            }
        }
    }

    /**
     * Loads the passed information directly into the map cache
     * under the given key value. This bypasses the network call
     * to prefetch data.
     * @param key Map tile key.
     * @param data Map tile data.
     */
    @Override
    public void put(MapTileKey key, Object data) {
        CachedTile2 entry = new CachedTile2(key.getKey(), data);
        // Only traffic tiles get an expiry in the memory cache. Other entries are added with no
        // lifetime set.
        if (key.getLabel().equals("traffic")) {
            entry.setLifetime(TRAFFIC_TILE_TTL);
        }
        sharedCache.addItem(entry);
    }
    /**
     * Checks and updates the layer version stored here to contain the latest data for the
     * specified source.
     *
     * @param source The map source info.
     */
    @Override
    public void onAdded(MapSource source) {
        MapInfoStore mapInfoStore = MapInfoStore.getInstance();
        // A changed source clears both caches only when a source of that type was already stored.
        // The first source of a type is just recorded.
        if (!sameSource(source, mapInfoStore.getSource(source.getType()))) {
            if (mapInfoStore.getSource(source.getType())!= null) {
                clearCaches(true);
            }
            if (source != null) {
                mapInfoStore.setSource(source);
            }
        }
        if (listener != null) {
            listener.onSourceAdded(source, this);
        }
    }

    /**
     * Marks the request as no longer in progress and reports it as cancelled.
     */
    @Override
    public void onStarted(RequestHandler4 request) {
        inProgress = false;
        listener.onRequestCancelled(this);
    }

    /**
     * Monitors the tile Request progress and calculates the appropriate
     * progress percentage for the passed request.
     * @param request Map tile request.
     * @param progress Request progress as an integer.
     */
    @Override
    public void onProgress(RequestHandler4 request, int progress) {
        if (inProgress) {
            int maxTiles = this.request.getKeys().size();
            if (maxTiles == 0) {
                return;
            }
            // Percent done against the current request's key count, rounded down by integer
            // division. For example, 10 keys with 4 still pending gives (10 - 4) * 100 / 10 = 60.
            int completePercent = (maxTiles - pendingTiles) * 100 / maxTiles;
            listener.onRequestProgress(completePercent, this);
        }
    }

    /**
     * Checks and updates the layer version stored here to contain the latest data for the
     * specified source.
     *
     * @param source The map source info.
     */
    @Override
    public void onRemoved(MapSource source) {
        MapInfoStore mapInfoStore = MapInfoStore.getInstance();
        // This compares against the stored "route" source, but the lookup and storage below use
        // the source's own type.
        if (!sameSource(source, mapInfoStore.getSource("route"))) {
            if (mapInfoStore.getSource(source.getType())!= null) {
                clearCaches(true);
            }
            if (source != null) {
                mapInfoStore.setSource(source);
            }
        }
        if (listener != null) {
            listener.onSourceRemoved(source, this);
        }
    }

    /**
     * Checks and updates the layer version stored here to contain the latest data for the
     * specified source.
     *
     * @param source The map source info.
     */
    @Override
    public void onFinished(MapSource source) {
        MapInfoStore mapInfoStore = MapInfoStore.getInstance();
        if (!sameSource(source, mapInfoStore.getSource(source.getType()))) {
            if (mapInfoStore.getSource(source.getType())!= null) {
                clearCaches(true);
            }
            if (source != null) {
                mapInfoStore.setSource(source);
            }
        }
        if (listener != null) {
            listener.onSourceFinished(source, this);
        }
    }

    /**
     * Reports a request error to the listener while a request is in progress.
     */
    @Override
    public void onError(RequestHandler4 request, NBException error) {
        if (inProgress) {
            listener.onRequestError(error, this);
        }
    }

    /**
     * Reports a timed out request to the listener and stops the request.
     */
    @Override
    public void onCompleted(RequestHandler4 source) {
        // Timeout is reported only while in progress. inProgress is cleared either way.
        if (inProgress) {
            listener.onRequestTimedOut(this);
        }
        inProgress = false;
    }

    /**
     * Marks the request as complete and notifies the listener.
     * @param request The finished request.
     * @param response The response data.
     */
    @Override
    public void onResult(RequestHandler4 request, XmlNode response) {
        try {
            inProgress = false;
            listener.onRequestComplete(this);
        }
        catch (Exception e) {
            Log2.log("Internal Exception on Map Tile Handling", 256L, (byte) 2);
            Log2.logThrowable(e, 256L, (byte) 2);
            listener.onRequestError(new NBException(66, e), this);
        }
    }

    /**
     * Loads this map tile data into the NB SDK cache.
     * @param source The downloaded tile.
     */
    @Override
    public synchronized void onResult(ResponsePayload source) {
        long ttl = 0;
        MapTileKey tileKey = source.getRequest();
        tileKey.setStyle((ImageDownloader) null);
        String subType = tileKey.getLabel();

        // custom_base_map is left to the lifetime branch further down.
        if (isBaseMapType(subType) && !subType.equals("custom_base_map")) {
            if (source.getData() != null && source.getData().length > 0) {
                //Treat image as a byte array
                GlobalCache.put(tileKey.getKey(), source.getData(), false);
            } else if (FeatureFlags.debugEnabled) {
                Log2.log("MapTileHandleImpl: Bad map tile downloaded.");
            }
        } else if (subType.equals("traffic")) {
            if (source.getData() != null && source.getData().length > 0) {
                //Treat image as a byte array
                GlobalCache.put(tileKey.getKey(), source.getData(), TRAFFIC_TILE_TTL);

            } else if (FeatureFlags.debugEnabled) {
                Log2.log("MapTileHandleImpl: Bad traffic tile downloaded.");
            }
        } else if (subType.equals("routeselector1") || subType.equals("routeselector2") || subType.equals("routeselector3")) {
            // Route selector tiles go only to the memory cache, and are stored even when the data
            // is empty or null.
            sharedCache.addItem(new CachedTile2(tileKey.getKey(), source.getData()));
        } else if (subType.equals("auto_pin") ||
                subType.equals("custom_base_map") ||
                subType.equals("custom_overlay_map")) {
            long tileLifetime = tileKey.getAttempts();
            if (tileLifetime <= 0 || tileLifetime >= 10000) {
                // The attempts value is used as the lifetime. Values above 10000 have 10000 taken
                // off, so 10500 becomes 500. Exactly 10000 stays 10000, zero or negative values
                // pass through unchanged, and 1 to 9999 leave ttl at 0.
                ttl = tileLifetime > 10000 ? tileLifetime - 10000 : tileLifetime;
            }
            // auto_pin tiles are stored even when the data is null or empty. The other types need
            // non-empty data.
            if (source.getData() != null && source.getData().length > 0 ||
                    subType.equals("auto_pin")) {
                //Treat image as a byte array
                GlobalCache.put(tileKey.getKey(), source.getData(), ttl);
            }
        } else if (source.getData() != null && source.getData().length > 0) {
            GlobalCache.put(tileKey.getKey(), source.getData());
        }
        --pendingTiles;
        if (inProgress) {
            listener.onTileLoaded(source, this);
            // The last pending tile finishes the request through onResult(null, null), which
            // clears inProgress and notifies the listener once.
            if (pendingTiles == 0) {
                this.onResult((RequestHandler4) null, (XmlNode) null);
            }
        }
        if (FeatureFlags.debugEnabled || FeatureFlags.statsEnabled) {
            ++NetworkStats.getInstance().downloads;
            if (FeatureFlags.debugEnabled) {
                Log2.publish();
            }
        }
    }

    /**
     * Clears the memory tile cache and the global tile cache.
     * @param includePersistent flag passed on to the global tile cache when clearing it.
     */
    @Override
    public void clearCaches(boolean includePersistent) {
        // The flag only reaches GlobalCache. The memory cache is always cleared.
        sharedCache.clear();
        GlobalCache.clear(includePersistent);
    }

    /**
     * Checks all locations to determine if they are currently cached.
     *
     * @param locs locations to check
     * @return true if all locations in <code>locs</code> are in the
     * local tile cache.
     */
    @Override
    public boolean addAll(Vector locs) {
        if (locs == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }
        int nb = locs.size();
        // An empty vector gives true. The loop stops at the first tile with a null key, or with
        // missing or empty data.
        boolean result = true;
        for (int i = 0; i < nb; i++) {
            String key = ((MapTileKey) locs.elementAt(i)).getKey();
            byte[] data = (byte[]) GlobalCache.get(key);
            if   (key == null || data == null || data.length == 0) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Cancels the current request by removing all responses from the queues.
     */
    @Override
    public void cancelRequest() {
        if (memoryStore != null) {
            memoryStore.removeRequestsFor(this);
        }
        if (diskStore != null) {
            diskStore.removeRequestsFor(this);
        }
        inProgress = false;
    }

    /**
     * Removes the passed tile request from the queue.
     *
     * @param key Map tile request to remove.
     * @return <code>true</code> if request is removed,
     * <code>false</code> if the request is not being deleted from the queue.
     */
    @Override
    public boolean remove(MapTileKey key) {
        // The memory queue is tried first, and the disk queue only when nothing was removed.
        boolean result = memoryStore.removeRequest(key);
        if (result == false) {
            result = diskStore.removeRequest(key);
        }
        return result;
    }

    /**
     * Checks and updates the layer version stored here to contain the latest data for the
     * specified source.
     *
     * @param source The map source info.
     */
    @Override
    public void onChanged(MapSource source) {
        MapInfoStore mapInfoStore = MapInfoStore.getInstance();
        // This compares against the stored "traffic" source, but the lookup and storage below use
        // the source's own type.
        if (!sameSource(source, mapInfoStore.getSource("traffic"))) {
            if (mapInfoStore.getSource(source.getType())!= null) {
                clearCaches(true);
            }
            if (source != null) {
                mapInfoStore.setSource(source);
            }
        }
        if (listener != null) {
            listener.onSourceChanged(source, this);
        }
    }

    ConnectionFactory getContext() {
        return context;
    }

    TileKeyCollection getRequest() {
        return request;
    }

    MapLayerManager getNetwork() {
        return network;
    }

    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
}
