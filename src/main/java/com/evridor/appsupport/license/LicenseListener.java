package com.evridor.appsupport.license;

import com.evridor.common.LTKListener;

/**
 * Receives the reply of a LicenseRequest.
 */
public interface LicenseListener extends LTKListener {
    public void onLicenses(LicenseInformation licenseInformation, LicenseRequest request);
}
