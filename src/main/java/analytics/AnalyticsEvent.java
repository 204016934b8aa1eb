package analytics;

/**
 * One analytics record: four scalar attributes (active session bytes, id, session id, timestamp)
 * plus any number of optional sub-events. A null field means the item is absent. Both serializers
 * skip null fields, so clearing a field through its setter drops it from the output.
 */
public class AnalyticsEvent {

    private static final int defaultLimit = 3;
    private static final int maxCount = 15;
    /**
     * Each sub-event field maps to one child element of "analytics-event". Only activeSession, id,
     * sessionId and timestamp are attributes.
     */
    private SearchDetailEvent searchDetail;
    private SearchQueryEvent searchQuery;
    private Long sessionId;
    private SessionStartEvent sessionStart;
    private UserSettings settingsChange;
    private ShareEvent share;
    private TransactionEvent transaction;
    private Long timestamp;
    private UserActionEvent userAction;
    private WebUrlEvent weburl;
    private WifiProbesEvent wifiProbes;
    private byte[] activeSession;
    private AddFavoritesEvent addFavorites;
    private AnnouncementEvent announcement;
    private AppErrorEvent appError;
    private ArrivalEventAnalytics arrival;
    private ArrivalEvent arrivalInfo;
    private AsrEvent asr;
    private CallEventInfo call;
    private CouponAnalyticsAction couponAnalytics;
    private ExtPoiEvent extPoi;
    private FacebookUpdateEvent facebookUpdate;
    private FeedbackEvent feedback;
    private GpsProbesEvent gpsProbes;
    private Long id;
    private ImpressionEvent impression;
    private InvocationContext2 invocationContext;
    private MapEvent map;
    private RouteMetadata metadata;
    private NavInvocationEvent navInvocation;
    private PlaceMessageEvent placeMessage;
    private RevealDescriptionEvent revealDescription;
    private RouteReplyEvent routeReply;
    private RouteRequestEvent routeRequest;
    private RouteStateEvent routeState;

