package com.evridor.appsupport.sync;

import analytics.SyncStatusItem;

/**
 * {@linkplain SyncStatusInformation} contains a sync name and the generation
 * updated for that sync to indicate that new data needs to be fetched if the
 * generation value is different from the last fetched.
 */
public class SyncStatusInformation {
    private SyncStatusItem statusData;

    public SyncStatusInformation(SyncStatusItem ssi) {
        this.statusData = ssi;
    }

    /**
     * Returns the generation this SyncStatus was updated. A change in the
     * generation value indicates that the state of the data for this
     * SyncStatusInformation needs to be fetched
     */
    public long getSyncGeneration() {
        // The generation comes from the item's timestamp. Only a change from the last fetched
        // value is meaningful.
        return statusData.getTimestamp();
    }

    /**
     * Returns the name for the SyncStatusInformation
     */
    public String getSyncName() {
        return statusData.getName();
    }
}
