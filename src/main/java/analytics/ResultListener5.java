/*
 * Adds a typed result callback to the general request listener interface.
 */
package analytics;

import com.jalnetec.core.NBRequest;
import com.jalnetec.core.RequestListener;

public interface ResultListener5 extends RequestListener {

    public void onResult(RecordCollection data, NBRequest request);

}