    /**
     * Builds an event from an "analytics-event" node. A null node yields null, not an empty event.
     * Scalar fields are set only when their attribute is present, so a missing attribute leaves
     * the field null.
     */
    public static AnalyticsEvent parse( XmlNode xmlnode )
    {
        if( xmlnode == null )
        {
            return null;
        }
        AnalyticsEvent analyticsevent = new AnalyticsEvent();
        if( xmlnode.hasAttribute( "active-session" ) )
        {
            // setActiveSession keeps this array by reference.
            analyticsevent.setActiveSession( xmlnode.getBinaryAttribute( "active-session" ) );
        }
        // Every known child name is looked up, whether or not it occurs. Each parser receives
        // whatever getChild returns, and its result, null included, is stored unchanged.
        analyticsevent.setAddFavorites( AddFavoritesEvent.parse( XmlElementUtil.getChild( xmlnode, "add-favorites-event" ) ) );
        analyticsevent.setAnnouncement( AnnouncementEvent.fromXml( XmlElementUtil.getChild( xmlnode, "announcement-event" ) ) );
        analyticsevent.setAppError( AppErrorEvent.fromXml( XmlElementUtil.getChild( xmlnode, "app-error-event" ) ) );
        // Both arrival and arrivalInfo are filled from the same "arrival-event" child, read
        // through two different types. Keep the two element names in step, or the fields will
        // describe different elements. When both are non-null, toPacket and toXml write each of
        // them separately.
        analyticsevent.setArrival( ArrivalEventAnalytics.fromEvent( XmlElementUtil.getChild( xmlnode, "arrival-event" ) ) );
        analyticsevent.setArrivalInfo( ArrivalEvent.fromElement( XmlElementUtil.getChild( xmlnode, "arrival-event" ) ) );
        analyticsevent.setAsr( AsrEvent.parse( XmlElementUtil.getChild( xmlnode, "asr-event" ) ) );
        analyticsevent.setCall( CallEventInfo.parse( XmlElementUtil.getChild( xmlnode, "call-event" ) ) );
        analyticsevent.setCouponAnalytics( CouponAnalyticsAction.fromXml( XmlElementUtil.getChild( xmlnode, "coupon-analytics-action-event" ) ) );
        analyticsevent.setExtPoi( ExtPoiEvent.parse( XmlElementUtil.getChild( xmlnode, "extpoi-event" ) ) );
        analyticsevent.setFacebookUpdate( FacebookUpdateEvent.parse( XmlElementUtil.getChild( xmlnode, "facebook-update-event" ) ) );
        analyticsevent.setFeedback( FeedbackEvent.parse( XmlElementUtil.getChild( xmlnode, "feedback-event" ) ) );
        analyticsevent.setGpsProbes( GpsProbesEvent.parse( XmlElementUtil.getChild( xmlnode, "gps-probes-event" ) ) );
        // The attribute names "id", "session-id" and "ts" read here are the same ones toPacket
        // writes with XmlLongAttributes.addLong. Change them together, or the values will not
        // survive a parse and serialize round trip.
        if( xmlnode.hasAttribute( "id" ) )
        {
            analyticsevent.setId( new Long( NumericXmlUtils.getLong( xmlnode, "id" ) ) );
        }
        analyticsevent.setImpression( ImpressionEvent.fromResponse( XmlElementUtil.getChild( xmlnode, "impression-event" ) ) );
        analyticsevent.setInvocationContext( InvocationContext2.fromResponse( XmlElementUtil.getChild( xmlnode, "invocation-context" ) ) );
        analyticsevent.setMap( MapEvent.parseEvent( XmlElementUtil.getChild( xmlnode, "map-event" ) ) );
        analyticsevent.setMetadata( RouteMetadata.parse( XmlElementUtil.getChild( xmlnode, "metadata" ) ) );
        analyticsevent.setNavInvocation( NavInvocationEvent.parse( XmlElementUtil.getChild( xmlnode, "nav-invocation-event" ) ) );
        analyticsevent.setPlaceMessage( PlaceMessageEvent.fromXml( XmlElementUtil.getChild( xmlnode, "place-message-event" ) ) );
        analyticsevent.setRevealDescription( RevealDescriptionEvent.parse( XmlElementUtil.getChild( xmlnode, "reveal-description-event" ) ) );
        analyticsevent.setRouteReply( RouteReplyEvent.parse( XmlElementUtil.getChild( xmlnode, "route-reply-event" ) ) );
        analyticsevent.setRouteRequest( RouteRequestEvent.parse( XmlElementUtil.getChild( xmlnode, "route-request-event" ) ) );
        analyticsevent.setRouteState( RouteStateEvent.parse( XmlElementUtil.getChild( xmlnode, "route-state-event" ) ) );
        analyticsevent.setSearchDetail( SearchDetailEvent.parse( XmlElementUtil.getChild( xmlnode, "search-detail-event" ) ) );
        analyticsevent.setSearchQuery( SearchQueryEvent.fromXml( XmlElementUtil.getChild( xmlnode, "search-query-event" ) ) );
        if( xmlnode.hasAttribute( "session-id" ) )
        {
            analyticsevent.setSessionId( new Long( NumericXmlUtils.getLong( xmlnode, "session-id" ) ) );
        }
        analyticsevent.setSessionStart( SessionStartEvent.fromXml( XmlElementUtil.getChild( xmlnode, "session-start-event" ) ) );
        analyticsevent.setSettingsChange( UserSettings.fromElement( XmlElementUtil.getChild( xmlnode, "settings-change-event" ) ) );
        analyticsevent.setShare( ShareEvent.parse( XmlElementUtil.getChild( xmlnode, "share-event" ) ) );
        analyticsevent.setTransaction( TransactionEvent.parse( XmlElementUtil.getChild( xmlnode, "transaction-event" ) ) );
        if( xmlnode.hasAttribute( "ts" ) )
        {
            analyticsevent.setTimestamp( new Long( NumericXmlUtils.getLong( xmlnode, "ts" ) ) );
        }
        analyticsevent.setUserAction( UserActionEvent.parseUserAction( XmlElementUtil.getChild( xmlnode, "user-action-event" ) ) );
        analyticsevent.setWeburl( WebUrlEvent.parse( XmlElementUtil.getChild( xmlnode, "weburl-event" ) ) );
        analyticsevent.setWifiProbes( WifiProbesEvent.parse( XmlElementUtil.getChild( xmlnode, "wifi-probes-event" ) ) );
        return analyticsevent;
    }

