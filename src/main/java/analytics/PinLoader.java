package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Cache of the pins a pin layer loaded per tile, so a tile shown again reuses its pins. It holds
 * at most a fixed number of tiles; when full, the least recently used inactive tile goes first.
 */
class PinLoader {

    private final int capacity;
    private final Hashtable entries = new Hashtable();
    private long useCounter;

    /**
     * @param layer the layer whose pins are kept
     */
    PinLoader(PinLayer layer, int capacity) {
        this.capacity = Math.max(1, capacity);
    }

    /** The entry of the tile, or null when its pins are not loaded. */
    public synchronized PinCacheEntry get(TileState tile) {
        PinCacheEntry entry = (PinCacheEntry) entries.get(tile);
        if (entry != null) {
            entry.lastUse = ++useCounter;
        }
        return entry;
    }

    public synchronized void put(TileState tile, Vector pins) {
        PinCacheEntry entry = new PinCacheEntry(tile, pins);
        entry.lastUse = ++useCounter;
        entries.put(tile, entry);
        while (entries.size() > capacity && evictOne()) {
        }
    }

    /**
     * Marks inactive every tile none of whose pins is among the given ones.
     */
    public synchronized void releaseMissing(Vector pins) {
        for (Enumeration e = entries.elements(); e.hasMoreElements();) {
            PinCacheEntry entry = (PinCacheEntry) e.nextElement();
            boolean found = false;
            for (int i = 0; i < entry.pins.size() && !found; i++) {
                found = pins.contains(entry.pins.elementAt(i));
            }
            if (!found) {
                entry.deactivate();
            }
        }
    }

    public synchronized void clear() {
        entries.clear();
    }

    /** Forgets every tile, so all pins load again. */
    public synchronized void reset() {
        entries.clear();
        useCounter = 0;
    }

    private boolean evictOne() {
        PinCacheEntry oldest = null;
        for (Enumeration e = entries.elements(); e.hasMoreElements();) {
            PinCacheEntry entry = (PinCacheEntry) e.nextElement();
            if (!entry.isActive() && (oldest == null || entry.lastUse < oldest.lastUse)) {
                oldest = entry;
            }
        }
        if (oldest == null) {
            return false;
        }
        entries.remove(oldest.tile);
        return true;
    }
}
