/*
 * Holds one analytics record in two separate shapes. The XML shape is filled by parse, which hands
 * each named child element to that sub-event class's own factory, and is written back either as a
 * WrappedNode tree by toPacket or as markup text by toXml. The binary shape is set up by the
 * four-argument constructor or fromBytes and written by toBytes: a header of type, sequence, start
 * and end, then a body chosen by the type byte through two matching if-else chains. Private read
 * and write helper pairs handle the nested records, tag sets, snapshots and sub-records, and each
 * pair must read exactly what the other writes.
 */
package analytics;

import tellanex.RouteRequestEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * One analytics record: four scalar attributes (active session bytes, id, session id, timestamp)
 * plus any number of optional sub-events. A null field means the item is absent. Both serializers
 * skip null fields, so clearing a field through its setter drops it from the output.
 *
 * It is also an event record stored as a fixed header (type byte, sequence int, start long, end
 * long) followed by a body whose layout depends on the type. toBytes and fromBytes must keep the
 * same fields in the same order for each type; both share the timestamp with the XML form.
 */
public class AnalyticsEvent {

    private static final int defaultLimit = 3;
    private static final int maxCount = 15;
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
    /**
     * Raw bytes for the binary active-session value; toPacket passes the array to addAttribute,
     * while toXml first turns it into text through the encoder held by the runtime config.
     */
    private byte[] activeSession;
    private AddFavoritesEvent addFavorites;
    private AnnouncementEvent announcement;
    private AppErrorEvent appError;
    /**
     * Both arrival and arrivalInfo are filled from the same arrival-event child by two different
     * parsers, and each is written out separately whenever it is non-null.
     */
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
    private NavInvocation navInvocation;
    private PlaceMessageEvent placeMessage;
    private RevealDescriptionEvent revealDescription;
    private RouteReplyEvent routeReply;
    private RouteRequestEvent routeRequest;
    private RouteStateEvent routeState;

