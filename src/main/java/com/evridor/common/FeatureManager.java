package com.evridor.common;

import java.util.List;

import analytics.FeatureSubscriber;

/**
 * FeatureList manager responsible to notify clients with featurelist changes if any.
 * And provides the interface to know if a specific feature is supported or not.
 * 
 */
public class FeatureManager {
    
    /**
     * The instance data member.
     */
    private static FeatureManager instance = null;
    
    /**
     * A core object FeatureSubscriber to delegate the job to.
     * 
     */
    private FeatureSubscriber delegate = null;

    /**
     * Constructs with context.
     */
    private FeatureManager(LTKContext ctx) {
        // The delegate is assigned exactly once, here, so it is never null in the methods below.
        delegate = new FeatureSubscriber(ctx);
    }
    
    /**
     * Gets the instance of FeatureList Manager for the specified LTKContext.
     * 
     * @param ctx The underlying LTKContext. 
     * @return an instance of FeatureList Manager.
     */
    public static FeatureManager getFeatureManager(LTKContext ctx) {
        // Only the first call creates the manager. The ctx passed on any later call is ignored,
        // and the manager stays bound to the first LTKContext for the life of the process.
        synchronized(FeatureManager.class) {
            if(instance == null) {
                instance = new FeatureManager(ctx);
            }
        }
        return instance;
    }

    /**
     * Registers the FeatureStatusListener to featurelist manager.
     * 
     * @param listener The FeatureStatusListener to be registered. 
     */
    public void addFeatureStatusListener(FeatureStatusListener listener) {
        // Registration and removal go straight to the delegate, with no null check or duplicate
        // check at this level.
        delegate.addListener(listener);
    }
    
    /**
     * Checks whether the specified code of feature is supported or not.
     * 
     * @param code The code against which support is to be checked.
     * @return true if the specified feature is supported by carrier/LTKContext, false otherwise.
     */
    public boolean isSupported(FeatureManager$FeatureCode code) {
        // The answer comes entirely from the delegate's current feature list. It can change after
        // setDefaultFeatureList or after a subscription update.
        return delegate.isEnabled(code);
    }

    /**
     * Un-registers the FeatureStatusListener from featurelist manager.
     * 
     * @param listener The FeatureStatusListener to be un-registered. 
    */
    public void removeFeatureStatusListener(FeatureStatusListener listener) {
        delegate.removeListener(listener);
    }


    /**
     * Sets the default Feature List.
     * 
     * @param list The feature list.
     * @hide
     */
    public void setDefaultFeatureList(List list) {
        delegate.setFeatureList(list);
    }
    
    /**
     * Sets the supplied SubscriptionProvider.
     * 
     * @param nativeProvider Provider of subscription data.
     * @hide
     */
    public void setSubscriptionProvider(SubscriptionProvider nativeProvider) {
        delegate.setSubscriptionProvider(nativeProvider);
    }

}
