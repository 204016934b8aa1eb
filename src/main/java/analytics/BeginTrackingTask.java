/*
 * Runs a tracking start on the task queue: it registers the listener in the provider's tracking
 * list, then makes sure a location source runs, a GeoFenceRequest when the provider reports a
 * simulated source and a TimedLocationRequest otherwise. Starting either source first stops the
 * other through the provider, so this task does not start the two together.
 */
package analytics;

class BeginTrackingTask
extends ScheduledTask
{
    final LocationProvider3 provider;
    private LocationListener2 listener = null;

    BeginTrackingTask( LocationProvider3 owner, LocationListener2 trackingListener )
    {
        super();
        provider = owner;
        listener = trackingListener;
    }

    @Override
    public void execute()
    {
        // Registration compares by identity, so this task never adds the same listener object
        // twice, however often tracking begins.
        boolean found = false;
        if ( provider.listeners != null )
        {
            for ( int i = 0; i < provider.listeners.size(); i++ )
            {
                LocationListener2 registered = (LocationListener2) provider.listeners.elementAt( i );
                if ( listener == registered )
                {
                    found = true;
                    break;
                }
            }
            if ( !found )
            {
                provider.listeners.addElement( listener );
            }
        }
        if ( provider.usesSimulatedSource() )
        {
            // A source is built only when none is held; an existing one keeps running and is not
            // restarted.
            if ( provider.fallbackSource == null )
            {
                provider.fallbackSource = new GeoFenceRequest( provider );
                if ( provider.fallbackSource != null )
                {
                    provider.stopOneShot();
                    provider.fallbackSource.start();
                }
            }
            // A source whose repeating flag is clear is stopped and its field reset, so the next
            // run builds a fresh one; stopOneShot and stopFallback clear that flag.
            if ( ( provider.fallbackSource != null ) && ( listener != null ) && ( !provider.fallbackSource.repeating ) )
            {
                provider.fallbackSource.stop();
                provider.fallbackSource = null;
            }
        }
        else
        {
            if ( provider.oneShotSource == null )
            {
                provider.oneShotSource = new TimedLocationRequest( provider );
                if ( provider.oneShotSource != null )
                {
                    provider.stopFallback();
                    provider.oneShotSource.start();
                }
            }
            if ( ( provider.oneShotSource != null ) && ( listener != null ) && ( !provider.oneShotSource.repeating ) )
            {
                provider.oneShotSource.stop();
                provider.oneShotSource = null;
            }
        }
    }
}
