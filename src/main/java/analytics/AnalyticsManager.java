/*
 * Collects analytics events of many kinds (search queries, place and route actions, navigation,
 * coupons, errors, GPS and wifi probes) and hands each one, wrapped in a packet, to a native
 * analytics engine. A lazily built single instance wires itself to the SDK runtime as listener,
 * error handler and task, and opens the engine on a database path. Every record method follows one
 * pattern: check a runtime setting, have the request factory create a record, build the event from
 * it, pass the packet to the engine, then remove the record. Route, request and reply ids kept in
 * fields link later route events to earlier ones. Wifi probing runs from location updates through
 * a pending flag, the tracker and posted tasks.
 */
package analytics;

import com.jalnetec.core.ErrorListener;
import com.jalnetec.core.NBException;
import com.jalnetec.core.StateListener;
import com.jalnetec.nb.analytics.internal.jni.AnalyticsEngine;
import com.jalnetec.nb.analytics.internal.jni.SWIGTYPE_p_NB_Context;

import java.util.Vector;

// The central manager of all analytics-related functions, accessed
// through getInstance().
public class AnalyticsManager implements StateListener,
ErrorListener, LicenseListListener, Task {
	
	/**
	 * Six seconds. sendPendingWifi only sends when a flush happened less than this long ago.
	 */
	private static final long COOLDOWN_MS = 1000 * 6;
    private static final String DB_FILE_NAME = "analytics.sqlite";
	public static final int DEFAULT_CODE = 0;
	/**
	 * Compared against a millisecond gap in sendPendingProbe: a stationary fix younger than 15000
	 * ms counts as close enough to use the tracker's buffered events directly.
	 */
	private static final float IDLE_DISTANCE_LIMIT = 15000.0f;
	/**
	 * Built on the first getInstance call and set back to null when onStateChanged receives state
	 * 1, so the next getInstance call builds a new manager that registers itself again.
	 */
	private static AnalyticsManager instance = null;
	
	/**
	 * Creates the per-event records that give each outgoing event its sequence number and start
	 * and end times; every record method removes its record after the engine accepts the packet.
	 */
	private RequestManager eventFactory = new RequestManager();
	/**
	 * Set by setRouteId and read by the route request, arrival, announcement, route state, GPS
	 * probe, feedback and category-6 app error events.
	 */
	private long routeId;
	/**
	 * Sequence number of the last recorded route request; later arrival, announcement, route
	 * reply, route state and feedback events carry it.
	 */
	private int requestId;
	/**
	 * Sequence number of the last recorded route reply, passed to announcement and route state
	 * requests.
	 */
	private int routeReplyId;
	/**
	 * Wall-clock time in milliseconds of the last accepted fix, set in onLocationUpdate and
	 * compared with the tracker's value in sendPendingProbe and recordWifiProbes.
	 */
	private long lastFixTime = 0;
	private ErrorLogger log = Log2.createTrace(16777216L);
	/**
	 * Obtained in initLocationListener with this manager as its listener; many wifi steps check it
	 * for null before use.
	 */
	private NavigationState3 locationTracker = null;
	/**
	 * Latest valid fix, stored by onLocationUpdate; it supplies the probe location in
	 * sendPendingWifi and the alert location in recordAlertEvent.
	 */
	private ZoomableViewport lastLocation;
	/**
	 * Wall-clock time of the last wifi probe; 0 means none yet, in which case shouldRecordProbe
	 * skips the collection interval test.
	 */
	private long lastProbeTime;
	/**
	 * Set whenever sendPendingProbe hands events on or asks the tracker to flush; sendPendingWifi
	 * sends only within COOLDOWN_MS of it and then resets it to 0.
	 */
	private long lastFlushTime = 0;
	/**
	 * Raised by onLocationUpdate when a probe is due and cleared by sendPendingProbe before it
	 * does anything else, so each raise triggers at most one attempt.
	 */
	private boolean pendingProbe = false;
	/**
	 * Location of the last recorded wifi probe, used as the anchor for the minimum distance test
	 * in shouldRecordProbe.
	 */
	private ZoomableViewport previousWifiLocation;
	private SessionListenerAdapter analyticsListener = null;
	/**
	 * Deduplicated stop keys gathered by addPendingStop until a route state event with a
	 * new-route, app-exit or stop trigger drains them.
	 */
	private Vector pendingStops;
	private AnalyticsEngine engine;
	
	/**
	 * Order matters: the tracker and runtime listeners are hooked up before the engine exists, and
	 * the engine is opened on the resolved database file last.
	 */
	private AnalyticsManager() {
	// Hook up listeners
		// GPS data updates
		initLocationListener();
		// shutdown handling
		SdkRuntime.getInstance().addListener(this);
		// error logging, listeners
		SdkRuntime.getInstance().setEventHandler(this);
		pendingStops = new Vector();
		// The engine is obtained for the runtime's native context handle; all events built here
		// end in its AddAnalyticsEvent call.
		engine = AnalyticsEngine.GetInstance(new SWIGTYPE_p_NB_Context(SdkRuntime.getInstance().getSettings().getContextHandle(), false));
		// resolve the database file path
		String path = SdkRuntime.getInstance().getConfig().getPaths().resolve(DB_FILE_NAME);
		// A non-zero result is only logged; construction still completes and later calls keep
		// using the engine.
		if (engine.Initialize(path, "") != 0) {
			log.logMessage("Fatal error happen when initialize analytics engine through JNI!");
		}
	}

	/**
	 * Constructs and returns {@link ListingOptions} from {@link SearchContext}
	 * Used to capture session details for subsequent place interactions
	 * @param context the {@link SearchContext}
	 * @param active indicator
	 * @param label to associate
	 * @return the {@link ListingOptions}
	 */
	private ListingOptions buildPlaceInfo(SearchContext context, boolean active, String label) {
		// With a null context the empty ListingOptions is returned as is. Example: user data with
		// start 7 and end 3 gives minCount 7, label "3" and maxCount 3, which toAnalyticsPlace
		// turns into id "3", search query id 7 and index 3.
		ListingOptions info = new ListingOptions();
		
		if (context != null) {
			// The context's user data must be a ByteSet or the cast throws; the record methods
			// catch and log that.
			ByteSet payload = (ByteSet)context.getUserData();
			
			if (payload != null) {
				info.setMinCount(payload.getStart());
				info.setLabel(String.valueOf(payload.getEnd()));
				info.setMaxCount(payload.getEnd());
			}
			
			info.setActive(active);
			
			Header options = context.getSearchOptions();
			
			if (options != null) {
				info.setTertiary(options.getTertiary());
				// poi-content carries no active flag, index or query id; those set above stand.
				info.setActive(info.isActive());
				info.setMaxCount(info.getMaxCount());
				info.setMinCount(info.getMinCount());
				info.setEnabled(options.isEnabled());
			}
			// The request location is copied only when both the request and its location are
			// present.
			if(context.getRequest() != null && context.getRequest().getLocation() != null) {
				info.setLocation(new LatLng(context.getRequest().getLocation().getLatitude(),context.getRequest().getLocation().getLongitude()));
			}
			
			// The label becomes the title, which toAnalyticsPlace writes as the place origin when
			// it is non-null.
			info.setTitle(label);
		}
		
		return info;		
	}
	/**
	 * Builds the wire-level place for coupons, navigator use and feedback. client must be
	 * non-null; its location is expanded through buildLocationInfo and buildAddressInfo.
	 */
	private Place3 buildRouteSummary(Place2 client) {
		Place3 body = new Place3();
		body.setName(client.getName());
		body.setId(client.getVisibility());
		body.setLocation(buildLocationInfo(client.getLocation()));
		int phoneLen = client.getPhoneCount();
		
		// Phones are walked from last to first, so they are added in reverse order: with three
		// phones the output lists index 2, then 1, then 0.
		for(int i=phoneLen-1;i>=0;i--){
			PhoneNumber pc = client.getPhone(i);
			PhoneNumber2 wireLevelNumberModel = new PhoneNumber2();
			wireLevelNumberModel.setKind(pc.getTypeName());
			wireLevelNumberModel.setCountry(pc.getCountryCode());
			wireLevelNumberModel.setArea(pc.getAreaCode());
			wireLevelNumberModel.setNumber(pc.getNumber());
			body.addPhone(wireLevelNumberModel);
		}
		
		// Each URL becomes one category from its code and name; with no URLs a single category
		// with empty code and name is added, so the place always carries at least one category.
		int len = client.getUrlCount();
		if(len>0){
			for(int i=0;i<len;i++){
				Url url = client.getUrl(i);
				Category2 category = new Category2();
				category.setCode(url.getCode());
				category.setName(url.getName());
				body.addCategory(category);
			}
		}else {
			Category2 category = new Category2();
			category.setCode("");
			category.setName("");
			body.addCategory(category);
		}
		return body;
	}
	
	/**
	 * Constructs and returns {@link PlaceEvent} from {@link ListingOptions}
	 * Used to capture session details for recording place details
	 * @param info the {@link ListingOptions}
	 * @return the {@link PlaceEvent}
	 * @throws IllegalArgumentException if info is null
	 */
	private PlaceEvent toAnalyticsPlace(ListingOptions info) {
		// Rejects null because the route request, arrival and place events all read a factory
		// record here; the exception is caught by the calling record method and the event is
		// dropped.
		if (info == null) {
			throw new IllegalArgumentException("analytic-event-place cannot be empty");
		}
		
		PlaceEvent body = new PlaceEvent();			
		// A null label becomes an empty id, so the id field is always set.
		body.setId(info.getLabel() == null ? "" : info.getLabel());
		// minCount and maxCount hold the ByteSet start and end copied in buildPlaceInfo, sent here
		// as search query event id and index.
		body.setSearchQueryEventId(Integer.valueOf(info.getMinCount()));
		
		// The GPS, premium and enhanced flags are set only when true; false leaves the PlaceEvent
		// field unset.
		if (info.isActive()) {
			body.setGpsBased(true);
		}
		
		if (info.getPrimary() != null) {
			GoldenCookie cookie = new GoldenCookie();
			cookie.setProviderId(info.getPrimary().getName());
			cookie.setState(info.getPrimary().getData());
			body.setGoldenCookie(cookie);
		}
		
		if (info.isEnabled()) {
			body.setPremiumPlacement(true);
		}
		
		if (info.isVisible()) {
			body.setEnhancedPoi(true);
		}
		
		if (info.getSecondary() != null) {
			PlaceEventCookie cookie = new PlaceEventCookie();
			cookie.setProviderId(info.getSecondary().getName());
			cookie.setState(info.getSecondary().getData());
			body.setPlaceEventCookie(cookie);
		}
		
		body.setIndex(Integer.valueOf(info.getMaxCount()));
		
		if (info.getTitle() != null) {
			body.setOrigin(info.getTitle());
		}
		
		return body;
	}
	
	/**
	 * Constructs and returns {@link LocationInfo} from {@link Location2}
	 * @param client the {@link Location2}
	 * @return the {@link LocationInfo}
	 */
	private LocationInfo buildLocationInfo(Location2 client) {
		// client must be non-null; latitude and longitude are boxed into the point as doubles.
		LocationInfo body = new LocationInfo();			
		body.setName(client.getName());
		body.setAddress(buildAddressInfo(client));
		
		GeoPoint3 point = new GeoPoint3();
		point.setLatitude(Double.valueOf(client.getLatitude()));
		point.setLongitude(Double.valueOf(client.getLongitude()));
		body.setPoint(point);
		
		return body;
	}
	

	/**
	 * Returns true only when every test passes: setting 25 is on, the network is online, the
	 * collection interval has passed, speed is within limit, uncertainty is within limit, and the
	 * fix is far enough from anchor. Each limit comes from the engine's wifi configuration.
	 */
	private boolean shouldRecordProbe(ZoomableViewport spot, ZoomableViewport anchor, long last) {
	// Decide if this fix should be recorded for a wifi probe
		long current = System.currentTimeMillis();
		
		if (!SdkRuntime.getInstance().getBooleanSetting(25)) {
			return false;
		}
		
		if (SdkRuntime.getInstance().getConfig().getNetwork().isOffline())
		{
			return false;
		}

		// Elapsed time is cut to whole seconds before comparing. Example: an interval of 30 and
		// 29999 ms since the last probe gives 29, which is below 30 and blocks the probe.
		if (last != 0 && ((current - last) / 1000) < engine.GetAnalyticsWifiConfig().getCollection_interval()) {
			return false;
		}
		// getLongitude2 is the value recordGpsProbe writes as speed and isMoving tests against
		// zero.
		if (spot.getLongitude2() > engine.GetAnalyticsWifiConfig().getMax_speed()) {
			return false;
		}
		
		// Uncertainty is the hypotenuse of the two accuracy components: values 3 and 4 give 5.
		double uncertainty = Math.sqrt(spot.getBearing()*spot.getBearing() + spot.getScale()*spot.getScale());
		
		
		if (uncertainty > engine.GetAnalyticsWifiConfig().getMax_horizontal_uncertainty()) {
			return false;
		}
		
		// With no previous probe location the distance test is skipped, so the first probe passes
		// it.
		if (anchor != null) {
			double distance = GeoMath.distanceAndBearing(anchor.getLatitude(),anchor.getLongitude(), 
					spot.getLatitude(), spot.getLongitude(), null);
			if (distance < engine.GetAnalyticsWifiConfig().getMinimum_distance_delta()) {
				return false;
			}
		}
		
		return true;
	}
	/**
	 * Constructs and returns {@link Address2}
	 * 
	 * @param client the {@link Location2}
	 * @return the {@link Address2}
	 */
	private Address2 buildAddressInfo(Location2 client) {
		// The type comes from the client: type code 3 gives airport, otherwise a non-empty county
		// value gives intersect, otherwise street.
		Address2 info = new Address2();
		String type  = "";
		if (client.getType() == 3) {
			type = "airport";
		} else if (client.getCounty() != null && !client.getCounty().equals("")) {
			type = "intersect";
		} else {
			type = "street";
		}
		
		// Every getter is copied with null turned into an empty string, in the pairing shown; the
		// local names follow the Address2 setters they feed, and the same value that decided
		// intersect feeds xstr.
		String sa = StringUtils2.nullToEmpty(client.getStreet());
		String str = StringUtils2.nullToEmpty(client.getAirportName());
		String xstr = StringUtils2.nullToEmpty(client.getCounty());
		String city = StringUtils2.nullToEmpty(client.getState());
		String county = StringUtils2.nullToEmpty(client.getCountry());
		String state = StringUtils2.nullToEmpty(client.getDistrict());
		String postal = StringUtils2.nullToEmpty(client.getLabel());
		String country = StringUtils2.nullToEmpty(client.getPostalCode());
		String airport = StringUtils2.nullToEmpty(client.getSecondaryLine());
		
		info.setType(type);
		info.setSa(sa);
		info.setStr(str);
		info.setXstr(xstr);
		info.setCity(city);
		info.setCounty(county);
		info.setState(state);
		info.setPostal(postal);
		info.setCountry(country);
		info.setAirport(airport);
		
		return info;
	}
	
	/**
	 * Synchronized so that concurrent first calls build one manager; the constructor registers
	 * listeners and opens the engine, so the first call has those effects.
	 */
	static synchronized AnalyticsManager getInstance() {
		if (instance == null) {
			instance = new AnalyticsManager();
		}
		return instance;
	}
	
	/**
	 * Any positive value counts as moving; zero or negative counts as stationary.
	 */
	private boolean isMoving(ZoomableViewport spot) {
		return spot.getLongitude2() > 0;
	}
	
	private boolean isValidLocation(ZoomableViewport spot) {
		boolean isValid = false;
		
		if (spot != null) {
			double lat = spot.getLatitude();
			double lon = spot.getLongitude();
			
			// Rejects null, the point (0,0) and any latitude outside -90..90 or longitude outside
			// -180..180; invalid fixes are ignored by onLocationUpdate.
			if ((lat != 0 || lon != 0) && !(lat > 90) && !(lat < -90) && !(lon > 180) && !(lon < -180)) {
				isValid = true;
			}
		}
		
		return isValid;
		
	}


	/**
	 * Passes this manager to enqueueCallback, whose execute callback runs sendPendingProbe, then
	 * gets the tracker that will report back through onLicensesReceived.
	 */
	private void initLocationListener() {
		SdkRuntime.getInstance().enqueueCallback(this);
        // spawn listener, passing self for receipt of status
		locationTracker = SdkRuntime.getInstance().getConfig().getNavigationState(this);
	}

	private void sendPendingProbe() {
		// The flag is cleared before the checks, so a probe that finds no tracker or no fix is
		// dropped rather than retried.
		if (pendingProbe) {	
			pendingProbe = false;
		// Check & (if needed) flush an pending wifi probe request 
			if (locationTracker != null && lastLocation != null) {

				// deltaMs is the gap between the stored fix time and the tracker's value; delta
				// estimates distance as seconds times speed. Example: 5000 ms at speed 10 gives
				// 50, below 100, so the buffered events are used.
				long current = locationTracker.getDuration();
				double deltaMs = Math.abs(lastFixTime - current);
				double delta = (deltaMs / 1000.0) * lastLocation.getLongitude2();
		// Only send if either we are close to the request location, or   
				if ((isMoving(lastLocation) && (delta < 100)) // if moving, close ...
					|| 
					(!isMoving(lastLocation) && (deltaMs < IDLE_DISTANCE_LIMIT))) { // if not, close in time ...
		// ... Get it from the tracker, notify listener
					Vector s = locationTracker.getEvents();
					// With no buffered events nothing is sent and lastFlushTime keeps its old
					// value.
					if (s != null && !s.isEmpty()) {
						lastFlushTime = System.currentTimeMillis();
			        	// Feeds the tracker's events straight into the same handler the tracker
			        	// itself calls.
			        	this.onLicensesReceived(s);
					} 
				} else { 
		// Flush current buffer, sending results back to us
					lastFlushTime = System.currentTimeMillis();
					// When the fix is too far away in distance or time, the tracker is asked for
					// fresh results instead; lastFlushTime, set just before, opens the cooldown
					// window sendPendingWifi checks.
					locationTracker.isReady();
				}
			}
		}
	}
	
	/**
	 * Called from onStateChanged on state 2; it wipes everything the engine holds, like
	 * clearEvents.
	 */
	private void clearEngine(){
		engine.MasterClear();
	}


	/**
	 * Record a search query event
	 * @param search the search parameters
	 * @param ic the invocation context
	 */
	public synchronized int recordSearchQuery(SearchParams2 search,
			InvocationContext2 ic) {
		
		// Stays 0 when setting 14 is off or any step throws, so callers see 0 for an unrecorded
		// query.
		int seq = 0;
		
		try {
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
			
				// The factory record holds the criteria, query text and tag; its fields are then
				// read back to fill the search query event.
				AnalyticsEvent data = eventFactory.addTurnRequest(
					search.getCriteria(),
					search.getQueryText(),
					search.getSearchTag());
				//add position
				if (search.getPosition() != null) {
					data.setPoint(new GeoPoint(search.getPosition().getLatitude(), search.getPosition().getLongitude()));
				}
				//add filter type
				data.setImage(search.getFilterSet());
				//add input method
				data.setSubtitle(search.getSearchType());
				//search session id
				data.setExtraTag(search.getSearchTag());
				//new search query events structure
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent();
				SearchQueryEvent queryEvent = new SearchQueryEvent();
				RouteMetadata metadata = new RouteMetadata();
				// The category string is whatever Navigation2.typeOf reports for the factory
				// record; every record method sets the category this way.
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("search-query-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				//scheme
				queryEvent.setScheme(data.getTitle());
				//if session id is set
				if (StringUtils2.nullToEmpty(data.getExtraTag()).length() > 0) {
					queryEvent.setSessionId(data.getExtraTag());
				}
				//search filter
				if (data.getTagSet() != null) {
					SearchFilter2 filter = new SearchFilter2();
					int size = data.getTagSet().getAttributeCount();
					for(int i=0;i<size;i++){
						Pair3 pair = data.getTagSet().getAttribute(i);
						KeyValuePair keyValuePair = new KeyValuePair();
						keyValuePair.setKey(pair.getFirst());
						keyValuePair.setValue(pair.getSecond());
						filter.addPair(keyValuePair);
					}
					ResultStyle resuleStyle = new ResultStyle();
					resuleStyle.setKey(data.getTagSet().getResultStyle());
					filter.setResultStyle(resuleStyle);
					queryEvent.setSearchFilter(filter);
				}
				
				if(search.getPosition() != null){
					GeoPoint3 point = new GeoPoint3();
					point.setLatitude(search.getPosition().getLatitude());
					point.setLongitude(search.getPosition().getLongitude());
					queryEvent.setPoint(point);
				}
				
				if (data.getImage() != null) {
					SearchEventCookie cookie = new SearchEventCookie();
					cookie.setProviderId(data.getImage().getId());
					cookie.setState(data.getImage().getContent());
					queryEvent.setSearchEventCookie(cookie);
				}
				//input method
				queryEvent.setInputMethod(data.getSubtitle());
				request.setSearchQuery(queryEvent);
				
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				// Every event is stamped with the engine's current session id just before it is
				// queued.
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				// The packet holds this single event and is built immediately; if building or
				// queuing throws, the record removal below is skipped and the exception is logged.
				engine.AddAnalyticsEvent(packet.build());
				// Removing the record after queuing keeps the factory from holding events already
				// passed to the engine.
				eventFactory.removeRequest(data);
				// The sequence number returned here is the same value sent as the event id.
				seq = data.getSeqNumber();
			}
		} catch (Exception e) {
			log.logException(e);
		}
		
		return seq;
		
	}
	
	/**
	 * Runs sendPendingProbe each time the runtime invokes this task.
	 */
	@Override
	public void execute() {
		sendPendingProbe();
	}

	/**
	 * Record a place event
	 * @param event the {@link AnalyticsLogger#EVENT_NAMES} event type 
	 * @param qx the {@link SearchContext}
	 * @param active the GPS flag
	 * @param context the place title
	 * @param start the reference id, may be null
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordPlaceEvent(byte event, SearchContext qx,
			boolean active, String context, 
			String start, InvocationContext2 ic) {
		
		try {
			// Nothing is recorded without a search context, without a ByteSet in it, or when the
			// ByteSet already holds this event code.
			if (qx == null) {
				return;
			}

			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
				
				ByteSet set = (ByteSet)qx.getUserData();
				if (set == null) {
					return;
					}	
				
				// This method marks only codes 11 and 2, so those are recorded once per ByteSet; a
				// second impression for the same context returns here.
				if (set.containsValue(event)) {
					return;
				}
				
				if (event == 11 || event == 2) {
					set.addValue(event);
				}
				//create request
				AnalyticsEvent data = eventFactory.addRequestWithRoutePayload(
							event, buildPlaceInfo(qx, active, context));
				data.setRefId(start);
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				// The byte code indexes EVENT_NAMES directly; a code outside that array throws and
				// is logged.
				metadata.setName(AnalyticsLogger.EVENT_NAMES[event]);
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				// The factory's primary record must be non-null or toAnalyticsPlace throws and the
				// event is dropped.
				PlaceEvent place = toAnalyticsPlace(data.getPrimaryRecord());
				//evaluate event type
				if(event == 2){
					SearchDetailEvent searchDetail = new SearchDetailEvent();
					searchDetail.setPlace(place);
					request.setSearchDetail(searchDetail);
				}else if(event == 3){
					MapEvent map = new MapEvent();
					map.setPlace(place);
					request.setMap(map);
				}else if(event == 11){
					ImpressionEvent impression = new ImpressionEvent();
					impression.setEvent(place);
					request.setImpression(impression);
				}else if(event == 19){
					ArrivalEventAnalytics arrivalEventAnalytics = new ArrivalEventAnalytics();
					arrivalEventAnalytics.setPlace(place);
					request.setArrival(arrivalEventAnalytics);
				}else if(event == 18){
					WebUrlEvent webUrl = new WebUrlEvent();
					webUrl.setPlace(place);
					request.setWeburl(webUrl);
				}else if(event == 4){
					PlaceMessageEvent placeMessageEvent = new PlaceMessageEvent();
					placeMessageEvent.setPlace(place);
					request.setPlaceMessage(placeMessageEvent);
				}else if(event == 5){
					CallEventInfo callEvent = new CallEventInfo();
					callEvent.setPlace(place);
					request.setCall(callEvent);
				}else if(event == 6){
					AddFavoritesEvent addFavoritesEvent = new AddFavoritesEvent();
					addFavoritesEvent.setEvent(place);
					request.setAddFavorites(addFavoritesEvent);
				}else if(event == 12){
					FacebookUpdateEvent facebookUpdateEvent = new FacebookUpdateEvent();
					facebookUpdateEvent.setPlaceEvent(place);
					request.setFacebookUpdate(facebookUpdateEvent);
				}else if(event == 21){
					RevealDescriptionEvent revealDescription = new RevealDescriptionEvent();
					revealDescription.setPlace(place);
					request.setRevealDescription(revealDescription);
				}
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				//session id
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			} 
		} catch (Exception e) {
			log.logException(e);
		}	
	}

	/**
	 * Record a place event with a text tag
	 * @param event the {@link AnalyticsLogger#EVENT_NAMES} event type 
	 * @param qx the {@link SearchContext}
	 * @param active the GPS flag
	 * @param context the place title
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordPlaceEventWithText(byte event, SearchContext qx,
			boolean active, String context, 
			InvocationContext2 ic) {
		
		// Delegates with no reference id; Java monitors are reentrant, so the nested synchronized
		// call does not block.
		recordPlaceEvent(event, qx, active, context, null, ic);
	}
	

	/**
	 * Record a simple place event
	 * @param event the {@link AnalyticsLogger#EVENT_NAMES} event type 
	 * @param qx the {@link SearchContext}
	 * @param active the GPS flag
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordPlaceEventSimple(byte event, SearchContext qx,
			boolean active, InvocationContext2 ic) {
		
		// Delegates with neither title nor reference id.
		recordPlaceEvent(event, qx, active, null, null, ic);
	}	
	
	/**
	 * Record a raw (pre-built) wire-level event
	 * @param type chooses the request type (code)
	 * @param event the {@link AnalyticsEvent}
	 */
	public synchronized void recordRawEvent(byte type, AnalyticsEvent event) {
		

		try {
			
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
			// create request

				AnalyticsEvent data = eventFactory.addRequestWithPayload(type, event);			
				EventPacket packet = new EventPacket();
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName(AnalyticsLogger.EVENT_NAMES[type]);
				metadata.setTimestamp(System.currentTimeMillis());
				// Metadata set here replaces any the caller put on the event.
				event.setMetadata(metadata);

				// A missing invocation context is filled with the default one; one the caller set
				// is kept.
				if(event.getInvocationContext() == null){
					event.setInvocationContext(AnalyticsLogger.defaultContext());
				}
				
				//unique id
				event.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				event.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				event.setSessionId(Long.valueOf(data.getEndTime()));
				event.setActiveSession(engine.GetSessionId());
				packet.addEvent(event);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			}
		} catch (Exception e) {
			log.logException(e);
		}
	}
	
	/**
	 * Record a route-centric event
	 * @param event the {@link AnalyticsLogger#EVENT_NAMES} event type 
	 * @param place the destination series
	 * @param active the GPS indicator
	 * @param context the place title
	 * @param start the reference id, may be null
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordRouteEvent(byte event, Place2 place, boolean active,
			String context, String start, InvocationContext2 ic) {
		
		try {
			
			// place is checked for null, but the place event sent is built only from the active
			// flag and title.
			if (place == null) {
				return;
			}
			
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
				// create request			
				ListingOptions info = new ListingOptions();							
				// Only the active flag and title are set, so the place id, counts and location
				// keep ListingOptions defaults.
				info.setActive(active);
				info.setTitle(context);
				AnalyticsEvent data = eventFactory.addRequestWithRoutePayload(event, info);
				data.setRefId(start);
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName(AnalyticsLogger.EVENT_NAMES[event]);
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				// Converted from the factory's primary record; a null record throws and drops the
				// event.
				PlaceEvent extPoiEvent = toAnalyticsPlace(data.getPrimaryRecord());
				
				ExtPoiEvent extPoi = new ExtPoiEvent();
				extPoi.setPlace(extPoiEvent);
				// The reference id stored just above is sent as the external POI name, so a null
				// start gives a null name.
				extPoi.setName(data.getRefId());
				request.setExtPoi(extPoi);
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			}
			
		} catch (Exception e) {
			log.logException(e);
		}
	}
	
	/**
	 * Signal a new active route has begun
	 * @param id the route ID
	 */
	public void setRouteId(long id) {
		// Route events recorded after this call carry the new id; the request and reply ids are
		// not reset here.
		routeId = id;
	}
	
	/**
	 * Adds a pending route 'stop' to the list of
	 * accumulated stops awaiting inclusion
	 * @param major the first key part
	 * @param minor the second key part
	 * @param caption a label
	 * @param icons the icons, one stop per icon
	 * @param request the stop ID
	 */

	public synchronized void addPendingStop(String major, String minor,
			String caption, String[] icons, String request) {
		
		// A null icon array adds nothing; each icon gives one key built from the five parts, and a
		// key already held (by the key's equals) is skipped.
		if (icons != null) {
			ValueKey key;
		// Iterate the icons, make a composite key, check if accumulated
			for (int i = 0; i < icons.length; i++) {
				key = new ValueKey(major, minor, caption, icons[i], request);
				if (!pendingStops.contains(key)) {
					pendingStops.addElement(key);
				}
			}
		}
	}

	/**
	 * Called by the tracker and by sendPendingProbe; each element must be a RouteSummary. A null
	 * or empty vector does nothing.
	 */
	@Override
	public void onLicensesReceived(Vector tracks) {
	// Process a wifi probe block
		if (tracks != null) {
			if (tracks.size() > 0) {
				// The array has one slot per summary and every slot is filled, since each probe is
				// newly constructed.
				NamedEntryList[] probes = new NamedEntryList[tracks.size()];

		// Get all tracker data
				int x = 0;
				for (int i = 0; i < tracks.size(); i++) {
					RouteSummary summary = (RouteSummary)tracks.elementAt(i);
					// The level is stored as its absolute value: -67 becomes 67.
					NamedEntryList probe = new NamedEntryList(summary.getTitle(),
							Math.abs(summary.getLevel()), 0, summary.getAddress(), summary.getCode());

		// Copy the summary's entries into the probe record
					if (probe != null) {
						Vector pairs = new Vector();
						// move probe data if valid 
						Vector santa = summary.getEntries();
						
						// Entries become key/value pairs; null entries are skipped, and a summary
						// without entries leaves the probe's entries unset.
						if ((santa != null) && (pairs != null)) {
							for (int j = 0; j < santa.size(); j++) {
								LabeledEntry entry = (LabeledEntry)santa.elementAt(j);
								if (entry != null) {
									pairs.addElement(new Pair3(entry.getKey(), entry.getValue()));
								}
							}
						probe.setEntries(pairs);
						}
						probes[x++] = probe;
					} 
				}
				// The probes are not sent here; they are posted to the runtime as a task for later
				// handling.
				SdkRuntime.post(new ExecuteTask(this, probes));
			}
		}
	}
	
	/**
	 * Record a web URL event
	 * @param qx the {@link SearchContext}
	 * @param active the GPS flag
	 * @param url the URL that was opened
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordWebUrlEvent(SearchContext qx, boolean active, String url,
			InvocationContext2 ic) {
		
		try {
			// Needs a context, a URL and setting 14; the event code 18 is fixed and the title is
			// null.
			if (qx != null && url != null && SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
				//create request
				AnalyticsEvent data = eventFactory.addRequestWithRoutePayload(
							(byte) 18, buildPlaceInfo(qx, active, null));
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("weburl-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				// Built before the search below so the matching cookie can be attached to it.
				PlaceEvent place = toAnalyticsPlace(data.getPrimaryRecord());
				// look for the matching URL in the search options, then in the pair groups
				boolean found = false;
				// The URL is matched against the second value of each pair, first in the search
				// options, then group by group; the first match supplies the POI attribute cookie
				// and no further pairs are checked.
				if (qx.getSearchOptions() != null) {
					for (int i = 0; i < qx.getSearchOptions().getPairCount(); i++) {
						Pair3 pair = qx.getSearchOptions().getPair(i);
						if (url.equals(pair.getSecond())) {
							place.setPoiAttributeCookie(pair.getMetadata());
							found = true;
							break;
						}
					}
				}
				// Pair groups are searched only when the search options gave no match; null groups
				// and groups without pairs are skipped.
				if (!found && qx.getPairGroups() != null) {
					for (int i = 0; i < qx.getPairGroups().size(); i++) {
						PairGroup group = (PairGroup) qx.getPairGroups().get(i);
						if (group != null && group.getPairs() != null) {
							for (int j = 0; j < group.getPairs().size(); j++) {
								Pair3 pair = (Pair3) group.getPairs().get(j);
								if (url.equals(pair.getSecond())) {
									place.setPoiAttributeCookie(pair.getMetadata());
									found = true;
									break;
								}
							}
						}
						// Ends the outer group loop once the inner loop found a match.
						if (found) {
							break;
						}
					}
				}
				// The event is sent whether or not a matching pair was found; without one the
				// cookie stays unset.
				WebUrlEvent webUrl = new WebUrlEvent();
				webUrl.setPlace(place);
				request.setWeburl(webUrl);
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			}
		} catch (Exception e) {
			log.logException(e);
		}
	}
	
	/**
	 * Record an arrival event 
	 * @param qx the {@link SearchContext}
	 * @param payload the arrival payload, if any
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordArrivalEvent(SearchContext qx, byte[] payload, InvocationContext2 ic) {
		
		try {
			
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {

				// Uses the current route and request ids; a null context gives an empty place with
				// the GPS flag set.
				AnalyticsEvent data = eventFactory.addRoutePayloadRequest(
					buildPlaceInfo(qx, true, null), routeId, requestId, payload);			
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("arrival-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				ArrivalEvent arrival = new ArrivalEvent();			
				// The session id, request event id and route id are read back from fields the
				// factory filled from the arguments above.
				arrival.setSessionId(Long.valueOf(data.getTimestamp()));
				arrival.setRequestEventId(Integer.valueOf(data.getZoneId()));
				arrival.setRouteId(data.getData());
				arrival.setPlace(toAnalyticsPlace(data.getPrimaryRecord()));
				request.setArrivalInfo(arrival);
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			} 
		} catch (Exception e) {
			log.logException(e);
		}
	}
	
	/**
	 * Record user action-initiated events 
	 * @param event the {@link UserActionEvent}
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordUserAction(UserActionEvent event, InvocationContext2 ic) {
		 
		try {
			
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
				
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				// The factory record is created after the packet and request objects but before
				// anything reads it; the caller's event is attached unchanged.
				AnalyticsEvent data = eventFactory.addAcnRequest(event);
				
				//category
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("user-action-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				request.setUserAction(event);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				request.setInvocationContext(ic);
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			} 
		} catch (Exception e) {
			log.logException(e);
		}	
	}

	/**
	 * Record an alert event
	 * @param request the {@link MapRequestParams}
	 * @param active the GPS flag
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordAlertEvent(MapRequestParams request, boolean active, 
			InvocationContext2 ic) {

		try {
			// bail if requests are disabled
			if (!SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
				return;
			}	
		
			// Returns early when the payload is missing or already holds code 2, so each payload
			// yields at most one alert; code 2 is then added before the event is built.
			ByteSet payload = (ByteSet) request.getPayload();
				
			// if payload null, or contains, bail
			if (payload == null || payload.containsValue((byte) 2)) {
				return;
			} 
				
			// mark the payload and pack the event
			else {
					payload.addValue((byte) 2);
					// Built like buildPlaceInfo, but the location comes from the last GPS fix
					// instead of the search request.
					ListingOptions info = new ListingOptions();
					info.setActive(active);
					if (payload != null) {	
						info.setMinCount(payload.getStart());
						info.setLabel(String.valueOf(payload.getEnd()));
						info.setMaxCount(payload.getEnd());
					}
					// The place event cookie carries no coordinates: the last GPS fix gives the location.
					if(request != null && lastLocation != null) {
						info.setLocation(new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude()));
					}
					// create request
					AnalyticsEvent data = eventFactory.
						addRequestWithRoutePayload((byte) 2, info);
				EventPacket packet = new EventPacket();
				AnalyticsEvent eventRequest = new AnalyticsEvent(); 
			
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				// Uses the same name and body as a place event with code 2.
				metadata.setName(AnalyticsLogger.EVENT_NAMES[2]);
				metadata.setTimestamp(System.currentTimeMillis());
				eventRequest.setMetadata(metadata);
				PlaceEvent place = toAnalyticsPlace(data.getPrimaryRecord());
				SearchDetailEvent searchDetail = new SearchDetailEvent();
				searchDetail.setPlace(place);
				eventRequest.setSearchDetail(searchDetail);
				//invocation context
				eventRequest.setInvocationContext(ic);
				//unique id
				eventRequest.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				eventRequest.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				eventRequest.setSessionId(Long.valueOf(data.getEndTime()));
				eventRequest.setActiveSession(engine.GetSessionId());
				packet.addEvent(eventRequest);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
				}
		} catch (Exception e) {
			log.logException(e);
		}
	}
	 	
	/**
	  * Record coupon actions 
	  * @param event the {@link CouponActionEvent}
	  * @param ic the {@link InvocationContext2}
	  */
	 public void recordCouponEvent(CouponActionEvent event, InvocationContext2 ic) {
		 
		 try {
			 // Guarded by setting 37 rather than 14, and not synchronized like most record
			 // methods.
			 if (SdkRuntime.getInstance().getSettings().isEnabled(37)) {
				 // The coupon data used below is read back from the factory record, not from the
				 // argument.
				 AnalyticsEvent data = eventFactory.addLocationPayloadRequest(event);
				 CouponActionEvent couponEvent = data.getMapMatchData();
				 EventPacket packet = new EventPacket();
				 AnalyticsEvent request = new AnalyticsEvent();
				 RouteMetadata metadata = new RouteMetadata();
				 metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				 metadata.setName("coupon-analytics-action-event");
				 metadata.setTimestamp(System.currentTimeMillis());
				 request.setMetadata(metadata);
				 CouponAnalyticsAction couponAnalyticsAction = new CouponAnalyticsAction();
				 // The action field is filled from the coupon id.
				 couponAnalyticsAction.setAction(couponEvent.getCouponId());
				 
				 if (couponEvent.getCouponData() != null) {
					Coupon coupon = new Coupon();  
					coupon.setTitle(couponEvent.getCouponData().getTitle());
					coupon.setDescription(couponEvent.getCouponData().getDescription());
					coupon.setConditions(couponEvent.getCouponData().getConditions());
					coupon.setId(couponEvent.getCouponData().getId());
					coupon.setExpirationDate(Long.valueOf(couponEvent.getCouponData().getExpirationDate()));
					coupon.setStartDate(Long.valueOf(couponEvent.getCouponData().getStartDate()));
					coupon.setCurrency(couponEvent.getCouponData().getCurrency());
					coupon.setDiscountType(Integer.valueOf(couponEvent.getCouponData().getDiscountType()));
					coupon.setListValue(Double.valueOf(couponEvent.getCouponData().getListValue()));
					coupon.setCouponCode(couponEvent.getCouponData().getCouponCode());
					coupon.setDealUrl(couponEvent.getCouponData().getDealUrl());
					couponAnalyticsAction.setCouponData(coupon);
				 }
				 
				 // Store data is built only when view data exists; the place is added only when
				 // the view data has an account.
				 if (couponEvent.getViewData() != null) {
					 StoreData2 storeData = new StoreData2();
					 if(couponEvent.getViewData().getAccount() != null){
						 storeData.setPlace(buildRouteSummary(couponEvent.getViewData().getAccount()));
					 }
					 storeData.setRetailerName(couponEvent.getViewData().getSessionId());
					 storeData.setRetailerId(couponEvent.getViewData().getServerUrl());
					 storeData.setCouponCount(Integer.valueOf(couponEvent.getViewData().getVersion()));
					 // Each non-null string in the three category vectors is wrapped and passed to
					 // the matching setter; null elements are skipped.
					 if(couponEvent.getViewData().broadCategories != null){
						int size = couponEvent.getViewData().broadCategories.size();
						for(int i=0;i<size;i++) {
							String broadCategory = (String)couponEvent.getViewData().broadCategories.elementAt(i);
							if(broadCategory != null){
								CouponBroadCategory broadCategory2 = new CouponBroadCategory();
								broadCategory2.setText(broadCategory);
								storeData.setBroadCategory(broadCategory2);
							}
						}
					 }
					 if(couponEvent.getViewData().categories != null){
						int size = couponEvent.getViewData().categories.size();
						for(int i=0;i<size;i++) {
							String category = (String)couponEvent.getViewData().categories.elementAt(i);
							if(category != null) {
								CouponCategory couponCategory = new CouponCategory();
								couponCategory.setText(category);
								storeData.setCategory(couponCategory);
							}
						}
					}

					if(couponEvent.getViewData().subCategories != null){
						int size = couponEvent.getViewData().subCategories.size();
						for(int i=0;i<size;i++) {
							String subCategory = (String)couponEvent.getViewData().subCategories.elementAt(i);
							if(subCategory != null){
								CouponSubCategory couponSubCategory = new CouponSubCategory();
								couponSubCategory.setText(subCategory);
								storeData.setSubCategory(couponSubCategory);
							}
						}
					}
					
					couponAnalyticsAction.setStoreData(storeData);
				 }
				 
				 // The loyalty card takes its name and number from the scan data's title and
				 // subtitle.
				 if (couponEvent.getScanData() != null) {
					LoyaltyProgramCard2 loyaltyProgramCard = new LoyaltyProgramCard2();
					loyaltyProgramCard.setName(couponEvent.getScanData().getTitle());
					loyaltyProgramCard.setNumber(couponEvent.getScanData().getSubtitle());
					couponAnalyticsAction.setLoyaltyCard(loyaltyProgramCard);
				 }
				 
				 request.setCouponAnalytics(couponAnalyticsAction);
				 //invocation context
				 request.setInvocationContext(ic);
				 //unique id
				 request.setId(Long.valueOf(data.getSeqNumber()));
				 //create time
				 request.setTimestamp(Long.valueOf(data.getStartTime()));
				 //end time
				 request.setSessionId(Long.valueOf(data.getEndTime()));
				 request.setActiveSession(engine.GetSessionId());
				 packet.addEvent(request);
				 engine.AddAnalyticsEvent(packet.build());
				 eventFactory.removeRequest(data);
			 }
		 } catch (Exception e) {
		 	log.logException(e);
		 }
	 }	
	
	
	 /**
	 * Record announcements
	 * @param pos {@link PositionRecord}
	 * @param route {@link TrafficAnnouncementInfo}
	 * @param ref a String
	 * @param type announcement type
	 * @param meters the distance to announcement
	 * @param ic the {@link InvocationContext2}
	 */
    public synchronized void recordAnnouncementEvent(PositionRecord pos, 
    		TrafficAnnouncementInfo route, String ref, int type, float meters, InvocationContext2 ic) {
    	
    	try {
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {

				// The factory receives all three route ids with the type and distance; the
				// announcement fields below are read back from its record.
				AnalyticsEvent data = eventFactory.
						addLocationRequest(routeId, requestId, routeReplyId, type, meters);
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("announcement-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				AnnouncementEvent announcement = new AnnouncementEvent();
				// Session, request, duration, distance and reply ids all come from the factory
				// record, while position, text and traffic info come straight from the arguments.
				announcement.setNavSessionId(Long.valueOf(data.getTimestamp()));
				announcement.setRouteRequestEventId(Integer.valueOf(data.getZoneId()));
				announcement.setDuration(Integer.valueOf(data.getPriority()));
				announcement.setDistance(Float.valueOf(data.getWeight()));
				announcement.setPosition(pos);
				announcement.setAnnouncement(ref);
				announcement.setTrafficInfo(route);
				announcement.setRouteReplyEventId(Integer.valueOf(data.getRank()));
				request.setAnnouncement(announcement);
				//invocation context
				request.setInvocationContext(ic); 
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			} 
    	} catch (Exception e) {
    		log.logException(e);
    	}
    }
    
    /**
	 * Records an event with automatic speech recognition details
	 * @param payload {@link TrafficPayload}
	 * @param ic {@link InvocationContext2}
	 */
	public void recordAsrEvent(TrafficPayload payload, InvocationContext2 ic) {
		
		try {
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
				// Not synchronized, like the coupon and navigation invocation methods.
				AnalyticsEvent data = eventFactory.
						addTrafficRequest(payload);
				// From here on the payload is the one held by the factory record, not the
				// argument.
				payload = data.getRouteInfo();
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("asr-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				AsrEvent asr = new AsrEvent();
				// Each null string is sent as empty, so every ASR field is always present.
				asr.setAsrScreen(payload.getAsrScreen() ==  null ? "" : payload.getAsrScreen());
				asr.setAsrText(payload.getAsrText() == null ? "" : payload.getAsrText());
				asr.setProviderSessionId(payload.getProviderSessionId() == null ? "" : payload.getProviderSessionId());
				asr.setSessionId(payload.getSessionId() == null ? "" : payload.getSessionId());
				asr.setUserLang(payload.getUserLang() == null ? "" : payload.getUserLang());
				request.setAsr(asr);
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			} 
		} catch (Exception e) {
			log.logException(e);
		}
	}
    
    /**
	 * Record a 'share' event
	 * @param shareEvent {@link AnalyticsEvent}
	 * @param qx the {@link SearchContext}
	 * @param active the GPS flag
	 * @param context the place title
	 */
    public synchronized void recordShareEvent(AnalyticsEvent shareEvent, 
    		SearchContext qx, boolean active, String context) {
        	
    	try {
			// The caller's share event is registered under code 25 and then completed and sent
			// itself.
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
				//create request
				AnalyticsEvent data = eventFactory.addRequestWithPayload(
					(byte) 25, shareEvent);			
				EventPacket packet = new EventPacket();
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("share-event");
				metadata.setTimestamp(System.currentTimeMillis());
				shareEvent.setMetadata(metadata);
				if(shareEvent.getInvocationContext() == null){
					shareEvent.setInvocationContext(AnalyticsLogger.defaultContext());
				}
				// A null context gives a place with only the GPS flag and title that
				// buildPlaceInfo sets.
				PlaceEvent place = toAnalyticsPlace(buildPlaceInfo(qx, active, context));	
				// A missing share body is created; its channel defaults to 0 and each text field
				// to an empty string, while values already set are kept.
				ShareEvent share = shareEvent.getShare();
				if(share == null) {
					share = new ShareEvent();
				}
				//channel defaults to 0
				if(share.getChannel() == null){
					share.setChannel(new Long(0));
				}
				if(share.getBody() == null){
					share.setBody("");
				}
				if(share.getSignature() == null){
					share.setSignature("");
				}
				if(share.getSubject() == null){
					share.setSubject("");
				}
				if(share.getUrl() == null){
					share.setUrl("");
				}
				if(share.getUrlText() == null){
					share.setUrlText("");
				}
				share.setPlace(place);
				shareEvent.setShare(share);
				//unique id
				shareEvent.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				shareEvent.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				shareEvent.setSessionId(Long.valueOf(data.getEndTime()));
				shareEvent.setActiveSession(engine.GetSessionId());
				packet.addEvent(shareEvent);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			} 
    	} catch (Exception e) {
    		log.logException(e);
    	}
    }
    
    /**
	 * Record a nav_invocation event.
	 * @param navInvocationEvent {@link NavInvocationEvent}
	 * @param ic the {@link InvocationContext2}
	 */
	public void recordNavInvocation(NavInvocationEvent navInvocationEvent, InvocationContext2 ic) {
		try {
			// Guarded by setting 36; the event read back from the factory record replaces the
			// argument.
			if (SdkRuntime.getInstance().getSettings().isEnabled(36)) {
				AnalyticsEvent data = eventFactory.addErrorRequest(navInvocationEvent);
				navInvocationEvent = data.getTrafficInfo();
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent();
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("nav-invocation-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				NavInvocation navInvocation = new NavInvocation();
				//navigator or app discovery
				if(navInvocationEvent.getKind() == 2) {
					RouteOptions2 route = navInvocationEvent.getRouteOptions();
					UseNavigator navigator = new UseNavigator();
					navigator.setPlace(buildRouteSummary(navInvocationEvent.getDestination()));
					RouteStyle routeStyle = new RouteStyle();
					// Each avoidance the route options report adds one element, in the fixed order
					// hov, toll, highway, unpaved, ferry; if options avoid 2 and 16 the list is
					// toll then ferry.
					if(route.isAvoiding(1)){
						AvoidElement avoid = new AvoidElement();
						avoid.setData("hov");
						routeStyle.addAvoid(avoid);
					}
					if(route.isAvoiding(2)){
						AvoidElement avoid = new AvoidElement();
						avoid.setData("toll");
						routeStyle.addAvoid(avoid);
					}
					if(route.isAvoiding(4)){
						AvoidElement avoid = new AvoidElement();
						avoid.setData("highway");
						routeStyle.addAvoid(avoid);
					}
					if(route.isAvoiding(8)){
						AvoidElement avoid = new AvoidElement();
						avoid.setData("unpaved");
						routeStyle.addAvoid(avoid);
					}
					if(route.isAvoiding(16)){
						AvoidElement avoid = new AvoidElement();
						avoid.setData("ferry");
						routeStyle.addAvoid(avoid);
					}
					routeStyle.setOptimize(route.getRouteTypeName());
					routeStyle.setVehicleType(route.getVehicleTypeName());
					navigator.setRouteStyle(routeStyle);
					navInvocation.setUseNavigator(navigator);
				}else {
					// present is set only when the event is enabled; otherwise it is left unset.
					AppDiscoveryInfo appDiscoveryInfo = new AppDiscoveryInfo();
					if(navInvocationEvent.isEnabled()) {
						appDiscoveryInfo.setPresent(true);
					}
					navInvocation.setDiscoveryInfo(appDiscoveryInfo);
				}
				// Null platform, carrier and SDK strings are sent as empty.
				navInvocation.setPlatform(navInvocationEvent.getPrimaryValue() == null ? "" : navInvocationEvent.getPrimaryValue());
				navInvocation.setCarrier(navInvocationEvent.getSecondaryValue() == null ? "" : navInvocationEvent.getSecondaryValue());
				navInvocation.setSdkVersion(navInvocationEvent.getTertiaryValue() == null ? "" : navInvocationEvent.getTertiaryValue());
				request.setNavInvocation(navInvocation);
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			} 
		} catch (Exception e) {
			log.logException(e);
		}
	}
    /**
    * Record a route-centric request
    * @param origin the source
    * @param destination the destination
    * @param options the initiating route options
    * @param ic the {@link InvocationContext2}
    */
    public synchronized void recordRouteRequest(ListingOptions origin, 
    		ListingOptions destination, String options, InvocationContext2 ic) {
    	
		try {
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
				// The request is tied to the current route id; its sequence number becomes the
				// request id for later route events.
				AnalyticsEvent data = eventFactory.addRouteToRouteRequest(origin,
					destination,
					routeId,
					options);		
				// Stored before the event is built, so later events use this id even if building
				// below throws.
				requestId = data.getSeqNumber();
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("route-request-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				// A null start or end record makes toAnalyticsPlace throw, which drops the event
				// after requestId has already changed.
				PlaceEvent startPlace = toAnalyticsPlace(data.getStartRecord());
				PlaceEvent endPlace = toAnalyticsPlace(data.getEndRecord());
				AnalyticsEventOrigin routeOrigin = new AnalyticsEventOrigin(); 
				routeOrigin.setPlace(startPlace);
				AnalyticsEventPlace routeDestination = new AnalyticsEventPlace();
				routeDestination.setPlace(endPlace);
				tellanex.RouteRequestEvent routeRequest = new tellanex.RouteRequestEvent();
				routeRequest.setOrigin(routeOrigin);
				routeRequest.setPlace(routeDestination);
				routeRequest.setNavSessionId(Long.valueOf(data.getTimestamp()));
				routeRequest.setReason(data.getLabel());
				request.setRouteRequest(routeRequest);
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			}
    	} catch (Exception e) {
    		log.logException(e);
    	}
    }

    /**
    * Store the latest valid fix and flag a pending wifi probe
    * when one should be recorded
	* @param location the location fix
	*/
    public void onLocationUpdate(ZoomableViewport location) {
    	
    	// Null and invalid fixes leave every stored field unchanged.
    	if (location != null) {
    		if (!isValidLocation(location)) {
    			return;
    		}
    			
    		try {
				// The fix is stored as a FixData rebuilt from its raw bytes; if encoding throws
				// NBException, the caller's object is stored instead.
				lastLocation = new FixData(BitDecoder.toRawBytes(location));
			} catch (NBException e) {
				lastLocation = location;
			}
			// Records the arrival time, not the fix's own time value.
			lastFixTime = System.currentTimeMillis();
    		
			
			// A probe is flagged only when the tracker exists and reports complete, and
			// shouldRecordProbe accepts the new fix against the last probe's location and time.
			if ((locationTracker != null) && locationTracker.isComplete()) {
	    		if (shouldRecordProbe(lastLocation, previousWifiLocation, lastProbeTime)) {
	    			pendingProbe = true;
	    		}
			}
    	}
    }

    /**
	 * Record data from device GPS
	 * @param location {@link ZoomableViewport}
	 * @param ic {@link InvocationContext2}
	 */
	public synchronized void recordGpsProbe(ZoomableViewport location, InvocationContext2 ic) {
		
		try {
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(15)) {
				// Guarded by setting 15; the factory encodes the fix, and the route id is written
				// into its snapshot so it comes back as the nav session id.
				AnalyticsEvent data = eventFactory.addCurrentRouteRequest(new TrackEncoder(location));
				data.getSnapshot().setCount(routeId);
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("gps-probes-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				GpsProbesEvent gpsProbes = new GpsProbesEvent();
				gpsProbes.setNavSessionId(Long.valueOf(data.getSnapshot().getCount()));
				gpsProbes.setPackingVersion(data.getSnapshot().getVersion());
				GpsData2 gps = new GpsData2();
				GeoPoint3 point = new GeoPoint3();
				point.setLatitude(Double.valueOf(location.getLatitude()));
				point.setLongitude(Double.valueOf(location.getLongitude()));
				gps.setPoint(point);
				// Each float is converted through its string form before boxing; the getter
				// pairings follow the GpsData2 setters as written.
				gps.setAltitude(Float.valueOf(String.valueOf(location.getZoomLevel())));
				gps.setHeading(Float.valueOf(String.valueOf(location.getLatitude2())));
				gps.setSpeed(Float.valueOf(String.valueOf(location.getLongitude2())));
				gps.setTime(Long.valueOf(location.getDuration()));
				gps.setUa(Float.valueOf(String.valueOf(location.getBearing())));
				gps.setUang(Float.valueOf(String.valueOf(location.getAccuracy())));
				gps.setUmag(Float.valueOf(String.valueOf(location.getSpeed())));
				gps.setUp(Float.valueOf(String.valueOf(location.getScale())));
				gpsProbes.setGpsPosition(gps);
				request.setGpsProbes(gpsProbes);
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			} 
		} catch (Exception e) {
			log.logException(e);
		}	
	}
	
    /**
	 * Record WIFI probes
	 * @param location the {@link ZoomableViewport}
	 * @param probes the {@link NamedEntryList} records to send
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordWifiProbes(ZoomableViewport location, NamedEntryList[] probes,
    		InvocationContext2 ic) {

		// Null location, null probes or an empty array record nothing, and shouldRecordProbe must
		// accept the location again.
		if ((location != null) && (probes != null) && (probes.length != 0)) {
			try {
				if (shouldRecordProbe(location, previousWifiLocation, lastProbeTime)) {
					// The gap between the stored fix time and the tracker's value, truncated to
					// int; sendPendingProbe treats the same difference as milliseconds.
					int ageDiff = (int)(lastFixTime - locationTracker.getDuration());	
					if (ageDiff < 0) {
						// Subtraction binds tighter than the bitwise ^, so -5 gives 32 - (-5) =
						// 37, and 37 XOR 2 = 39.
						ageDiff = 32 - ageDiff ^ 2;
					}
					
					// Every non-null probe gets the same expiry value.
					for (int i = 0; i < probes.length; i++) {
						if (probes[i] != null) {
							probes[i].setExpiry(ageDiff);
						}	
					}
					// Updated before the event is built, so the next shouldRecordProbe measures
					// interval and distance from this probe even if sending fails below.
					lastProbeTime = System.currentTimeMillis();
					previousWifiLocation = location;
					// create request
					AnalyticsEvent data = eventFactory.
							addSegmentRequest(location, probes);
					EventPacket packet = new EventPacket();
					AnalyticsEvent request = new AnalyticsEvent(); 
					RouteMetadata metadata = new RouteMetadata();
					metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
					metadata.setName("wifi-probes-event");
					metadata.setTimestamp(System.currentTimeMillis());
					request.setMetadata(metadata);
					WifiProbesEvent wifiProbesEvent = new WifiProbesEvent();
					GpsData gpsData = new GpsData();
					gpsData.setPacked(data.getRawBlob());
					wifiProbesEvent.setGps(gpsData);
					// The sub-records come back from the factory record built from the given
					// probes; each becomes one wifi probe event.
					NamedEntryList[] probeEvents = data.getSubRecords();
					for(int i=0;i<probeEvents.length;i++) {
						WifiProbe wifiProbe = new WifiProbe();
						wifiProbe.setFrequency(Integer.valueOf(probeEvents[i].getCode()));
						wifiProbe.setMacAddress(probeEvents[i].getTitle());
						wifiProbe.setSignalStrength(Integer.valueOf(probeEvents[i].getLevel()));
						wifiProbe.setSsid(probeEvents[i].getAddress());
						wifiProbe.setTimeDelta(Long.valueOf(probeEvents[i].getTime()));
						// Only entries that are non-null Pair3 values become capabilities; a probe
						// without entries gets no capabilities element.
						Vector attributes = probeEvents[i].getEntries();
						if(attributes != null) {
							WifiCapabilities wifiCapabilities = new WifiCapabilities();
							for(int j=0;j<attributes.size();j++){
								KeyValuePair keyValuePair = new KeyValuePair();
								Pair3 pair = (Pair3)attributes.elementAt(j);
								if(pair != null) {
									keyValuePair.setKey(pair.getFirst());
									keyValuePair.setValue(pair.getSecond());
									wifiCapabilities.addCapability(keyValuePair);
								}
							}
							wifiProbe.setCapabilities(wifiCapabilities);
						}
						wifiProbesEvent.addWifiProbe(wifiProbe);
					}
					request.setWifiProbes(wifiProbesEvent);
					request.setInvocationContext(ic); 
					//unique id
					request.setId(Long.valueOf(data.getSeqNumber()));
					//create time
					request.setTimestamp(Long.valueOf(data.getStartTime()));
					//end time
					request.setSessionId(Long.valueOf(data.getEndTime()));
					request.setActiveSession(engine.GetSessionId());
					packet.addEvent(request);
					engine.AddAnalyticsEvent(packet.build());
					eventFactory.removeRequest(data);
				}
			} catch (Exception e) {
				log.logException(e);
			}
		}	 
    }

	/**
	 * Attach a listener for status events
	 * @param listener the {@link SessionListener2}
	 */
	public void attachListener(SessionListener2 listener) {
		
		// Each call wraps the given listener in a new adapter and registers it, replacing the
		// adapter kept from any earlier call.
		analyticsListener = new SessionListenerAdapter();	
		analyticsListener.setListener(listener);
		engine.SetAnalyticsListener(analyticsListener);
		 
	}
	
	/**
	 * Record a feedback event from a {@link NavRequestState}
	 * @param state the request state body bean
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordFeedbackEvent(NavRequestState state,
			InvocationContext2 ic) {
		try {
			// No settings check here; an inactive state records nothing.
			if (state.isActive()) {
				AnalyticsEvent data;

				// Route and request ids are filled in only when the state asks for them, and are
				// read back as nav session id and route request id.
				if (state.needsRouteId()) {
					state.setTimestamp(routeId);
				}
				if (state.needsRequestId()) {
					state.setIndex(requestId);
				}
				
					data = eventFactory.addDetourRequest(state);
				
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("feedback-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				FeedbackEvent feedbackEvent = new FeedbackEvent();
				NavRequestState requestState = data.getDetail();
				if (requestState.getPlace() != null) {
					feedbackEvent.setPlace(buildRouteSummary(requestState.getPlace()));
				}
				// Packed viewport data takes precedence; the location, with optional street lines
				// and point, is used only when it is absent.
				if (requestState.getViewportData() != null) {
					RouteOrigin origin = new RouteOrigin();
					GpsData gpsData = new GpsData();
					gpsData.setPacked(requestState.getViewportData());
					origin.setGps(gpsData);
					feedbackEvent.setOrigin(origin);
				} else if(requestState.getLocation() != null) {
					RouteOrigin origin = new RouteOrigin();
					String sa = requestState.getLocation().getStreet();
					String str = requestState.getLocation().getSecondaryLine();
					if(sa != null) {
						origin.setSa(sa);
					}
					if(str != null) {
						origin.setStr(str);
					}
					GeoPoint3 point = new GeoPoint3();
					point.setLatitude(Double.valueOf(requestState.getLocation().getLatitude()));
					point.setLongitude(Double.valueOf(requestState.getLocation().getLongitude()));
					origin.setPoint(point);
					feedbackEvent.setOrigin(origin);
				}
				// The destination follows the same rule with the alternate viewport data and
				// alternate location.
				if(requestState.getAltViewportData() != null) {
					Destination destination = new Destination();
					GpsData gpsData = new GpsData();
					gpsData.setPacked(requestState.getAltViewportData());
					destination.setGps(gpsData);
					feedbackEvent.setDestination(destination);
				} else if (requestState.getAltLocation() != null) {
					Destination destination = new Destination();
					String sa = requestState.getAltLocation().getStreet();
					String str = requestState.getAltLocation().getSecondaryLine();
					if(sa != null) {
						destination.setSa(sa);
					}
					if(str != null) {
						destination.setStr(str);
					}
					GeoPoint3 point = new GeoPoint3();
					point.setLatitude(Double.valueOf(requestState.getAltLocation().getLatitude()));
					point.setLongitude(Double.valueOf(requestState.getAltLocation().getLongitude()));
					destination.setPoint(point);
					feedbackEvent.setDestination(destination);
				}
				if (requestState.getPrimaryText() != null) {
					TextElement textElement = new TextElement();
					textElement.setData(requestState.getPrimaryText());
					feedbackEvent.setText(textElement);
				}
				// Null screen id, provider id and POI id are sent as empty strings.
				feedbackEvent.setScreenId(requestState.getSecondaryText() == null ? "" : requestState.getSecondaryText());
				feedbackEvent.setNavSessionId(Long.valueOf(requestState.getTimestamp()));
				feedbackEvent.setRouteRequestEventId(Integer.valueOf(requestState.getIndex()));
				feedbackEvent.setSearchQueryEventId(Integer.valueOf(requestState.getStart()));
				feedbackEvent.setProviderId(requestState.getCookieName() == null ? "" : requestState.getCookieName());
				feedbackEvent.setPoiId(requestState.getLabel() == null ? "" : requestState.getLabel());
				// Every extra element is cast to String and becomes one issue type, so non-string
				// elements throw and drop the event.
				Vector issueType = requestState.getExtras();
				if(issueType != null) {
					for(int i=0;i<issueType.size();i++) {
						IssueType type = new IssueType();
						type.setType((String)issueType.elementAt(i));
						feedbackEvent.addIssueType(type);
					}
				}
				request.setFeedback(feedbackEvent);
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			} 
		} catch (Exception e) {
			log.logException(e);
		}	
	}
	
	/**
	 * Record an application-layer error
	 * @param error the {@link AppErrorEvent}
	 * @param ic the {@link InvocationContext2}
	 */
	public synchronized void recordAppError(AppErrorEvent error, InvocationContext2 ic) {
		try {
			// Errors lacking their required fields are not recorded, even with setting 14 on.
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)
				&& error.hasRequiredFields()) {
				// tag with route ID only for category 6
				if (error.getCategory() == 6) {
					// Only category 6 is tagged with the current route id; other categories keep
					// their own value.
					error.setNavSessionId(routeId);
				}
				AnalyticsEvent data = eventFactory.addRerouteRequest(error);
				// The error read back from the factory record replaces the argument, and a new
				// event is built from its fields.
				error = data.getContentPayload();
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(data)));
				metadata.setName("app-error-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				//content payload
				AppErrorEvent appError = new AppErrorEvent();
				// Null message, detail and category name become empty strings; attribute pairs
				// that are null are skipped.
				appError.setErrorCode(Long.valueOf(error.getErrorCode()));
				appError.setDetailedCode(error.getMessage() == null ? "" : error.getMessage());
				appError.setDetailedDescription(error.getDetail() == null ? "" : error.getDetail());
				ErrorCategory category = new ErrorCategory();
				category.setType(error.getCategoryName() == null ? "" : error.getCategoryName());
				appError.setCategory(category);
				Vector detail = error.toAttributes();
				if(detail != null) {
					for(int i=0;i<detail.size();i++) {
						Pair3 pair = (Pair3)detail.elementAt(i);
						if(pair != null) {
							KeyValuePair keyValuePair = new KeyValuePair();
							keyValuePair.setKey(pair.getFirst());
							keyValuePair.setValue(pair.getSecond());
							appError.addPair(keyValuePair);
						}
					}
				}
				request.setAppError(appError);
				//invocation context
				request.setInvocationContext(ic);
				//unique id
				request.setId(Long.valueOf(data.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(data.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(data.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(data);
			} 
		} catch (Exception e) {
			log.logException(e);
		}
	}

	@Override
	public void onStateChanged(short state) {
		
		// State 2 wipes the engine; state 1 detaches the tracker anchor and drops the singleton.
		// Other states do nothing.
		if (state == 2) {
			clearEngine();
		}
		
		if (state == 1) {
			if (locationTracker != null) {
				locationTracker.setAnchor(null);					
			}	
			// Only the static reference is cleared; the next getInstance call constructs a new
			// manager.
			instance = null;
		}
		
	}
	
	/**
	 * Toggle whether we send anything at all
	 * @param truth the new state
	 */
	/* package */void setEnabled(boolean truth) {
		// Passes the toggle to the factory; the record methods still check the runtime settings
		// themselves.
		this.eventFactory.setSoundEnabled(truth);
	}
	
	/**
	 * Record a route reply and keep its ID
	 * @param data the results
	 * @param dur the duration of the calc
	 * @param dist the distance of the calc
	 * @param ic the invocation context (reason)
	 */

	public synchronized void recordRouteReply(byte[] data, int dur, float dist, InvocationContext2 ic) {
		
		try {
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
				
				// Uses the current route and request ids; the result carries the reply's duration
				// and distance back.
				AnalyticsEvent dummy = eventFactory.addPositionRequest(routeId, requestId, data, dur, dist);
				
				// Stored at once, so announcement and route state events recorded afterwards refer
				// to this reply.
				routeReplyId = dummy.getSeqNumber(); 
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(dummy)));
				metadata.setName("route-reply-event");
				metadata.setTimestamp(System.currentTimeMillis());
				request.setMetadata(metadata);
				RouteReplyEvent routeReply = new RouteReplyEvent();
				routeReply.setNavSessionId(Long.valueOf(dummy.getTimestamp()));
				routeReply.setRouteRequestEventId(Integer.valueOf(dummy.getZoneId()));
				routeReply.setRouteId(dummy.getData());
				routeReply.setDuration(Integer.valueOf(dummy.getPriority()));
				routeReply.setDistance(Float.valueOf(dummy.getWeight()));
				request.setRouteReply(routeReply);
				//invocation context
				request.setInvocationContext(ic); 
				//unique id
				request.setId(Long.valueOf(dummy.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(dummy.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(dummy.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(dummy);
			} 
		} catch (Exception e) {
			log.logException(e);
		}	
	}
	
	/**
	 * Record a route state event
	 * @param data the packed gps
	 * @param trigger a string indicating the trigger 
	 * @param duration the duration
	 * @param distance the distance
	 * @param speed the speed
	 * @param ic the {@link InvocationContext2} (reason)
	 * @param position {@link PositionRecord}
	 */

	public synchronized void recordRouteState(byte[] data, String trigger, int duration,
			float distance, float speed, 
			InvocationContext2 ic, PositionRecord position) {

		try {
			if (SdkRuntime.getInstance().getSettings()
				.isEnabled(14)) {
			
				Vector segments = null;
				// Only the new-route, app-exit and stop triggers drain the pending stops; other
				// triggers send no segments and keep the stops for later.
				if (("new-route".equals(trigger)
					|| ("app-exit".equals(trigger))
					|| (("stop".equals(trigger))))
					&& pendingStops != null) {
					if (pendingStops.size() > 0) {
						
						segments = new Vector();
						
						for (int i = 0; i < pendingStops.size(); i++) {
		// Only the first and fifth key parts are reported
							ValueKey key = (ValueKey)pendingStops.elementAt(i);
							
							// Each stop contributes the pair of its first and fifth key parts. Two
							// icons for one stop give two identical pairs when only the icon
							// differed.
							segments.addElement(new Pair3(key.firstKey, key.fifthKey));
						}
							
					}
					
					// Cleared on each draining trigger, even when no stops were pending.
					pendingStops.removeAllElements();		
				}

				// All three route ids go into the route state; the last argument is always null
				// here.
				AnalyticsEvent dummy = eventFactory.addRouteRequest(routeId, requestId, routeReplyId,
					data, trigger, duration, distance, speed, 
					segments, null);
				// The position is stored on the record and read back below for the route state.
				dummy.setRouteInfoPosition(position);
				EventPacket packet = new EventPacket();
				AnalyticsEvent request = new AnalyticsEvent(); 
				RouteMetadata metadata = new RouteMetadata();
				metadata.setCategory(String.valueOf(Navigation2.typeOf(dummy)));
				metadata.setName("route-state-event");
				metadata.setTimestamp(System.currentTimeMillis());
				metadata.setRouteState(trigger);
				request.setMetadata(metadata);
				RouteStateEvent routeState = new RouteStateEvent();
				routeState.setNavSessionId(Long.valueOf(dummy.getTimestamp()));
				routeState.setRouteRequestEventId(Integer.valueOf(dummy.getZoneId()));
				routeState.setRouteId(dummy.getData());
				routeState.setRouteReplyEventId(Integer.valueOf(dummy.getRank()));
				routeState.setState(dummy.getCaption());
				routeState.setDistance(Float.valueOf(dummy.getWeight()));
				routeState.setDistanceTraveled(Float.valueOf(dummy.getScale()));
				routeState.setDuration(Integer.valueOf(dummy.getPriority()));
				routeState.setPosition(dummy.getRouteInfoPosition());
				//report guide
				Vector mediaType = dummy.getAttributes();
				if(mediaType != null && mediaType.size() > 0) {
					for(int i=0;i<mediaType.size();i++) {
						Pair3 media = (Pair3)mediaType.elementAt(i);
						ContentDisplayed contentDisplayed = new ContentDisplayed();
						contentDisplayed.setType(media.getFirst());
						contentDisplayed.setCountry(media.getSecond());
						routeState.addContentDisplayed(contentDisplayed);
					}
				}
				request.setRouteState(routeState);
				//invocation context
				request.setInvocationContext(ic); 
				//unique id
				request.setId(Long.valueOf(dummy.getSeqNumber()));
				//create time
				request.setTimestamp(Long.valueOf(dummy.getStartTime()));
				//end time
				request.setSessionId(Long.valueOf(dummy.getEndTime()));
				request.setActiveSession(engine.GetSessionId());
				packet.addEvent(request);
				engine.AddAnalyticsEvent(packet.build());
				eventFactory.removeRequest(dummy);
			} 
		} catch (Exception e) {
			log.logException(e);
		}	
	}


	/**
	 * Send a still-pending wifi request (cooldown-compensation method).
	 * @param s a {@link NamedEntryList} array
	 */
	/* package */ void sendPendingWifi(NamedEntryList[] s) {
		
		// Without a stored fix nothing happens; otherwise probes are sent only within COOLDOWN_MS
		// of the last flush.
		if (lastLocation != null) {
			// Example: a flush at time T and a call at T plus 4000 ms is inside the 6000 ms
			// window, so the probes are sent; at T plus 7000 ms nothing is sent.
			if ((System.currentTimeMillis() - lastFlushTime) < COOLDOWN_MS) {
				// Reset first so a second call does not reuse the same flush window.
				lastFlushTime = 0;
					// The stored fix is used as the probe location with the default invocation
					// context.
					recordWifiProbes(lastLocation, s, AnalyticsLogger.defaultContext());
			// Overrides whatever recordWifiProbes set, even when it recorded nothing.
			lastProbeTime = System.currentTimeMillis();
			
			// True when the array is null or empty.
			if ((s == null) || (s != null) && (s.length == 0)) {
				// Moves the last probe time one collection interval into the future. With a 30 s
				// interval, (current minus last) stays below 30 s until 60 s from now, so the next
				// probe waits two intervals.
				lastProbeTime += (long) ((engine.GetAnalyticsWifiConfig().getCollection_interval()) * 1000);
			}
		}	
		}
	}
	

	
	/**
	 * Master-clear the analytics engine
	 */
	public void clearEvents() {
		// Wipes all events held by the engine, the same call onStateChanged makes on state 2.
		engine.MasterClear();
	}
	
	/**
	 * Asks the engine to upload its queued events now.
	 */
	public void forceUpload() {
		engine.ForceUpload();
	}

	/**
	 * Runtime errors reported to this handler become app error events with the default invocation
	 * context, and are recorded under the same settings and field checks as recordAppError.
	 */
	@Override
	public void onNBError(NBException ex) {
		AppErrorEvent error = new AppErrorEvent(ex);
		recordAppError(error, AnalyticsLogger.defaultContext());
	}

}
