package analytics;

import java.util.Vector;

/**
 * Keeps track of a client's requests before they are sent. Instances of this
 * class have a type, TYPE_AAA or TYPE_BASIC. Subscriptions can only be added
 * to a TYPE_AAA instance.
 */
public class RequestManager {

    /** AAA request manager type **/
    public static final byte TYPE_AAA = 1;
    /** Basic request manager type **/
    public static final byte TYPE_BASIC = 2;

    /**
     * These event names are plain string constants; nothing in this class reads or checks them.
     */
    public static final String EVENT_SUBSCRIPTION  = "subscription";
    public static final String EVENT_UNSUBSCRIPTION = "unsubscription";
    public static final String EVENT_USAGE = "usage";
    public static final String EVENT_INIT = "init";
    public static final String EVENT_RESTART = "restart";
    public static final String EVENT_RELOAD = "reload";
    public static final String EVENT_OFF_ROUTE = "off-route";
    public static final String EVENT_WRONG_WAY = "wrong-way";
    public static final String EVENT_USER = "user";
    public static final String EVENT_DETOUR = "detour";
    public static final String EVENT_RECALC = "recalc";
    public static final String EVENT_APP_SUSPEND = "app-suspend";
    public static final String EVENT_APP_RESUME = "app-resume";
    public static final String EVENT_APP_EXIT = "app-exit";
    public static final String EVENT_STOP = "stop";

    public static final String EVENT_NEW_ROUTE = "new-route";
    public static final String EVENT_PAUSE_ROUTE = "pause-route";
    public static final String EVENT_RESUME_ROUTE = "resume-route";

    /** The listener **/
    private AnalyticsData listener;
    /** The pending requests **/
    private Vector requests;
    /** The subscriptions of this instance **/
    private Vector subscriptions;
    /** the ptr to currrent request **/
    private AnalyticsEvent currentRequest;

    /** Boolean Indicating that Recording is Enabled/Disabled **/
    private boolean recordingEnabled = true;
    /** Boolean Indicating that reporting is enabled/disabled **/
    private boolean reportingEnabled = true;
    /** Boolean Indicating that broadcasting is enabled/disabled **/
    private boolean broadcastEnabled = true;
    /** Boolean Indicating that sound is enabled/disabled **/
    private boolean soundEnabled = true;
    /**
     * Boolean indicating that alerting is enabled/disabled
     */
    private boolean alertsEnabled = true;
    /**
     * Boolean indicating that traffic is enabled/disabled
     */
    private boolean trafficEnabled = true;

    /**
     * Boolean indicating that detouring is enabled or disabled.
     */
    private boolean detourEnabled = true;

    /** The Type of this RequestManager **/
    private byte type = TYPE_BASIC;

    /** The Next id counter **/
    private static int idCounter = 1;

