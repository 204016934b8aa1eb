package analytics;

/**
 * Receives location notifications. See each method for an explanation on each.
 * 
 */

public interface LocationListener2 {

    /** got status report from receiver */
    public void onStatusChanged( int state );

    /** 
     * @param segment - data received from the receiver 
     * 
     */
    public void onLocationReceived( SegmentStats segment );

    /** 
     * Something went wrong with the receiver.
     * 
     * @param errorCode - code describing the error
     */
    public void onLocationError( int errorCode );

    /** 
     * Provider state has changed.
     * 
     * @param state - code indicating the current status
     */
    public void providerStateChanged( int state );
}
