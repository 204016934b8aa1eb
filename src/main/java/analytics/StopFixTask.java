/*
 * Task behind stopReceivingFixes: cancels every queued request and tracking entry for a non-null
 * listener through cancelFixRequests, wrapped in telemetry, and swallows any exception, printing
 * it only with enableNavigation.
 */
package analytics;

class StopFixTask
extends ListenerTask
{
    final LocationProvider3 provider2;

    StopFixTask( LocationProvider3 owner, LocationListener2 listener )
    {
        super( owner, listener );
        provider2 = owner;
    }

    @Override
    public void execute()
    {
        try
        {
            if ( SdkConfig2.enableMaps )
            {
                TelemetryLogger.logNbiApiCall( (byte) 0, "LocationProvider.stopReceivingFixes()", "" );
            }
            // A null listener is skipped here, while StopListenerTask passes it on.
            if ( listener != null )
            {
                provider2.cancelFixRequests( listener );
            }
            if ( SdkConfig2.enableMaps )
            {
                TelemetryLogger.logNbiApiCall( (byte) 1, "LocationProvider.stopReceivingFixes()", "" );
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
