/*
 * Collects DataRecord values in insertion order in a Vector, and getItems returns that same live
 * Vector.
 */
package analytics;

import java.util.Vector;

public class ObjectList {

    private Vector         items = new Vector();

    public ObjectList() {

    }

    public Vector getItems() {
        return items;
    }

    public void addItem(DataRecord value) {
        items.addElement(value);
    }
}
