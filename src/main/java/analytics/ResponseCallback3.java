package analytics;

import com.jalnetec.core.CallbackListener;

/** 
 * Callback receiving a result together with the request it belongs to.
 */
public interface ResponseCallback3 extends CallbackListener {
    /**
     * The search argument names the request that this result answers.
     */
    public void onCallback(RecordCollection result, SearchRequest2 search);
}
