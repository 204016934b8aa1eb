/*
 * Runs cancelFixRequests for the listener; unlike StopFixTask it passes null on, which then
 * matches requests without a secondary listener.
 */
package analytics;

class StopListenerTask
extends ListenerTask
{
    final LocationProvider3 provider3;

    StopListenerTask( LocationProvider3 owner, LocationListener2 listener )
    {
        super( owner, listener );
        provider3 = owner;
    }

    @Override
    public void execute()
    {
        provider3.cancelFixRequests( listener );
    }
}
