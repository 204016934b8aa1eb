/*
 * Tracks road traffic along an active route and turns it into guidance and view updates. process
 * runs on each navigation update: it caches the session's route, guidance and view state, works
 * out the distance travelled and clears the current congestion. It then checks upcoming
 * congestion, in-congestion regions and incidents against distance thresholds before refreshing
 * the traffic regions. Queries go through requestTraffic, which allows one pending query and
 * spaces queries by an interval. startTraffic, state change 8 or a matching SMS trigger them, and
 * onTrafficReply compares the new delay value with the stored one and manages retries.
 */
package tellanex;

import analytics.Incident;
import analytics.JobStatus;
import analytics.LayerListener2;
import analytics.MapSession;
import analytics.NavigationState;
import analytics.NumericState;
import analytics.ParamStore;
import analytics.Predicate;
import analytics.ResourceSource2;
import analytics.ResultHandler;
import analytics.RouteRegionProvider;
import analytics.RouteReply;
import analytics.SdkConfig2;
import analytics.SmsMessage;
import analytics.SmsMessageHandler;
import analytics.TrafficAdaptor;
import analytics.TrafficFlowSummary;
import analytics.TrafficNotify;
import analytics.TrafficRegion;
import analytics.ViewState;
import analytics.ZoomableViewport;
import analytics.CompletionListener;
import analytics.GuidanceController;

public class TrafficProcessor extends CompletionListener implements Predicate
{
    /**
     * A reply marks the history stale only when the value from getSpeed rose by at least this
     * percent; for example, 600 to 960 is a rise of 60 percent.
     */
    static final int PERCENT_THRESHOLD = 50;
    /**
     * Cut-off used in both directions: upcoming congestion is announced only when farther than
     * this, and in-congestion only when this close or closer.
     */
    static final int DISTANCE_THRESHOLD = 150;
    /**
     * Baseline for the comparison in onTrafficReply; process captures it while the history is not
     * alerted, and each ready reply replaces it.
     */
    private volatile double lastDelay;
    private RouteReply routeReply;
    private GuidanceController guidance;
    private NavigationState navState;
    private ViewState viewState;
    /**
     * Point count taken when a query is sent, logged against the count after the reply.
     */
    private int congestionCount;
    /**
     * Retries left. Settings reload it when a background cycle starts and on reset, and each
     * not-ready reply while retrying decrements it.
     */
    private int retryCount;
    // flag to indicate whether a query is on its way
    private boolean queryPending = false;
    private ResultHandler resultHandler;
    private MapSession session;
    private TrafficNotify trafficNotify;
    /**
     * Set once a reply is ready or the retries run out; startTraffic then sends a foreground
     * in-progress query instead of starting a new retry cycle.
     */
    boolean retryExhausted = false;
    /**
     * A value of -1 means no query yet, so the next interval check passes; handleSms and reset set
     * it back to -1 to skip the wait.
     */
    private long lastQueryTime = -1;
    /**
     * While true, queries are spaced by the retry interval and each not-ready reply uses up one of
     * retryCount.
     */
    private boolean retrying = false;
    private TrafficSettings settings;
    private LayerListener2 baseListener;

    /**
     * Settings are built from the inherited request tracker, and the processor listens for SMS
     * only when traffic is not disabled.
     */
    public TrafficProcessor( ResourceSource2 resources )
    {
        super( resources );
        settings = new TrafficSettings( requestTracker );
        if ( !settings.isDisabled() )
        {
            SmsMessageHandler.getInstance().addListener( this );
        }
    }

    /**
     * Rebuilds the route's traffic regions from the segments computed for the given weighting;
     * process passes the distance travelled, onTrafficReply the navigation state's weight.
     */
    private void refreshRegions( double weighting )
    {
        TrafficAdaptor[] segments;
        segments = ((RouteRegionProvider) session.getLocation()).getAllSegments( weighting );
        ((RouteRegionProvider) session.getLocation()).setRegions( segments );

    }

