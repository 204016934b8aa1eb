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
    public boolean isSupported(FeatureManager.FeatureCode code) {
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

/**
 * The FeatureCode is a enum type. Market Clients should specify the 
 * value while refering to a specifc feature.
 * 
 */
public enum FeatureCode {
			
    /** Movie feature. */
    FEATURE_CODE_MOVIE,
    
    /** Event feature. */
    FEATURE_CODE_EVENT,
    
    /** Weather feature. */
    FEATURE_CODE_WEATHER,
    
    /** Sync feature. */
    FEATURE_CODE_SYNC,
    
    /** Navigation feature. */
    FEATURE_CODE_NAVIGATION,
    
    /** Navigation map feature. */
    FEATURE_CODE_NAVIGATION_MAP,
    
    /** Share feature. */
    FEATURE_CODE_SHARE,
    
    /** B3D feature. */
    FEATURE_CODE_B3D,
    
    /** LM3D feature. */
    FEATURE_CODE_LM3D,
    
    /** Pedestrian Map feature. */
    FEATURE_CODE_PEDESTRIAN_MAP,
    
    /** Traffic Alert feature. */
    FEATURE_CODE_TRAFFIC_ALERT,
    
    /** Enhanced Traffic feature. */
    FEATURE_CODE_TRAFFIC,

    /** Sliding map feature. */
    FEATURE_CODE_SLIDING_MAP,
    
    /** Speech Recognition feature. */
    FEATURE_CODE_ASR,

    /** Web Sync feature. */
    FEATURE_CODE_WEB_SYNC,

    /** Master clear feature. */
    FEATURE_CODE_MASTER_CLEAR,

    /** File Sync feature. */
    FEATURE_CODE_FILE_SYNC,

    /** FollowMe Map feature. */
    FEATURE_CODE_FOLLOWME_MAP,

    /** Carousel feature. */
    FEATURE_CODE_CAROUSEL,

    /** Navigation Traffic feature. */
    FEATURE_CODE_NAVIGATION_TRAFFIC,

    /** Map Mode feature. */
    FEATURE_CODE_MAP_MODE,

    /** Traffic Overlay feature. */
    FEATURE_CODE_TRAFFIC_OVERLAY,

    /** Local search feature. */
    FEATURE_CODE_LOCAL_SEARCH,

    /** Custom POI feature. */
    FEATURE_CODE_CUSTOM_POI,

    /** Static Direction feature. */
    FEATURE_CODE_STATIC_DIRECTION,

    /** Enhanced Dashboard feature. */
    FEATURE_CODE_ENHANCED_DASHBOARD,

    /** Traffic Probe feature. */
    FEATURE_CODE_TRAFFIC_PROBE,

    /** Detour feature. */
    FEATURE_CODE_DETOUR,

    /** SCCP feature. */
    FEATURE_CODE_SCCP,

    /** SPDL feature. */
    FEATURE_CODE_SPDL,

    /** Natural Guidance feature. */
    FEATURE_CODE_NATURAL_GUIDANCE,

    /** Enhanced Natural Guidance feature. */
    FEATURE_CODE_ENHANCED_NATURAL_GUIDANCE,

    /** Lane Guidance feature. */
    FEATURE_CODE_LANE_GUIDANCE,

    /** Hop-Stop feature. */
    FEATURE_CODE_HOP_STOP,
    
    /** AD-Capable feature. */
    FEATURE_CODE_AD_CAPABLE,
    
    /** Road Side Assist feature. */
    FEATURE_CODE_ROAD_SIDE_ASSIST,
    
    /** 411 Place Message feature. */
    FEATURE_CODE_411_PLACE_MESSAGE,
    
    /** Search Ad feature. */
    FEATURE_CODE_SEARCH_AD,
    
    /** App2App feature. */
    FEATURE_CODE_APP2APP,
    
    /** Web2App feature. */
    FEATURE_CODE_WEB2APP,
            
    /** Has Global feature. */
    FEATURE_CODE_HAS_GLOBAL,

    /** Global Capable feature. */
    FEATURE_CODE_GLOBAL_CAPABLE,
    
    /** Global Map feature. */
    FEATURE_CODE_GLOBAL_MAP,
    
    /** Global POI feature. */
    FEATURE_CODE_GLOBAL_POI,
    
    /** Global Content feature. */
    FEATURE_CODE_GLOBAL_CONTENT,

    /** Cancellable feature. */
    FEATURE_CODE_CANCELLABLE,
}
}
