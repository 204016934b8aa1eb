package com.evridor.appsupport.license.internal;

import com.evridor.appsupport.analytics.AnalyticsRequest;
import com.evridor.appsupport.license.LicenseInformation;
import com.evridor.appsupport.license.LicenseListener;
import com.evridor.appsupport.license.LicenseRequest;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import analytics.NavRequest3;
import analytics.PlaceDetails;
import analytics.RequestListenerAdapter;

/**
 * Passes the license reply of the server layer on to the LicenseListener as LicenseInformation.
 */
public class LicenseListenerImpl extends RequestListenerAdapter implements analytics.LicenseListener {

    public LicenseListenerImpl(LicenseRequest request, LicenseListener listener) {
        super(request, listener);
    }

    public void onLicenses(PlaceDetails licenseResponse, NavRequest3 request) {
        ((LicenseListener) mListener).onLicenses(new LicenseInformation(licenseResponse),
                (LicenseRequest) mRequest);
    }

    public void onRequestError(NBException exception, NBRequest request) {
        super.onRequestError(exception, request);
        AnalyticsRequest.logAppError(exception.getErrorCode(),
                "license request error, error message:" + exception.getMessage());
    }
}