    /**
     * find out the current congestion region, and the next in congestion region
     */
    private void processCongestion( int sz , double distanceTraversed)
    {
        NavLog.logInfo( "Process Congestion" );
        // At most one upcoming congestion is held as announced. It is dropped once fully passed,
        // replaced at once by a region that ends sooner, or otherwise kept and re-checked below as
        // nextCongestion.
        TrafficRegion nextCongestion = ((RouteRegionProvider) session
            .getLocation()).findRegion( sz, distanceTraversed, 31, false );
        TrafficRegion currentUpcomingCongestion =
            guidance.getCongestion();
        if ( SdkConfig2.enableNavigation )
        {
            NavLog.logInfo( "Current Upcoming Congestion: " + currentUpcomingCongestion );
            NavLog.logInfo( "Next Unannounced Congestion: " + nextCongestion );
        }
        // The casts truncate both sides, so 1200.7 travelled against an end plus weight of 1200.4
        // compares 1200 with 1200 and the region is kept.
        if ( currentUpcomingCongestion != null )
        {
            // also replace if current upcoming congestion is passed completely
            // hence (int)dist vs (int)(end + weight)
            if ( (int)distanceTraversed > (int)(currentUpcomingCongestion.getEnd() +
                currentUpcomingCongestion.getWeight()) )
            {
                NavLog.logInfo( "Current Upcoming Congestion end is crossed" );
                guidance.setCongestion( (TrafficRegion) null );
            }
            else if ( nextCongestion != null && (int)nextCongestion.getEnd() < (int) currentUpcomingCongestion.getEnd() )
            {
                double distanceToNextCongestion = nextCongestion.getEnd() - distanceTraversed ;
                NavLog.logInfo( "Next Unannounced Congestion is closer than the current one." );
                announceCongestion( nextCongestion, distanceToNextCongestion );
                // Returning here skips the range check and the current-congestion update for this
                // update.
                return;
            }
            // else keep the current congestion as is
            else
            {
                NavLog.logInfo( "currentUpcomingCongestion is still valid." + " remaining: " + ( currentUpcomingCongestion
                    .getEnd() - distanceTraversed ) );
                nextCongestion = currentUpcomingCongestion;
            }
        }
        if ( nextCongestion != null )
        {
            // Announced only between DISTANCE_THRESHOLD and the announce distance; for example, an
            // end of 1000 with 700 travelled gives 300, which is announced when the announce
            // distance is 300 or more.
            double distanceToNextCongestion = nextCongestion.getEnd() - distanceTraversed ;
            // Announcement of next congestion is checked for valid distance
            if ( distanceToNextCongestion > DISTANCE_THRESHOLD
                && distanceToNextCongestion <= settings.getAnnounceDistance() )
            {
                announceCongestion( nextCongestion, distanceToNextCongestion );
            }
            else
            {
                NavLog.logInfo( "Next congestion is out of range, ignoring it." + " distanceToNextCongestion="
                    + distanceToNextCongestion );
            }

            // Rendering is decided apart from announcing, so a region within 150 is still shown as
            // current even though it is not announced.
            if ( distanceToNextCongestion < settings.getAnnounceDistance() )
            {
                TrafficAdaptor congestion =
                    new TrafficAdaptor( nextCongestion, routeReply.getManeuver( nextCongestion.getCount() )
                        .getOrigin().getPrimary() );
                updateCurrentCongestion( congestion );
            }
        }
    }

    /**
     * updates the current congestion for canvas rendering. Sets navigation state to muted once a congestion region
     * closer than the current one is registered
     */
    private void updateCurrentCongestion( TrafficAdaptor newCongestion )
    {
        // The nearer candidate wins. Because process clears the current congestion first, the
        // closest in-range result of the congestion, in-congestion and incident checks remains
        // after an update.
        TrafficAdaptor currentCongestion = session.getLocation().getCurrent();
        // register regardless of distaneToGo if there is no current Congestion
        if ( currentCongestion == null
            || ( currentCongestion != null && newCongestion.getDistance() < currentCongestion.getDistance() ) )
        {
            ((RouteRegionProvider) session.getLocation()).setCurrent( newCongestion );
            ((NavigationState) session.getGuidance()).setMuted( true );
        }
    }

    /**
     * set new upcoming congestion region and set up guidance controller
     */
    private void announceCongestion( TrafficRegion nextCongestion, double distToGo )
    {
        // Guidance always receives the region's data; the view overlay appears only when
        // announcements are enabled and the region is not active.
        guidance.setCongestion( nextCongestion );
        guidance.setDistance( distToGo );
        guidance.setCount( nextCongestion.getCount() );
        guidance.setMode( nextCongestion.getMode() );
        guidance.setAccuracy( nextCongestion.getAccuracy() );
        if ( settings.isAnnounceEnabled() && !nextCongestion.isActive() )
        {
            viewState.setPrimaryOverlay( nextCongestion );
            if ( SdkConfig2.enableNavigation )
            {
                NavLog.logInfo( "Congestion to announce: " + nextCongestion );
            }
        }
    }

