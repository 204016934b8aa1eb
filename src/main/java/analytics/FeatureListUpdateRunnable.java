/*
 * Carries a feature list onto the main loop, where run hands it to the owner's subscription
 * provider, read at run time rather than when the runnable was posted.
 */
package analytics;

import java.util.List;

// Referenced classes of package tellanex:
//            FeatureSubscriber

class FeatureListUpdateRunnable
    implements Runnable
{

    final FeatureSubscriber owner;
    final List features;

    FeatureListUpdateRunnable(FeatureSubscriber featuresubscriber, List list)
    {
        owner = featuresubscriber;
        features = list;
    }

    @Override
    public void run()
    {
        owner.subscriptionProvider.updateFeatureList(features);
    }
}
