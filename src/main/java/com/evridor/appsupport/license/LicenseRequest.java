package com.evridor.appsupport.license;

import com.evridor.appsupport.license.internal.LicenseListenerImpl;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;

import java.util.Vector;

import analytics.AndroidMapHost;
import analytics.LicenseRequest4;
import analytics.ServiceRequest;

/**
 * The asynchronous request that creates, updates or validates licenses on the server for a
 * purchase. The reply arrives through LicenseListener.onLicenses.
 */
public class LicenseRequest implements LTKRequest, LTKObject {
    private final LTKContext ltkContext;
    private final LicenseListenerImpl listenerImpl;
    private final ServiceRequest parameters;
    private LicenseRequest4 request;

    /**
     * @param requestId id of this request
     * @param transactionId transaction id of the last license reply, or null
     * @param vendorName the billing vendor
     * @param vendorUserId the user id at the vendor, or null
     * @param subscriberKey the subscriber key, or null
     * @param receipt the purchase token of the store
     * @param action Create, Update or Validate
     * @param userData not sent
     * @param licenses the License objects
     */
    public LicenseRequest(LTKContext context, LicenseListener listener, String requestId,
            String transactionId, String vendorName, String vendorUserId, String subscriberKey,
            String receipt, String action, Object userData, Vector licenses) {
        if (context == null) {
            throw new IllegalArgumentException("ltkContext is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        this.ltkContext = context;
        this.listenerImpl = new LicenseListenerImpl(this, listener);
        this.parameters = new ServiceRequest(requestId, transactionId, vendorName, vendorUserId,
                subscriberKey, receipt, action);
        this.parameters.setItems(licenses);
    }

    public void startRequest() {
        request = new LicenseRequest4(listenerImpl,
                ((AndroidMapHost) ltkContext.getInternalObject()).getNBContext());
        request.handleResult(parameters);
    }

    public void cancelRequest() {
        if (request != null) {
            request.cancelRequest();
        }
    }

    public boolean isRequestInProgress() {
        return request != null && request.isRequestInProgress();
    }

    public Object getInternalObject() {
        return null;
    }
}
