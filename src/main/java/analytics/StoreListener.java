/*
 * Relays storage progress and errors for one write to the cache's resultHandler, tagged with the
 * request id and item. Completion is reported as a progress call with 0 bytes, and start and
 * cancel are ignored.
 */
package analytics;

import com.jalnetec.core.NBException;

class StoreListener implements TransferCallback {            
    final FileDataCache owner;
    final int requestId;
    final DataItemIdentifier item;
    final String path;
    
    StoreListener(FileDataCache parent, int reqId, DataItemIdentifier id, String dataPath) {
        this.owner = parent;
        this.requestId = reqId;
        this.item = id;
        this.path = dataPath;
    }
            
    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(long bytesTransferred) {
        owner.resultHandler.onProgress(requestId, item, bytesTransferred);
    }

    @Override
    public void onError(StorageException ee) {
        // Storage error codes are translated to NBException codes, and the stored path is attached
        // so handlers see which file failed.
        NBException ne = new NBException(NBException.translateFileOperationErrorCode(ee.getErrorCode()), 
                                                        ee.getMessage(), ee);
        ne.setCustomData(path);
        owner.resultHandler.onError(requestId, item, ne);
    }

    @Override
    public void onCompleted() {
        owner.resultHandler.onProgress(requestId, item, 0L);
    }

    @Override
    public void onCancelled() {
    }   
}
