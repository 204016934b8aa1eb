package com.evridor.common;

import java.util.List;

/**
 * This interface should be implemented by classes which check the user's
 * subscription status.
 * 
 */
public interface SubscriptionProvider {

    /**
     * Updates the feature list.
     * 
     * @param featureList the list of features the user is avaliable to use
     */
    void updateFeatureList(List featureList);

    /**
     * Sets the subscription listener.
     * 
     * @param listener the subscription listener to be updated
     */
    void setSubscriptionListener(SubscriptionListener listener);

    /**
     * This is the callback listener for components which have a subscription
     * manager.
     * 
     */
    public interface SubscriptionListener {

        /**
         * Notify subscription update.
         */
        void onSubscriptionUpdate();
    }
}
