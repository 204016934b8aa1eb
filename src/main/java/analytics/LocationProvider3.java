/*
 * Location front end keeping two caller groups: pendingRequests queues one-shot fix requests, each
 * carrying its caller as secondary listener, and listeners holds tracking callers. Calls such as
 * beginTracking, stopListener, stopReceivingFixes and dispose post ScheduledTask objects through
 * SdkRuntime.post, and those tasks then edit the shared vectors and source fields. Each fix
 * reaching onLocationReceived goes to queued requests, which are then removed and stopped, and to
 * tracking listeners, which stay. The active flag, cleared by dispose, halt or shutdown, makes the
 * callbacks ignore later events.
 */
package analytics;

import com.jalnetec.core.StateListener;

import java.util.Vector;

public class LocationProvider3 extends ConfigLookup
        implements StateListener, LocationListener2
{
    /**
     * providerStateChanged treats this value as a cue to post resetTask instead of notifying
     * listeners.
     */
    public static final int NO_STATUS = -46;
    /**
     * One-shot requests waiting for a fix; getOneFix appends and delivery takes from the front.
     */
    Vector pendingRequests = null;
    Vector listeners = null;
    Transaction session = null;
    /**
     * 1 while the constructor runs, 3 after it, 2 after halt or shutdown; providerStateChanged can
     * overwrite it with any value it receives.
     */
    private int state = 0;
    /**
     * BeginTrackingTask stops the other of oneShotSource and fallbackSource before starting either
     * one.
     */
    TimedLocationRequest oneShotSource = null;
    GuardedLocationRequest trackingSource = null;
    GeoFenceRequest fallbackSource = null;
    protected ScheduledTask resetTask = new OwnerTask( this );
    /**
     * Listener given to the tracking source created by startTracking.
     */
    private LocationListener2 internalListener = new LocationCallbackAdapter2( this );
    /**
     * Starts true; dispose, halt and shutdown clear it and nothing sets it back, so a disposed
     * provider ignores fixes, errors and state changes.
     */
    private boolean active = true;
    private NetworkConfig config;

    public LocationProvider3( NetworkConfig networkConfig )
    {
        state = 1;
        if ( networkConfig != null )
        {
            config = NetworkConfig.getInstanceFrom( networkConfig );
        }
        else
        {
            config = NetworkConfig.getInstance();
        }
        // The result of initialize is ignored, so construction finishes even when its setup
        // throws; the vectors are created before the calls that can fail.
        if ( !initialize( networkConfig ) )
        {
            // do nothing
        }
        state = 3;
        // resetTask is posted only when a config exists and has caching enabled.
        if ( ( config != null ) && ( config.isCacheEnabled() ) )
        {
            SdkRuntime.post( resetTask );
        }
        Navigation2.stop();
        // This registration delivers onStateChanged; dispose removes it.
        SdkRuntime.getInstance().addListener( this );
    }

    /**
     * Copies fields selected by the bitmask from fix.getCount() into data. Bit 0x1 gates
     * everything, bit 0x2 gates every field after the bearing, and bits 0x4, 0x8, 0x10, 0x20 and
     * 0x80 each add one field or group; bit 0x40 is not read. Example: flags 0x1B set bearing,
     * speed, latitude and longitude and leave rotation 0.
     */
    private void copyFix( SegmentStats fix, FixData data )
    {
        if ( ( fix != null ) && ( data != null ) )
        {
            int flags = fix.getCount();
            if ( ( flags & 0x1 ) > 0 )
            {
                data.setBearing( fix.getAltitude() );
                if ( ( flags & 0x2 ) > 0 )
                {
                    data.setSpeed( fix.getHeading() );
                    if ( ( flags & 0x4 ) > 0 )
                    {
                        data.setZoomLevel( (int) fix.getSpeed() );
                    }
                    if ( ( flags & 0x8 ) > 0 )
                    {
                        data.setLatitude( fix.getLatitude() );
                    }
                    if ( ( flags & 0x10 ) > 0 )
                    {
                        data.setLongitude( fix.getLongitude() );
                    }
                    if ( ( flags & 0x20 ) > 0 )
                    {
                        // The timestamp is narrowed to int before widening to long, so values
                        // beyond the int range wrap.
                        data.setDuration( (long) (int) fix.getTimestamp() );
                    }
                    int rotation = 0;
                    // Bit 0x80 fills accuracy from getIndex, zeroes altitude, tilt and scale, and
                    // sets rotation to 128; without it rotation is 0.
                    if ( ( flags & 0x80 ) > 0 )
                    {
                        data.setAltitude( 0.0D );
                        data.setAccuracy( fix.getIndex() );
                        data.setTilt( 0.0D );
                        data.setScale( 0.0D );
                        rotation = 128;
                    }
                    data.setRotation( rotation );
                }
            }
        }
    }

    /**
     * Returns false if any step throws; each vector is created only while still null, so a
     * repeated call keeps existing entries.
     */
    private synchronized boolean initialize( NetworkConfig networkConfig )
    {
        boolean result = true;
        try
        {
            if ( pendingRequests == null )
            {
                pendingRequests = new Vector();
            }
            if ( listeners == null )
            {
                listeners = new Vector();
            }
            LocationProvider2.getInstance( networkConfig );// create instance
            session = SdkRuntime.getInstance().getConfig().getSession();

        }
        catch ( Exception e )
        {
            result = false;
        }
        return result;
    }

    /**
     * Removes every queued request and tracking entry whose listener is the same object as
     * listener, stopping each matched request. Matches are gathered in a separate vector and
     * removed afterwards, so removal does not shift indexes under the running loop.
     */
    final void cancelFixRequests( LocationListener2 listener )
    {
        Vector matches = new Vector();
        AbstractLocationProvider request;
        if ( SdkConfig2.enableMaps )
        {
            TelemetryLogger.logNbiApiCall( (byte) 0, "LocationProvider.cancelGetLocation()", "" );
        }
        if ( ( pendingRequests != null ) && ( pendingRequests.size() > 0 ) )
        {
            for ( int i = 0; i < pendingRequests.size(); i++ )
            {
                request = (AbstractLocationProvider) pendingRequests.elementAt( i );
                if ( ( request != null ) && ( listener == request.getSecondaryListener() ) )
                {
                    matches.addElement( request );
                    request.stop();
                }
            }
        }
        Object registered;
        for ( int i = 0; i < matches.size(); i++ )
        {
            pendingRequests.removeElement( matches.elementAt( i ) );
        }
        matches.removeAllElements();
        if ( ( listeners != null ) && ( listeners.size() > 0 ) )
        {
            for ( int i = 0; i < listeners.size(); i++ )
            {
                registered = (LocationListener2) listeners.elementAt( i );
                if ( listener == registered )
                {
                    matches.addElement( registered );
                }
            }
        }
        for ( int i = 0; i < matches.size(); i++ )
        {
            listeners.removeElement( matches.elementAt( i ) );
        }
        matches.removeAllElements();
        // The one-shot source is stopped only when no tracking listener remains, while the
        // fallback source is stopped in any case.
        if ( ( oneShotSource != null ) && ( listeners.size() == 0 ) )
        {
            oneShotSource.stop();
            oneShotSource = null;
        }
        if ( fallbackSource != null )
        {
            fallbackSource.stop();
            fallbackSource = null;
        }
        if ( SdkConfig2.enableMaps )
        {
            TelemetryLogger.logNbiApiCall( (byte) 1, "LocationProvider.cancelGetLocation()", "" );
        }
    }

    /**
     * Creates the tracking source once; later calls do nothing while it is held or after the
     * provider is inactive.
     */
    final synchronized void startTracking()
    {
        if ( ( active ) && ( trackingSource == null ) )
        {
            trackingSource = new GuardedLocationRequest( internalListener );
            trackingSource.start();
        }
    }

    private synchronized void scheduleReset()
    {
        SdkRuntime.post( new ResetProviderTask( this ) );
    }

    /**
     * True when the user agent is non-blank and not exactly "Real GPS". Example: null or "  "
     * gives false, "Real GPS" gives false, and "Real GPS " gives true because equals compares the
     * untrimmed string.
     */
    final boolean usesSimulatedSource()
    {
        boolean result = false;
        String source = getConfig().getUserAgent();
        if ( ( source != null ) && ( source.trim().length() > 0 ) && ( !source.equals( "Real GPS" ) ) )
        {
            result = true;
        }
        return result;
    }

    /**
     * Clears the repeating flag before stopping but keeps the field, so BeginTrackingTask later
     * finds a non-repeating source and drops it.
     */
    final void stopOneShot()
    {
        if ( oneShotSource != null )
        {
            oneShotSource.repeating = false;
            oneShotSource.stop();
        }
    }

    final void stopFallback()
    {
        if ( fallbackSource != null )
        {
            fallbackSource.repeating = false;
            fallbackSource.stop();
        }
    }

    @Override
    public void onStatusChanged( int status )
    {
    }

    public NetworkConfig getConfig()
    {
        return config;
    }

    /**
     * Delivers a copy of the stored fix to listener alone; queued and tracking listeners are left
     * as they are. A null listener does nothing, a missing date range reports 9030 to listener,
     * and a null fix reports nothing.
     */
    @Override
    public void getLastLocationFix( LocationListener2 listener )
    {
        if ( SdkConfig2.enableMaps )
        {
            TelemetryLogger.logNbiApiCall( (byte) 2, "LocationProvider.getLastLocationFix()", "" );
        }
        if ( listener != null )
        {
            LocationServiceApi api = SdkRuntime.getInstance().getConfig();
            if ( api != null )
            {
                DateRangeProvider range = api.getDateRangeProvider();
                if ( range != null )
                {
                    SegmentStats fix = range.getLastLocation();
                    if ( fix != null )
                    {
                        listener.onLocationReceived( new SegmentStats( fix ) );
                    }
                }
                else
                {
                    listener.onLocationError( 9030 );
                }
            }
            if ( SdkConfig2.enableMaps )
            {
                TelemetryLogger.logNbiApiCall( (byte) 1, "LocationProvider.getLastLocationFix()", "" );
            }
        }
    }

    /**
     * Chooses a request by source and mode: a simulated source always uses ServiceLocationRequest;
     * otherwise mode 0 gives CachedLocationProvider, 2 gives TimedLocationRequest2 and any other
     * value TimedLocationProvider. Modes -1 and -2 start an OnlineLocationLoader or
     * LocalLocationRequest at once and return, bypassing pendingRequests and the closing
     * telemetry.
     */
    @Override
    public synchronized void getOneFix( LocationListener2 listener, int mode )
    {
        AbstractLocationProvider request;
        if ( SdkConfig2.enableMaps )
        {
            TelemetryLogger.logNbiApiCall( (byte) 0, "LocationProvider.getOneFix()", "" );
        }
        if ( pendingRequests == null )
        {
            onLocationError( 2000 );
        }
        else
        {
            if ( usesSimulatedSource() )
            {
                request = new ServiceLocationRequest( this );
                request.setSecondaryListener( listener );
            }
            else
            {
                if ( mode == -1 )
                {
                    new OnlineLocationLoader( listener ).start();
                    return;
                }
                if ( mode == -2 )
                {
                    new LocalLocationRequest( listener ).start();

                    return;
                }
                switch ( mode )
                {
                    case 0:
                        request = new CachedLocationProvider( this );
                        request.setSecondaryListener( listener );
                        break;
                    case 2:
                        request = new TimedLocationRequest2( this );
                        request.setSecondaryListener( listener );
                        break;
                    default:
                        request = new TimedLocationProvider( this );
                        request.setSecondaryListener( listener );
                }
            }
            if ( request == null )
            {
                onLocationError( 9030 );
            }
            else
            {
                // The request is queued before its FixCompleteTask is posted, so it is already in
                // pendingRequests by the time start is called.
                pendingRequests.addElement( request );
                SdkRuntime.post( new FixCompleteTask( this, request ) );
                if ( SdkConfig2.enableMaps )
                {
                    TelemetryLogger.logGpsFixRequest( true );
                    TelemetryLogger.logNbiApiCall( (byte) 1, "LocationProvider.getOneFix()", "" );
                }
            }
        }
    }

    @Override
    public void onLocationReceived( SegmentStats fix )
    {
        if ( active )
        {
            DebugLog.logFlag4503599627370496Level8( "lat: " + fix.getAltitude() + ", lon:" + fix.getHeading() );
            if ( SdkConfig2.enableMaps )
            {
                TelemetryLogger.logNbiApiCall( (byte) 2, "LocationProvider.locationUpdated()", "" );
            }
            // All receivers share this one SegmentStats copy.
            SegmentStats copy = new SegmentStats( fix );
            LocationListener2 listener;
            if ( pendingRequests != null )
            {
                // Queued requests are served from the front and removed after delivery; the loop
                // stops at the first request without a listener, leaving it and every later
                // request queued.
                while ( pendingRequests.size() > 0 )
                {
                    AbstractLocationProvider request = (AbstractLocationProvider) pendingRequests.firstElement();
                    if ( request != null )
                    {
                        listener = request.getSecondaryListener();
                        if ( listener != null )
                        {
                            listener.onLocationReceived( copy );
                            pendingRequests.removeElement( request );
                            request.stop();
                        }
                        else
                        {
                            break;
                        }
                    }
                }
            }
            // Tracking listeners get every fix and stay registered.
            if ( listeners != null )
            {
                for ( int i = 0; i < listeners.size(); i++ )
                {
                    listener = (LocationListener2) listeners.elementAt( i );
                    if ( listener != null )
                    {
                        listener.onLocationReceived( copy );
                    }
                }
            }
            if ( SdkConfig2.enableMaps )
            {
                TelemetryLogger.logNbiApiCall( (byte) 3, "LocationProvider.locationUpdated", "" );
                TelemetryLogger.logNbLocationInfo( fix );
            }
            // In offline mode, a fix with bit 0x4 set in getCount is copied into FixData and
            // passed to Navigation2.removeRoute.
            if ( ( config != null ) && ( config.isOfflineMode() ) && ( ( fix.getCount() & 0x4 ) > 0 ) )
            {
                FixData data = new FixData();
                copyFix( fix, data );
                Navigation2.removeRoute( data );
            }
        }
    }

    @Override
    public void onStateChanged( short newState )
    {
        // State 2 refreshes the result store of the current runtime config; other states are
        // ignored.
        if ( 2 == newState )
        {
            LocationServiceApi api = SdkRuntime.getInstance().getConfig();
            if ( api != null )
            {
                api.getResultStore().refresh();
            }
        }
    }

    @Override
    public synchronized int getState()
    {
        if ( SdkConfig2.enableMaps )
        {
            TelemetryLogger.logNbiApiCall( (byte) 0, "LocationProvider.getState()", "" );
        }
        int result;
        // A non-zero state from LocationProvider2 takes precedence and returns early, skipping the
        // closing telemetry; otherwise the provider's own state is returned.
        LocationProvider2 provider = LocationProvider2.getInstance( null );
        if ( provider != null )
        {
            result = provider.getState();
            if ( result != 0 )
            {
                return result;
            }
        }
        result = this.state;
        if ( this.state == 3 )
        {
        }
        if ( SdkConfig2.enableMaps )
        {
            TelemetryLogger.logNbiApiCall( (byte) 1, "LocationProvider.getState()", "" );
        }
        return result;
    }

    @Override
    public synchronized void beginTracking( LocationListener2 listener )
            throws ServiceException
    {
        if ( active )
        {
            if ( SdkConfig2.enableMaps )
            {
                TelemetryLogger.logNbiApiCall( (byte) 0, "Locationprovider.beginTracking()", "" );
            }
            // A null listener throws ServiceException 2000 only while active; an inactive provider
            // ignores the call.
            if ( listener == null )
            {
                throw new ServiceException( 2000 );
            }
            SdkRuntime.post( new BeginTrackingTask( this, listener ) );
            if ( SdkConfig2.enableMaps )
            {
                TelemetryLogger.logNbiApiCall( (byte) 1, "LocationProvider.beginTracking()", "" );
            }
        }
    }

    /**
     * Apart from super.dispose, only the first call while active has an effect: it posts a
     * ResetProviderTask, unregisters from the runtime, then posts a ShutdownTask that halts the
     * provider and shuts down the shared instances.
     */
    @Override
    public synchronized void dispose()
    {
        super.dispose();
        if ( active )
        {
            active = false;
            scheduleReset();
            ScheduledTask shutdownTask = new ShutdownTask( this );
            SdkRuntime.getInstance().removeListener( this );
            SdkRuntime.post( shutdownTask );
        }
    }

    @Override
    public synchronized void stopListener( LocationListener2 listener )
    {
        // Posted even after dispose, unlike stopReceivingFixes; the task cancels every request and
        // tracking entry for listener.
        SdkRuntime.post( new StopListenerTask( this, listener ) );
    }

    public synchronized void pause()
    {
    }

    @Override
    public synchronized void stopReceivingFixes( LocationListener2 listener )
    {
        if ( active )
        {
            SdkRuntime.post( new StopFixTask( this, listener ) );
        }
    }

    /**
     * If closing the session throws, scheduleReset and the state change are skipped while active
     * stays false; stack traces print only with enableNavigation.
     */
    public synchronized void halt()
    {
        try
        {
            active = false;
            if ( session != null )
            {
                session.close();
            }
            scheduleReset();
            state = 2;
        }
        catch ( Exception e )
        {
            if ( SdkConfig2.enableNavigation )
            {
                e.printStackTrace();
            }
        }
    }

    public void resume()
    {
    }

    /**
     * Same steps as halt, but without catching exceptions, with dispose run before the provider is
     * marked inactive.
     */
    public synchronized void shutdown()
    {
        // scheduleReset runs here and again inside dispose when the provider is still active, so
        // two ResetProviderTasks can be queued.
        scheduleReset();
        dispose();
        active = false;
        if ( session != null )
        {
            session.close();
        }
        state = 2;
    }

    @Override
    public void onLocationError( int errorCode )
    {
        if ( active )
        {
            if ( SdkConfig2.enableMaps )
            {
                TelemetryLogger.logNbiApiCall( (byte) 2, "LocationProvider.onLocationError()", "" );
            }
            // Unlike fix delivery, every queued request is removed here, whether or not it has a
            // listener.
            while ( pendingRequests.size() > 0 )
            {
                AbstractLocationProvider request = (AbstractLocationProvider) pendingRequests.firstElement();
                if ( request != null )
                {
                    LocationListener2 listener = request.getSecondaryListener();
                    if ( listener != null )
                    {
                        listener.onLocationError( errorCode );
                    }
                    pendingRequests.removeElement( request );
                }
            }
            for ( int i = 0; i < listeners.size(); i++ )
            {
                LocationListener2 listener = (LocationListener2) listeners.elementAt( i );
                if ( listener != null )
                {
                    listener.onLocationError( errorCode );
                }
            }
            if ( SdkConfig2.enableMaps )
            {
                TelemetryLogger.logNbiApiCall( (byte) 3, "LocationProvider.onLocationError()", "" );
            }
        }
    }

    @Override
    public void providerStateChanged( int newState )
    {
        if ( active )
        {
            // The new state is stored even when it is NO_STATUS.
            state = newState;
            if ( SdkConfig2.enableMaps )
            {
                TelemetryLogger.logNbiApiCall( (byte) 2, "LocationProvider.providerStateChanged()", "" );
            }
            if ( newState != -46 )
            {
                // Queued requests are told of the change but stay queued; notification stops at
                // the first one with no listener.
                for ( int i = 0; i < pendingRequests.size(); i++ )
                {
                    AbstractLocationProvider request = (AbstractLocationProvider) pendingRequests.elementAt( i );
                    if ( request != null )
                    {
                        LocationListener2 listener = request.getSecondaryListener();
                        if ( listener == null )
                        {
                            break;
                        }
                        listener.providerStateChanged( newState );
                    }
                }
                for ( int i = 0; i < listeners.size(); i++ )
                {
                    LocationListener2 listener = (LocationListener2) listeners.elementAt( i );
                    if ( listener != null )
                    {
                        listener.providerStateChanged( newState );
                    }
                }
                if ( SdkConfig2.enableMaps )
                {
                    TelemetryLogger.logNbiApiCall( (byte) 3, "LocationProvider.endTracking()", "" );
                }
            }
            else
            {
                // NO_STATUS skips all notification and posts resetTask.
                SdkRuntime.post( resetTask );
            }
        }
    }
}
