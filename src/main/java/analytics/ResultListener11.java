package analytics;

import com.jalnetec.core.NBRequest;

/**
 * Request that receives its search data through onData and then starts.
 */
public interface ResultListener11 extends NBRequest {
    void onData(SearchRequest3 evt);
}
