/*
 * Keeps loaded tiles keyed by x and y, and tracks keys awaiting a request and keys marked
 * unavailable. When an addition would exceed the mode limit, it evicts the oldest tile. Bit 0 of a
 * tile's index marks it pinned, and eviction refuses pinned tiles. freeSlotCount subtracts the
 * pinned, pending and unavailable counts from the limit. dispose releases every tile and nulls
 * every table, so the cache cannot be used after it.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;

public class TileCache implements CacheOwner {

    public Hashtable pendingRequests = new Hashtable();
    public Hashtable unavailableKeys = new Hashtable();
    private Hashtable tiles = new Hashtable();
    private int pinnedCount;
    public int evictionCount;
    private TripSettings config;

    TileCache(TripSettings config) {
        this.config = config;
    }

    /**
     * Z is not part of the key; (3, 7, 12) gives 3$7.
     */
    private String tileKey(int tileX, int tileY, int tileZ) {
        return new StringBuffer().append(tileX).append("$").append(tileY).toString();
    }

    /**
     * Queues a request only if none is pending, the key is not unavailable (unless
     * ignoreUnavailable is set) and the avoidance limit allows it; a limit of zero or less means
     * no limit. Other requests are dropped silently.
     */
    private final void addPending(String key, int tileX, int tileY, int tileZ, boolean ignoreUnavailable) {
        if (this.pendingRequests.get(key) == null) {
            if ((ignoreUnavailable) || (this.unavailableKeys.get(key) == null)) {
                if ((this.config.getAvoidance() <= 0) || (this.pendingRequests.size() < this.config.getAvoidance())) {
                    EarthVector tileVector = new EarthVector(tileX, tileY, tileZ);
                    this.pendingRequests.put(key, tileVector);
                }
            }
        }
    }

    private final void removeTile(TileInfo tileInfo, Object tileKey) {
        this.tiles.remove(tileKey);
        this.evictionCount += 1;
        if (SdkConfig2.enableMaps)
            TelemetryLogger.logDiscardedTile(tileInfo.tileX, tileInfo.tileY, tileInfo.tileZ);
    }

    /**
     * Prefers an unpinned key, but only one that was the oldest seen so far when it was reached.
     * Otherwise it returns the oldest key, which may be pinned, or null if no timestamp is older
     * than now.
     */
    private Object findLeastRecentKey() {
        Object oldestKey = null;
        Object oldestUnpinnedKey = null;
        long oldestTime = System.currentTimeMillis();
        for (Enumeration keys = this.tiles.keys(); keys.hasMoreElements(); ) {
            Object key = keys.nextElement();
            TileInfo tileInfo = (TileInfo) this.tiles.get(key);
            if (tileInfo.timestamp < oldestTime) {
                oldestTime = tileInfo.timestamp;
                oldestKey = key;
                if ((tileInfo.index & 0x1) == 0) {
                    oldestUnpinnedKey = key;
                }
            }
        }
        return oldestUnpinnedKey == null ? oldestKey : oldestUnpinnedKey;
    }

    /**
     * Returning false for a pinned tile makes addTile give up instead of looping.
     */
    private final boolean evictOne() {
        Object key = findLeastRecentKey();
        if (key != null) {
            TileInfo tileInfo = (TileInfo) this.tiles.get(key);
            if ((tileInfo.index & 0x1) != 0)
                return false;
            removeTile(tileInfo, key);
            return true;
        }
        return false;
    }

    @Override
    public TripSettings getConfig() {
        return this.config;
    }

    @Override
    public final TileInfo getTile(int tileX, int tileY, int tileZ, boolean requestIfMissing,
                                  int index) {
        String key = tileKey(tileX, tileY, tileZ);
        TileInfo tileInfo = (TileInfo) this.tiles.get(key);
        if (tileInfo == null) {
            if (requestIfMissing)
                addPending(key, tileX, tileY, tileZ, false);
            tileInfo = null;
        } else {
            tileInfo.timestamp = System.currentTimeMillis();
            // Counts only the change of bit 0 from clear to set, so repeated pinning does not
            // inflate pinnedCount.
            if (((tileInfo.index & 0x1) == 0) && ((index & 0x1) != 0))
                this.pinnedCount += 1;
            tileInfo.index |= index;
        }
        return tileInfo;
    }

    public void updateFlags(int setMask, int clearMask) {
        for (Enumeration keys = this.tiles.keys(); keys.hasMoreElements(); ) {
            Object key = keys.nextElement();
            TileInfo tileInfo = (TileInfo) this.tiles.get(key);
            tileInfo.index &= (clearMask ^ 0xFFFFFFFF);
            tileInfo.index |= setMask;
        }
        // pinnedCount is reset only when bit 0 is cleared and not set again; setting bit 0 here
        // does not recount it.
        if (((clearMask & 0x1) != 0) && ((setMask & 0x1) == 0))
            this.pinnedCount = 0;
    }

    public void addTile(TileInfo tileInfo) {
        int limit = this.config.getMode();
        // With a limit of 3 and 3 tiles, one eviction is needed; if eviction fails, the new tile
        // is discarded.
        while (this.tiles.size() > limit - 1) {
            if (evictOne())
                continue;
            if (SdkConfig2.enableNavigation)
                Log2.log("Ignoring the new tile addition since no free slots are available in cache. Tile=" +
                        tileInfo.toString(), 4096L, (byte) 4);
            return;
        }
        String key = tileKey(tileInfo.tileX, tileInfo.tileY, tileInfo.tileZ);
        tileInfo.timestamp = System.currentTimeMillis();
        // New tiles start pinned, yet pinnedCount is not increased; removing the key from the
        // pending and unavailable tables ends any request for it.
        tileInfo.index = 1;
        this.tiles.put(key, tileInfo);
        this.unavailableKeys.remove(key);
        this.pendingRequests.remove(key);
        if (SdkConfig2.enableMaps) {
            TelemetryLogger.logReceiveTile(tileInfo.tileX, tileInfo.tileY, tileInfo.tileZ);
        }
    }

    @Override
    public Hashtable getTiles() {
        return this.tiles;
    }

    public int freeSlotCount() {
        return this.config.getMode() - this.pinnedCount - this.pendingRequests.size()
                - this.unavailableKeys.size();
    }

    public boolean hasPending() {
        return this.pendingRequests.size() > 0;
    }

    public int getPendingCount() {
        return this.pendingRequests.size();
    }

    public void dispose() {
        if (this.unavailableKeys != null) {
            this.unavailableKeys.clear();
            this.unavailableKeys = null;
        }
        if (this.pendingRequests != null) {
            this.pendingRequests.clear();
            this.pendingRequests = null;
        }
        if (this.tiles != null) {
            Enumeration e = this.tiles.elements();
            while (e.hasMoreElements()) {
                TileInfo tileInfo = (TileInfo) e.nextElement();
                tileInfo.release();
            }
            this.tiles.clear();
            this.tiles = null;
        }
        this.config = null;
    }
}
