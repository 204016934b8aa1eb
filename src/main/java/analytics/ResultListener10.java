package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NBRequestListener;

/**
 * Interface for receiving the results of requests.
 * 
 */
public interface ResultListener10 extends NBRequestListener {

    /**
     * Use this method to handle errors occurred when calling an asynchronous method.
     * 
     * @param nbException
     *            the error
     * @param request
     */
    void onFailure(NBException nbException, NBRequest request, String data);

    /**
     * Get a result.
     * 
     * @param request
     *            the request that generates this result
     */
    void onResult(NBRequest request, String data);

    /**
     * Notify the data results.
     * @param data
     *            the data
     * @param request
     *            the request that generates this result            
     */
    void onData(KeywordList data, NBRequest request);
}
