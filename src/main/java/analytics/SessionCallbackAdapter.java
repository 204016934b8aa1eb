/*
 * Hooks a FeatureSubscriber into the session manager's request callbacks: only onStart does
 * anything, asking the owner to refresh its subscription, so each onStart sends a new license
 * request while text, results, errors and finish are ignored.
 */
package analytics;

import com.jalnetec.core.NetworkResult;
import com.jalnetec.core.RequestCallback;

// Referenced classes of package tellanex:
//            FeatureSubscriber

class SessionCallbackAdapter
    implements RequestCallback
{

    final FeatureSubscriber owner;

    SessionCallbackAdapter(FeatureSubscriber featuresubscriber)
    {
        owner = featuresubscriber;
    }

    @Override
    public void onText(String s)
    {
    }

    @Override
    public void onResult(NetworkResult networkresult)
    {
    }

    @Override
    public void onError(Throwable throwable)
    {
    }

    @Override
    public void onStart()
    {
        owner.refreshSubscription();
    }

    @Override
    public void onFinish()
    {
    }
}
