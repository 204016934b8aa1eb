/*
 * Extends NBRequest with a callback that takes a LocationHolder result.
 */
package analytics;

import com.jalnetec.core.NBRequest;

public interface ResultListener6 extends NBRequest {
    public void onResult(LocationHolder locHolder);
}
