package analytics;

import com.jalnetec.core.ResultListenerBase;

/**
 * Listener that receives search data through onData, beyond the base callbacks.
 */
public interface ResultListener11 extends ResultListenerBase {
    void onData(SearchRequest3 evt);
}
