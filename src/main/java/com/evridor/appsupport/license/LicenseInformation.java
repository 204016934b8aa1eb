package com.evridor.appsupport.license;

import com.evridor.appsupport.servermessage.ServerMessage;

import analytics.PlaceDetails;

/**
 * The reply of a license request: its transaction id, an error code when the server refused, and
 * a message to show.
 */
public class LicenseInformation {
    private final PlaceDetails licenseResponse;

    public LicenseInformation(PlaceDetails licenseResponse) {
        this.licenseResponse = licenseResponse;
    }

    public String getTransactionId() {
        return licenseResponse.getAddress();
    }

    /**
     * @return the error code, null or empty when the request succeeded
     */
    public String getErrorCode() {
        return licenseResponse.getName();
    }

    /**
     * @return the message of the reply, null when there is none
     */
    public ServerMessage getMessage() {
        return licenseResponse.getLocation() == null ? null : new ServerMessage(licenseResponse.getLocation());
    }
}
