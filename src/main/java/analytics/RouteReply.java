/*
 * Parses a navigation server's XML route reply into a route model and answers guidance queries
 * about that route. parseRoute walks the reply's children and sends each one, by name, through
 * getElementType and processElement to a handler. The handlers fill in maneuvers, voice entries,
 * regions, flags, extents and the status code; parseRoute then fills in missing endpoints, traffic
 * and totals. Voice entries live in one static table shared by every instance, keyed by prompt
 * key, and are created the first time a key is looked up. Most accessors afterwards read the
 * maneuver list through getManeuver and getManeuverTotal, where index -3 is a synthesized startup
 * maneuver, -6 a synthesized origin maneuver, and NC-coded maneuvers are skipped or merged.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One instance holds one parsed route. The MapSession it was built with supplies the navigation
 * state, tile cache, guidance position and location provider that most methods rely on.
 */
public class RouteReply implements DataAccessor {

    /**
     * Dispatch codes produced by getElementType and read by processElement; the numbers are only
     * switch labels, and ROUTE_TYPE_21 marks an unknown element that falls to the default branch.
     */
    private static final byte ROUTE_TYPE_NONE = 0;
    private static final byte ROUTE_TYPE_1 = 1;
    private static final byte ROUTE_TYPE_2 = 2;
    private static final byte ROUTE_TYPE_3 = 3;
    private static final byte ROUTE_TYPE_4 = 4;
    private static final byte ROUTE_TYPE_5 = 5;
    private static final byte ROUTE_TYPE_6 = 6;
    private static final byte ROUTE_TYPE_7 = 7;
    private static final byte ROUTE_TYPE_8 = 8;
    private static final byte ROUTE_TYPE_9 = 9;
    private static final byte ROUTE_TYPE_10 = 10;
    private static final byte ROUTE_TYPE_11 = 11;
    private static final byte ROUTE_TYPE_12 = 12;
    private static final byte ROUTE_TYPE_13 = 13;
    private static final byte ROUTE_TYPE_14 = 14;
    private static final byte ROUTE_TYPE_15 = 15;
    private static final byte ROUTE_TYPE_16 = 16;
    private static final byte ROUTE_TYPE_17 = 17;
    private static final byte ROUTE_TYPE_18 = 18;
    private static final byte ROUTE_TYPE_19 = 19;
    private static final byte ROUTE_TYPE_20 = 20;
    private static final byte ROUTE_TYPE_21 = 21;

    /**
     * Static, so every RouteReply shares one key-to-AudioProperty table; calling clearVoices or
     * release on any instance empties it for all of them.
     */
    private static Hashtable voices = new Hashtable();
    /**
     * Maneuvers in route order. handleManeuver reads the last one's end distance to place the next
     * one, and release sets this to null, after which getManeuverTotal reports 0.
     */
    private Vector maneuvers = new Vector();
    private Vector destinations;
    private Vector mapRegions;
    private Vector highways;
    /**
     * Distinct non-empty dataset IDs seen across every extended-content element handled by this
     * instance.
     */
    private Vector contentDatasets = new Vector();
    private ItemSource3 provider;
    private Place2 origin;
    private Place2 destination;
    private Place2 currentLocation;
    /**
     * Two corner points taken from a route-extents element; getLegs falls back to alternateLegs
     * when these were never set.
     */
    private TimerHandler[] primaryLegs;
    private TimerHandler[] alternateLegs;
    private MapSession context;
    private ResourceSet resources;
    /**
     * Array copy of voiceList, made at the end of parseRoute.
     */
    private Polyline2[] legsArray;
    private int maneuverCount;
    private String startLabel;
    private String sourceName;
    private String viaText;
    private PlaceName routeSummary;
    /**
     * parseRoute treats 3000 as success; getRouteErrorCode and the empty-route check in parseRoute
     * replace it.
     */
    private short statusCode = 3000;
    private double eta;
    private double extentX;
    private double extentY;
    private double distance;
    private double startupRadius;
    private double travelTime;
    private LatLon currentPoint;
    private byte[] routeId;
    /**
     * Index 0 is HOV lanes, 1 is tolls, 2 is highway, 3 is unpaved, and 4 is a ferry element that
     * arrived without a count. Index 5, the last type hasRouteType accepts, is never set, so it
     * answers false.
     */
    private boolean[] flags = new boolean[6];
    /**
     * Label of the synthesized startup maneuver -3; setOrientation switches it among OR., OR.L and
     * OR.R.
     */
    private String orientationPrefix = "OR.";
    /**
     * Non-empty polylines of the parsed maneuvers, in arrival order, later copied into legsArray.
     */
    private Vector voiceList = new Vector();
    /**
     * Voice languages rejected by validateVoice, each kept once, returned by getVoiceKeyList.
     */
    private Vector regions = new Vector();
    private boolean ambiguous = false;
    // boolean dictating whether or not this route has a summary
    private boolean summaryFlag = false;
    private boolean complete;

    /**
     * Uses a caller-supplied item source; resources stays null, so release does not release it.
     */
    public RouteReply(MapSession context, ItemSource3 provider) {
        this.context = context;
        this.provider = provider;
    }

    /**
     * Builds a ResourceSet from the property readers and uses it as the item source; it is also
     * kept in resources so that release can release it.
     */
    public RouteReply(MapSession context, PropertyReader[] sets) {
        this.context = context;
        this.provider = this.resources = new ResourceSet(sets);
    }

    /**
     * Local method to find the element in an enumeration.
     * @param content The enumeration
     * @param index   The index of the element wanted.
     * @return The element.
     */
    public static XmlNode findElement(Enumeration content, int index) {
        // Indexes are zero-based and the enumeration is consumed up to the match. Index 2 over
        // four nodes returns the third node and leaves one unread; an index past the end drains
        // the enumeration and yields null.
        int i = 0;
        while (content.hasMoreElements()) {
            XmlNode e = (XmlNode) content.nextElement();
            if (i == index) {
                return e;
            }
            i++;
        }
        return null;
    }

    /**
     * Stores the summary's display text under its pronunciation keys: the primary name under one
     * key and the exit number under the other, each only when its key is present.
     */
    private void applySummary(PlaceName summary) {
        if (summary != null) {
            if (summary.getPronun() != null) {
                setVoiceLabel(summary.getPronun(), summary.getPrimary());
            }
            if (summary.getExitPronun() != null) {
                setVoiceLabel(summary.getExitPronun(), summary.getExitNumber());
            }
        }
    }

    /**
     * A voice with no language passes unchanged; a voice with a language survives only if that
     * language matches one of NavSettings' configured languages.
     */
    private AudioProperty validateVoice(AudioProperty av) {
        if (av != null && !StringUtils2.isEmpty(av.getLanguage())) {
            String[] validLangs = NavSettings.getInstance().getLanguages();
            // With no configured languages, every voice that carries a language is rejected, and
            // the language is not recorded in regions.
            if (validLangs == null || validLangs.length == 0) {
                av = null;
            } else if (!PostalCodeMatcher.matchesAnyPostalCode(av.getLanguage(), validLangs)) {
                // Each unmatched language is recorded once so that getVoiceKeyList can report it.
                if (!regions.contains(av.getLanguage())) {
                    regions.addElement(av.getLanguage());
                }
                av = null;
            }
        }

        return av;
    }

