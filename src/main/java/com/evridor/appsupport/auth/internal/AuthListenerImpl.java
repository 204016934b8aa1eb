/*
 * Adapts the analytics layer's AuthCallback to the app-level AuthListener. The
 * RequestListenerAdapter base keeps the request and listener as mRequest and mListener. onAuth
 * wraps the raw Route2 in an AuthInformationImpl before handing it on. onRequestError runs the
 * base handling first and then records the failure as an app error.
 */
package com.evridor.appsupport.auth.internal;

import com.evridor.appsupport.analytics.AnalyticsRequest;
import com.evridor.appsupport.auth.AuthListener;
import com.evridor.appsupport.auth.AuthRequest;
import com.evridor.common.LTKContext;
import com.jalnetec.core.DataRequest;
import com.jalnetec.core.NBException;

import analytics.AppConfig;
import analytics.AsyncRequest2;
import analytics.AuthCallback;
import analytics.LocationLogger;
import analytics.RequestListenerAdapter;
import analytics.Route2;

/**
 * Implements AuthCallback, delegating to AuthListener
 */
public class AuthListenerImpl extends RequestListenerAdapter implements AuthCallback{
	private LTKContext context;

	public AuthListenerImpl(AuthRequest request, LTKContext ltkContext, AuthListener listener) {
	    super(request, listener);
	    context = ltkContext;
	}

	
	public void onAuth(Route2 authResponse,
			AsyncRequest2 request) {
		// In debug mode the delegation is bracketed by two logApiCall entries, with codes 2 before
		// and 3 after.
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall((byte) 2, "AuthListenerImpl.onAuth()", "");
		}

		((AuthListener)mListener).onAuth(new AuthInformationImpl(authResponse),(AuthRequest) mRequest);

		if (AppConfig.isDebug) {
			LocationLogger.logApiCall((byte) 3, "AuthListenerImpl.onAuth()", "");
		}
	}
	
	public void onRequestError(NBException exception,
			DataRequest request) {
		
		// The base adapter handles the error before it is logged to analytics.
		super.onRequestError(exception, request);
		
		AnalyticsRequest.logAppError(exception.getErrorCode(),
				"auth request error, error message:" + exception.getMessage());
	}
}
