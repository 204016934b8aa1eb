package analytics;

import com.jalnetec.core.NBException;

import java.util.Vector;

/**
 * A listener for the results of a list request.
 *
 */
public interface ListCallback {

    /**
     * Reports the result of the request.
     */
    void onResult(Vector results);

    /**
     * Reports that the request failed with an error.
     *
     * @param exception the exception that stopped the request.
     */
    void onError(NBException exception);

}
