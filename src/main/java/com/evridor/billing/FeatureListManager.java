/*
 * Lazy singleton that holds one LTKContext and answers feature queries through that context's
 * FeatureManager. Callers must call getInstance, then initLTKContext, before
 * addFeatureStatusListener or isFeatureSupported, which otherwise throw NullPointerException.
 * Setting the context also creates a SubscriptionControl once and registers it as the
 * FeatureManager's subscription provider, and notifySubscriptionUpdate forwards through it to its
 * subscriptionListener.
 */
package com.evridor.billing;

import com.evridor.common.FeatureManager;
import com.evridor.common.FeatureStatusListener;
import com.evridor.common.LTKContext;
import com.evridor.common.SubscriptionManager;

import java.util.List;

/**
 * Singleton that gives access to the feature list of an LTKContext and
 * provides it with subscription updates.
 *
 */
public class FeatureListManager {

    class SubscriptionControl extends SubscriptionManager {

        final void onSubscriptionUpdated() {
            if (subscriptionListener != null) {
                subscriptionListener.onSubscriptionUpdate();
            }
        }

        @Override
        public void updateFeatureList(List list) {
        }
    }

    private static FeatureListManager mInstance;

    /**
     * Static and created once, so a later initLTKContext with another context keeps the provider
     * registered with the first one.
     */
    private static SubscriptionControl mSubscriptionCtrl;

    private LTKContext mContext;

    /**
     * mContext is still null here, so this call does nothing; registration happens in
     * initLTKContext.
     */
    private FeatureListManager() {
        initSubscriptionControl();
    }

    public static FeatureListManager getInstance() {
        if (mInstance == null) {
            mInstance = new FeatureListManager();
        }

        return mInstance;
    }

    private void initSubscriptionControl() {
        if ((mSubscriptionCtrl == null) && (mContext != null)) {
            mSubscriptionCtrl = new SubscriptionControl();
            FeatureManager featureMgr = FeatureManager.getFeatureManager(mContext);
            featureMgr.setSubscriptionProvider(mSubscriptionCtrl);
        }
    }

    public void addFeatureStatusListener(FeatureStatusListener listener) {
        if (mContext == null) {
            throw new NullPointerException("LTKContext have not been initialized yet");
        }
        FeatureManager featureMgr = FeatureManager.getFeatureManager(mContext);
        featureMgr.addFeatureStatusListener(listener);
    }

    public void initLTKContext(LTKContext ltkContext) {
        if (mInstance == null) {
            throw new NullPointerException("instance have not been initialized yet");
        }
        mInstance.mContext = ltkContext;

        if (mSubscriptionCtrl == null) {
            initSubscriptionControl();
        }
    }

    /**
     * Looks up the FeatureManager for the current context on each call rather than caching it.
     */
    public boolean isFeatureSupported(FeatureManager.FeatureCode featureCode) {
        if (mContext == null) {
            throw new NullPointerException("LTKContext have not been initialized yet");
        }
        FeatureManager featureMgr = FeatureManager.getFeatureManager(mContext);
        return featureMgr.isSupported(featureCode);
    }

    /**
     * Does nothing before a context has been set, or when subscriptionListener is null.
     */
    public void notifySubscriptionUpdate() {
        if (mSubscriptionCtrl != null) {
            mSubscriptionCtrl.onSubscriptionUpdated();
        }
    }

}
