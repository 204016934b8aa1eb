/*
 * Delivers one feature list to one FeatureStatusListener when the main loop runs it;
 * notifyListeners creates one per registered listener, and run passes the stored list unchanged to
 * onFeaturesUpdated.
 */
package analytics;

import com.evridor.common.FeatureStatusListener;

import java.util.List;

// Referenced classes of package tellanex:
//            FeatureSubscriber

class FeatureUpdateRunnable
    implements Runnable
{

    final FeatureSubscriber owner;
    final FeatureStatusListener listener;
    final List features;

    FeatureUpdateRunnable(FeatureSubscriber featuresubscriber, FeatureStatusListener featurestatuslistener, List list)
    {
        owner = featuresubscriber;
        listener = featurestatuslistener;
        features = list;
    }

    @Override
    public void run()
    {
        listener.onFeaturesUpdated(features);
    }
}
