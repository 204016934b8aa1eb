/*
 * Callback contract for data item requests. It covers key lookup and support checks for each
 * DataItemIdentifier, progress and error reports tagged with a request id, and notices carrying
 * arrays of file types.
 */
package analytics;

import com.jalnetec.core.NBException;

public interface ResponseHandler3 {

    public String getKey(DataItemIdentifier id);

    public boolean isSupported(DataItemIdentifier id);

    public void onProgress(int reqId, DataItemIdentifier id, long itemId);

    public void onError(int reqId, DataItemIdentifier id, NBException e);

    public void onFiles(String types[], byte type2);

    public void onFilesRemoved(String types[], byte type2);

}