    /**
     * Like every getter here, this returns null when the item was absent from the parsed node or
     * was never set.
     */
    public Long getSessionId()
    {
        return sessionId;
    }

    public SessionStartEvent getSessionStart()
    {
        return sessionStart;
    }

    public UserSettings getSettingsChange()
    {
        return settingsChange;
    }

    public ShareEvent getShare()
    {
        return share;
    }

    public TransactionEvent getTransaction()
    {
        return transaction;
    }

    public Long getTimestamp()
    {
        return timestamp;
    }

    public UserActionEvent getUserAction()
    {
        return userAction;
    }

    public WebUrlEvent getWeburl()
    {
        return weburl;
    }

    public WifiProbesEvent getWifiProbes()
    {
        return wifiProbes;
    }

    /**
     * Leaves every field null. An event built this way serializes to an empty "analytics-event"
     * element until setters fill it.
     */
    public AnalyticsEvent()
    {
    }

    /**
     * Serializes to an element tree, adding each attribute or child only when its field is
     * non-null. Parse looks items up by name, so it does not depend on the order used here.
     */
    public WrappedNode toPacket()
    {
        WrappedNode xmlelement2 = new WrappedNode( "analytics-event" );
        if( activeSession != null )
        {
            xmlelement2.addAttribute( "active-session", activeSession );
        }
        if( addFavorites != null )
        {
            xmlelement2.addChild( addFavorites.toElement() );
        }
        if( announcement != null )
        {
            xmlelement2.addChild( announcement.toElement() );
        }
        if( appError != null )
        {
            xmlelement2.addChild( appError.toXmlNode() );
        }
        if( arrival != null )
        {
            xmlelement2.addChild( arrival.toEventElement() );
        }
        if( arrivalInfo != null )
        {
            xmlelement2.addChild( arrivalInfo.toXmlElement() );
        }
        if( asr != null )
        {
            xmlelement2.addChild( asr.toElement() );
        }
        if( call != null )
        {
            xmlelement2.addChild( call.toEvent() );
        }
        if( couponAnalytics != null )
        {
            xmlelement2.addChild( couponAnalytics.toEvent() );
        }
        if( extPoi != null )
        {
            xmlelement2.addChild( extPoi.toElement() );
        }
        if( facebookUpdate != null )
        {
            xmlelement2.addChild( facebookUpdate.toElement() );
        }
        if( feedback != null )
        {
            xmlelement2.addChild( feedback.toXml() );
        }
        if( gpsProbes != null )
        {
            xmlelement2.addChild( gpsProbes.toRequestElement() );
        }
        if( id != null )
        {
            // Scalars go out as attributes here, while toXml writes them as child elements.
            XmlLongAttributes.addLong( xmlelement2, "id", id.longValue() );
        }
        if( impression != null )
        {
            xmlelement2.addChild( impression.toNode() );
        }
        if( invocationContext != null )
        {
            xmlelement2.addChild( invocationContext.toXml() );
        }
        if( map != null )
        {
            xmlelement2.addChild( map.toNode() );
        }
        if( metadata != null )
        {
            xmlelement2.addChild( metadata.toRequestElement() );
        }
        if( navInvocation != null )
        {
            xmlelement2.addChild( navInvocation.toElement() );
        }
        if( placeMessage != null )
        {
            xmlelement2.addChild( placeMessage.toEvent() );
        }
        if( revealDescription != null )
        {
            xmlelement2.addChild( revealDescription.toElement() );
        }
        if( routeReply != null )
        {
            xmlelement2.addChild( routeReply.toElement() );
        }
        if( routeRequest != null )
        {
            xmlelement2.addChild( routeRequest.toElement() );
        }
        if( routeState != null )
        {
            xmlelement2.addChild( routeState.toElement() );
        }
        if( searchDetail != null )
        {
            xmlelement2.addChild( searchDetail.toEvent() );
        }
        if( searchQuery != null )
        {
            xmlelement2.addChild( searchQuery.toElement() );
        }
        if( sessionId != null )
        {
            XmlLongAttributes.addLong( xmlelement2, "session-id", sessionId.longValue() );
        }
        if( sessionStart != null )
        {
            xmlelement2.addChild( sessionStart.toEvent() );
        }
        if( settingsChange != null )
        {
            xmlelement2.addChild( settingsChange.toEvent() );
        }
        if( share != null )
        {
            xmlelement2.addChild( share.toXml() );
        }
        if( transaction != null )
        {
            xmlelement2.addChild( transaction.toElement() );
        }
        if( timestamp != null )
        {
            XmlLongAttributes.addLong( xmlelement2, "ts", timestamp.longValue() );
        }
        if( userAction != null )
        {
            xmlelement2.addChild( userAction.toElement() );
        }
        if( weburl != null )
        {
            xmlelement2.addChild( weburl.toEventElement() );
        }
        if( wifiProbes != null )
        {
            xmlelement2.addChild( wifiProbes.toElement() );
        }
        return xmlelement2;
    }

