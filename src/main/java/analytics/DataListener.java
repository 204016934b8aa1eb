package analytics;

import com.jalnetec.core.RequestInfo;
import com.jalnetec.core.RequestListener;

/**
 * Per-item callbacks for success, error and progress, each passed the item and its request
 * information.
 */
public interface DataListener extends RequestListener {

    /**
     * @param It    item whose run was successful
     * @param info information about the request
     */
    public void onSuccess(ItemCatalog It, RequestInfo info);

    /**
     * Called when an error occurs for a particular item
     *
     * @param It    item which encountered the error.
     * @param info details about the error.
     */
    public void onError(ItemCatalog It, RequestInfo info);

    /**
     * @param It    item requested.
     * @param info request information.
     */
    public void onProgress(ItemCatalog It, RequestInfo info);
}