    /**
     * Set the upcoming incident on the guidance controller and announce it if enabled.
     */
    private void announceIncident( Incident nextIncident, double distToGo )
    {
        // The incident type is passed to guidance as its severity; the view is told only when
        // announcements are enabled and the incident's sent flag is false.
        int incidentType = nextIncident.getIncidentType();
        guidance.setIncidentDistance( distToGo );
        guidance.setIncidentSeverity( incidentType );
        guidance.setIncidentRadius( nextIncident.getRadius() );
        guidance.setIncident( nextIncident );
        if ( settings.isAnnounceEnabled() && !nextIncident.sent )
        {
            viewState.setIncident( nextIncident );
        }
    }

    /**
     * Returns false while a query is pending or before the interval has passed; for example, a
     * 60000 ms interval with the last query at 100000 rejects a call at 130000.
     */
    private boolean requestTraffic( String reason, boolean isBackground )
    {
        boolean retVal = false;
        // don't send additional request
        if ( queryPending )
        {
            if ( SdkConfig2.enableMaps )
            {
                DiagnosticLog.logAppStateUpdate( "Another traffic query in progress" );
            }
            return false;
        }
        int interval = settings.getQueryInterval();
        if ( retrying )
        {
            interval = settings.getRetryInterval();
        }
        long now = System.currentTimeMillis();
        if ( now - lastQueryTime < interval )
        {
            return false;
        }

        // The timestamp is updated before the traffic flag check, so a call refused by the flag
        // still restarts the interval.
        lastQueryTime = now;
        // Returns true whenever the profile's PARAM_KEY_8 flag is on, even when no filter exists
        // and nothing is sent.
        if ( session != null && session.getProfile() != null && session.getProfile().getParams() != null
            && session.getProfile().getParams().getBoolean( ParamStore.PARAM_KEY_8 ) )
        {
            if ( SdkConfig2.enableMaps )
            {
                if ( retrying )
                {
                    DiagnosticLog.logAppStateUpdate( "Retry TrafficQuery" );
                }
                else
                {
                    DiagnosticLog.logAppStateUpdate( "Send TrafficQuery" );
                }
            }
            if ( ((RouteRegionProvider) session.getLocation()).getFilter() != null )
            {
                congestionCount = ((RouteRegionProvider) session.getLocation()).getPointCount( 0 );
                queryPending = true;
                // A background request begins a retry cycle unless one is already running, and
                // loads retryCount from settings.
                if ( !retrying && isBackground )
                {
                    retrying = true;
                    retryCount = settings.getRetryCount();
                }
                JobStatus status =
                    new JobStatus( reason, currentWeight(),
                        ((RouteRegionProvider) session.getLocation()).getFilter().getValue() );

                // The reply comes back through onTrafficReply on this object, which clears
                // queryPending.
                trafficNotify = new TrafficNotify( session, status, this );
                trafficNotify.start();
            }
            retVal = true;
        }
        return retVal;
    }

    /**
     * Clears the rendered congestion and unmutes navigation at the start of each update, so the
     * current congestion is rebuilt from this update's checks.
     */
    private void clearCurrentCongestion( double distanceTraversed )
    {
        if ( session.getLocation().getCurrent() != null )
        {
            ((RouteRegionProvider) session.getLocation()).setCurrent( (TrafficAdaptor) null );
            ((NavigationState) session.getGuidance()).setMuted( false );

        }
    }

