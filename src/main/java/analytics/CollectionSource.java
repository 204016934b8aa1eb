/*
 * Exposes three raw Vector collections: groups, entries and items.
 */
package analytics;

import java.util.Vector;

public interface CollectionSource {

    public Vector getGroups();

    public Vector getEntries();

    public Vector getItems();
}
