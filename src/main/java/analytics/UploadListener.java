package analytics;

import com.jalnetec.core.RequestListener;

/**
 * Request listener that also gets the upload ID, state and connection.
 */
public interface UploadListener extends RequestListener {
    
    /**
     * Indicates the completion of an upload.
     * 
     * @param id upload ID.
     * @param state state of the upload.
     */
    public void uploadComplete(String id, int state, NavRequest2 connection);
}
