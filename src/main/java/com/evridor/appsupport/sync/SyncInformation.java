package com.evridor.appsupport.sync;

import analytics.AbstractLocalizedItem;
import analytics.RouteNode;

/**
 * {@linkplain SyncInformation} has information related to the sync associated
 * with a sync request identified by a sync ID and a sync name. SyncInformation
 * has 0 or more SyncItems which have the location and information on any
 * messages associated with this location for this user.
 */
public class SyncInformation {
    private AbstractLocalizedItem syncData;

    public SyncInformation(AbstractLocalizedItem maid) {
        this.syncData = maid;
    }

    /**
     * The generation count that identifies if this data is new or not. A higher
     * generation count represents newer data.
     */
    public long getGeneration() {
        // A larger value means newer data for the same sync.
        return syncData.getStartTime();
    }

    /**
     * The ID for this sync.
     */
    public long getId() {
        return syncData.getEndTime();
    }

    /**
     * The name for this sync.
     */
    public String getName() {
        return syncData.getName();
    }

	/**
	 * The number of places that were used to identify that a message was
	 * originally addressed to this sync.
	 */
    public int getServerPlacesCount() {
        // The count is read from the wrapped item's kind value.
        return syncData.getKind();
    }

	/**
     * @return The number of {@linkplain SyncItem}'s that were associated with
     * this sync.
	 * @see #getSyncItem(int)
     */
    public int getSyncCount() {
        // Valid indexes for getSyncItem run from 0 to this count minus one.
        return syncData.getPointCount();
    }

    /**
     * @param index
     *            - The index of the {@linkplain SyncItem} that needs to be
     *            returned.
     * @return The {@linkplain SyncItem} at the indexed index.
     */
    public SyncItem getSyncItem(int index) {
        // An absent item gives null here rather than an exception, and the wrapper is skipped.
        RouteNode item = syncData.getPoint(index);

        return item == null ? null : new SyncItem(item);
    }
}
