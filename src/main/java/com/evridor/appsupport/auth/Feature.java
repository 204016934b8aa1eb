package com.evridor.appsupport.auth;

import analytics.ParamInfo;

/**
 * One feature that the auth reply lists for the subscriber.
 */
public class Feature {
    private final ParamInfo feature;

    public Feature(ParamInfo feature) {
        this.feature = feature;
    }

    /**
     * @return the feature code
     */
    public String getName() {
        return feature.getName();
    }
}
