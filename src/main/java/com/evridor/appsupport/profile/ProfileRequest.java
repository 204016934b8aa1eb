package com.evridor.appsupport.profile;

import com.evridor.appsupport.profile.internal.ProfileListenerImpl;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;

import analytics.AndroidMapHost;
import analytics.RequestCallback2;

/**
 * The asynchronous request that reads or writes values of the user's profile on the server. The
 * reply arrives through ProfileListener.onProfile.
 */
public class ProfileRequest implements LTKRequest, LTKObject {
    private final LTKContext ltkContext;
    private final ProfileListenerImpl listenerImpl;
    private final ProfileParameters parameters;
    private RequestCallback2 request;

    public ProfileRequest(LTKContext context, ProfileListener listener, ProfileParameters parameters) {
        if (context == null) {
            throw new IllegalArgumentException("ltkContext is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        if (parameters == null) {
            throw new IllegalArgumentException("parameters is null");
        }
        this.ltkContext = context;
        this.listenerImpl = new ProfileListenerImpl(this, listener);
        this.parameters = parameters;
    }

    public void startRequest() {
        request = RequestCallback2.create(listenerImpl,
                ((AndroidMapHost) ltkContext.getInternalObject()).getNBContext());
        request.handleResult(parameters.getParameters());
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
