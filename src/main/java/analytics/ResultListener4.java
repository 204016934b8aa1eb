/*
 * Request type that also accepts a single CallbackPair result.
 */
package analytics;

import com.jalnetec.core.NBRequest;

public interface ResultListener4 extends NBRequest
{
    void onResult(CallbackPair result);
}