    /**
     * Finds the next in-congestion region. When its end is within DISTANCE_THRESHOLD and its
     * weight reaches the minimum congestion length, guidance gets its length and mode, and the
     * secondary overlay is shown if announcements are enabled.
     */
    private void processInCongestion( int sz , double distanceTraversed )
    {
        NavLog.logInfo( "Process In Congestion" );
        TrafficRegion nextInCongestion =
            ((RouteRegionProvider) session.getLocation()).findRegion( sz, distanceTraversed, 32, false );
        if ( SdkConfig2.enableNavigation )
        {
            NavLog.logInfo( "Next Unannounced In Congestion: " + nextInCongestion );
        }
        if ( nextInCongestion != null )
        {
            double distToGo = nextInCongestion.getEnd() -
                distanceTraversed ;

            double congestionLength = nextInCongestion.getWeight();
            // Announcement of nearby next in congestion is checked for valid distance to go
            if ( distToGo <= DISTANCE_THRESHOLD )
            {
                if ( congestionLength >= settings.getMinCongestionLength() )
                {
                    guidance.setCongestionLength( congestionLength );
                    guidance.setMode( nextInCongestion.getMode() );
                    if ( settings.isAnnounceEnabled() )
                    {
                        viewState.setSecondaryOverlay( nextInCongestion );
                    }
                }
                else
                {
                    NavLog.logInfo( "Next In Congestion doesn't have minimum required congestion length, ignoring it."
                        + " totalCongestionLength=" + congestionLength );
                }
            }
            else
            {
                NavLog.logInfo( "Next In Congestion is beyond minimum traffic distance, ignoring it."
                    + " distanceToNextInCongestion=" + distToGo );
            }

            // As with upcoming congestion, rendering needs only to be inside the announce
            // distance.
            if ( distToGo < settings.getAnnounceDistance() )
            {
                TrafficAdaptor congestion =
                    new TrafficAdaptor( nextInCongestion, routeReply.getManeuver( nextInCongestion.getCount() )
                        .getOrigin().getPrimary() );
                updateCurrentCongestion( congestion );
            }
        }
    }

    /**
     * Treats the value IncidentMatcher stored with setLongitude as the incident's position along
     * the route and compares it with the distance travelled. The current incident is dropped once
     * passed, replaced at once by a nearer one, or otherwise kept.
     */
    private void processIncident( int sz , double distanceTraversed)
    {
        Incident currentIncident = guidance.getIncident();
        Incident nextIncident = ((RouteRegionProvider) session.getLocation()).findPoint( sz, distanceTraversed, true, true );
        if ( SdkConfig2.enableNavigation )
        {
            NavLog.logInfo( "Incident current" + currentIncident );
            NavLog.logInfo( "Incident Ahead" + nextIncident );
        }
        if ( currentIncident != null )
        {
            // replace if current incident is passed
            if ( (int)distanceTraversed > (int)(currentIncident.getLongitude()) )
            {
                guidance.setIncident( (Incident) null );
            }
            else if ( nextIncident != null && (int)nextIncident.getLongitude() < (int) currentIncident.getLongitude() )
            {
                announceIncident( nextIncident, nextIncident.getLongitude()
                    - distanceTraversed  );
                return;

            }
            // else keep the current incident as is
            else
            {
                NavLog.logInfo( "Else replace because nextIncident is still valid." + " remaining: " + ( currentIncident
                    .getLongitude() - distanceTraversed  ) );
                nextIncident = currentIncident;
            }
        }

        if ( nextIncident != null )
        {
            double distanceToNextCongestion = nextIncident.getLongitude() -
                distanceTraversed ;
            NavLog.logInfo( "Dist to Incident " + distanceToNextCongestion );

            // An incident at exactly the announce distance is announced, but it is registered for
            // rendering only once strictly inside it.
            if ( distanceToNextCongestion <= settings.getAnnounceDistance() )
            {
                announceIncident( nextIncident, distanceToNextCongestion );
            }
            if ( distanceToNextCongestion < settings.getAnnounceDistance() )
            {
                TrafficAdaptor congestion = new TrafficAdaptor( nextIncident );
                updateCurrentCongestion( congestion );
            }
        }
    }

    /**
     * Cancels any pending query, drops the session-derived references and settings, and stops
     * listening for SMS.
     */
    public void release()
    {
        if ( queryPending && trafficNotify != null )
        {
            trafficNotify.cancel();
        }
        trafficNotify = null;
        queryPending = false;

        navState = null;
        viewState = null;
        settings = null;
        routeReply = null;
        guidance = null;
        session = null;
        baseListener = null;
        SmsMessageHandler.getInstance().removeListener( this );
    }

    public void onStateChanged( int state )
    {
        if ( !settings.isDisabled() )
        {
            switch ( state )
            {
                // State 8 sends a final foreground query with reason completed and stops listening
                // for SMS.
                case 8:
                {
                    requestTraffic( "completed", false );
                    SmsMessageHandler.getInstance().removeListener( this );
                    break;
                }
            }
        }
    }