    private void processElement(Vector queryList, String name, XmlNode element, MapSession context, NavRequest route) {
        // getElementType can set summaryFlag as a side effect, so every child must pass through
        // here before parseRoute checks for an empty route.
        switch (getElementType(name)) {
            case ROUTE_TYPE_NONE:
                handleManeuver(element);

                break;

            case ROUTE_TYPE_1:
                handleAudioFile(element);

                break;

            case ROUTE_TYPE_2:
                handleOrigin(element, route);
                break;

            case ROUTE_TYPE_3:
                handleDestination(element, route);
                break;

            case ROUTE_TYPE_4:
                handleRouteError(element);
                break;

            case ROUTE_TYPE_5:
                handleRouteMap(element);
                break;

            case ROUTE_TYPE_6:
                handleFerry(element);
                break;

            case ROUTE_TYPE_7:
                handleRouteExtents(element);
                break;

            case ROUTE_TYPE_8:
                handleExtendedContent(element);
                break;

            case ROUTE_TYPE_9:
                handleCurrentLabelPoint(element, context);
                break;

            case ROUTE_TYPE_10:
                handleLabelPoint(element);
                break;

            case ROUTE_TYPE_11:
                handleSpeedLimits(element);
                break;

            case ROUTE_TYPE_12:
                setTollsOnRoute(element);
                break;

            case ROUTE_TYPE_13:
                setHovLanesOnRoute(element);
                break;

            case ROUTE_TYPE_14:
                setHighwayOnRoute(element);
                break;

            case ROUTE_TYPE_15:
                setUnpavedOnRoute(element);
                break;

            case ROUTE_TYPE_16:
                processNextRoute(queryList, element, context, route);
                break;

            case ROUTE_TYPE_17:
                handlePhonetics(element);
                break;

            // Reached for route-summary elements, which carry distance, travel time and via text.
            // Seeing one also means an empty maneuver list is not turned into status 3005.
            case ROUTE_TYPE_18:
                parseMetrics(element);
                break;

            case ROUTE_TYPE_19:
                handleSpecialRegions(element);
                break;

            // Reached for first-major-road elements, whose first child becomes the route summary
            // name.
            case ROUTE_TYPE_20:
                setRouteSummary(element);
                break;

            // Only ROUTE_TYPE_21 lands here: getElementType returns it for every unrecognized
            // name, and the element is logged and skipped.
            default:
                DebugLog.logFlag1024Level4("Cannot process element: " + name);
                break;
        }
    }

    private void handleOrigin(XmlNode element, NavRequest route) {
        // The reply's origin is used only when the request's own origin fails isValidLocation, so
        // a complete requested origin is kept.
        if (!isValidLocation(route.getOrigin())) {
            LocationConverter2 conv = new LocationConverter2(element);
            setOrigin(new Place2(conv.name, conv.toLocation()));
        }
    }

    private void handleCurrentLabelPoint(XmlNode element, MapSession context) {
        // The point is stored on the RouteReply held as the session's settings, which need not be
        // this instance; with no session the element is ignored.
        if (context != null) {
            XmlNode cpoint = XmlElementUtil.getChild(element, "point");
            LatLon point = new LatLon(DoubleAttributes.readDouble(cpoint,
                         "lat"), DoubleAttributes.readDouble(cpoint,
                         "lon"));
            RouteReply reply = (RouteReply) context.getSettings();
            reply.setCurrentPoint(point);
        }
    }

