package com.evridor.appsupport.auth;

import analytics.LicenseRequest3;

/**
 * What an auth request asks the server for: the action, the language and which messages
 * (purchase, marketing, product description, region info) to include.
 */
public class AuthParameters {
    private final LicenseRequest3 parameters;

    /**
     * @param action the auth action, e.g. 2 to list the features
     */
    public AuthParameters(byte action) {
        this.parameters = new LicenseRequest3(action);
    }

    LicenseRequest3 getParameters() {
        return parameters;
    }

    /**
     * @param language e.g. "en-US"
     */
    public void setLanguage(String language) {
        parameters.setLanguage(language);
    }

    /**
     * @param timestamp the timestamp of the purchase message the client already holds, 0 for none
     */
    public void setWantPurchaseMessage(boolean want, int timestamp) {
        parameters.setWantPurchaseMessage(want, timestamp);
    }

    public void setWantMarketingMessage(boolean want) {
        parameters.setWantMarketingMessage(want);
    }

    public void setWantExtendedMarketingMessage(boolean want) {
        parameters.setWantExtendedMarketingMessage(want);
    }

    public void setWantRegionInfo(boolean want) {
        parameters.setWantRegionInfo(want);
    }

    public void setWantProductDescription(boolean want) {
        parameters.setWantProductDescription(want);
    }
}
