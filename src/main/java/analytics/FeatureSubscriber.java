/*
 * Decides which feature codes are enabled by combining a locally supplied allowed list with codes
 * granted by the server in a license response. Construction registers a session callback whose
 * start event, like a subscription update from the provider, calls refreshSubscription, which
 * sends a license request answered asynchronously by AuthResponseHandler. That handler rewrites
 * the package-visible serverFeatures and reads allowedFeatures, then calls postFeatureList and
 * notifyListeners, which queue runnables on the main loop instead of calling out directly.
 * isEnabled answers from both lists at any time.
 */
package analytics;

import com.evridor.common.FeatureManager;
import com.evridor.common.FeatureStatusListener;
import com.evridor.common.LTKContext;
import com.evridor.common.SubscriptionProvider;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.RequestCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeatureSubscriber
	implements SubscriptionProvider.SubscriptionListener
{

    private LTKContext context;
    private RequestCallback sessionCallback;
    /**
     * Locally allowed codes; replaced by setFeatureList only with a non-empty list, and merged
     * after the server codes in each response.
     */
    List allowedFeatures;
    /**
     * Codes granted by the latest license response, cleared and refilled by AuthResponseHandler.
     */
    List serverFeatures;
    /**
     * Stays null until setSubscriptionProvider is called; while null, feature lists are not posted
     * to any provider.
     */
    SubscriptionProvider subscriptionProvider;
    /**
     * Listeners receiving feature updates, kept free of duplicates by addListener.
     */
    private final List featureListeners = new ArrayList();

    /**
     * The context's internal object must be an AndroidMapHost, since the cast fails otherwise; its
     * session manager gets the callback that triggers license refreshes.
     */
    public FeatureSubscriber(LTKContext ltkcontext)
    {
        allowedFeatures = new ArrayList();
        serverFeatures = new ArrayList();
        subscriptionProvider = null;
        context = ltkcontext;
        registerCallback(((AndroidMapHost)context.getInternalObject()).getSessionManager());
    }

    /**
     * Maps a short server feature name to its code by exact, case-sensitive match, so NAV gives
     * navigation while nav, an unknown name or null gives null, which the response handler uses to
     * skip the name.
     */
    FeatureManager.FeatureCode toFeatureCode(String s)
    {
        FeatureManager.FeatureCode m = null;
        if(s != null)
        {
            if("MOV".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_MOVIE;
            else
            if("EVT".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_EVENT;
            else
            if("WTHR".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_WEATHER;
            else
            if("SYNC".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_SYNC;
            else
            if("NAV".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION;
            else
            if("NMAP".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_MAP;
            else
            if("SHR".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_SHARE;
            else
            if("B3D".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_B3D;
            else
            if("LM3D".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_LM3D;
            else
            if("PMAP".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_PEDESTRIAN_MAP;
            else
            if("TRFALT".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_TRAFFIC_ALERT;
            else
            if("TRF".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_TRAFFIC;
            else
            if("SLM".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_SLIDING_MAP;
            else
            if("ASR".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_ASR;
            else
            if("WSN".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_WEB_SYNC;
            else
            if("MCL".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_MASTER_CLEAR;
            else
            if("FSN".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_FILE_SYNC;
            else
            if("FMP".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_FOLLOWME_MAP;
            else
            if("CAROSL".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_CAROUSEL;
            else
            if("NAVITRF".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC;
            else
            if("MAPMD".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_MAP_MODE;
            else
            if("TFOVR".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_TRAFFIC_OVERLAY;
            else
            if("LOCSRCH".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_LOCAL_SEARCH;
            else
            if("CPOI".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_CUSTOM_POI;
            else
            if("STDIR".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_STATIC_DIRECTION;
            else
            if("EDASH".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_ENHANCED_DASHBOARD;
            else
            if("TRFPRB".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_TRAFFIC_PROBE;
            else
            if("DTRF".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_DETOUR;
            else
            if("SCCP".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_SCCP;
            else
            if("SPDL".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_SPDL;
            else
            if("NGBASE".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_NATURAL_GUIDANCE;
            else
            if("NGEXTD".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_ENHANCED_NATURAL_GUIDANCE;
            else
            if("LNGD".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_LANE_GUIDANCE;
            else
            if("HSAPP".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_HOP_STOP;
            else
            if("ADCP".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_AD_CAPABLE;
            else
            if("RSA".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_ROAD_SIDE_ASSIST;
            else
            if("411MSG".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_411_PLACE_MESSAGE;
            else
            if("SRAD".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_SEARCH_AD;
            else
            if("ATA".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_APP2APP;
            else
            if("WTA".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_WEB2APP;
            else
            if("GLBL".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_HAS_GLOBAL;
            else
            if("GCAP".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_GLOBAL_CAPABLE;
            else
            if("MCM".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_GLOBAL_MAP;
            else
            if("GBPOI".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_GLOBAL_POI;
            else
            if("GBCRL".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_GLOBAL_CONTENT;
            else
            if("CNCL".equals(s))
                m = FeatureManager.FeatureCode.FEATURE_CODE_CANCELLABLE;
        }
        return m;
    }

    /**
     * Each call creates a new asynchronous request with a fresh response handler and a license
     * request built with the byte 2 and the host's auth parameters; the result arrives later in
     * AuthResponseHandler.onAuth, not as a return value.
     */
    final void refreshSubscription()
    {
        AndroidMapHost androidmaphost = (AndroidMapHost)context.getInternalObject();
        AsyncRequest2 asyncrequest2 = AsyncRequest2.create(new AuthResponseHandler(this), androidmaphost.getSessionManager());
        LicenseRequest3 licenserequest3 = new LicenseRequest3((byte)2);
        licenserequest3.setAuthParameters(androidmaphost.getAuthParameters());
        asyncrequest2.handle(licenserequest3);
    }

    /**
     * Keeps the adapter in a field and adds it to the session manager, so its onStart calls
     * refreshSubscription.
     */
    private void registerCallback(NavSessionManager navsessionmanager)
    {
        sessionCallback = new SessionCallbackAdapter(this);
        navsessionmanager.addCallback(sessionCallback);
    }

    /**
     * The loop's update clause runs after the body assigns the listener, so each listener gets one
     * FeatureUpdateRunnable posted to the main loop, all sharing the same list instance; listeners
     * are called later, not during this method.
     */
    void notifyListeners(List list)
    {
        FeatureStatusListener featurestatuslistener;
        for(Iterator iterator = featureListeners.iterator(); iterator.hasNext(); MainLoopPosting.getInstance().post(new FeatureUpdateRunnable(this, featurestatuslistener, list)))
            featurestatuslistener = (FeatureStatusListener)iterator.next();

    }

    /**
     * With no provider set the list is dropped rather than kept, so a provider set afterwards only
     * sees lists from later responses.
     */
    final void postFeatureList(List list)
    {
        if(subscriptionProvider != null)
            MainLoopPosting.getInstance().post(new FeatureListUpdateRunnable(this, list));
    }

    public void addListener(FeatureStatusListener featurestatuslistener)
    {
        if(!featureListeners.contains(featurestatuslistener))
            featureListeners.add(featurestatuslistener);
    }

    /**
     * A null provider throws NullPointerException at the listener call; otherwise this object is
     * registered so the provider's updates reach onSubscriptionUpdate and start a new license
     * request.
     */
    public void setSubscriptionProvider(SubscriptionProvider provider)
    {
        subscriptionProvider = provider;
        subscriptionProvider.setSubscriptionListener(this);
    }

    /**
     * A null or empty list is ignored and the previous allowed list stays; a non-empty list is
     * stored by reference, so later changes by the caller show up in isEnabled.
     */
    public void setFeatureList(List list)
    {
        if(list != null && list.size() != 0)
            allowedFeatures = list;
    }

    /**
     * A code counts as enabled if it is in either list; for example with allowed SHARE and server
     * TRAFFIC, both SHARE and TRAFFIC are enabled and WEATHER is not.
     */
    public boolean isEnabled(FeatureManager.FeatureCode m)
    {
        boolean flag;
        if(allowedFeatures.contains(m))
            flag = true;
        else
            flag = serverFeatures.contains(m);
        return flag;
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeListener(FeatureStatusListener featurestatuslistener)
    {
        featureListeners.remove(featurestatuslistener);
    }

    /**
     * Each provider update issues a fresh license request through refreshSubscription.
     */
    @Override
    public void onSubscriptionUpdate()
    {
        refreshSubscription();
    }



}
