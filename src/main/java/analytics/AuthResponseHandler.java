/*
 * Handles the license response for a FeatureSubscriber, rebuilding its server-granted feature set
 * and pushing the merged list to the subscription provider and listeners through the owner's
 * posting methods.
 */
package analytics;

import com.evridor.common.FeatureManager;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

// Referenced classes of package tellanex:
//            FeatureSubscriber, Route2, AsyncRequest2, ParamInfo

class AuthResponseHandler
    implements AuthCallback
{

    final FeatureSubscriber owner;

    AuthResponseHandler(FeatureSubscriber featuresubscriber)
    {
        owner = featuresubscriber;
    }

    @Override
    public void onAuth(Route2 route2, AsyncRequest2 asyncrequest2)
    {
        // Server grants are cleared before anything else, so a response with no elements leaves
        // only the locally allowed features in effect.
        owner.serverFeatures.clear();
        if(route2 == null || route2.getElements() == null || route2.getElements().size() == 0)
        {
            owner.postFeatureList(owner.allowedFeatures);
            owner.notifyListeners(owner.allowedFeatures);
        } else
        {
            // Names are mapped one by one, and unknown names map to null and are dropped; for
            // example server names NAV, XYZ, TRF with allowed features TRAFFIC and SHARE give
            // server features NAVIGATION, TRAFFIC and a posted list NAVIGATION, TRAFFIC, SHARE.
            Vector vector = route2.getElements();
            List arraylist = new ArrayList();
            for(int i = 0; i < vector.size(); i++)
            {
                String s = ((ParamInfo)vector.get(i)).getName();
                FeatureManager.FeatureCode m = owner.toFeatureCode(s);
                if(m != null)
                {
                    arraylist.add(m);
                    owner.serverFeatures.add(m);
                }
            }

            // locally allowed features are added after the server-granted ones
            for(int j = 0; j < owner.allowedFeatures.size(); j++)
            {
                FeatureManager.FeatureCode m1 = (FeatureManager.FeatureCode)owner.allowedFeatures.get(j);
                if(!arraylist.contains(m1))
                    arraylist.add(m1);
            }

            owner.postFeatureList(arraylist);
            owner.notifyListeners(arraylist);
        }
    }

    /**
     * The request lifecycle callbacks do nothing, so a cancelled, failed or timed-out request
     * leaves the previous server features in place.
     */
    @Override
    public void onRequestCancelled(NBRequest nbrequest)
    {
    }

    @Override
    public void onRequestComplete(NBRequest nbrequest)
    {
    }

    @Override
    public void onRequestError(NBException nbexception, NBRequest nbrequest)
    {
    }

    @Override
    public void onRequestProgress(int i, NBRequest nbrequest)
    {
    }

    @Override
    public void onRequestStart(NBRequest nbrequest)
    {
    }

    @Override
    public void onRequestTimedOut(NBRequest nbrequest)
    {
    }

}
