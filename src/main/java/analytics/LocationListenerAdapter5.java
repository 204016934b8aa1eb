package analytics;

/**
 * Forwards LocationListener2 events to a TimedLocationProvider.
 */
class LocationListenerAdapter5 implements LocationListener2 {

    final TimedLocationProvider owner;
    
    /**
     * Main and only constructor for
     * this class.
     * @param owner The provider to be
     *          notified of events.
     */
    LocationListenerAdapter5( final TimedLocationProvider owner ) {
        this.owner = owner;
    }
    
    /**
     * Marks the provider as failed and passes
     * the status on to it.
     * @param status The new status
     */
    @Override
    public void onStatusChanged( int status ) {
        // failed is set before handleError so the handler already sees the provider as failed.
        owner.failed = true;
        owner.handleError( status );
    }
    
    /**
     * Does treatment on the
     * received location, taking it as
     * the current fix in use.
     * @param location The last calculated location.
     */
    @Override
    public void onLocationReceived( SegmentStats location ) {
        // Null locations are ignored and change no state.
        if ( location != null ) {
            // Status-2 fixes leave failed, fixTime and lastFix untouched and do not stop the
            // provider.
            if ( location.getStatus() == 2 ) {
                // Fixes with status 2 only go to the result callback.
                owner.resultCallback.onLocation( location );
            } else {
                // Tell the provider that it is in successful state.
                owner.failed = false;
                // Timestamp the location.
                owner.fixTime = System.currentTimeMillis();
                // Set the last available fix.
                owner.lastFix = location;
                // Process the obtained fix.
                owner.reportFix( owner.lastFix );
                // The provider stops after the first accepted fix, and only after reportFix has
                // run.
                owner.stop();
            }
        }
    }
    
    /**
     * Marks the provider as failed and passes
     * the error on to it.
     * @param errorCode The error code
     */
    @Override
    public void onLocationError( int errorCode ) {
        owner.failed = true;
        // Process the error.
        owner.handleError( errorCode );
    }
    
    /**
     * @see LocationListener2#providerStateChanged(int)
     */
    @Override
    public void providerStateChanged(int newState) {
        // nothing to do.
    }
}
