/*
 * Returns the provider to an idle state on the task queue: the tracking source is stopped and
 * dropped, each queued request's listener is handed to stopListener, tracking listeners are
 * cleared, and both the one-shot and fallback sources are stopped.
 */
package analytics;

class ResetProviderTask
extends ScheduledTask
{
    final LocationProvider3 provider;

    ResetProviderTask( LocationProvider3 owner )
    {
        super();
        provider = owner;
    }

    @Override
    public void execute()
    {
        if ( provider.trackingSource != null )
        {
            provider.trackingSource.stop();
        }
        provider.trackingSource = null;
        while ( ( provider.pendingRequests != null ) && ( provider.pendingRequests.size() > 0 ) )
        {
            AbstractLocationProvider request = (AbstractLocationProvider) provider.pendingRequests.firstElement();
            if ( request != null )
            {
                LocationListener2 listener = request.getSecondaryListener();
                try
                {
                    if ( false )
                    {
                        throw (ServiceException) null;
                    }
                    // stopListener only posts a StopListenerTask; the cancelling itself happens in
                    // cancelFixRequests when that task runs.
                    provider.stopListener( listener );
                }
                catch ( ServiceException e )
                {
                    if ( SdkConfig2.enableNavigation )
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        if ( provider.listeners != null )
        {
            provider.listeners.removeAllElements();
        }
        if ( provider.oneShotSource != null )
        {
            provider.oneShotSource.stop();
        }
        if ( provider.fallbackSource != null )
        {
            provider.fallbackSource.stop();
        }
        // Only oneShotSource is cleared here; fallbackSource keeps its stopped object.
        provider.oneShotSource = null;
    }
}
