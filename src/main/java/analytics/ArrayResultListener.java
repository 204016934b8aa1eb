package analytics;

import com.jalnetec.core.RequestListener;

/**
 * Receives the destination results together with the request that produced them.
 */
public interface ArrayResultListener extends RequestListener
{
    /**
     * @param destinations array of destination result
     * @param request containing information about current request
     */
    public void onResult(NamedPayload[] destinations, FilesetUpdateRequest request);
}