    /**
     * Acts only after process has stored a session with the traffic flag on. An SMS whose label
     * equals the current filter value triggers a background query at once; any other label is only
     * logged.
     */
    void handleSms( String label )
    {
        if ( session != null && session.getProfile().getParams().getBoolean( ParamStore.PARAM_KEY_8 )
            && session.getLocation() != null )
        {
            TrafficFlowSummary summary = ((RouteRegionProvider) session.getLocation()).getFilter();
            if ( summary != null && summary.getValue().equals( label ) )
            {
                // allow the query to be sent right away
                lastQueryTime = -1;
                requestTraffic( "in-progress", true );
            }
            else
            {
                if ( SdkConfig2.enableMaps )
                {
                    DiagnosticLog.logAppStateUpdate( "Traffic SMS not match" );
                }
            }
        }
    }

    public void setResultHandler( ResultHandler resultHandler )
    {
        this.resultHandler = resultHandler;
    }

    public void process( ZoomableViewport bvh, MapSession d, LayerListener2 bqu )
    {
        double distanceTraversed = 0.0;
        // The base class runs first, whatever the traffic settings are.
        super.process( bvh, d, bqu );
        if ( settings.isDisabled() )
        {
            if ( resultHandler != null )
            {
                resultHandler.reset();
            }
        }
        else
        {
            NavLog.logInfo( "TrafficProcessor.process" );
            if ( !d.getProfile().getParams().getBoolean( ParamStore.PARAM_KEY_8 ) )
            {
                NavLog.logInfo( "Traffic Not Enabled " );
            }
            else
            {
                // The other methods use these references, so queries and SMS handling stay
                // inactive until process has run with traffic enabled.
                session = d;
                routeReply = (RouteReply) d.getSettings();
                guidance = d.getTraffic();
                navState = (NavigationState) d.getGuidance();
                viewState = d.getHistory();
                viewState.clearReferences();
                // Until the history is alerted, each update only refreshes the baseline delay
                // value and evaluates no regions.
                if ( !d.getHistory().isAlerted() )
                {
                    // Retain the first received speed to base the comparison for
                    // all consequent speeds
                    lastDelay = d.getSettings().getSpeed();
                    NavLog.logInfo( "Waiting for Initial Traffic." + " lastDT: " + lastDelay );
                }
                else
                {
                    int size = d.getGuidance().getSize();
                    if ( size >= 0 )
                    {
                        NumericState prior = navState.getKey();
                        distanceTraversed = 0;
                        // compute distance traversed
                        if ( prior != null )
                        {
                            // Distance travelled is the route distance minus what remains, for
                            // example 5000 - (1200 + 300) = 3500; without a prior state it stays
                            // 0.
                            distanceTraversed = routeReply.getDistance() - ( prior.getWeight() + prior.getDuration() );
                        }
                    }
                    else
                    {
                        // treat an invalid maneuver index as the first one
                        size = 0;
                    }
                    NavLog.logInfo( size + " Current Loc=" + distanceTraversed );
                    // Clearing first lets the three checks compete for the current congestion, and
                    // the regions are refreshed only after all three have read them.
                    clearCurrentCongestion( distanceTraversed );
                    processCongestion( size , distanceTraversed);
                    processInCongestion( size , distanceTraversed);
                    processIncident( size, distanceTraversed);
                    // refresh the traffic regions
                    refreshRegions( distanceTraversed );
                    if ( SdkConfig2.enableMaps )
                    {
                        DiagnosticLog.logRasterCacheState( size, navState.getRadius(), (int) routeReply.getTimeMillis( size ),
                            (int) routeReply.getRemainingDistance( size ), routeReply.getSpeed() );
                    }
                    if ( resultHandler != null )
                    {
                        // The result handler gets the current congestion only when guidance is
                        // paused and a congestion exists; otherwise it is reset.
                        if ( ((NavigationState) d.getGuidance()).isPaused()
                            && ((RouteRegionProvider) d.getLocation()).getCurrent() != null )
                        {
                            resultHandler.handle( ((RouteRegionProvider) d.getLocation()).getCurrent() );
                        }
                        else
                        {
                            resultHandler.reset();
                        }
                    }
                    bqu.onItemUpdated( d );
                }
            }
        }
    }

