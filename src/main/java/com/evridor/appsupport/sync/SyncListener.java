package com.evridor.appsupport.sync;

import com.evridor.common.LTKListener;

/**
 * Receives the replies of SyncRequest (the synced items) and SyncStatusRequest (the generation of
 * each sync).
 */
public interface SyncListener extends LTKListener {
    public void onSync(SyncInformation[] information);

    public void onStatusUpdate(SyncStatusInformation[] statusInformation);
}