    /**
     * Builds a text form laid out differently from toPacket. The scalar fields come first, each as
     * a child element marked attribute="true" with a declared type. Sub-events follow, each
     * produced by its own string method.
     */
    public String toXml()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append( "<analytics-event attribute=\"false\">" );
        if( activeSession != null )
        {
            // The text for the bytes comes from whatever encoder the SdkRuntime config supplies.
            // With an active session set, this method therefore depends on that global runtime
            // instance.
            String s = SdkRuntime.getInstance().getConfig().getEncoder().encode( activeSession );
            stringbuffer.append( "<active-session attribute=\"true\" type=\"binary\">" ).append( s ).append( "</active-session>" );
        }
        if( id != null )
        {
            // Values are appended as decimal text of the stored Java long.
            stringbuffer.append( "<id attribute=\"true\" type=\"uint64\">" ).append( id.longValue() ).append( "</id>" );
        }
        if( sessionId != null )
        {
            stringbuffer.append( "<session-id attribute=\"true\" type=\"uint64\">" ).append( sessionId.longValue() ).append( "</session-id>" );
        }
        if( timestamp != null )
        {
            stringbuffer.append( "<ts attribute=\"true\" type=\"uint64\">" ).append( timestamp.longValue() ).append( "</ts>" );
        }
        if( addFavorites != null )
        {
            stringbuffer.append( addFavorites.toXmlString() );
        }
        if( announcement != null )
        {
            stringbuffer.append( announcement.toXmlString() );
        }
        if( appError != null )
        {
            stringbuffer.append( appError.toXmlString() );
        }
        if( arrival != null )
        {
            stringbuffer.append( arrival.toXmlString() );
        }
        if( arrivalInfo != null )
        {
            stringbuffer.append( arrivalInfo.toXmlString() );
        }
        if( asr != null )
        {
            stringbuffer.append( asr.toXmlString() );
        }
        if( call != null )
        {
            stringbuffer.append( call.toXmlString() );
        }
        if( couponAnalytics != null )
        {
            stringbuffer.append( couponAnalytics.toXml() );
        }
        if( extPoi != null )
        {
            stringbuffer.append( extPoi.toXmlString() );
        }
        if( facebookUpdate != null )
        {
            stringbuffer.append( facebookUpdate.toXmlString() );
        }
        if( feedback != null )
        {
            stringbuffer.append( feedback.toXmlString() );
        }
        if( gpsProbes != null )
        {
            stringbuffer.append( gpsProbes.toXml() );
        }
        if( impression != null )
        {
            stringbuffer.append( impression.toXmlString() );
        }
        if( invocationContext != null )
        {
            stringbuffer.append( invocationContext.toXmlString() );
        }
        if( map != null )
        {
            stringbuffer.append( map.toXml() );
        }
        if( metadata != null )
        {
            stringbuffer.append( metadata.toXml() );
        }
        if( navInvocation != null )
        {
            stringbuffer.append( navInvocation.toXmlString() );
        }
        if( placeMessage != null )
        {
            stringbuffer.append( placeMessage.toXmlString() );
        }
        if( revealDescription != null )
        {
            stringbuffer.append( revealDescription.toXmlString() );
        }
        if( routeReply != null )
        {
            stringbuffer.append( routeReply.toXmlString() );
        }
        if( routeRequest != null )
        {
            stringbuffer.append( routeRequest.toXmlString() );
        }
        if( routeState != null )
        {
            stringbuffer.append( routeState.toXmlString() );
        }
        if( searchDetail != null )
        {
            stringbuffer.append( searchDetail.toXml() );
        }
        if( searchQuery != null )
        {
            stringbuffer.append( searchQuery.toXml() );
        }
        if( sessionStart != null )
        {
            stringbuffer.append( sessionStart.toXml() );
        }
        if( settingsChange != null )
        {
            stringbuffer.append( settingsChange.toXml() );
        }
        if( share != null )
        {
            stringbuffer.append( share.toXmlString() );
        }
        if( transaction != null )
        {
            stringbuffer.append( transaction.toXmlString() );
        }
        if( userAction != null )
        {
            stringbuffer.append( userAction.toXml() );
        }
        if( weburl != null )
        {
            stringbuffer.append( weburl.toXml() );
        }
        if( wifiProbes != null )
        {
            stringbuffer.append( wifiProbes.toXmlString() );
        }
        // The closing tag is always appended, so the result is a complete element even when no
        // field is set.
        return stringbuffer.append( "</analytics-event>" ).toString();
    }

    /**
     * Passing null removes the id from both serialized forms.
     */
    public void setId( Long value )
    {
        id = value;
    }

    public void setUserAction( UserActionEvent useractionevent )
    {
        userAction = useractionevent;
    }

    public void setCouponAnalytics( CouponAnalyticsAction couponanalyticsaction )
    {
        couponAnalytics = couponanalyticsaction;
    }

    public void setSessionStart( SessionStartEvent sessionstartevent )
    {
        sessionStart = sessionstartevent;
    }

    public void setSettingsChange( UserSettings usersettings )
    {
        settingsChange = usersettings;
    }

    public void setTransaction( TransactionEvent transactionevent )
    {
        transaction = transactionevent;
    }

    public void setAsr( AsrEvent asrevent )
    {
        asr = asrevent;
    }

    public void setRevealDescription( RevealDescriptionEvent revealdescriptionevent )
    {
        revealDescription = revealdescriptionevent;
    }

    public void setGpsProbes( GpsProbesEvent gpsprobesevent )
    {
        gpsProbes = gpsprobesevent;
    }

    public void setMetadata( RouteMetadata routemetadata )
    {
        metadata = routemetadata;
    }

    public void setExtPoi( ExtPoiEvent extpoievent )
    {
        extPoi = extpoievent;
    }

    public void setInvocationContext( InvocationContext2 invocationcontext )
    {
        invocationContext = invocationcontext;
    }

    public void setRouteRequest( RouteRequestEvent routerequestevent )
    {
        routeRequest = routerequestevent;
    }

    public void setWeburl( WebUrlEvent weburlevent )
    {
        weburl = weburlevent;
    }

    public void setNavInvocation( NavInvocationEvent navinvocationevent )
    {
        navInvocation = navinvocationevent;
    }

    public void setAnnouncement( AnnouncementEvent announcementevent )
    {
        announcement = announcementevent;
    }

    public void setSearchQuery( SearchQueryEvent searchqueryevent )
    {
        searchQuery = searchqueryevent;
    }

    public void setMap( MapEvent mapevent )
    {
        map = mapevent;
    }

    public void setRouteReply( RouteReplyEvent routereplyevent )
    {
        routeReply = routereplyevent;
    }

    public void setArrival( ArrivalEventAnalytics arrivaleventanalytics )
    {
        arrival = arrivaleventanalytics;
    }

    public void setArrivalInfo( ArrivalEvent arrivalevent )
    {
        arrivalInfo = arrivalevent;
    }

    public void setSearchDetail( SearchDetailEvent searchdetailevent )
    {
        searchDetail = searchdetailevent;
    }

    public void setFeedback( FeedbackEvent feedbackevent )
    {
        feedback = feedbackevent;
    }

    public void setShare( ShareEvent shareevent )
    {
        share = shareevent;
    }

    /**
     * Stores the caller's array itself, not a copy. Later changes to that array show up in both
     * serializers.
     */
    public void setActiveSession( byte bytes[] )
    {
        activeSession = bytes;
    }

    public void setPlaceMessage( PlaceMessageEvent placemessageevent )
    {
        placeMessage = placemessageevent;
    }

    public void setAppError( AppErrorEvent apperrorevent )
    {
        appError = apperrorevent;
    }

    public void setRouteState( RouteStateEvent routestateevent )
    {
        routeState = routestateevent;
    }

    public void setFacebookUpdate( FacebookUpdateEvent facebookupdateevent )
    {
        facebookUpdate = facebookupdateevent;
    }

    public void setAddFavorites( AddFavoritesEvent addfavoritesevent )
    {
        addFavorites = addfavoritesevent;
    }

    public void setWifiProbes( WifiProbesEvent wifiprobesevent )
    {
        wifiProbes = wifiprobesevent;
    }

    public void setImpression( ImpressionEvent impressionevent )
    {
        impression = impressionevent;
    }

    public void setCall( CallEventInfo calleventinfo )
    {
        call = calleventinfo;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it changes this event's
     * serialized output.
     */
    public byte[] getActiveSession()
    {
        return activeSession;
    }

    public AddFavoritesEvent getAddFavorites()
    {
        return addFavorites;
    }

    public void setSessionId( Long value )
    {
        sessionId = value;
    }

    public AnnouncementEvent getAnnouncement()
    {
        return announcement;
    }

    public void setTimestamp( Long value )
    {
        timestamp = value;
    }

    public AppErrorEvent getAppError()
    {
        return appError;
    }

    public ArrivalEventAnalytics getArrival()
    {
        return arrival;
    }

    public ArrivalEvent getArrivalInfo()
    {
        return arrivalInfo;
    }

    public AsrEvent getAsr()
    {
        return asr;
    }

    public CallEventInfo getCall()
    {
        return call;
    }

    public CouponAnalyticsAction getCouponAnalytics()
    {
        return couponAnalytics;
    }

    public ExtPoiEvent getExtPoi()
    {
        return extPoi;
    }

    public FacebookUpdateEvent getFacebookUpdate()
    {
        return facebookUpdate;
    }

    public FeedbackEvent getFeedback()
    {
        return feedback;
    }

    public GpsProbesEvent getGpsProbes()
    {
        return gpsProbes;
    }

    public Long getId()
    {
        return id;
    }

    public ImpressionEvent getImpression()
    {
        return impression;
    }

    public InvocationContext2 getInvocationContext()
    {
        return invocationContext;
    }

    public MapEvent getMap()
    {
        return map;
    }

    public RouteMetadata getMetadata()
    {
        return metadata;
    }

    public NavInvocationEvent getNavInvocation()
    {
        return navInvocation;
    }

    public PlaceMessageEvent getPlaceMessage()
    {
        return placeMessage;
    }

    public RevealDescriptionEvent getRevealDescription()
    {
        return revealDescription;
    }

    public RouteReplyEvent getRouteReply()
    {
        return routeReply;
    }

    public RouteRequestEvent getRouteRequest()
    {
        return routeRequest;
    }

    public RouteStateEvent getRouteState()
    {
        return routeState;
    }

    public SearchDetailEvent getSearchDetail()
    {
        return searchDetail;
    }

    public SearchQueryEvent getSearchQuery()
    {
        return searchQuery;
    }

}