    /**
     * Replies are handled only while a query is pending; otherwise a warning is logged.
     */
    public void onTrafficReply( boolean notReady, boolean hasTraffic )
    {
        if ( queryPending )
        {
            queryPending = false;
            trafficNotify = null;
            // re-generate regions
            refreshRegions( navState == null ? 0 : navState.getWeight() );
            double currentDT = session.getSettings().getSpeed();
            if ( SdkConfig2.enableMaps )
            {
                DiagnosticLog.logAppStateUpdate( "tra.reply NotReady " + notReady + " Tra.Elems. " + hasTraffic );
                DiagnosticLog.logAppStateUpdate( "Old Delay " + lastDelay );
                DiagnosticLog.logAppStateUpdate( "New Delay " + currentDT );
                DiagnosticLog.logTrafficUpdate( ((RouteRegionProvider) session.getLocation()).getPointCount( 0 ),
                    congestionCount, (int) ( currentDT - lastDelay ) );
            }
            if ( !notReady )
            {
                // A ready reply ends any retry cycle and marks retries exhausted.
                retrying = false;
                retryExhausted = true;
                if ( currentDT > lastDelay )
                {
                    // An increase is judged only when the time value for the current maneuver
                    // reaches the minimum delay for announcement.
                    if ( routeReply.getTimeMillis( session.getGuidance().getSize() ) >= settings
                        .getMinDelayForAnnounce() )
                    {
                        double increasePercentage = 0;
                        if ( lastDelay != 0 )
                        {
                            // For example, 600 to 960 gives 360 / 600 * 100 = 60, which meets
                            // PERCENT_THRESHOLD; with a zero baseline the raw new value is used,
                            // so any value of 50 or more counts.
                            increasePercentage = ( currentDT - lastDelay ) / lastDelay * 100;
                        }
                        else
                        // handle first delay greater than zero
                        {
                            increasePercentage = currentDT;
                        }
                        if ( increasePercentage >= PERCENT_THRESHOLD )
                        {
                            NavLog.logInfo( "Traffic update announcement" );
                            NavLog.logInfo( "lastDT:" + lastDelay + " newDT:" + currentDT + " increasePercentage:"
                                + increasePercentage );
                            if ( settings.isAnnounceEnabled() )
                            {
                                session.getHistory().setStale( true );
                            }
                        }
                    }
                }
                if ( resultHandler != null )
                {
                    resultHandler.handle( session.getLocation() );
                }
                // The new value becomes the baseline after every ready reply, whether or not it
                // was announced.
                lastDelay = currentDT;
                routeReply.computeTotals();
            }
            else if ( retrying )
            {
                // A not-ready reply while retrying uses up one retry, so with 3 retries the third
                // failed reply ends the cycle; outside a retry cycle nothing else changes.
                DiagnosticLog.logAppStateUpdate( "TrafficQuery failed, remain retries: " + ( retryCount - 1 ) );
                retryCount--;
                if ( retryCount <= 0 )
                {
                    retrying = false;
                    retryExhausted = true;
                }
            }
        }
        else
        {
            NavLog.logWarning( "TP trafficReplyReceived when not expecting it!!!!!!! " );
        }
    }

    public boolean accepts( SmsMessage message )
    {
        // Only messages of type 1 are claimed, with argument 2 passed to handleSms as the label;
        // others are declined.
        boolean accept = true;
        switch ( message.getType() )
        {
            case 1:
            {
                if ( SdkConfig2.enableMaps )
                {
                    DiagnosticLog.logSms( "Traffic SMS" );
                }
                handleSms( message.getArgument( 2 ) );
                break;
            }
            default:
            {
                accept = false;
            }
        }
        return accept;
    }

    public void startTraffic()
    {
        // Once retries are exhausted, a foreground query is sent without a new retry cycle; before
        // that, a background cycle is started.
        if ( retryExhausted )
        {
            requestTraffic( "in-progress", false );
        }
        else
        {
            requestTraffic( "start", true );
        }
    }

    /**
     * Restores state for a new run: retries reload, the next query skips the interval, and
     * clearing the alerted flag makes process capture a fresh baseline.
     */
    public void reset()
    {
        super.reset();
        NavLog.logInfo( "Traffic Processor reset" );
        retryExhausted = false;
        lastQueryTime = -1;
        retryCount = settings.getRetryCount();
        if ( viewState != null )
        {
            viewState.setAlerted( false );
        }
    }

    /**
     * Guidance weight truncated to a whole number, sent with each query.
     */
    public long currentWeight()
    {
        return (long) session.getGuidance().getWeight();
    }
}
