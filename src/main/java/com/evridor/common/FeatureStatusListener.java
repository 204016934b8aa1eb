package com.evridor.common;

import java.util.List;

/**
 * Callback for feature list changes. The list is raw, so no element type is enforced.
 */
public interface FeatureStatusListener {
    /**
     * Defines a method to receive notification when the feature list is updated.
     * 
     * @param enabledFeatureList
     *            List of enabled features.
     */
    public abstract void onFeaturesUpdated(List enabledFeatureList);

}
