package analytics;

import java.util.Vector;

/**
 * The pins a PinLoader keeps for one tile, and whether the tile is in use.
 */
class PinCacheEntry {

    final TileState tile;
    final Vector pins;
    private boolean active = true;
    long lastUse;

    PinCacheEntry(TileState tile, Vector pins) {
        this.tile = tile;
        this.pins = pins;
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        active = true;
    }

    void deactivate() {
        active = false;
    }
}