    private boolean containsString(Vector vec, String str) {
        boolean contains = false;

        // Every element must be a String. Comparison goes through equals on each element, so a
        // null str never matches.
        for (int i = 0, len = vec.size(); i < len; i++) {
            if (((String) vec.elementAt(i)).equals(str)) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    private boolean hasAddressData(Location2 loc) {
        if ((loc.getLatitude() != -999) && (loc.getLongitude() != -999)) { // accept only if position is set

            // Beyond a set position, at least one of the nine text fields must be non-empty, with
            // null counting as empty.
            if ((loc.getName() != null && loc.getName().length() > 0) ||
                    (loc.getAirportName() != null &&
                    loc.getAirportName().length() > 0) ||
                    (loc.getState() != null && loc.getState().length() > 0) ||
                    (loc.getCountry() != null && loc.getCountry().length() > 0) ||
                    (loc.getDistrict() != null && loc.getDistrict().length() > 0) ||
                    (loc.getLabel() != null && loc.getLabel().length() > 0) ||
                    (loc.getPostalCode() != null &&
                    loc.getPostalCode().length() > 0) ||
                    (loc.getSecondaryLine() != null &&
                    loc.getSecondaryLine().length() > 0) ||
                    (loc.getStreet() != null && loc.getStreet().length() > 0)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void processNextRoute(Vector queryList, XmlNode route,
                                  MapSession context, NavRequest navRequest) {
        // Each nested nav-route uses the first queued session, in queue order: that session's
        // RouteReply parses the element, then the session is removed from the queue. With an empty
        // queue the element is dropped.
        if (queryList.size() > 0) {
            MapSession provider = (MapSession) queryList.elementAt(0);

            RouteReply reply = (RouteReply) provider.getSettings();
            reply.parseRoute(queryList, route, context, navRequest);
            queryList.removeElement(provider);
        }
    }

    private void handleDestination(XmlNode element, NavRequest route) {
        LocationConverter2 conv = new LocationConverter2(element);
        Place2 dataLoc;

        if (conv != null) {
            DebugLog.logFlag1024Level8("Updating destination with the one from nav reply");
            // The requested destination is copied, and only its location is replaced by the
            // reply's, so the request's other place fields survive.
            dataLoc = route.getDestination();

            // Working on a fresh Place2 leaves the request's own destination object unchanged.
            Place2 updatedLoc = new Place2();
            updatedLoc.copyFrom(dataLoc);
            updatedLoc.updateLocation(conv.toLocation());
            DebugLog.logFlag1024Level8("Updated destination: " + updatedLoc);

            setDestination(updatedLoc);
        }
    }

    private boolean hasRequiredFields(Location2 loc) {
        boolean hasAddress = false;
        Location2 location = loc;

        // Type 1 passes with a street plus an airport name, or with a label, or with state, postal
        // code and district together. Type 3 needs a secondary line and type 2 needs a county; any
        // other type fails.
        if (location.getType() == 1) { // A complete address is needed.
            if (!location.getStreet().equals("") &&
                    !location.getAirportName().equals("")) {
                hasAddress = true;
            } else if (!location.getLabel().equals("")) {
                hasAddress = true;
            } else if (!location.getState().equals("")) {
                if (!location.getPostalCode().equals("")) {
                    if (!location.getDistrict().equals("")) {
                        hasAddress = true;
                    }
                }
            }
        } else if (location.getType() == 3) {
            hasAddress = !location.getSecondaryLine().equals("");
        } else if (location.getType() == 2) {
            hasAddress = !location.getCounty().equals("");
        }

        return hasAddress;
    }

    public static int countManeuvers(XmlNode reply) {
        int mcount = 0;

        // A null reply throws IllegalArgumentException before anything is read.
        checkReply(reply);

        // A reply that directly holds a maneuver or a route error counts as one route. Otherwise
        // each nav-route child counts once, so three nav-route children give 3 and none gives 0.
        if (reply.getChildrenByName("nav-maneuver").hasMoreElements() ||
                reply.getChildrenByName("route-error").hasMoreElements()) {
            mcount = 1;
        } else {
            Enumeration routes = reply.getChildrenByName("nav-route");

            while (routes.hasMoreElements()) {
                routes.nextElement();
                mcount++;
            }
        }

        return mcount;
    }

    private void handleSpeedCameras(XmlNode reply, NavRequest data) {
        // Cameras are handled only for data option 1. Then the map view and the route state both
        // receive the list, which is empty when the reply has no speed-cameras node or no place
        // children.
        if (data.getRouteInfo().getDataOption() == 1) {
            Vector cameras = new Vector();
            XmlNode cameraNode = XmlElementUtil.getChild(reply,
                    "speed-cameras");

            if (cameraNode != null) {
                Enumeration places = cameraNode.getChildrenByName("place");

                if (places != null) {
                    while (places.hasMoreElements()) {
                        XmlNode place = (XmlNode) places.nextElement();
                        cameras.addElement(PlaceXmlCodec.parseSpeedCameraPlace(place));
                    }
                }
            }

            context.getMapView().setSpeedCameras(cameras);
            context.getRouteState().setRouteFromVectors(cameras);
        }
    }

    private void setRouteSummary(XmlNode element) {
        // The summary name is built from the first child only and replaces any earlier summary.
        routeSummary = new PlaceName(element.getChild(0));
    }

    private void handleManeuver(XmlNode element) {
        // startDistance is the previous maneuver's end distance, or 0 for the first maneuver; if
        // the last maneuver ends at 1200, the new one starts at 1200. Maneuvers must therefore
        // arrive in route order.
        double startDistance = 0;
        int size = maneuvers.size();

        if (size > 0) {
            RouteManeuver m1 = (RouteManeuver) maneuvers.elementAt(size - 1);
            startDistance += m1.getEndDistance();
        }

        // The maneuver's index is the list size before the add, so each index matches the
        // maneuver's position in maneuvers.
        RouteManeuver route = new RouteManeuver(element, startDistance, size,
                provider.getSummary().getConfigView(), provider.getDetails()
                        .getOtherConfig());
        maneuvers.addElement(route);

        // collect the maneuver's polyline
        Polyline2 pt = route.getLayerType();

        // Empty polylines are left out, so legsArray can hold fewer entries than there are
        // maneuvers.
        if (pt.size() > 0) {
            voiceList.addElement(pt);
        }

        // An origin or destination name with a pronunciation key has its primary text stored as
        // that voice's phonetic text, creating the entry if needed.
        if (route.getOrigin() != null) {
            if (route.getOrigin().getPronun() != null) {
                AudioProperty av = getOrCreateVoice(route.getOrigin().getPronun());
                av.setPhoneticText(route.getOrigin().getPrimary());
            }
        }

        if (route.getDestination() != null && route.getDestination().getPronun() != null) {
            AudioProperty av = getOrCreateVoice(route.getDestination().getPronun());
            av.setPhoneticText(route.getDestination().getPrimary());
        }
    }

    private void handleAudioFile(XmlNode element) {
        // The audio bytes are stored under the file's name. The first play-time child, in
        // milliseconds, becomes seconds text, so a time of 2500 is stored as "2.5"; further
        // play-time children are ignored.
        String name = XmlUtils.getString(element, "name");
        addVoiceAudio(name, element.getAttribute("data"));

        Enumeration pl = element.getChildrenByName("play-time");

        if (pl.hasMoreElements()) {
            addVoiceText(name,
                    String.valueOf((int) NumericXmlUtils.getLong(
                            (XmlNode) pl.nextElement(), "time") / 1000.0));
        }
    }

    private void handleRouteError(XmlNode element) {
        // The error type string is mapped to a status code; an unrecognized type maps to 3000 and
        // so leaves the success status in place.
        String error = XmlUtils.getString(element, "type");
        setStatusCode(getRouteErrorCode(error));
    }

    private void handleRouteMap(XmlNode element) {
        // Parsed tiles are added to the session's POI search object, which must be a TileCache for
        // the cast to work.
        VectorTileList newList = new VectorTileList(element, 0, 200);

        int len = newList.tiles.size();
        TileCache cache = (TileCache) context.getPoiSearch();

        for (int i = 0; i < len; i++) {
            cache.addTile((TileInfo) newList.tiles.elementAt(i));
        }
    }

    private void handleFerry(XmlNode element) {
        // A one-byte num-ferries attribute becomes maneuverCount; an attribute of any other length
        // is ignored.
        if (element.hasAttribute("num-ferries")) {
            byte[] farr = element.getAttribute("num-ferries");

            if (farr.length == 1) {
                setManeuverCount(farr[0]);
            }
        } else { // no ferry count received
            flags[4] = true;
        }
    }

    private void handleRouteExtents(XmlNode element) {
        // The box's first two children are its corner points. A nav-reply parent fills
        // alternateLegs and a nav-route parent fills primaryLegs; with any other parent the points
        // are read but not stored.
        XmlNode box = XmlElementUtil.getChild(element, "box");
        XmlNode n1 = box.getChild(0);
        XmlNode n2 = box.getChild(1);
        GpsPoint ll1 = new GpsPoint(DoubleAttributes.readDouble(n1, "lat"),
                DoubleAttributes.readDouble(n1, "lon"));
        GpsPoint ll2 = new GpsPoint(DoubleAttributes.readDouble(n2, "lat"),
                DoubleAttributes.readDouble(n2, "lon"));
        String elementName = element.getParent().getName();

        if (elementName.equalsIgnoreCase("nav-reply")) {
            setAlternateLegs(ll1, ll2);
        } else if (elementName.equalsIgnoreCase("nav-route")) {
            setPrimaryLegs(ll1, ll2);
        }
    }

    private void handleExtendedContent(XmlNode element) {
        Vector mregions = new Vector();
        RouteSegment route;
        Enumeration regions = element.getChildren();
        XmlNode region;

        while (regions.hasMoreElements()) {
            region = (XmlNode) regions.nextElement();

            // Only extended-content-region children count; other children are skipped without
            // logging.
            if (region.getName().equalsIgnoreCase("extended-content-region")) {
                route = new RouteSegment(region, this);

                // A region without a dataset ID is logged and dropped; it is neither listed nor
                // added to contentDatasets.
                if (StringUtils2.isEmpty(route.getDataSetId())) {
                    DebugLog.logFlag1024Level4(
                            "Ignoring content region, empty dataset ID received: " +
                            route.toString());

                    continue;
                }

                mregions.addElement(route);

                if (!containsString(contentDatasets, route.getDataSetId())) {
                    contentDatasets.addElement(route.getDataSetId());
                }

                DebugLog.logFlag1024Level8(route.toString());
            }
        }

        // destinations is replaced only when at least one region survived, so an element with no
        // usable region keeps the earlier list.
        if (mregions.size() > 0) {
            DebugLog.logFlag1024Level8(
                    "Received extended content regions");
            setDestinations(mregions);
        }
    }

    private void handleLabelPoint(XmlNode element) {
        // Unlike the current label point, this point is stored on this instance.
        XmlNode point = XmlElementUtil.getChild(element, "point");
        LatLon ll = new LatLon(DoubleAttributes.readDouble(point, "lat"),
                DoubleAttributes.readDouble(point, "lon"));
        setCurrentPoint(ll);
    }

    private void handleSpeedLimits(XmlNode element) {
        Vector speeds = new Vector();
        SpeedLimitRegion sregion;
        Enumeration regions = element.getChildren();
        XmlNode region;

        while (regions.hasMoreElements()) {
            region = (XmlNode) regions.nextElement();

            // Only speed-region children are kept, and mapRegions changes only when at least one
            // was found.
            if (region.getName().equalsIgnoreCase("speed-region")) {
                sregion = new SpeedLimitRegion(region, this);
                speeds.addElement(sregion);
                DebugLog.logFlag1024Level8(sregion.toString());
            }
        }

        if (speeds.size() > 0) {
            DebugLog.logFlag1024Level8("Received Speed Limit regions");
            setRegions(speeds);
        }
    }

    private void handleSpecialRegions(XmlNode element) {
        Vector specials = new Vector();
        RegionSignInfo sregion;
        Enumeration regions = element.getChildren();
        XmlNode region;
        // Special regions are numbered from 1 in document order, counting only special-region
        // children.
        int sequence = 1;

        while (regions.hasMoreElements()) {
            region = (XmlNode) regions.nextElement();

            if (region.getName().equalsIgnoreCase("special-region")) {
                sregion = new RegionSignInfo(region, this, sequence++);
                specials.addElement(sregion);
                DebugLog.logFlag1024Level8(sregion.toString());
            }
        }

        if (specials.size() > 0) {
            DebugLog.logFlag1024Level8("Received Specail regions");
            setHighways(specials);
        }
    }

    // escape some predefined XML entities
    private String escapeXml(String str) {
        // "&" must be replaced first. Otherwise an entity made by a later step, such as "&lt;",
        // would become "&amp;lt;".
        if (str.contains("&")) {
            str = str.replaceAll("&", "&amp;");
        }

        // replaceAll takes a regex, but none of these five characters has a regex meaning, so each
        // is replaced literally; "a<b" becomes "a&lt;b".
        if (str.contains("<")) {
            str = str.replaceAll("<", "&lt;");
        }

        if (str.contains(">")) {
            str = str.replaceAll(">", "&gt;");
        }

        if (str.contains("\'")) {
            str = str.replaceAll("\'", "&apos;");
        }

        if (str.contains("\"")) {
            str = str.replaceAll("\"", "&quot;");
        }

        return str;
    }

    private void setTollsOnRoute(XmlNode element) {
        flags[1] = true;
    }

    private byte getElementType(String name) {
        // Every branch below overwrites this initial value. Names compare case-insensitively, and
        // a null name throws.
        byte type = ROUTE_TYPE_1;

        if (name == null) {
            throw new IllegalArgumentException("invalid element name");
        }

        if (name.equalsIgnoreCase("nav-maneuver")) {
            type = ROUTE_TYPE_NONE;
        } else if (name.equalsIgnoreCase("file")) {
            type = ROUTE_TYPE_1;
        } else if (name.equalsIgnoreCase("origin-location")) {
            type = ROUTE_TYPE_2;
        } else if (name.equalsIgnoreCase("destination-location")) {
            type = ROUTE_TYPE_3;
        } else if (name.equalsIgnoreCase("route-error")) {
            type = ROUTE_TYPE_4;
        } else if (name.equalsIgnoreCase("route-map")) {
            type = ROUTE_TYPE_5;
        } else if (name.equalsIgnoreCase("ferry-on-route")) {
            type = ROUTE_TYPE_6;
        } else if (name.equalsIgnoreCase("route-extents")) {
            type = ROUTE_TYPE_7;
        } else if (name.equalsIgnoreCase("extended-content")) {
            type = ROUTE_TYPE_8;
        } else if (name.equalsIgnoreCase("current-route-label-point")) {
            type = ROUTE_TYPE_9;
        } else if (name.equalsIgnoreCase("label-point")) {
            type = ROUTE_TYPE_10;
        } else if (name.equalsIgnoreCase("speed-limits-data")) {
            type = ROUTE_TYPE_11;
        } else if (name.equalsIgnoreCase("special-regions-data")) {
            type = ROUTE_TYPE_19;
        } else if (name.equalsIgnoreCase("tolls-on-route")) {
            type = ROUTE_TYPE_12;
        } else if (name.equalsIgnoreCase("hov-lanes-on-route")) {
            type = ROUTE_TYPE_13;
        } else if (name.equalsIgnoreCase("highway-on-route")) {
            type = ROUTE_TYPE_14;
        } else if (name.equalsIgnoreCase("unpaved-on-route")) {
            type = ROUTE_TYPE_15;
        } else if (name.equalsIgnoreCase("nav-route")) {
            type = ROUTE_TYPE_16;
        } else if (name.equalsIgnoreCase("pronun-list")) {
            type = ROUTE_TYPE_17;
        } else if (name.equalsIgnoreCase("route-summary")) {
            // toggle summary flag on, since route summary exists
            summaryFlag = true;
            // route-summary maps to the metrics handler, parseMetrics, not to setRouteSummary.
            type = ROUTE_TYPE_18;
        } else if (name.equalsIgnoreCase("first-major-road")) {
            // first-major-road is the element that supplies the route summary name.
            type = ROUTE_TYPE_20;
        } else {
            // Every other name gets 21, which processElement logs and ignores.
            type = ROUTE_TYPE_21;
        }

        return type;
    }

    private void setHovLanesOnRoute(XmlNode element) {
        flags[0] = true;
    }

    private AudioProperty getOrCreateVoice(String key) {
        // A missing key is logged and created, so callers never receive null, and each new key
        // adds an entry to the shared table.
        AudioProperty av = (AudioProperty) voices.get(key);

        if (av == null) {
            DebugLog.logFlag1024Level4(
                    "Received pronun for key that is not in dynamic voices table: " +
                    key);
            av = new AudioProperty(key);
            voices.put(key, av);
        }

        return av;
    }

    private void setHighwayOnRoute(XmlNode element) {
        flags[2] = true;
    }

    private short getRouteErrorCode(String error) {
        // bad-origin gives 3003; too-long-route and ped-route-too-long both give 3011; an unknown
        // or null type gives 3000.
        short err = 0;

        if ("bad-origin".equals(error)) {
            err = 3003;
        } else if ("bad-destination".equals(error)) {
            err = 3002;
        } else if ("no-route".equals(error)) {
            err = 3004;
        } else if ("no-detour".equals(error)) {
            err = 3010;
        } else if ("empty-route".equals(error)) {
            err = 3005;
        } else if ("ped-route-too-long".equals(error) ||
                "too-long-route".equals(error)) {
            err = 3011;
        } else if ("origin-not-in-supported-country".equals(error)) {
            err = 3013;
        } else if ("destination-not-in-supported-country".equals(error)) {
            err = 3014;
        } else {
            err = 3000;
        }

        // An error event is logged on every call, including calls whose type maps to 3000.
        AppErrorEvent aee = new AppErrorEvent(err);
        aee.setMessage(error);
        Navigation2.logErrorEvent(aee);

        return err;
    }

    private void setUnpavedOnRoute(XmlNode element) {
        flags[3] = true;
    }

    private void handleTrafficRecord(XmlNode route) {
        XmlNode recnode = XmlElementUtil.getChild(route,
                "traffic-record-identifier");
        TrafficFlowSummary results;

        // With a traffic-record-identifier value, the summary is installed as the location
        // provider's filter and the traffic session is logged. Without one, a summary is built but
        // not installed. In both cases ambiguous takes the provider's isCalculated value.
        if ((recnode != null) && recnode.hasAttribute("value")) {
            results = new TrafficFlowSummary(route, context,
                    XmlUtils.getString(recnode, "value"));
            ((RouteRegionProvider) context.getLocation()).setFilter(results);
            ambiguous = ((RouteRegionProvider) context.getLocation()).isCalculated();
            LogRecorder.logTrafficSession(results.getValue());
        } else {
            results = new TrafficFlowSummary(route, context);
            ambiguous = ((RouteRegionProvider) context.getLocation()).isCalculated();
        }
    }

    private static void checkReply(XmlNode reply) {
        if (reply == null) {
            throw new IllegalArgumentException("invalid tps reply");
        }
    }

    public void release() {
        // After release, maneuvers is null, so getManeuverTotal gives 0, and the shared voice
        // table is emptied for every instance.
        context = null;

        if (maneuvers != null) {
            maneuvers.removeAllElements();
            maneuvers = null;
        }

        routeId = null;
        origin = null;
        destination = null;

        if (resources != null) {
            resources.release();
            resources = null;
        }

        provider = null;

        voices.clear();
        primaryLegs = null;
        alternateLegs = null;
    }

    public void clearManeuvers() {
        // Each maneuver's segment data is cleared before the list is emptied; the list object
        // itself is kept.
        int size = maneuvers.size();

        for (int i = 0; i < size; i++) {
            ((RouteManeuver) maneuvers.elementAt(i)).clearSegmentData();
        }

        maneuvers.removeAllElements();
    }

    public void computeTotals() {
        // Replaces earlier totals: travelTime becomes the sum of getWidth and distance the sum of
        // getLatitude over all maneuvers.
        int size = getManeuverTotal();
        distance = 0;
        travelTime = 0;

        for (int i = 0; i < size; i++) {
            travelTime += getManeuver(i).getWidth();
            distance += getManeuver(i).getLatitude();
        }
    }

    public Enumeration getVoiceKeys() {
        // Only voices that hold audio are returned. The keys come from a temporary table, so later
        // changes to voices do not affect the returned enumeration.
        Enumeration e = voices.elements();
        Hashtable labels = new Hashtable();

        while (e.hasMoreElements()) {
            AudioProperty av = (AudioProperty) e.nextElement();

            if (av.getAudio() != null) {
                labels.put(av.getKey(), av);
            }
        }

        return labels.keys();
    }

    public void clearVoices() {
        voices.clear();
    }

    public int getManeuverCount() {
        return getManeuverTotal();
    }

    public double getStartupRadius() {
        return startupRadius;
    }

    public double getEta() {
        return eta;
    }

    public double getExtentX() {
        return extentX;
    }

    public double getExtentY() {
        return extentY;
    }

    public Vector getContentDatasets() {
        return contentDatasets;
    }

    public void groupManeuvers() {
        // Runs of consecutive invisible (NC-coded) maneuvers are gathered and handed to the next
        // visible maneuver through setMergedManeuver. For the sequence visible, NC, NC, visible,
        // the fourth maneuver gets the two NC ones; invisible maneuvers after the last visible one
        // stay unattached.
        Vector link = new Vector();
        int lsize;
        RouteManeuver route;
        int size = maneuvers.size();

        for (int i = 0; i < size; i++) {
            route = (RouteManeuver) maneuvers.elementAt(i);

            if (!isManeuverVisible(i)) {
                link.addElement(route);
            } else {
                lsize = link.size();

                if (lsize > 0) {
                    route.setMergedManeuver(link);
                    link.removeAllElements();
                }
            }
        }
    }

    public Vector getMapRegions() {
        return mapRegions;
    }

    public String getOrientationPrefix() {
        return orientationPrefix;
    }

    /** Compass direction of the first maneuver, as the session's navigation state works it out. */
    public String getStartupDirection() {
        return context.getTileCache().getRouteId();
    }

    /** Startup guidance (maneuver -3) is spoken from the orientation prefix. */
    public boolean hasStartupGuidance() {
        return !StringUtils2.isEmpty(orientationPrefix);
    }

    @Override
    public String getManeuverText(int maneuver, int limit) {
        String str = null;

        // Without an item source the result is null. Otherwise the distance unit is set on the
        // shared navigation state, the item's image prompt is tried, then the item list's, and the
        // state is refreshed afterwards.
        if (provider != null) {
            NavigationState2 nstate = context.getTileCache();
            nstate.setDistanceUnit(limit);
            str = provider.getItem(maneuver, context)
                    .getImagePrompt(maneuver, false, nstate);

            if (str == null) {
                str = provider.getItems().getImagePrompt(maneuver, false, nstate);
            }

            nstate.refresh();
        }

        return str;
    }

    @Override
    public String getManeuverText(int index, int limit, ItemSource3 prov) {
        // The given source is ignored; this instance's provider is used.
        return getManeuverText(index, limit);
    }

    @Override
    public ItemList2 getVoiceLabels(int maneuver, boolean turn) {
        return null;
    }

    @Override
    public ItemList2 getVoiceLabels(int maneuver, boolean turn,
                                    ItemSource3 prov) {
        return getVoiceLabels(maneuver, turn);
    }

    @Override
    public ItemList2 getVoiceLabels(ItemSource3 prov) {
        // Delegates to getLabelsSummary, which returns null.
        return getLabelsSummary();
    }

    @Override
    public ItemList2 getVoiceLabels(boolean turn) {
        return null;
    }

    @Override
    public ItemList2 getVoiceLabels(boolean turn, ItemSource3 prov) {
        return getVoiceLabels(turn);
    }

    @Override
    public Place2 getOrigin() {
        return origin;
    }

    @Override
    public MapSettings5 getManeuver(int maneuver) {
        // -3 is a startup maneuver labeled with orientationPrefix at currentLocation, and -6 is a
        // maneuver labeled M1. at the origin. Both are new objects on each call and need that
        // place to be set; any other index outside the list gives null.
        if (maneuver == -3) {
            return new RouteManeuver(orientationPrefix, -3,
                    new GeoPoint5(currentLocation.getLocation().getLatitude(),
                    currentLocation.getLocation().getLongitude()));
        }

        if (maneuver == -6) {
            return new RouteManeuver("M1.", -6,
                    new GeoPoint5(getOrigin().getLocation().getLatitude(),
                    getOrigin().getLocation().getLongitude()));
        }

        return (maneuver >= 0 && maneuver < maneuvers.size())
                ? (MapSettings5) maneuvers.elementAt(maneuver) : null;
    }

    public void setStartupRadius(double d) {
        startupRadius = d;
    }

    public void setDistance(long l) {
        distance = l;
    }

    public void addVoiceText(String key, String text) {
        getOrCreateVoice(key).setPlayTime(text);
    }

    public void addVoiceAudio(String key, byte[] voiceDat) {
        getOrCreateVoice(key).setAudio(voiceDat);
    }

    public void setManeuvers(Vector v) {
        maneuvers = v;
    }

    public void parseRoute(Vector queryList, XmlNode reply, MapSession context,
                           NavRequest route) {
        Enumeration ml = reply.getChildren();

        while (ml.hasMoreElements()) {
            XmlNode element = (XmlNode) ml.nextElement();
            // The session passed in is used only by the current-label-point and nested-route
            // handlers; the fallbacks below read this instance's own session field.
            processElement(queryList, element.getName(), element, context, route);
        }

        // legsArray is rebuilt from every polyline held in voiceList at this point.
        legsArray = new Polyline2[voiceList.size()];

        for (int i = 0; i < legsArray.length; i++) {
            legsArray[i] = (Polyline2) voiceList.elementAt(i);
        }

        // With enableVoice set, each polyline point is logged together with its leg index.
        if (SdkConfig2.enableVoice) {
            for (int i = 0; i < legsArray.length; i++) {
                for (int j = 0; j < legsArray[i].size(); j++) {
                    LogRecorder.logRoutePolyline(i,
                            legsArray[i].getLatitude(j), legsArray[i].getLongitude(j));
                }
            }
        }

        // A missing endpoint is filled from the session's settings when that place is valid, and
        // otherwise from the request even if the request's place is invalid.
        if (origin == null) {
            if (isValidLocation(this.context.getSettings().getOrigin())) {
                setOrigin(this.context.getSettings().getOrigin());
            } else {
                setOrigin(route.getOrigin());
            }
        }

        if (destination == null) {
            if (isValidLocation(this.context.getSettings().getDestination())) {
                setDestination(this.context.getSettings().getDestination());
            } else {
                setDestination(route.getDestination());
            }
        }

        // Check to see if we have received data without errors, yet no actual maneuvers.
        if ((getStatusCode() == 3000) && (maneuvers.size() == 0) &&
                (!summaryFlag)) {
            // 3005 is also the code getRouteErrorCode gives for an empty-route error.
            setStatusCode((short) 3005);
        }

        // A missing or empty route-id leaves any earlier id in place.
        byte[] id = StorageUtils.load(reply, "route-id");

        if ((id != null) && (id.length > 0)) {
            setRouteId(id);
        }

        // Traffic is read only when no filter is installed yet, and both traffic and speed cameras
        // are skipped for any error status.
        if (getStatusCode() == 3000) {
            if (((RouteRegionProvider) this.context.getLocation()).getFilter() == null) {
                handleTrafficRecord(reply);
            }

            handleSpeedCameras(reply, route);
        }

        // Totals are computed from the maneuvers only when route-summary did not supply both of
        // them, and grouping of NC maneuvers happens only in that same case.
        if ((distance == 0) || (travelTime == 0)) {
            computeTotals();
            groupManeuvers();
        }
    }

    public void handlePhonetics(XmlNode element) {
        String phs = XmlUtils.getStringOrEmpty(element, "phonetics-format");
        String phonetic;
        String etext;
        String language;
        String key;
        int playtime;
        String transliteratedText;
        int size = element.getChildCount();

        for (int i = 0; i < size; i++) {
            XmlNode item = element.getChild(i);
            etext = XmlUtils.getStringOrEmpty(item, "text");
            // Phonetics arrive as bytes decoded with the platform charset. Only NT-SAMPA strings
            // are XML-escaped; other formats pass through unescaped.
            phonetic = new String(XmlUtils.getBytesOrEmpty(item, "phonetics"));

            if ("NT-SAMPA".equalsIgnoreCase(phs)) {
                phonetic = escapeXml(phonetic);
            }

            language = XmlUtils.getStringOrEmpty(item, "language");
            key = XmlUtils.getStringOrEmpty(item, "key");
            // playtime is in milliseconds and is stored as seconds text below: 1500 becomes "1.5".
            playtime = (int) NumericXmlUtils.getLong(item, "playtime");
            transliteratedText = XmlUtils.getStringOrEmpty(item,
                    "transliterated-text");

            // Each item creates or updates its voice, marks it ready and overwrites all seven
            // fields, so a later item with the same key replaces an earlier one.
            AudioProperty av = getOrCreateVoice(key);
            av.setReady(true);
            av.setPhonetic(phonetic);
            av.setPlayTime(String.valueOf(playtime / 1000.0));
            av.setLanguage(language);
            av.setPhoneticsFormat(phs); // phonetic type
            av.setOriginalText(etext); // original text
            av.setTransliteratedText(transliteratedText);
        }
    }

    void setPrimaryLegs(TimerHandler arc1, TimerHandler arc2) {
        // A new two-element array replaces the old one and keeps the corners in the order given.
        TimerHandler[] arr = new TimerHandler[2];
        arr[0] = arc1;
        arr[1] = arc2;
        primaryLegs = arr;
    }

    public void copyRouteFrom(RouteReply route) {
        // References are shared, not copied. origin and destination are always taken, even when
        // null; alternateLegs is overwritten only when the source has some.
        origin = route.origin;
        destination = route.destination;

        if (route.alternateLegs != null) {
            alternateLegs = route.alternateLegs;
        }
    }

    void setCurrentPoint(LatLon currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setStatusCode(short s) {
        statusCode = s;
    }

    public void setRouteId(byte[] b2) {
        routeId = b2;
    }

    @Override
    public boolean hasRouteType(byte type) {
        // Accepts 0 to 5, one slot of flags each.
        if ((type < 0) || (type > 5)) {
            throw new IllegalArgumentException("invalid route type : " + type);
        }

        return flags[type];
    }

    @Override
    public boolean hasVoice(String key, boolean ifVoiceReady) {
        // With ifVoiceReady, the voice must pass validateVoice and hold audio. Otherwise
        // hasVoiceAudio decides, and it also accepts a voice that is marked ready but has no
        // audio.
        boolean ret = false;

        if (ifVoiceReady) {
            AudioProperty av = (AudioProperty) voices.get(key);
            av = validateVoice(av);
            ret = (av == null) ? false : (av.getAudio() != null);
        } else {
            ret = hasVoiceAudio(key);
        }

        return ret;
    }

    // check whether the given location is sufficient
    protected boolean isValidLocation(Place2 li) {
        // A null place fails. Otherwise the place needs a set position with some text and the
        // type-specific fields checked by hasRequiredFields.
        return (li != null) && hasAddressData(li.getLocation()) &&
                hasRequiredFields(li.getLocation());
    }

    @Override
    public boolean isSpokenManeuver(MapSettings5 route) {
        boolean spoken = true;

        // Labels starting with NC., ST., SH., MR., TE. or RX. are silent, as is a null maneuver or
        // a null label.
        if ((route == null) || (route.getLabel() == null) ||
                route.getLabel().startsWith("NC.") ||
                route.getLabel().startsWith("ST.") ||
                route.getLabel().startsWith("SH.") ||
                route.getLabel().startsWith("MR.")) {
            return false;
        }

        // A KP. maneuver is silent only when both pronunciation keys exist and are equal. If
        // either key is missing it is spoken at once, skipping the checks below.
        if (route.getLabel().startsWith("KP.") && (route.getOrigin() != null) &&
                (route.getDestination() != null)) {
            String keepPronun = route.getOrigin().getPronun();
            String turnPronun = route.getDestination().getPronun();

            if ((keepPronun == null) || (turnPronun == null)) {
                return spoken;
            }

            if (keepPronun.equals(turnPronun)) {
                return false;
            }
        }

        if (route.getLabel().startsWith("TE.") || route.getLabel().startsWith("RX.")) {
            return false;
        }

        return spoken;
    }

    @Override
    public byte[] getVoiceAudio(String key) {
        // Reads the table directly, so unlike getOrCreateVoice an unknown key returns null without
        // creating an entry.
        AudioProperty av = (AudioProperty) voices.get(key);

        return av == null ? null : av.getAudio();
    }

    @Override
    public String getManeuverLabel(int maneuver, int limit) {
        String str = null;

        // Same sequence as getManeuverText, but with the plain prompt instead of the image prompt.
        if (provider != null) {
            NavigationState2 nstate = context.getTileCache();
            nstate.setDistanceUnit(limit);
            str = provider.getItem(maneuver, context).getPrompt(maneuver, nstate);

            if (str == null) {
                str = provider.getItems().getPrompt(maneuver, nstate);
            }

            nstate.refresh();
        }

        return str;
    }

    @Override
    public ItemList2 getVoiceLabelList(int maneuver, boolean turn) {
        StyledText lab = null;
        // Each stacked prompt string becomes one StyledText. With no prompts the result is null
        // rather than an empty list, and a provider must be present.
        Vector v = provider.getHeader().getStackPrompts(maneuver, turn,
                context.getTileCache());
        ItemList2 list = null;

        if (v != null && !v.isEmpty()) {
            list = new ItemList2();

            for (int i = 0, len = v.size(); i < len; i++) {
                String text = (String) v.elementAt(i);
                lab = new StyledText(text, 0, (byte) 2, (byte) 2, false);
                list.add(lab);
            }
        }

        return list;
    }

    @Override
    public ItemList2 getVoiceLabelList(int m, boolean t,
                                              ItemSource3 prov) {
        return getVoiceLabelList(m, t);
    }

    @Override
    public Place2 getCurrentLocation() {
        return currentLocation;
    }

    @Override
    public MapSettings5 getManeuverAt(int index) {
        int size = maneuvers.size();

        if ((index < 0) || (index > size)) {
            throw new IllegalArgumentException("Wrong maneuver index");
        }

        RouteManeuver m = (RouteManeuver) maneuvers.elementAt(index);

        // Returns the maneuver's resolved settings rather than the stored object.
        return m.resolve();
    }

    public void setEta(double eta) {
        this.eta = eta;
    }

    public void addVoiceLabel(String key, String text) {
        getOrCreateVoice(key).setPhonetic(text);
    }

    public void setDestinations(Vector destinations) {
        this.destinations = destinations;
    }

    public void parseMetrics(XmlNode node) {
        // Each value is taken only when its attribute exists, so a partial route-summary keeps
        // earlier values. A distance or travel time still 0 after parsing makes parseRoute compute
        // totals from the maneuvers.
        if (node.hasAttribute("distance")) {
            distance = NumericXmlUtils.getLong(node, "distance");
        }

        if (node.hasAttribute("travel-time")) {
            travelTime = NumericXmlUtils.getLong(node, "travel-time");
        }

        if (node.hasAttribute("via")) {
            viaText = XmlUtils.getStringOrEmpty(node, "via");
        }
    }

    void setAlternateLegs(TimerHandler arc1, TimerHandler arc2) {
        TimerHandler[] arr = new TimerHandler[2];
        arr[0] = arc1;
        arr[1] = arc2;
        alternateLegs = arr;
    }

    public void setDestination(Place2 dest) {
        destination = dest;
    }

    public void setAmbiguous(boolean ambiguous) {
        this.ambiguous = ambiguous;
    }

    @Override
    public boolean hasVoiceAudio(String key) {
        AudioProperty av = (AudioProperty) voices.get(key);
        av = validateVoice(av);

        // True when the voice passes validation and holds audio or is marked ready; a rejected
        // language or an unknown key gives false.
        return (av == null) ? false : (av.getAudio() != null) || av.isReady();
    }

    @Override
    public long getTimeSeconds(int startIndex) {
        if (startIndex < 0) {
            startIndex = 0;
        }

        int size = getManeuverTotal();
        double duration = 0;

        // Sums each maneuver's getWidth from startIndex on, with a negative start clamped to 0.
        for (int i = startIndex; i < size; i++) {
            duration += getManeuver(i).getWidth();
        }

        // Adds 30 before the integer division by 60, so the result rounds to the nearest minute:
        // 89 gives 119/60 = 1, and 90 gives 120/60 = 2.
        return (long) (duration + 30.0) / 60L;
    }

    @Override
    public String getSpokenText(int m, boolean full) {
        // The navigation state is set up for a spoken form without distance, street or exit, using
        // distance unit 5. These settings stay on the shared state after the call.
        NavigationState2 nstate = context.getTileCache();
        Hashtable ttable = nstate.getCache();

        if (ttable == null) {
            // With no cached prompt table, one is built from the footer and stored by setCache
            // below, so later calls reuse it.
            ttable = provider.getFooter().toPromptTable();
        }

        nstate.setHasSvdt(true);
        nstate.setShowDistance(false);
        nstate.setShowStreet(false);
        nstate.setShowExit(false);
        nstate.setCache(ttable);
        nstate.setDistanceUnit(5);

        Vector v = provider.getHeader().getStackPrompts(m, full, nstate);
        String t = "";

        if (v != null && !v.isEmpty()) {
            // Prompts are merged into audio IDs. Each ID is looked up first in the prompt table
            // and then in the shared voices; when found, the entry's display text replaces the ID.
            Vector concat = RouteUtil.concatenateAudio(v, ttable);
            StringBuffer b = new StringBuffer();
            AudioProperty label = null;

            for (int i = 0; i < concat.size(); i++) {
                String vi = (String) concat.elementAt(i);

                if (ttable.get(vi) != null) {
                    label = (AudioProperty) ttable.get(vi);
                } else {
                    label = (AudioProperty) voices.get(vi);
                }

                if (vi == null) {
                    DebugLog.logFlag1024Level1("Can not find AudioProperty for audio id:" + vi);
                } else {
                    // A space goes before each piece after the first, except before span-close and
                    // pause markers and except for the piece right after span-road-name. So the
                    // pieces x, pause, y join as "xpause y" when none of them resolves to a label.
                    if (i != 0) {
                        if (!"span-close".equals(vi) &&
                                !"pause".equals(vi) &&
                                !"span-road-name".equals(concat
                                        .elementAt(i - 1))) {
                            b.append(" ");
                        }
                    }

                    if (label != null) {
                        vi = label.getDisplayText();
                    }

                    b.append(vi);
                }
            }

            t = b.toString();

            if ((t != null) && (t.length() > 0)) {
                // Only the first character is upper-cased; the rest is left as it is.
                t = t.substring(0, 1).toUpperCase() + t.substring(1);
            }
        }

        return t;
    }

    public String getVoiceText(String key) {
        // Creates the entry if it is missing, so an unknown key yields whatever a fresh entry
        // holds instead of null; getVoiceText2 reads without creating an entry.
        return getOrCreateVoice(key).getPhonetic();
    }

    @Override
    public Place2 getDestination() {
        return destination;
    }

    public void setVoiceLabel(String key, String label) {
        getOrCreateVoice(key).setOriginalText(label);
    }

    public void setRegions(Vector regions) {
        mapRegions = regions;
    }

    public void setOrigin(Place2 origin) {
        this.origin = origin;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setExtentX(double d) {
        extentX = d;
    }

    @Override
    public double getRemainingDistance(int startIndex) {
        if (startIndex < 0) {
            startIndex = 0;
        }

        int size = getManeuverTotal();
        double distance = 0;
        MapSettings5 m;

        // Sums getWidth from startIndex on, with a negative start clamped to 0.
        for (int i = startIndex; i < size; i++) {
            m = getManeuver(i);
            distance += m.getWidth();
        }

        return distance;
    }

    public String getVoiceLabelText(String key) {
        return getOrCreateVoice(key).getLabelText();
    }

    public TurnData getManeuverSegment(int maneuver,
                                       boolean computeNextSegment) {
        MapSettings5 end = null;
        MapSettings5 nextEnd = null;

        // -3, -6 and -1 have no segment and get an all-empty TurnData with indexes of -1.
        if ((maneuver != -3) && (maneuver != -6) && (maneuver != -1)) {
            double distance = 0;
            int timeWindow = 0;
            double duration = 0;
            double nextSegmentDist = 0.0;
            int nextSegmentTime = 0;
            double nextSegmentDuration = 0;
            boolean nextHasToll = false;
            int lastNcIndex = -1;
            int nextEndIndex = -1;
            MapSettings5 start = getManeuver(maneuver);
            int size = getManeuverTotal();
            int endIndex = maneuver;

            // collect the maneuvers up to the next non N/C maneuver
            while (true) {
                // Walks from maneuver through consecutive NC-coded maneuvers to the first one that
                // is not NC, leaving the starting maneuver out of the sums. If maneuvers 2 and 3
                // are NC and 4 is not, starting at 2 gives endIndex 4 and sums maneuvers 3 and 4.
                // Running off the list sets endIndex to the last NC index, or -1 if there was
                // none.
                if (endIndex >= size) {
                    endIndex = lastNcIndex;
                    break;
                }

                end = getManeuver(endIndex);

                if (endIndex != maneuver) {
                    distance = end.getLatitude() + distance;
                    // Time adds getLatitude divided by getSpeed, truncated for each maneuver, and
                    // adds 0 where the speed is 0: 500 at 13.9 adds 35.
                    timeWindow += (int) (end.getSpeed() != 0.0
                            ? end.getLatitude() / end.getSpeed() : 0.0);
                    duration = end.getWidth() + duration;
                }

                if (!RouteUtil.isNcCode(end.getLabel())) {
                    break;
                }

                lastNcIndex = endIndex++;
            }

            boolean hasToll = false;

            for (int i = maneuver; i < size; i++) {
                MapSettings5 maneuver1 = getManeuver(i);

                if ((i > endIndex) && !RouteUtil.isNcCode(end.getLabel())) {
                    break;
                }

                // true only if every maneuver of the segment has a toll (an "FX." leg, as isSegmentToll reads it)
                hasToll = (i != maneuver) ? (hasToll && maneuver1.getLabel().startsWith("FX."))
                             : maneuver1.getLabel().startsWith("FX.");
            }

            if (computeNextSegment) {
                // The next segment starts just past endIndex and is computed with
                // computeNextSegment false, so the recursion goes only one level deep.
                TurnData s = getManeuverSegment(endIndex + 1, false);

                nextSegmentDist = s.getDistance();
                nextSegmentTime = s.getIndex();
                nextSegmentDuration = s.getHeading();
                nextHasToll = s.isReachable();
                nextEnd = s.getToTurn();
                nextEndIndex = s.getSegmentCount();
            }

            return new TurnData(distance, timeWindow, duration, hasToll,
                    start, end, endIndex, nextSegmentDist, nextSegmentTime,
                    nextSegmentDuration, nextHasToll, nextEnd, nextEndIndex);
        }

        return new TurnData(0.0, 0, 0.0, false, null, null, -1, 0.0, 0, 0.0,
                false, null, -1);
    }

    public void setExtentY(double d) {
        extentY = d;
    }

    public void setHighways(Vector highways) {
        this.highways = highways;
    }

    public void setCurrentLocation(Place2 location) {
        currentLocation = location;
    }

    @Override
    public int getManeuverTotal() {
        // A list set to null by release counts as 0 maneuvers.
        return (maneuvers == null) ? 0 : maneuvers.size();
    }

    @Override
    public double getSpeed() {
        // Returns getPercentDone starting from the guidance's current size.
        return getPercentDone(context.getGuidance().getSize());
    }

    @Override
    public long getTimeMillis(int startIndex) {
        if (startIndex < 0) {
            startIndex = 0;
        }

        int size = getManeuverTotal();
        double time = 0;

        for (int i = startIndex; i < size; i++) {
            time += getManeuver(i).getWidth();
        }

        // The getWidth sum is truncated to a whole number; no unit conversion is applied.
        return (long) time;
    }

    public String getVoiceAudioText(String key) {
        return getOrCreateVoice(key).getLanguage();
    }

    @Override
    public long getLengthMeters(int startIndex) {
        if (startIndex < 0) {
            startIndex = 0;
        }

        int size = getManeuverTotal();
        double length = 0;

        for (int i = startIndex; i < size; i++) {
            // Sums getHeight from startIndex on, truncated to a whole number.
            length += getManeuver(i).getHeight();
        }

        return (long) length;
    }

    @Override
    public String getStatusText() {
        String statusText = "";

        // A finished route reports an empty status; otherwise getSpeed's percentage is turned into
        // a color code.
        if (!isFinished()) {
            statusText = RouteUtil.speedColorCode(getSpeed());
        }

        return statusText;
    }

    public String getVoiceLabelAudio(String key) {
        return getOrCreateVoice(key).getLabelAudio();
    }

    @Override
    public double getPercentDone(int startIndex) {
        double dist = 0;

        if (startIndex < 0) {
            startIndex = 0;
        }

        double rem = getRemainingDistance(startIndex);
        double total = (double) getLengthMeters(startIndex);
        // Divides the getWidth sum by the truncated getHeight sum from startIndex: 300 over 1200
        // gives 25.0, and a zero total gives 0.
        dist = (total != 0) ? (rem / total) * 100 : 0;

        return dist;
    }

    @Override
    public boolean isFinished() {
        boolean finished = false;
        // Reads the maneuvers from the session's settings, not from this instance. Starting at the
        // guidance size, any maneuver not yet passed means not finished; a start at or past the
        // end means finished.
        int startIndex = context.getGuidance().getSize();

        if (startIndex < 0) {
            startIndex = 0;
        }

        int size = context.getSettings().getManeuverTotal();

        for (int i = startIndex; i < size; i++) {
            if (!context.getSettings().getManeuver(i).isPassed()) {
                return finished;
            }
        }

        return true;
    }

    public boolean isVoiceReady(String key) {
        return getOrCreateVoice(key).isReady();
    }

    @Override
    public double getTravelTime() {
        return travelTime;
    }

    @Override
    public int getNextManeuver(int currentManeuver) {
        MapSettings5 maneuver;
        int size = getManeuverTotal();
        int i = currentManeuver;

        // At the last index there is no next maneuver. -3 restarts the search at 0; otherwise the
        // search begins one past the current index, skips NC maneuvers, and returns -1 if none
        // remains. With size 5 and maneuvers 2 and 3 NC, current 1 gives 4.
        if ((i + 1) == size) {
            return -1;
        }

        i = (currentManeuver == -3) ? 0 : (i + 1);

        while (i < size) {
            maneuver = getManeuver(i);

            if ((maneuver != null) && !RouteUtil.isNcCode(maneuver.getLabel())) {
                break;
            }

            i++;
        }

        i = (i == size) ? -1 : i;

        return i;
    }

    public void markVoiceReady(String key) {
        getOrCreateVoice(key).setReady(true);
    }

    @Override
    public double getDistance() {
        return distance;
    }

    @Override
    public int getPreviousManeuver(int currentManeuver) {
        MapSettings5 maneuver;
        int i = currentManeuver;

        do {
            // Steps back, skipping NC maneuvers. From 0 it moves to -1, where getManeuver returns
            // null and the loop ends, so -1 means there is no earlier visible maneuver.
            i = (i == 0) ? -1 : (i - 1);
            maneuver = getManeuver(i);

            if ((maneuver == null) || (i == -1) ||
                    !RouteUtil.isNcCode(maneuver.getLabel())) {
                break;
            }
        } while (true);

        return i;
    }

    public String getVoiceId(String key) {
        return getOrCreateVoice(key).getId();
    }

    public String getVoiceText2(String key) {
        AudioProperty av = (AudioProperty) voices.get(key);

        return av == null ? null : av.getPhonetic();
    }

    /**
     * Is the nav-maneuver (which starts at index) visible to the driver.
     * Call with -3 to always return true.
     * @param index The index of the maneuver.
     * @return true if visible
     *         false if not visible.
     */
    @Override
    public boolean isManeuverVisible(int index) {
        boolean isViz = true;

        if (index != -3) {
            MapSettings5 m = getManeuver(index);

            // An index outside the list, where getManeuver returns null, counts as not visible.
            if (m == null) {
                isViz = false;
            } else if (RouteUtil.isNcCode(m.getLabel())) {
                isViz = false;
            }
        }

        return isViz;
    }

    @Override
    public byte[] getRouteId() {
        return routeId;
    }

    @Override
    public ItemList2 getLabelsSummary() {
        return null;
    }

    public void setManeuverCount(int maneuverCount) {
        this.maneuverCount = maneuverCount;
    }

    public void setStartLabel(String startLabel) {
        this.startLabel = startLabel;
    }

    public void setViaText(String text) {
        viaText = text;
    }

    @Override
    public TimerHandler[] getLegs() {
        // Falls back to alternateLegs and stores that array as primary, so later calls return it
        // even if the alternates change.
        if ((primaryLegs == null) && (alternateLegs != null)) {
            primaryLegs = alternateLegs;
        }

        return primaryLegs;
    }

    public void setSourceName(String text) {
        sourceName = text;
    }

    @Override
    public TimerHandler[] getAlternateLegs() {
        return alternateLegs;
    }

    @Override
    public short getStatusCode() {
        return statusCode;
    }

    public void setOrientation(String orientation) {
        // Comparison is case-insensitive; any other value, including null, resets the prefix to
        // OR.
        if ("left".equalsIgnoreCase(orientation)) {
            orientationPrefix = "OR.L";
        } else if ("right".equalsIgnoreCase(orientation)) {
            orientationPrefix = "OR.R";
        } else {
            orientationPrefix = "OR.";
        }
    }

    @Override
    public Vector getDestinations() {
        return destinations;
    }

    @Override
    public LatLon getCurrentPoint() {
        return currentPoint;
    }

    @Override
    public Polyline2[] getLegsArray() {
        return legsArray;
    }

    @Override
    public String[] getVoiceKeyList() {
        // A fresh array copy of the rejected languages, in the order validateVoice first met them.
        String[] arr = new String[regions.size()];

        for (int i = 0; i < arr.length; i++) {
            arr[i] = (String) regions.elementAt(i);
        }

        return arr;
    }

    @Override
    public boolean isAmbiguous() {
        return ambiguous;
    }

    @Override
    public String getStartLabel() {
        return startLabel;
    }

    @Override
    public String getViaText() {
        return viaText;
    }

    @Override
    public Vector getHighways() {
        return highways;
    }

    @Override
    public boolean isComplete() {
        return this.complete;
    }

    @Override
    public boolean hasContext() {
        return (context != null) && context.isRunning();
    }

    @Override
    public String getSourceName() {
        return sourceName;
    }

    @Override
    public PlaceName getRouteSummary() {
        return routeSummary;
    }

    /** Traffic delay, in seconds, of the maneuvers from startIndex on. */
    @Override
    public double getDelay(int startIndex) {
        double delay = 0.0;
        // A negative start counts from 0.
        for (int i = Math.max(startIndex, 0); i < maneuvers.size(); i++) {
            delay += ((RouteManeuver) maneuvers.elementAt(i)).getScale();
        }
        return delay;
    }

    /**
     * G, Y or R for the whole route by the maneuvers' rule (a delay of a minute or more as a share
     * of the free-flow time); empty when no maneuver has traffic data.
     */
    @Override
    public String getTrafficColor() {
        double delay = 0.0;
        double freeFlow = 0.0;
        // locked stays true only if every maneuver is locked, which is also the case for an empty
        // list.
        boolean locked = true;
        for (int i = 0; i < maneuvers.size(); i++) {
            RouteManeuver m = (RouteManeuver) maneuvers.elementAt(i);
            delay += m.getScale();
            freeFlow += m.getHeight();
            locked = locked && m.isLocked();
        }
        if (locked) {
            return "";
        }
        // A delay under 60 s or a zero free-flow time gives 0, and the share is capped at 100: a
        // 120 s delay over 600 s of free flow gives 20.0.
        double percent = (freeFlow > 0 && delay >= 60) ? Math.min(100.0, delay * 100.0 / freeFlow) : 0.0;
        return RouteUtil.speedColorCode(percent);
    }

    /** Whether any maneuver has a traffic segment that is not green. */
    @Override
    public boolean hasCongestion() {
        for (int i = 0; i < maneuvers.size(); i++) {
            if (((RouteManeuver) maneuvers.elementAt(i)).hasNonGreenSegments()) {
                return true;
            }
        }
        return false;
    }

    /** The maneuvers' polylines joined in route order. */
    @Override
    public Polyline2 getPolylinePoints() {
        Polyline2 line = null;
        for (int i = 0; i < maneuvers.size(); i++) {
            Polyline2 part = ((RouteManeuver) maneuvers.elementAt(i)).getLayerType();
            // Each concat result becomes the running line; with a single maneuver, that maneuver's
            // own polyline object is returned.
            line = (line == null) ? part : line.concat(part);
        }
        return (line == null) ? new Polyline2() : line;
    }

    /**
     * Start-up distance of the route: 1.5 times the beeline to its first point, -1 when unknown;
     * the controller's start-up radius (getStartupRadius).
     */
    public void setRouteDistance(double d) {
        startupRadius = d;
    }

    /** The leg (maneuver) the fix lies on, by its segment index; null when that is off the route. */
    public MapSettings5 findLeg(GpsFix2 fix) {
        int index = fix.getSegmentIndex();
        // Only an index within the maneuver list is resolved; a segment index of -3 or -6 gives
        // null here rather than a synthesized maneuver.
        return (index >= 0 && index < maneuvers.size()) ? getManeuver(index) : null;
    }
}