    /**
     * Returns null for a null node, otherwise a new record. The binary attribute and the three
     * long attributes are set only when present on the node, so absent ones stay null and both
     * serializers then skip them. Every child element is looked up by name and passed to that
     * class's factory, which decides what a missing child becomes. The reads follow the same order
     * that toPacket writes.
     */
    public static AnalyticsEvent parse( XmlNode xmlnode )
    {
        if( xmlnode == null )
        {
            return null;
        }
        AnalyticsEvent analyticsevent = new AnalyticsEvent();
        // Read as binary, matching toPacket, which adds the raw array as an attribute.
        if( xmlnode.hasAttribute( "active-session" ) )
        {
            analyticsevent.setActiveSession( xmlnode.getBinaryAttribute( "active-session" ) );
        }
        // Child lookup and parsing are delegated: the element, or whatever getChild gives for a
        // missing one, goes straight to the sub-event factory.
        analyticsevent.setAddFavorites( AddFavoritesEvent.parse( XmlElementUtil.getChild( xmlnode, "add-favorites-event" ) ) );
        analyticsevent.setAnnouncement( AnnouncementEvent.fromXml( XmlElementUtil.getChild( xmlnode, "announcement-event" ) ) );
        analyticsevent.setAppError( AppErrorEvent.fromXml( XmlElementUtil.getChild( xmlnode, "app-error-event" ) ) );
        // Both calls read the same arrival-event element, once as ArrivalEventAnalytics and once
        // as ArrivalEvent.
        analyticsevent.setArrival( ArrivalEventAnalytics.fromEvent( XmlElementUtil.getChild( xmlnode, "arrival-event" ) ) );
        analyticsevent.setArrivalInfo( ArrivalEvent.fromElement( XmlElementUtil.getChild( xmlnode, "arrival-event" ) ) );
        analyticsevent.setAsr( AsrEvent.parse( XmlElementUtil.getChild( xmlnode, "asr-event" ) ) );
        analyticsevent.setCall( CallEventInfo.parse( XmlElementUtil.getChild( xmlnode, "call-event" ) ) );
        analyticsevent.setCouponAnalytics( CouponAnalyticsAction.fromXml( XmlElementUtil.getChild( xmlnode, "coupon-analytics-action-event" ) ) );
        analyticsevent.setExtPoi( ExtPoiEvent.parse( XmlElementUtil.getChild( xmlnode, "extpoi-event" ) ) );
        analyticsevent.setFacebookUpdate( FacebookUpdateEvent.parse( XmlElementUtil.getChild( xmlnode, "facebook-update-event" ) ) );
        analyticsevent.setFeedback( FeedbackEvent.parse( XmlElementUtil.getChild( xmlnode, "feedback-event" ) ) );
        analyticsevent.setGpsProbes( GpsProbesEvent.parse( XmlElementUtil.getChild( xmlnode, "gps-probes-event" ) ) );
        // Each long attribute is wrapped in a Long only if present, keeping null as the marker for
        // an absent value.
        if( xmlnode.hasAttribute( "id" ) )
        {
            analyticsevent.setId( new Long( NumericXmlUtils.getLong( xmlnode, "id" ) ) );
        }
        analyticsevent.setImpression( ImpressionEvent.fromResponse( XmlElementUtil.getChild( xmlnode, "impression-event" ) ) );
        analyticsevent.setInvocationContext( InvocationContext2.fromResponse( XmlElementUtil.getChild( xmlnode, "invocation-context" ) ) );
        analyticsevent.setMap( MapEvent.parseEvent( XmlElementUtil.getChild( xmlnode, "map-event" ) ) );
        analyticsevent.setMetadata( RouteMetadata.parse( XmlElementUtil.getChild( xmlnode, "metadata" ) ) );
        analyticsevent.setNavInvocation( NavInvocation.parse( XmlElementUtil.getChild( xmlnode, "nav-invocation-event" ) ) );
        analyticsevent.setPlaceMessage( PlaceMessageEvent.fromXml( XmlElementUtil.getChild( xmlnode, "place-message-event" ) ) );
        analyticsevent.setRevealDescription( RevealDescriptionEvent.parse( XmlElementUtil.getChild( xmlnode, "reveal-description-event" ) ) );
        analyticsevent.setRouteReply( RouteReplyEvent.parse( XmlElementUtil.getChild( xmlnode, "route-reply-event" ) ) );
        // RouteRequestEvent is the one sub-event type imported from the tellanex package.
        analyticsevent.setRouteRequest( RouteRequestEvent.fromXml( XmlElementUtil.getChild( xmlnode, "route-request-event" ) ) );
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
        // The timestamp comes from the ts attribute and is the same field that toBytes writes for
        // types 7, 8, 9 and 23.
        if( xmlnode.hasAttribute( "ts" ) )
        {
            analyticsevent.setTimestamp( new Long( NumericXmlUtils.getLong( xmlnode, "ts" ) ) );
        }
        analyticsevent.setUserAction( UserActionEvent.parseUserAction( XmlElementUtil.getChild( xmlnode, "user-action-event" ) ) );
        analyticsevent.setWeburl( WebUrlEvent.parse( XmlElementUtil.getChild( xmlnode, "weburl-event" ) ) );
        analyticsevent.setWifiProbes( WifiProbesEvent.parse( XmlElementUtil.getChild( xmlnode, "wifi-probes-event" ) ) );
        return analyticsevent;
    }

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
     * Leaves every field null or zero and is used by parse. The type byte stays 0, which matches
     * no body branch in toBytes or fromBytes, so such a record encodes to the 21-byte header alone
     * (1 + 4 + 8 + 8).
     */
    public AnalyticsEvent()
    {
    }

