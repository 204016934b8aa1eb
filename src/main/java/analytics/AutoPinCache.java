/*
 * Caches the PinInfo entry for each tile in a Hashtable keyed by "x$y$z". Alongside it, a Vector
 * keeps the entries in access order, with the least recently used first. get moves a hit to the
 * end of that order, and put appends a new entry. When the cache grows past capacity, put evicts
 * the earliest entry that is inactive. deactivateAll and releaseMissing clear active flags so that
 * entries can be evicted, and releaseMissing also unpins them.
 */
package analytics;

import java.util.Hashtable;
import java.util.Vector;

/*
 * A bounded cache kept in access order by using a Vector and a Hashtable;
 * the first inactive entry is evicted when it grows too large.
 */
class AutoPinCache {
    final PinLayer layer;
    private Hashtable map;
    private Vector order;
    private int capacity;

    AutoPinCache(final PinLayer layer, final int capacity) {
        super();
        this.layer = layer;
        this.map = new Hashtable();
        this.order = new Vector();
        // Capacity is never below 25, so a requested 10 becomes 25.
        this.capacity = capacity < 25 ? 25 : capacity;
    }

    PinInfo get(final TileState tile) {
        // keyOf builds the same "x$y$z" text as PinInfo.getKey, which is what lets this lookup
        // find entries stored by put.
        final PinInfo info = (PinInfo) this.map.get(this.keyOf(tile));
        if (info == null) {
            return null;
        } else {
            // Removing and re-adding the entry moves it to the tail, so index 0 always holds the
            // least recently touched entry.
            this.order.remove(info);
            this.order.add(info);
            return info;
        }
    }

    PinInfo put(final TileState tile, final Vector pins) {
        final PinInfo info = new PinInfo(this.layer, tile.getX(), tile
                .getY(), tile.getZ(), pins);
        this.map.put(info.getKey(), info);
        this.order.add(info);
        // Eviction scans from the front and removes only inactive entries. If every entry is
        // active, no entry can go and a RuntimeException is thrown.
        if (this.order.size() > this.capacity) {
            boolean found = false;
            for (int i = 0; i < this.order.size(); i++) {
                final PinInfo cur = (PinInfo) this.order.elementAt(i);
                if (!cur.isActive()) {
                    found = true;
                    this.order.remove(i);
                    this.map.remove(cur.getKey());
                    break;
                }
            }
            if (!found) {
                throw new RuntimeException(
                        "could not remove entry from mAutoPinQueue");
            }
        }
        return info;
    }

    void deactivateAll() {
        for (int i = 0; i < this.order.size(); i++) {
            ((PinInfo) this.order.elementAt(i)).setActive(false);
        }
    }

    void releaseMissing(final Vector tiles) {
        // An empty list gives no zoom level to compare against, so nothing is unpinned.
        if (tiles.size() == 0) {
            return;
        }
        // The level comes from the first tile only, and entries at any other level are left
        // untouched.
        final int level = ((TileState) tiles.elementAt(0)).getZ();
        for (int i = 0; i < this.order.size(); i++) {
            final PinInfo info = (PinInfo) this.order.elementAt(i);
            if (info.getLevel() != level) {
                continue;
            }
            boolean inList = false;
            for (int j = 0; j < tiles.size(); j++) {
                TileState state = (TileState) tiles.elementAt(j);
                if (info.matches(state)) {
                    inList = true;
                    break;
                }
            }
            // Only active entries are unpinned, and unpin clears the flag, so a later call does
            // not remove the same pins again.
            if (!inList && info.isActive()) {
                info.unpin();
            }
        }
    }

    public String keyOf(final TileState tile) {
        return new StringBuffer().append(tile.getX()).append("$").append(
                tile.getY()).append("$").append(tile.getZ()).toString();
    }

    /**
     * Entries are dropped without calling unpin, so their pins stay in the layer's placemarks.
     */
    void clear() {
        this.order.clear();
        this.map.clear();
    }
}
