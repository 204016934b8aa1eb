package analytics;

import com.jalnetec.core.RequestListener;

/**
 * Receives one result item together with the request that produced it.
 */
public interface ResultListener8 extends RequestListener
{
    /**
     * Called when a result is obtained
     *
     * @param item result object
     * @param req  provided for identifying which request is completed
     */
    public void onResult(ItemProvider item, ResultCallback2 req);
}
