package com.evridor.appsupport.profile.internal;

import com.evridor.appsupport.analytics.AnalyticsRequest;
import com.evridor.appsupport.profile.ProfileInformation;
import com.evridor.appsupport.profile.ProfileListener;
import com.evridor.appsupport.profile.ProfileRequest;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import analytics.NamedPair;
import analytics.ProfileListener2;
import analytics.RequestCallback2;
import analytics.RequestListenerAdapter;

/**
 * Passes the profile reply of the server layer on to the ProfileListener as ProfileInformation.
 */
public class ProfileListenerImpl extends RequestListenerAdapter implements ProfileListener2 {

    public ProfileListenerImpl(ProfileRequest request, ProfileListener listener) {
        super(request, listener);
    }

    public void onProfile(NamedPair profile, RequestCallback2 request) {
        ((ProfileListener) mListener).onProfile(new ProfileInformation(profile), (ProfileRequest) mRequest);
    }

    public void onRequestError(NBException exception, NBRequest request) {
        super.onRequestError(exception, request);
        AnalyticsRequest.logAppError(exception.getErrorCode(),
                "profile request error, error message:" + exception.getMessage());
    }
}
