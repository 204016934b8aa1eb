/*
 * Final teardown posted by dispose: halts the provider, drops both listener vectors, shuts down
 * the LocationProvider2 and LocationDispatcher instances, resets and releases the session, and
 * clears the runtime's result store.
 */
package analytics;

class ShutdownTask
extends ScheduledTask
{
    final LocationProvider3 provider;

    ShutdownTask( LocationProvider3 owner )
    {
        super();
        provider = owner;
    }

    @Override
    public void execute()
    {
        try
        {
            // halt closes the session; it is then also reset below before the reference is
            // dropped.
            provider.halt();
            // With the vectors null, getOneFix takes its error path instead of queueing.
            provider.pendingRequests = null;
            provider.listeners = null;
            LocationProvider2 locationProvider = LocationProvider2.getInstance( null );
            LocationDispatcher dispatcher = LocationDispatcher.getInstance( null );
            if ( locationProvider != null )
            {
                locationProvider.shutdown();
            }
            if ( dispatcher != null )
            {
                dispatcher.shutdown();
            }
            if ( provider.session != null )
            {
                provider.session.reset();
            }
            provider.session = null;
            // The result store is cleared in its own try, so a failure there is logged apart from
            // the teardown before it.
            try
            {
                LocationServiceApi api = SdkRuntime.getInstance().getConfig();
                if ( api != null )
                {
                    ResultStore2 store = api.getResultStore();
                    if ( store != null )
                    {
                        store.clear();
                    }
                }
            }
            catch ( Exception e )
            {
                if ( SdkConfig2.enableNavigation )
                {
                    e.printStackTrace();
                }
            }
        }
        catch ( Exception e )
        {
            if ( SdkConfig2.enableNavigation )
            {
                e.printStackTrace();
            }
        }
    }
}
