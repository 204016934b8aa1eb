package com.evridor.appsupport.auth;

import com.evridor.appsupport.auth.internal.AuthListenerImpl;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;

import analytics.AndroidMapHost;
import analytics.AsyncRequest2;

/**
 * The asynchronous request that asks the server which features the subscriber has and which
 * purchase options it offers. The reply arrives through AuthListener.onAuth.
 */
public class AuthRequest implements LTKRequest, LTKObject {
    private final LTKContext ltkContext;
    private final AuthListenerImpl listenerImpl;
    private final AuthParameters parameters;
    private AsyncRequest2 request;

    public AuthRequest(LTKContext context, AuthListener listener, AuthParameters parameters) {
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
        this.listenerImpl = new AuthListenerImpl(this, context, listener);
        this.parameters = parameters;
    }

    /**
     * Starts the request; each start replaces the handler of the previous one.
     */
    public void startRequest() {
        request = AsyncRequest2.create(listenerImpl,
                ((AndroidMapHost) ltkContext.getInternalObject()).getNBContext());
        request.handle(parameters.getParameters());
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
