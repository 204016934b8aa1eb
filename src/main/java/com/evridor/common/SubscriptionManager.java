package com.evridor.common;

/**
 * Base class for subscription providers which keeps the subscription
 * listener.
 * 
 */
public abstract class SubscriptionManager implements SubscriptionProvider {

    /**
     * Null until setSubscriptionListener is called, so subclasses must check it before notifying.
     */
    protected SubscriptionListener subscriptionListener;

    @Override
    public void setSubscriptionListener(SubscriptionListener listener) {
	subscriptionListener = listener;
    }
}
