package analytics;

import com.jalnetec.core.NBRequestListener;

/**
 * Listener that receives sync results.
 * 
 */
public interface SyncListener2 extends NBRequestListener {
    /**
     * Triggered with the result of a sync
     * @param complete the sync result
     * @param req request that initiated the sync operation
     */
    void onSyncResult(KeyValueItem complete, MetadataListener req);
}
