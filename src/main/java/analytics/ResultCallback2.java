package analytics;

import com.jalnetec.core.NBRequest;

/**
 * Request callback that also receives the BoxHolder result of a finished request.
 */
public interface ResultCallback2 extends NBRequest
{

    /**
     * Provides the result which was received for a request.
     *
     * @param result
     *        <code>BoxHolder</code> object containing the
     *        returned data.
     */

    void onResult(BoxHolder result);
}
