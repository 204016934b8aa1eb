/*
 * Ordered collection of MapTileKey values with a read-only marker fixed at construction and a flag
 * that can be changed later. getKeys returns the internal Vector itself, so changes made through
 * it affect this collection.
 */
package analytics;

import java.util.Vector;

public class TileKeyCollection {
    private final Vector keys = new Vector();
    private final boolean readOnly;
    private boolean flag;

    public TileKeyCollection() {
        // The no-argument form is not read-only.
        this(false);
    }

    public TileKeyCollection(boolean readOnly) {
        this.readOnly = readOnly;
        this.flag = false;
    }

    public Vector getKeys() {
        return this.keys;
    }

    public void addKey(MapTileKey key) {
        this.keys.addElement(key);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