    /**
     * Builds an analytics-event element with one child per non-null sub-event and with id,
     * session-id and ts written as long attributes through XmlLongAttributes. Checks follow
     * parse's order, so a parsed record is written back in the order it was read. Each sub-event
     * supplies its own element through its own method.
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
        // The long values become attributes, not child elements, which is where parse looks for
        // them.
        if( id != null )
        {
            XmlLongAttributes.putLong( xmlelement2, "id", id.longValue() );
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
            xmlelement2.addChild( routeRequest.toXmlElement() );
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
            xmlelement2.addChild( searchQuery.toEvent() );
        }
        if( sessionId != null )
        {
            XmlLongAttributes.putLong( xmlelement2, "session-id", sessionId.longValue() );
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
            XmlLongAttributes.putLong( xmlelement2, "ts", timestamp.longValue() );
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
     * Produces markup text instead of a node tree. The four scalar values come first as child
     * elements flagged attribute="true" with their declared type, followed by the sub-events in
     * field order, each appending its own markup. Null fields are left out, so a record with
     * nothing set yields just the opening and closing analytics-event tags.
     */
    public String toXml()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append( "<analytics-event attribute=\"false\">" );
        if( activeSession != null )
        {
            // The binary value is text-encoded with the runtime config's encoder before it is
            // placed in the element.
            String s = SdkRuntime.getInstance().getConfig().getEncoder().encode( activeSession );
            stringbuffer.append( "<active-session attribute=\"true\" type=\"binary\">" ).append( s ).append( "</active-session>" );
        }
        if( id != null )
        {
            // The Long is unboxed and appended as a decimal number; the type hint says uint64 but
            // the value is a signed long.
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
            stringbuffer.append( placeMessage.toXml() );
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
            stringbuffer.append( userAction.toXmlString() );
        }
        if( weburl != null )
        {
            stringbuffer.append( weburl.toXml() );
        }
        if( wifiProbes != null )
        {
            stringbuffer.append( wifiProbes.toXmlString() );
        }
        return stringbuffer.append( "</analytics-event>" ).toString();
    }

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

    public void setNavInvocation( NavInvocation navinvocationevent )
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

    public NavInvocation getNavInvocation()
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

    // ---- the record form (type, sequence, start, end and a typed body)

	private byte type;
	/**
	 * Header values for the binary shape: type byte, then sequence as an int, then start and end
	 * as longs, written and read in that order.
	 */
	private int seqNumber;
	private long startTime;
	private long endTime;
	/**
	 * Name/value Pair3 list carried only by type 9 bodies; both null and empty encode as a count
	 * of 0, and a count of 0 decodes back to null.
	 */
	private Vector attributes;

	/**
	 * Whole body for types 2, 3, 4, 5, 6, 11, 12, 18, 19 and 21, and the trailing record for types
	 * 22 and 23.
	 */
	private ListingOptions primaryRecord;
	/**
	 * Type 13 body: rawBlob is written first with its length, then these sub-records.
	 * setEncodedRecords fills both together.
	 */
	private NamedEntryList[] subRecords;
	private byte[] rawBlob;
	/**
	 * Tag set for type 1 bodies, written by writeTagSet and read back by readTagSet as a
	 * KeyValueList.
	 */
	private ResultStyleBase tagSet;
	/**
	 * Probe snapshot forming the whole type 10 body.
	 */
	private TrackEncoder snapshot;
	/**
	 * The two records of a type 7 body, written after its timestamp and label.
	 */
	private ListingOptions startRecord;
	private ListingOptions endRecord;
	/**
	 * These bodies use the other classes' own stream codecs: detail for type 14, contentPayload
	 * for 15, trafficInfo for 16, mapMatchData for 17 and routeInfo for 20.
	 */
	private NavRequestState detail;
	private AppErrorEvent contentPayload;
	private NavInvocationEvent trafficInfo;
	private TrafficPayload routeInfo;
	private PlaceInfo placeInfo;
	private CouponActionEvent mapMatchData;
	private UserActionEvent routeSet;
	/**
	 * Title, subtitle, point, image and extraTag belong to type 1; only title is always encoded,
	 * while the rest are written only on platform types above 5.
	 */
	private String title;
	private String subtitle;
	private GeoPoint point;
	private Cookie image;
	private String extraTag;
	/**
	 * label belongs to type 7 and refId to type 22.
	 */
	private String label;
	private String refId;
	/**
	 * Payload for types 8, 9 and 23; toBytes writes its length first, so it must be non-null for
	 * those types.
	 */
	private byte[] data;
	/**
	 * rank, caption and scale appear only in type 9; priority and weight appear in both types 8
	 * and 9.
	 */
	private int rank;
	private String caption;
	private int priority;
	private float weight;
	private float scale;
	private int recordId;
	/**
	 * Zone id written right after the timestamp in types 8, 9 and 23.
	 */
	private int zoneId;

	/**
	 * Sets the header only; the body fields are filled later by setters or by fromBytes. When
	 * SdkConfig2.enableMaps is set it logs the header with marker 1, casting start and end to int,
	 * so a start of 4294967297 is logged as 1.
	 */
	public AnalyticsEvent(byte type, int sequence, long start, long end) {
		this.type = type;
		seqNumber = sequence;
		startTime = start;
		endTime = end;

		if (SdkConfig2.enableMaps) {
			LogRecorder.logAnalytics(seqNumber, (int) startTime,
					(int) endTime, type, (byte) 1);
		}
	}

	/**
	 * Reads a ListingOptions in writeRecord's order: three flags, label, min count, then an
	 * optional primary payload (flag, content type, length, bytes). On platform types above 5 it
	 * also reads title, max count and an optional secondary payload. The primary always comes back
	 * as NamedByteData and the secondary as BinaryCookie, whatever Cookie subtype was written.
	 */
	private static ListingOptions readRecord(DataInputStream stream)
			throws IOException {
		ListingOptions record = new ListingOptions();
		record.setActive(stream.readBoolean());
		record.setEnabled(stream.readBoolean());
		record.setVisible(stream.readBoolean());
		record.setLabel(stream.readUTF());
		record.setMinCount(stream.readInt());

		// The presence flag must be read before the payload; a false flag means no bytes follow
		// for it.
		boolean hasPrimary = stream.readBoolean();
		if (hasPrimary) {
			String contentType = stream.readUTF();
			byte[] content = new byte[stream.readInt()];
			stream.read(content);
			record.setPrimary(new NamedByteData(contentType, content));
		}

		// Newer platform types carry the extended record fields
		if (SdkRuntime.getInstance().getPlatformType() > 5) {

			record.setTitle(stream.readUTF());
			record.setMaxCount(stream.readInt());

			boolean hasCookie = stream.readBoolean();
			if (hasCookie) {
				String contentType = stream.readUTF();
				byte[] content = new byte[stream.readInt()];
				stream.read(content);
				record.setSecondary(new BinaryCookie(contentType, content));
			}
		}
		return record;
	}

	/**
	 * Reads a count and that many name/value pairs. A count of 0 or below leaves the event's
	 * attributes null instead of an empty Vector, which matches writeAttributes writing 0 for
	 * null.
	 */
	private static void readAttributes(DataInputStream stream,
			AnalyticsEvent event) throws IOException {
		Vector attributes = null;
		int count = stream.readInt();
		if (count > 0) {
			attributes = new Vector();
			for (int i = 0; i < count; i++) {
				attributes.addElement(new Pair3(stream.readUTF()
						, stream.readUTF()));
			}
		}
		event.setAttributes(attributes);
	}

	/**
	 * Writes the type 13 body: blob length and bytes, sub-record count, then for each sub-record
	 * its title, level, time, address, code and entry pairs. A null entries Vector is written as
	 * count 0. A null rawBlob or subRecords throws here, which toBytes catches, logs and turns
	 * into a null result.
	 */
	private void writeSubRecords(DataOutputStream stream) throws IOException {
		stream.writeInt(rawBlob.length);
		stream.write(rawBlob);
		stream.writeInt(subRecords.length);

		for (int i = 0; i < subRecords.length; i++) {
			stream.writeUTF(subRecords[i].getTitle());
			stream.writeInt(subRecords[i].getLevel());
			stream.writeLong(subRecords[i].getTime());
			stream.writeUTF(subRecords[i].getAddress());
			stream.writeInt(subRecords[i].getCode());
            Vector attributes = subRecords[i].getEntries();
			int count = attributes != null ? attributes.size() : 0;
			stream.writeInt(count);

			for (int j = 0; j < count; j++) {
				Pair3 item = (Pair3) attributes.elementAt(j);
				stream.writeUTF(item.getFirst());
				stream.writeUTF(item.getSecond());
			}
		}
	}

	/**
	 * Writes the count, then each pair's first and second strings; null writes a count of 0 and no
	 * pairs.
	 */
	private void writeAttributes(DataOutputStream stream, Vector attributes)
			throws IOException {
		if (attributes != null) {
			int count = attributes.size();
			stream.writeInt(count);
			for (int i = 0; i < count; i++) {
				Pair3 item = (Pair3) attributes.elementAt(i);
				stream.writeUTF(item.getFirst());
				stream.writeUTF(item.getSecond());
			}
		} else {
			stream.writeInt(0);
		}
	}

	/**
	 * Mirror of readRecord, field for field. Nullable strings pass through nonNull, so a null
	 * label or title is read back as an empty string, not null. The extended block is written only
	 * on platform types above 5, so bytes written on one platform type can only be read where the
	 * type falls on the same side of 5.
	 */
	private void writeRecord(DataOutputStream stream, ListingOptions record)
			throws IOException {
		boolean hasPrimary;
		Cookie primary;
		boolean hasCookie;

		stream.writeBoolean(record.isActive());
		stream.writeBoolean(record.isEnabled());
		stream.writeBoolean(record.isVisible());
		stream.writeUTF(nonNull(record.getLabel()));
		stream.writeInt(record.getMinCount());

		primary = record.getPrimary();
		hasPrimary = primary != null;
		stream.writeBoolean(hasPrimary);

		if (hasPrimary) {
			stream.writeUTF(nonNull(primary.getContentType()));
			stream.writeInt(primary.getContent().length);
			stream.write(primary.getContent());
		}

		// Newer platform types carry the extended record fields
		if (SdkRuntime.getInstance().getPlatformType() > 5) {
			stream.writeUTF(nonNull(record.getTitle()));
			stream.writeInt(record.getMaxCount());

			Cookie secondary = record.getSecondary();
			hasCookie = secondary != null;
			stream.writeBoolean(hasCookie);

			if (hasCookie) {
				stream.writeUTF(nonNull(secondary.getContentType()));
				stream.writeInt(secondary.getContent().length);
				stream.write(secondary.getContent());
			}
		}
	}

	/**
	 * Writes the result style and attribute count, then each attribute's first, second, tag and
	 * note (null becomes empty) and its flag; readTagSet expects exactly these five values per
	 * attribute.
	 */
	private void writeTagSet(DataOutputStream stream, ResultStyleBase set)
			throws IOException {
		stream.writeUTF(nonNull(set.getResultStyle()));
		int count = set.getAttributeCount();
		stream.writeInt(count);

		Pair3 item;
		for (int i = 0; i < count; i++) {
			item = set.getAttribute(i);
			stream.writeUTF(nonNull(item.getFirst()));
			stream.writeUTF(nonNull(item.getSecond()));
			stream.writeUTF(nonNull(item.getTag()));
			stream.writeUTF(nonNull(item.getNote()));
			stream.writeBoolean(item.isFlagged());
		}
	}

	/**
	 * Writes count as a long, version, timestamp, lat and lon, the encoded bytes with their
	 * length, then each sample as a length-prefixed byte array. The encoded array and the samples
	 * Vector must be non-null.
	 */
	private void writeSnapshot(DataOutputStream stream, TrackEncoder probes)
			throws IOException {
		stream.writeLong(probes.getCount());
		stream.writeUTF(nonNull(probes.getVersion()));
		stream.writeLong(probes.getTimestamp());
		stream.writeDouble(probes.getLat());
		stream.writeDouble(probes.getLon());

		stream.writeInt(probes.getEncoded().length);
		stream.write(probes.getEncoded());

		Vector samples = probes.getSamples();
		int count = samples.size();
		stream.writeInt(count);

		for (int i = 0; i < count; i++) {
			byte[] bytes = (byte[]) samples.elementAt(i);
			stream.writeInt(bytes.length);
			stream.write(bytes);
		}
	}

	/**
	 * Mirror of writeSubRecords. Entries are attached only when at least one pair was read, so a
	 * sub-record encoded with zero entries comes back without setEntries having been called.
	 */
	private static void readSubRecords(AnalyticsEvent event,
			DataInputStream stream) throws IOException {
		event.rawBlob = new byte[stream.readInt()];
		stream.read(event.rawBlob);
		NamedEntryList[] records = new NamedEntryList[stream.readInt()];

		String name;
		String value;
		for (int i = 0; i < records.length; i++) {
			// Java evaluates constructor arguments left to right, so the five reads happen in the
			// order writeSubRecords wrote title, level, time, address and code.
			records[i] = new NamedEntryList(
					stream.readUTF(), stream.readInt(), stream.readLong(),
					stream.readUTF(), stream.readInt());
			Vector attributes = new Vector();

			for (int j = 0, count = stream.readInt(); j < count; j++) {
				name = stream.readUTF();
				value = stream.readUTF();
				attributes.addElement(new Pair3(name, value));
			}
			if ((attributes != null) && (attributes.size() > 0)) {
				records[i].setEntries(attributes);
			}
		}
		event.subRecords = records;
	}

	/**
	 * Mirror of writeSnapshot. A sample count of 0 still yields an empty samples Vector, not null.
	 */
	private static TrackEncoder readSnapshot(DataInputStream stream)
			throws IOException {
		TrackEncoder probes = new TrackEncoder();
		probes.setCount(stream.readLong());
		probes.setVersion(stream.readUTF());
		probes.setTimestamp(stream.readLong());
		probes.setLat(stream.readDouble());
		probes.setLon(stream.readDouble());
		byte[] packed = new byte[stream.readInt()];
		stream.read(packed);
		probes.setEncoded(packed);

		int count = stream.readInt();
		Vector samples = new Vector();
		byte[] sample;
		for (int i = 0; i < count; i++) {
			sample = new byte[stream.readInt()];
			stream.read(sample);
			samples.addElement(sample);
		}
		probes.setSamples(samples);
		return probes;
	}

	/**
	 * Decodes what toBytes produced: header first, then the four-argument constructor, then the
	 * body chosen by the type byte. A type outside the listed branches leaves the body unread and
	 * returns a header-only record. Any exception, such as a truncated stream or a null array, is
	 * logged and turns the result into null. The branch order and per-type field order must match
	 * toBytes exactly.
	 */
	public static AnalyticsEvent fromBytes(byte[] bytes) {
		ByteArrayInputStream bais = null;
		DataInputStream stream = null;
		AnalyticsEvent event = null;

		try {
			bais = new ByteArrayInputStream(bytes);
			stream = new DataInputStream(bais);
			byte type = stream.readByte();
			int sequence = stream.readInt();
			long start = stream.readLong();
			long end = stream.readLong();

			event = new AnalyticsEvent(type, sequence, start, end);

			// Record-only types: the whole body is one ListingOptions.
			if ((type == 2) || (type == 6) || (type == 5)
					|| (type == 3) || (type == 4) || (type == 11)
					|| (type == 19) || (type == 18) || (type == 12)
					|| (type == 21)) {
				event.setPrimaryRecord(readRecord(stream));
			}

			else if (type == 8) {
				// Type 8: timestamp, zone id, length-prefixed data, priority, weight.
				event.setTimestamp(stream.readLong());
				event.setZoneId(stream.readInt());
				event.data = new byte[stream.readInt()];
				stream.read(event.data);
				event.setPriority(stream.readInt());
				event.setWeight(stream.readFloat());
			}

			else if (type == 7) {
				// Type 7: timestamp, label, then a start record and an end record.
				event.setTimestamp(stream.readLong());
				event.setLabel(stream.readUTF());
				event.setStartRecord(readRecord(stream));
				event.setEndRecord(readRecord(stream));
			}

			else if (type == 23) {
				// Type 23: like type 8 up to the data, followed by a primary record instead of
				// priority and weight.
				event.setTimestamp(stream.readLong());
				event.setZoneId(stream.readInt());
				event.data = new byte[stream.readInt()];
				stream.read(event.data);
				event.setPrimaryRecord(readRecord(stream));
			}

			else if (type == 9) {
				// Type 9: timestamp, zone id, rank, data, caption, priority, weight, scale, then
				// the attribute pairs.
				event.setTimestamp(stream.readLong());
				event.setZoneId(stream.readInt());
				event.setRank(stream.readInt());
				event.data = new byte[stream.readInt()];
				stream.read(event.data);
				event.setCaption(stream.readUTF());
				event.setPriority(stream.readInt());
				event.setWeight(stream.readFloat());
				event.setScale(stream.readFloat());
				readAttributes(stream, event);
			} else if (type == 1) {
				// Type 1 always has a title and tag set. On platform types above 5 it adds
				// subtitle, an optional point as two doubles, then an image flag, then extraTag,
				// and only after that the image content the flag announced. This matches toBytes
				// writing the flag before extraTag.
				event.setTitle(stream.readUTF());
				event.setTagSet(readTagSet(stream));

				if (SdkRuntime.getInstance().getPlatformType() > 5) {
					event.setSubtitle(stream.readUTF());

					if (stream.readBoolean()) {
						event.setPoint(new GeoPoint(stream.readDouble(), stream
								.readDouble()));
					}

					boolean hasImage = stream.readBoolean();
					event.setExtraTag(stream.readUTF());

					if (hasImage) {
						String contentType = stream.readUTF();
						byte[] content = new byte[stream.readInt()];
						stream.read(content);
						event.setImage(new BinaryCookie(contentType, content));
					}
				}
			} else if (type == 10) {
				event.setSnapshot(readSnapshot(stream));
			} else if (type == 13) {
				readSubRecords(event, stream);
			} else if (type == 14) {
				event.setDetail(NavRequestState.read(stream));
			} else if (type == 15) {
				event.setContentPayload(AppErrorEvent.read(stream));
			} else if (type == 16) {
				event.setTrafficInfo(NavInvocationEvent
						.readFrom(stream));
			} else if (type == 17) {
				event.setMapMatchData(CouponActionEvent
						.readEvent(stream));
			} else if (type == 20) {
				event.setRouteInfo(TrafficPayload.read(stream));
			} else if (type == 22) {
				event.setRefId(stream.readUTF());
				event.setPrimaryRecord(readRecord(stream));
			}

			// After the body decodes, a second log entry with marker 9 is written; the constructor
			// already logged marker 1 for the same header.
			if (SdkConfig2.enableMaps) {
				LogRecorder.logAnalytics(sequence, (int) start, (int) end,
						type, (byte) 9);
			}
		} catch (Exception ignored) {
			Log2.logThrowable(ignored);
			event = null;
		} finally {
			// Both streams are closed even on failure; close errors are swallowed so they cannot
			// replace the result.
			try {
				if (stream != null) {
					stream.close();
				}

				if (bais != null) {
					bais.close();
				}
			} catch (IOException ignored) {
			}
		}
		return event;
	}

	/**
	 * Rebuilds the tag set as a KeyValueList. Each note is restored with rank 0, because the rank
	 * is not part of the encoding.
	 */
	private static ResultStyleBase readTagSet(DataInputStream stream)
			throws IOException {
		ResultStyleBase set = new KeyValueList(stream.readUTF());
		int count = stream.readInt();
		Pair3 item;
		for (int i = 0; i < count; i++) {
			item = new Pair3(stream.readUTF(), stream.readUTF());
			item.setTag(stream.readUTF());
			item.setRankAndNote(0, stream.readUTF());
			item.setFlagged(stream.readBoolean());
			set.addAttribute(item);
		}
		return set;
	}

	/**
	 * DataOutputStream.writeUTF throws on null, so every nullable string goes through here and is
	 * written as an empty string.
	 */
	static String nonNull(String value) {
		return value == null ? "" : value;
	}

	public NamedEntryList[] getSubRecords() {
		return subRecords;
	}

	public NavRequestState getDetail() {
		return detail;
	}

	public AppErrorEvent getContentPayload() {
		return contentPayload;
	}

	public NavInvocationEvent getTrafficInfo() {
		return trafficInfo;
	}

	public CouponActionEvent getMapMatchData() {
		return mapMatchData;
	}

	public TrafficPayload getRouteInfo() {
		return routeInfo;
	}

	public Vector getAttributes() {
		return attributes;
	}

	public String getRefId() {
		return refId;
	}

	public UserActionEvent getRouteSet() {
		return routeSet;
	}

	public PlaceInfo getPlaceInfo() {
		return placeInfo;
	}

	public byte getType() {
		return type;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setAttributes(Vector attributes) {
		this.attributes = attributes;
	}

	public void setRouteSet(UserActionEvent routeSet) {
		this.routeSet = routeSet;
	}

	public void setPoint(GeoPoint point) {
		this.point = point;
	}

	public void setMapMatchData(CouponActionEvent mapMatchData) {
		this.mapMatchData = mapMatchData;
	}

	public void setPlaceInfo(PlaceInfo placeInfo) {
		this.placeInfo = placeInfo;
	}

	public void setRouteInfo(TrafficPayload routeInfo) {
		this.routeInfo = routeInfo;
	}

	public void setTrafficInfo(NavInvocationEvent trafficInfo) {
		this.trafficInfo = trafficInfo;
	}

	public void setPrimaryRecord(ListingOptions primaryRecord) {
		this.primaryRecord = primaryRecord;
	}

	/**
	 * Fills both halves of the type 13 body together: the viewport is turned into rawBlob by
	 * BitDecoder and the records are kept as given.
	 */
	public void setEncodedRecords(ZoomableViewport viewport,
			NamedEntryList[] records) {
		rawBlob = BitDecoder.serialize(viewport);
		subRecords = records;
	}

	public void setTagSet(ResultStyleBase tagSet) {
		this.tagSet = tagSet;
	}

	public void setDetail(NavRequestState detail) {
		this.detail = detail;
	}

	public void setImage(Cookie image) {
		this.image = image;
	}

	public void setSnapshot(TrackEncoder snapshot) {
		this.snapshot = snapshot;
	}

	public void setContentPayload(AppErrorEvent contentPayload) {
		this.contentPayload = contentPayload;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public ListingOptions getPrimaryRecord() {
		return primaryRecord;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStartRecord(ListingOptions startRecord) {
		this.startRecord = startRecord;
	}

	public ResultStyleBase getTagSet() {
		return tagSet;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setEndRecord(ListingOptions endRecord) {
		this.endRecord = endRecord;
	}

	public ListingOptions getStartRecord() {
		return startRecord;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public ListingOptions getEndRecord() {
		return endRecord;
	}

	public void setExtraTag(String extraTag) {
		this.extraTag = extraTag;
	}

	/**
	 * When both records have a contentPayload, they compare by it. Otherwise the result falls back
	 * to Object identity, and any non-AnalyticsEvent argument, including null, gives false.
	 */
	@Override
	public boolean equals(Object otherObject) {
		boolean result = false;
		if (otherObject instanceof AnalyticsEvent) {
			AnalyticsEvent localAe = (AnalyticsEvent) otherObject;

			if ((getContentPayload() != null)
					&& (localAe.getContentPayload() != null)) {
				result = getContentPayload().equals(
						localAe.getContentPayload());
			} else {
				result = super.equals(otherObject);
			}
		}
		return result;
	}

	public String getLabel() {
		return label;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public byte[] getData() {
		return data;
	}

	public String getTitle() {
		return title;
	}

	public int getZoneId() {
		return zoneId;
	}

	public int getRank() {
		return rank;
	}

	public String getCaption() {
		return caption;
	}

	public int getPriority() {
		return priority;
	}

	public float getWeight() {
		return weight;
	}

	public float getScale() {
		return scale;
	}

	public int getSeqNumber() {
		return seqNumber;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public TrackEncoder getSnapshot() {
		return snapshot;
	}

	/**
	 * Writes the header and then the type's body in the order fromBytes reads it, flushing before
	 * taking the bytes. Any exception, such as a null field that the chosen body needs, is logged
	 * and makes the result null instead of a partial array.
	 */
	public byte[] toBytes() {
		byte[] result = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream stream = null;
		try {
			baos = new ByteArrayOutputStream();
			stream = new DataOutputStream(baos);

			stream.writeByte(type);
			stream.writeInt(seqNumber);
			stream.writeLong(startTime);
			stream.writeLong(endTime);

			if ((type == 2) || (type == 6) || (type == 5)
					|| (type == 3) || (type == 4) || (type == 11)
					|| (type == 19) || (type == 18) || (type == 12)
					|| (type == 21)) {
				writeRecord(stream, primaryRecord);
			}

			else if (type == 8) {
				// timestamp is a Long and is unboxed here, so a null timestamp for types 7, 8, 9
				// or 23 throws and toBytes returns null.
				stream.writeLong(timestamp);
				stream.writeInt(zoneId);
				stream.writeInt(data.length);
				stream.write(data);
				stream.writeInt(priority);
				stream.writeFloat(weight);
			}

			else if (type == 7) {
				stream.writeLong(timestamp);
				stream.writeUTF(nonNull(label));
				writeRecord(stream, startRecord);
				writeRecord(stream, endRecord);
			}

			else if (type == 23) {
				stream.writeLong(timestamp);
				stream.writeInt(zoneId);
				stream.writeInt(data.length);
				stream.write(data);
				writeRecord(stream, primaryRecord);
			}

			else if (type == 9) {
				stream.writeLong(timestamp);
				stream.writeInt(zoneId);
				stream.writeInt(rank);
				stream.writeInt(data.length);
				stream.write(data);
				stream.writeUTF(nonNull(caption));
				stream.writeInt(priority);
				stream.writeFloat(weight);
				stream.writeFloat(scale);
				writeAttributes(stream, attributes);
			} else if (type == 1) {
				stream.writeUTF(nonNull(title));
				writeTagSet(stream, tagSet);

				// Same platform-type test as fromBytes: the reader's platform type must fall on
				// the same side of 5 as the writer's for the stream to line up.
				if (SdkRuntime.getInstance().getPlatformType() > 5) {
					stream.writeUTF(nonNull(subtitle));
					stream.writeBoolean(point != null);

					if (point != null) {
						stream.writeDouble(point.lat);
						stream.writeDouble(point.lon);
					}

					// Image flag first, then extraTag, then the image content, the exact order
					// fromBytes expects.
					stream.writeBoolean(image != null);
					stream.writeUTF(nonNull(extraTag));

					if (image != null) {
						stream.writeUTF(nonNull(image.getContentType()));
						stream.writeInt(image.getContent().length);
						stream.write(image.getContent());
					}
				}
			} else if (type == 10) {
				writeSnapshot(stream, snapshot);
			} else if (type == 13) {
				writeSubRecords(stream);
			} else if (type == 14) {
				NavRequestState.write(stream, detail);
			} else if (type == 15) {
				AppErrorEvent.write(stream,
						contentPayload);
			} else if (type == 16) {
				NavInvocationEvent.writeTo(stream,
						trafficInfo);
			} else if (type == 17) {
				CouponActionEvent.writeEvent(stream,
						mapMatchData);
			} else if (type == 20) {
				TrafficPayload.write(stream, routeInfo);
			} else if (type == 22) {
				// refId is written without nonNull, so a type 22 record with a null refId makes
				// writeUTF throw and toBytes return null.
				stream.writeUTF(refId);
				writeRecord(stream, primaryRecord);
			}

			stream.flush();
			result = baos.toByteArray();
		} catch (Exception se) {
			Log2.logThrowable(se);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ignored) {
				}
			}

			if (baos != null) {
				try {
					baos.close();
				} catch (IOException ignored) {
				}
			}
		}
		return result;
	}

	public String getExtraTag() {
		return extraTag;
	}

	public int getRecordId() {
		return recordId;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public Cookie getImage() {
		return image;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public byte[] getRawBlob() {
		return rawBlob;
	}

	/** The position a route state event reports. */
	private PositionRecord routeInfoPosition;

	public void setRouteInfoPosition(PositionRecord position) {
		this.routeInfoPosition = position;
	}

	/**
	 * Returns null when no position has been set; otherwise returns the stored record's geographic
	 * form.
	 */
	public GeographicPosition getRouteInfoPosition() {
		return routeInfoPosition == null ? null : routeInfoPosition.getGeographicPosition();
	}
}
