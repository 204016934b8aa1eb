/*
 * Sends traffic updates to the NB dispatcher as request events, with this sender registered as the
 * event listener.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * Puts requests onto the NB dispatcher.
 */
public class NbRequestSender extends DispatchingRequestListener3 implements TrafficListener2
{
    /**
     * Constructs a NbRequestSender.
     * @param listener dispatcher AppRequestListener
     *
     */
    public NbRequestSender(IAppRequestListener listener)
    {
        super(listener);
    }

    /** {@inheritDoc} */
    @Override
    public void onTrafficUpdate(DataSource trafficTileRequestContext, ProfileRequest3 profileRequest)
    {
        // The event code 86 and the traffic context are passed to the dispatcher unchanged.
        NBDispatcher.getDispatcher().putNBRequestEvent(profileRequest, this,
                                                       86, trafficTileRequestContext);
    }
}
