/*
 * Abstract cancelable request whose factory always builds a LicenseRequest4 from the given
 * listener and session manager. Subclasses handle a completed ServiceRequest in handleResult.
 */
package analytics;

import com.jalnetec.core.CancelableRequest;
import com.jalnetec.core.NavSessionManager;

public abstract class NavRequest3
        implements CancelableRequest {
    protected NavRequest3() {
    }

    public static NavRequest3 create(LicenseListener request, NavSessionManager manager) {
        return new LicenseRequest4(request, manager);
    }

    public abstract void handleResult(ServiceRequest request);
}