    /**
     * Both vectors are created here and never reassigned, so getRequests and getSubscriptions
     * always return the same live objects for this instance.
     */
    public RequestManager() {
        subscriptions = new Vector();
        requests = new Vector();
    }
    /**
     * Constructor
     * @param type
     *        RequestManager.TYPE_AAA or RequestManager.TYPE_BASIC
     */
    public RequestManager(byte type) {

        // The type is stored without a check. Any value other than TYPE_AAA makes addSubscription
        // throw, and the no-argument constructor leaves TYPE_BASIC.
        this();
        this.type = type;
    }
    /**
     * Set the Id Counter.
     * @param counter
     *        the Counter
     */
    private static void setIdCounter(int counter) {

        // idCounter is static, so this changes the id sequence for every RequestManager in the
        // process, not just one instance.
        idCounter = counter;
    }
    /**
     * Get the current GPS time (seconds since Jan 6, 1980, leap seconds not
     * counted).
     * @return the GPS time
     */
    public static long currentGpsTime() {
        // Whole seconds since the Unix epoch; the millisecond fraction is truncated.
        long epoch = System.currentTimeMillis() / 1000L;
        // 315964800 is the offset in seconds between the Unix and GPS epochs, and no leap-second
        // correction is applied. A clock reading of 315964860 s gives 60.
        return epoch - 315964800L;
    }
    /**
     * Get the next available id
     * @return the next id
     */
    private int nextId() {

        // This is a pre-increment. With the initial counter of 1, the first id handed out is 2,
        // and after resetIdCounter(n) the next id is n + 1. Past Integer.MAX_VALUE the ids wrap to
        // negative.
        return ++idCounter;
    }
    /**
     * Get the RequestManager Type
     * @return the type of request mannager
     */
    public byte getType() {

        return type;
    }
    /**
     * Adds a Request of the given type to this instance. The payload is not
     * stored in the request.
     * @param contentPayload
     *        the payload
     * @return the request generated
     */
    public AnalyticsEvent addRequestWithPayload(byte type, AnalyticsEvent contentPayload) {

        // Every add method takes an id and a GPS timestamp when the record is built. Ids therefore
        // rise in creation order unless the counter is reset.
        AnalyticsEvent p = new AnalyticsEvent(type, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a Request of the given type to this instance, and sets the given
     * <code>ListingOptions</code> object as the primary record for this request.
     * @param type the request type
     * @param primaryRecord the primary listing options for this request.
     * @return the request generated
     */
    public AnalyticsEvent addRequestWithRoutePayload(byte type, ListingOptions primaryRecord) {

        AnalyticsEvent p = new AnalyticsEvent(type, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setPrimaryRecord(primaryRecord);
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a Location Request to this instance.
     * @param t
     *        the timestamp
     * @param h
     *        the zone id
     * @param ha
     *        the rank
     * @param ep
     *        the priority
     * @param hu
     *        the weight
     * @return the location request generated
     */
    public AnalyticsEvent addLocationRequest(long t, int h, int ha, int ep, float hu) {

        // ha becomes the rank and ep the priority, even though ep is listed after ha in the
        // signature.
        AnalyticsEvent p = new AnalyticsEvent((byte) 29, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setTimestamp(t);
        p.setZoneId(h);
        p.setPriority(ep);
        p.setRank(ha);
        p.setWeight(hu);
        requests.addElement(p);
        return p;
    }

    /**
     * Adds a Request of generic data to this instance.
     *
     * @param t
     *        timestamp
     * @param h
     *        zone
     * @param ha
     *        rank
     * @param data
     *        the data as byte array
     * @param description
     *        string description of the data
     * @param bt
     *        priority
     * @param hu
     *        weight
     * @param dc
     *        scale
     * @param at
     *        the attributes
     * @param loc
     *        the place info
     * @return the route request generated
     */
        public AnalyticsEvent addRouteRequest(long t, int h, int ha, byte[] data,
        String description, int bt, float hu, float dc, Vector at, PlaceInfo loc) {

        AnalyticsEvent p = new AnalyticsEvent((byte) 9, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setTimestamp(t);
        p.setZoneId(h);
        p.setRank(ha);
        p.setData(data);
        p.setCaption(description);
        p.setWeight(hu);
        p.setScale(dc);
        p.setPriority(bt);
        p.setAttributes(at);
        p.setPlaceInfo(loc);
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a new Position Request for this instance.
     * @param timestamp
     *        timstamp
     * @param zone
     *        zone
     * @param data
     *        data
     * @param rank
     *        the priority value
     * @param priority
     *        the weight
     * @return the position request generated
     */
    public AnalyticsEvent addPositionRequest(long timestamp, int zone, byte[] data, int rank, float priority) {
        // The parameter named rank is stored as the priority and the one named priority as the
        // weight, as the parameter docs describe.
        AnalyticsEvent p = new AnalyticsEvent((byte) 8, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setTimestamp(timestamp);
        p.setZoneId(zone);
        p.setData(data);
        p.setPriority(rank);
        p.setWeight(priority);
        requests.addElement(p);
        return p;
    }

    /**
     * Adds a new ACN Request for this instance.
     * @param evt
     *        UserActionEvent acn event to be to sent
     * @return the ACN request generated
     */
    public AnalyticsEvent addAcnRequest(UserActionEvent evt) {

    	AnalyticsEvent p = new AnalyticsEvent((byte) 24, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setRouteSet(evt);
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a new location payload Request for this instance.
     * @param evt
     *        the event
     * @return the request generated
     */
    public AnalyticsEvent addLocationPayloadRequest(CouponActionEvent evt) {

        AnalyticsEvent p = new AnalyticsEvent((byte) 17, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setMapMatchData(evt);
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a traffic request.
     * @param t
     *        the traffic object
     * @return the traffic request generated
     */
    public AnalyticsEvent addTrafficRequest(TrafficPayload t) {

        AnalyticsEvent p = new AnalyticsEvent((byte) 20, nextId(), currentGpsTime(),SdkRuntime.GPS_TIME_BASE);
        p.setRouteInfo(t);
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a new error request.
     * @param event
     *        the event
     * @return the error request generated
     */
    public AnalyticsEvent addErrorRequest(NavInvocationEvent event) {

        AnalyticsEvent p = new AnalyticsEvent((byte) 16, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setTrafficInfo(event);
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a request carrying the given record, timestamp, zone and data.
     * @param rv
     *        the primary record
     * @param t
     *        the timestamp
     * @param l
     *        the zone id
     * @param o
     *        the data
     * @return the request generated
     */
    public AnalyticsEvent addRoutePayloadRequest(ListingOptions rv, long t, int l, byte[] o) {

        AnalyticsEvent p = new AnalyticsEvent((byte) 23, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setTimestamp(t);
        p.setZoneId(l);
        p.setData(o);
        p.setPrimaryRecord(rv);
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a new Route To Route Request of this instance.
     * @param start the start record
     * @param end the end record
     * @param branches the timestamp value
     * @param optimize the label for this new route
     * @return the route request generated
     * @throws IllegalArgumentException if start, end or optimize is null
     */
    
    public AnalyticsEvent addRouteToRouteRequest(ListingOptions start,
                                                            ListingOptions end, long branches, String optimize) {

        // This check runs before nextId, so a rejected call consumes no id and queues nothing.
        // branches is stored as the timestamp and optimize as the label.
        if (start == null || end == null || optimize == null) {
            throw new IllegalArgumentException("Invalid argument");
        }
        AnalyticsEvent p = new AnalyticsEvent((byte) 7, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setTimestamp(branches);
        p.setLabel(optimize);
        p.setStartRecord(start);
        p.setEndRecord(end);
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a new  Segment Request for this instance.
     * @param loc
     *        the location
     * @param ent
     *        the records of the request
     * @return the segment request generated
     */
    public AnalyticsEvent addSegmentRequest(ZoomableViewport loc, NamedEntryList[] ent) {

        AnalyticsEvent p = new AnalyticsEvent((byte) 13, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setEncodedRecords(loc, ent);
        
        // When maps are enabled, ent must be non-null because its length is read. One log call is
        // made per entry, before the record is queued.
        if (SdkConfig2.enableMaps) {
            for (int i=0; i<ent.length; i++)
                TelemetryLogger.logNbiWifiProbesAtPosition(loc, (byte)ent.length, ent[i].getTitle(), ent[i].getAddress(), ent[i].getCode(), (int)ent[i].getTime());
        }
            
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a new  Turn request for this instance
     * @param loc
     *        the tag set
     * @param ent
     *        the title
     * @param rA
     *        the extra tag
     * @return the turn request generated
     */
    public AnalyticsEvent addTurnRequest(ResultStyleBase loc, String ent, String rA) {

        AnalyticsEvent p = new AnalyticsEvent((byte) 1, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setTagSet(loc);
        p.setTitle(ent);
        p.setExtraTag(rA);
        requests.addElement(p);
        return p;
    }
    /**
     * Adds a new Detour request for this instance.
     * @param detail
     *        The detail object containing detour information
     * @return the detour request
     */
    public AnalyticsEvent addDetourRequest(NavRequestState detail) {

        AnalyticsEvent p = new AnalyticsEvent((byte) 14, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setDetail(detail);
        requests.addElement(p);
        return p;
    }
    /**
     * Creates a new current request and adds it.
     * @param route the route to add
     * @return
     *        the Current Route Request generated
     */
    public AnalyticsEvent addCurrentRouteRequest(TrackEncoder route) {
        // This replaces currentRequest. An earlier current request stays queued and can then be
        // reached only through getRequests.
        currentRequest = new AnalyticsEvent((byte) 10, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        currentRequest.setSnapshot(route);
        requests.addElement(currentRequest);
        return currentRequest;
    }
    /**
     * Adds a new reroute request unless an equal request is already present.
     * @param e
     *        the reroute request specific object
     * @return the recalc
     */
    public AnalyticsEvent addRerouteRequest(AppErrorEvent e) {

        // The id is consumed even if the record turns out to be a duplicate and is not queued.
        AnalyticsEvent p = new AnalyticsEvent((byte) 15, nextId(), currentGpsTime(), SdkRuntime.GPS_TIME_BASE);
        p.setContentPayload(e);
        // Duplicates are found with Vector.contains, i.e. AnalyticsEvent.equals. If an equal record is
        // already queued, the new, unqueued record is still returned.
        if (!requests.contains(p)) {
            requests.addElement(p);
        }
        return p;
    }

    /** Sets the Id Counter to the given Integer.
     * @param id the id to write */
    public void resetIdCounter(int id) {

        // This affects the counter shared by all instances; see setIdCounter.
        setIdCounter(id);
    }
    /**
     * Adds a Subscription to the subscription Vector. Only allowed when the
     * type of this instance is <code>TYPE_AAA</code>.
     * @param type
     *        the subscription type
     * @param name
     *        the subscription name
     * @param p1
     *        the phone number
     * @throws IllegalArgumentException if this instance is not of type TYPE_AAA
     */
    public void addSubscription(String type, String name, PhoneNumber p1) {

        // Subscriptions are refused unless the instance was constructed with TYPE_AAA.
        if (this.type == TYPE_AAA) {
            subscriptions.addElement(new Subscription(type, name, p1));
        } else {
            throw new IllegalArgumentException("Invalid type, must initialize instance with TYPE_AAA");
        }
    }

    /**
     * Sets a listener to this RequestManager.
     * @param listener
     *        the listener.
     */
    public void setListener(AnalyticsData listener) {

        this.listener = listener;
    }

    /**
     * Adds a Request to the Vector
     * @param request the request to add
     */
    public void addRequest(AnalyticsEvent request){
    	// Type 10 is the type addCurrentRouteRequest uses, so such a record added here also
    	// becomes the current request.
    	if(request.getType() == 10) {
    		currentRequest = request;
    	}
        requests.addElement(request);
    }

    /**
     * Sets if the recording is enabled or disabled
     * @param recordingEnabled
     *        the recordingEnabled to set
     */
    public void setRecordingEnabled(boolean recordingEnabled) {

        this.recordingEnabled = recordingEnabled;
    }
    /**
     * Get the Subscriptions.
     * @return the subscriptions
     */
    public Vector getSubscriptions() {

        // This is the live vector, not a copy.
        return subscriptions;
    }
    /**
     * Set Reporting Toggle
     * @param reportingEnabled
     *        the reportingEnabled to set
     */
    public void setReportingEnabled(boolean reportingEnabled) {

        this.reportingEnabled = reportingEnabled;
    }
    /**
     * Remove the specified request from this instance
     * @param r
     *        the request to remove
     * @return th eremove flag
     */
    public boolean removeRequest(AnalyticsEvent r) {

        // Removal matches with equals. currentRequest is cleared only on identity, and even when
        // the record was not in the vector.
        boolean removed = requests.removeElement(r);
        if (r == currentRequest) {
            currentRequest = null;
        }
        return removed;
    }

    /**
     * Get the Requests.
     * @return the requests
     */
    public Vector getRequests() {

        // This is the live vector. Elements removed through it do not clear currentRequest.
        return requests;
    }
    /**
     * Set Broadcast toggle for this instance
     * @param broadcastEnabled
     *        the broadcastEnabled to set
     */
    public void setBroadcastEnabled(boolean broadcastEnabled) {

        this.broadcastEnabled = broadcastEnabled;
    }
    /**
     * Sets the sound toggle for this instance
     * @param soundEnabled
     *        the soundEnabled to set
     */
    public void setSoundEnabled(boolean soundEnabled) {

        this.soundEnabled = soundEnabled;
    }
    /**
     * Get the current request
     * @return the AnalyticsEvent request
     */
    public AnalyticsEvent getCurrentRequest() {
    	return currentRequest;
    }

    /**
     * Setter for alerts flag
     * @param alertsEnabled boolean
     */
    public void setAlertsEnabled(boolean alertsEnabled) {

        this.alertsEnabled = alertsEnabled;
    }
    /**
     * Sets the traffic toggle for this instance
     * @param trafficEnabled
     *        the trafficEnabled to set
     */
    public void setTrafficEnabled(boolean trafficEnabled) {

        this.trafficEnabled = trafficEnabled;
    }
    /**
     * Gets the flag setting for recording
     * @return boolean.
     */
    public boolean isRecordingEnabled() {

        return recordingEnabled;
    }
    /**
     * Gets the isReportingEnabled flag
     * @return boolean
     */
    public boolean isReportingEnabled() {

        return reportingEnabled;
    }
    /**
     * Setter for detour flag
     * @param detourEnabled
     */
    public void setDetourEnabled(boolean detourEnabled) {
        this.detourEnabled = detourEnabled;
    }
    /**
     * Getter for broadcast flag
     * @return boolean
     */
    public boolean isBroadcastEnabled() {

        return broadcastEnabled;
    }
    /**
     * Getter for sound toggle
     * @return boolean
     */
    public boolean isSoundEnabled() {

        return soundEnabled;
    }
    /**
     * Getter for listener
     * @return the listener object
     */
    public AnalyticsData getListener() {

        return listener;
    }
    /**
     * Getter for alerts flag
     * @return boolean
     */
    public boolean isAlertsEnabled() {

        return alertsEnabled;
    }
    /**
     * Getter for traffic toggle
     * @return boolean
     */
    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }
    /**
     * Getter for detour flag
     * @return boolean
     */
    public boolean isDetourEnabled() {
        return detourEnabled;
    }
    /**
     * Retrieves a status that indicate whether flag 36 is set.
     * @return boolean value for SdkRuntime setting 36.
     */
    public boolean isFlag36Set() {
        // The runtime setting is read on every call; nothing is cached here.
        return SdkRuntime.getInstance().getBooleanSetting(36);
    }
    /**
     * Retrieves a status that indicate whether flag 37 is set.
     * @return boolean value for SdkRuntime setting 37.
     */
    public boolean isFlag37Set() {
        return SdkRuntime.getInstance().getBooleanSetting(37);
    }
}
