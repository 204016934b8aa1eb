/*
 * Answers distance, heading-word, spoken-name and traffic queries for one map session. Per-index
 * lookups in route mode pass through maneuverAt, which casts the settings to RouteReply and yields
 * a TurnData whose from-turn and to-turn legs supply names and lengths; in map mode they read
 * MapSettings5 maneuvers by index after a bound check against getManeuverTotal. Setter pairs
 * (baseAllowed/baseSet, altAllowed/altSet, laneAllowed/laneSet, turnAllowed/turnSet with
 * audioPending) gate the name checks in updateDirectionGroup, isRouteExpired and isSegmentValid,
 * so which setters ran before a query changes its answer. Name checks end in hasName, which tries
 * the setCache table before voice audio, or in matches, which tries the settings' voice entries.
 */
package tellanex;

import java.util.Hashtable;
import java.util.Vector;
import analytics.FixData;
import analytics.GeoMath;
import analytics.GuidancePoint;
import analytics.Incident;
import analytics.MapSession;
import analytics.NavSettings;
import analytics.NavigationState;
import analytics.NavigationState2;
import analytics.Place2;
import analytics.PlaceName;
import analytics.ProgressInfo;
import analytics.MapSettings5;
import analytics.RouteManeuver;
import analytics.RouteOptions2;
import analytics.RouteReply;
import analytics.RouteUtil;
import analytics.SdkConfig2;
import analytics.SdkException3;
import analytics.StringUtils2;
import analytics.TrafficRegion;
import analytics.TurnData;
import analytics.ZoomableViewport;

/**
 * Answers navigation queries against a map session in two modes. Route mode is when
 * session.isRunning() is false: it goes through the guidance and maneuverAt. Map mode is when it
 * is true: it reads maneuvers straight from the settings. Negative indexes -1 and -3 through -6
 * are sentinels that each method handles on its own terms.
 */
public class NavigationStateImpl implements NavigationState2 {

    public static final int MODE_ONE = 0x1;
    public static final int MODE_TWO = 0x2;
    public static final int MODE_THREE = 0x3;

    private boolean stackEnabled;
    private boolean stackChecked;
    private Place2 destination;
    private NavSettings navSettings;
    private RouteOptions2 routeOptions;
    /**
     * Override written by setDistanceUnit and zeroed by refresh; getSegmentPriority returns it
     * instead of the guidance status while cachedSet is true, and getNbmRouteCount returns it.
     */
    private int cachedManeuver;
    /**
     * Written by selectNode and returned by getStatus; getLanguage and isTrafficAvailable branch
     * on it, and it starts at 0, which neither treats as MODE_ONE.
     */
    private int mode;
    private Incident incident;
    private boolean baseAllowed;
    private boolean altAllowed;
    private boolean laneAllowed;
    private boolean turnAllowed;
    private MapSession session;
    /**
     * Each xxxSet flag records that the matching xxxAllowed value was supplied, so a gate that
     * reads "!xxxSet || xxxAllowed" stays open until a setter has run with false.
     */
    private boolean baseSet;
    private boolean altSet;
    private boolean laneSet;
    private boolean turnSet;
    /**
     * Raised by setDisableTrafficIncidentSubstitution and setPreCalculated, lowered by start;
     * while raised, isSegmentValid also demands turnAllowed or turnSet.
     */
    private boolean audioPending;
    private boolean cachedSet;

    private SdkLogger logger = SdkLogFactory.create(1024L);
    private boolean dataReady = false;
    private boolean pronunFallback = false;
    /**
     * Table supplied through setCache; hasName reads only its keys, so the values are never
     * consulted here.
     */
    private Hashtable knownNames = null;
    private boolean textMode = false;
    private boolean routeFlag = false;
    private boolean turnLabels = false;
    private boolean highwayEnabled = false;
    private boolean tollEnabled = false;
    private boolean ferryEnabled = false;

    /**
     * No session is set, so only methods that check for a null session can run, such as getOrigin,
     * matches, hasTraffic, isPedestrian and getNavPathDescription. The others dereference
     * it and throw NullPointerException.
     */
    public NavigationStateImpl() {
        // Zeroes the cached maneuver and its flag so getSegmentPriority falls through to the
        // guidance status until setDistanceUnit runs.
        this.refresh();
    }

    public NavigationStateImpl(MapSession session) {
        this.session = session;
        // Nav settings are taken from the session once here; setNavSettings can later replace
        // them, while getEstimatedTime, getStartTime and the speed and time fallbacks in map mode
        // read the session's own settings instead.
        this.navSettings = session.getNavSettings();
        this.refresh();
    }

    // returns: double
    private double cumulativeDistance(int index) {
        double distance = 0.0;
        this.session.getSettings().getManeuver(index);
        int total = this.session.getSettings().getManeuverTotal();
        // When the guidance size is -1 or -3 the sum covers maneuvers 0 through index. Otherwise
        // only an index at or past the guidance size gets a value: the live radius plus maneuvers
        // size+1 through index. Example: size 2, radius 150, index 4, total 6 gives 150 + len(3) +
        // len(4). An index below size returns 0.
        if (this.session.getGuidance().getSize() != -1 && this.session.getGuidance().getSize() != -3) {
            if (index >= this.session.getGuidance().getSize()) {
                distance = this.session.getGuidance().getRadius();
                int step = this.session.getGuidance().getSize() + 1;
                // The step < total bound keeps getManeuver in range when index exceeds the last
                // maneuver.
                while (step <= index && step < total) {
                    distance += this.session.getSettings().getManeuver(step).getLatitude();
                    ++step;
                }
            }
        }
        else {
            for (int step = 0; step <= index; ++step) {
                distance += this.session.getSettings().getManeuver(step).getLatitude();
            }
        }
        return distance;
    }

    // returns: TurnData
    private TurnData maneuverAt(final int index) {
        // The settings object must be a RouteReply or this cast throws ClassCastException; every
        // route-mode lookup in the class depends on it.
        TurnData maneuver = ((RouteReply)session.getSettings())
                .getManeuverSegment(index, true);
        // A missing to-turn is tolerated only for -1 and -3, so those sentinels come back with a
        // null to-turn and each caller decides what that means; any other index throws here.
        if (maneuver.getToTurn() == null && (-1 != index) && (-3 != index)) {
            throw new SdkException3("invalid maneuver");
        }
        return maneuver;
    }

    // returns: MapSettings5
    private MapSettings5 legAt(final int index) {
        // Narrows maneuverAt to its to-turn leg, so the -1 and -3 sentinels that maneuverAt lets
        // through are rejected here with a different message.
        TurnData m = maneuverAt(index);
        if (m.getToTurn() == null) {
            throw new SdkException3("null base maneuver");
        }
        return m.getToTurn();
    }

    // returns: double
    private double averageBearing(int count, double average, double bearing) {
        double result;
        // Bearings are degrees in [0, 360). When the running average and the new bearing are more
        // than 180 apart they straddle north, so 360 is added for each sample on the low side before dividing. Example:
        // count 2, average 350, bearing 10 gives (700 + 10 + 360) / 3 = 356.67.
        if ((average > bearing) ? (average - bearing <= 180) : (bearing - average <= 180)) {
            result = (count * average + bearing) / (count + 1);
        } else {
            result = (count * average + bearing + ((average > bearing) ? 360 : 360 * count)) / (count + 1);
            // Wrap example: count 1, average 10, bearing 350 differ by 340, so (10 + 350 + 360) /
            // 2 = 360, which is folded back to 0.
            if (result >= 360) {
                result -= 360;
            }
        }
        return result;
    }

    // returns: String
    private String pronunciationText(final int index, final boolean spoken) {
        String text;
        // The fixed sentinels -6, -3, -1, -4 and -5 are resolved before the mode is checked, so
        // they give the same text in both modes; -3 alone reads the RouteReply orientation prefix,
        // the others are literal code strings.
        if ( -6 == index ) {
            text = new StringBuffer().append(new StringBuffer().append("M1.")).toString();
        }
        else if ( -3 == index ) {
            text = ((RouteReply)session.getSettings()).getOrientationPrefix();
        }
        else if ( -1 == index ) {
            text = (new StringBuffer() .append(new StringBuffer().append("TS.")))
                    .toString();
        }
        else if ( -4 == index ) {
            text = (new StringBuffer() .append(new StringBuffer().append("SC.")))
                    .toString();
        }
        else if ( -5 == index ) {
            text = (new StringBuffer() .append(new StringBuffer().append("SC.S")))
                    .toString();
        }
        else if (session.isRunning()) {
            // Map mode reads the maneuver label by index after the total check; route mode reads
            // the to-turn label through maneuverAt.
            if(index >= this.session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            text = this.session.getSettings().getManeuver(index).getLabel();
        }
        else {
            TurnData maneuver = maneuverAt(index);
            if(maneuver.getToTurn() == null) {
                throw new SdkException3("null maneuver");
            }
            text = maneuver.getToTurn().getLabel();
        }
        return text;
    }

    // returns: String
    private String turnDirection(ZoomableViewport start, ZoomableViewport middle, ZoomableViewport end) {

        // One-element arrays act as out parameters: GeoMath writes into them and the code reads
        // element 0 of each as the bearing of one leg.
        final double[] _components = {0.0};
        final double[] nextBearing = {0.0};

        GeoMath.distanceAndBearing(start.getLatitude2(), start.getLongitude2(),
                middle.getLatitude2(), middle.getLongitude2(), _components);
        GeoMath.distanceAndBearing(middle.getLatitude2(), middle.getLongitude2(),
                end.getLatitude2(), end.getLongitude2(), nextBearing);

        // Incoming minus outgoing bearing, folded into [-180, 180]. Example: incoming 350 and
        // outgoing 10 give 340, folded to -20, so the turn is "right" if the tolerance is below
        // 20.
        double angle = _components[0]-nextBearing[0];

        if (angle > 180.0) {
            angle -= 360.0;
        }

        if (angle < -180.0) {
            angle += 360.0;
        }
        // A positive angle means left and a negative one right. A turn whose size does not exceed
        // the nav settings threshold yields an empty string, which isNavPathReady reads as no
        // direction.
        double _turn = this.navSettings.getTurnHeadingTolerance();
        return ((angle >= 0.0) && (Math.abs(angle) > _turn)) ?
                "left" : ((angle < 0.0) && (Math.abs(angle) > _turn)) ?
                "right" : "";
    }

    // returns: boolean
    private boolean hasName(final String name) {
        boolean _hasName = false;
        if(name != null) {
            // Names supplied through setCache are checked first, then voice audio in the
            // session settings. A null name is never known.
            if ((this.knownNames != null) && this.knownNames.containsKey(name)) {
                _hasName = true;
            }
            else if ((this.session != null) && (this.session.getSettings() != null) && this.session.getSettings().hasVoiceAudio(name)) {
                _hasName = true;
            }
        }
        return _hasName;
    }

    // returns: GuidancePoint
    private GuidancePoint guidancePointAt(final int index, final int style) {
        // Style 4 selects the leg's satellite style; any other value selects its route style.
        // Throws through legAt when the index has no to-turn.
        MapSettings5 _routeLeg = this.legAt(index);
        return style == 4 ? _routeLeg.getSatelliteStyle() : _routeLeg.getRouteStyle();
    }

    @Override
    public double getSegmentLength(final int step) {
        return this.session.getGuidance().getLongitude();
    }

    @Override
    public int getCurrentSegmentIndex() {
        return ((RouteReply)session.getSettings()).getManeuverCount();
    }

    @Override
    public double getTotalDistance() {
        return this.session.getRouteState().getDistance();
    }

    @Override
    public void selectNode(int mode) {
        this.mode = mode;
    }

    @Override
    public double getSegmentHeading(final int index) {
        // With guidance present, the index equal to the guidance size uses the live radius, other
        // indexes use from-turn length plus the TurnData distance; without guidance the map-mode
        // maneuver length is used uncorrected.
        double distance;
        if (this.session.getGuidance() != null) {
            TurnData _turnData = this.maneuverAt(index);
            if (_turnData.getToTurn() == null) {
                throw new SdkException3("invalid maneuver");
            }
            if (index == this.session.getGuidance().getSize()) {
                distance = this.session.getGuidance().getRadius();
            }
            else {
                distance = _turnData.getFromTurn().getLatitude()+_turnData.getDistance();
            }

            double radius = this.session.getGuidance().getLatitude();
            // When the guidance latitude value exceeds 0.25, three times it is subtracted, but
            // only if the result stays non-negative. Example: 500 with 10 gives 470; 500 with 200
            // would give -100, so 500 is kept.
            if (!(radius <= 0.25)) {
                double d = distance-(radius*3.0);
                if (!(d < 0.0) && !(d > distance)) {
                    distance = d;
                }
            }

        }
        else {
            if(index >= this.session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            distance = this.session.getSettings().getManeuver(index).getLatitude();
        }

        return distance;
    }

    @Override
    public boolean hasRoute() {
        // While the session is running this is false regardless of route state; otherwise it
        // reports whether the route state is finished.
        return (!this.session.isRunning() ? this.session.getRouteState()
                .isFinished() : false);
    }

    @Override
    public double getRemainingDistance() {
        double distance;
        if (this.session.getGuidance() != null) {
            distance = this.session.getRouteState().getDistance();
            double radius = this.session.getGuidance().getLatitude();
            // Same correction as getSegmentHeading, but with four times the accuracy. Example: 1000
            // with accuracy 20 gives 920.
            if (!(radius <= 0.25)) {
                double d = distance-(radius*4.0);
                if (!(d < 0.0) && !(d > distance)) {
                    distance = d;
                }
            }

        }
        else {
            // Without guidance there is no live distance, so 0 is returned rather than a
            // route-state value.
            distance = 0.0;
        }

        return distance;
    }

    @Override
    public double getSegmentSpeed(final int index) {
        // Requires guidance. The distance is cumulativeDistance up to the maneuver's segment
        // count, then reduced by four times the guidance latitude value under the same
        // non-negative rule as getRemainingDistance. Example: 800 with 15 gives 740.
        double remainingDistance = 0;
        if (this.session.getGuidance() == null) {
            throw new SdkException3("not supported");
        }
        remainingDistance = this.cumulativeDistance(this.maneuverAt(index).getSegmentCount());

        double _positionAccuracy = this.session.getGuidance().getLatitude();
        if(!(_positionAccuracy <= 0.25)) {
            double _accuracy = remainingDistance - (_positionAccuracy*4.0);
            if(!(_accuracy < 0) && !(_accuracy > remainingDistance)) {
                remainingDistance = _accuracy;
            }
        }
        return remainingDistance;
    }

    @Override
    public int getSegmentTurnType(final int start) {
        int index = start;
        // Returns the second visible maneuver at or after start, counting start itself. Example:
        // with visible maneuvers 3 and 5, start 3 returns 5; if 3 is hidden and 4 and 6 are
        // visible, it returns 6. Fewer than two visible gives -1.
        int requiredSteps = 0x2;
        while(index < this.session.getSettings().getManeuverTotal()) {
            if(this.session.getSettings().isManeuverVisible(index)) {
                if(--requiredSteps == 0) {
                    return index;
                }
            }
            ++index;
        }
        return -1;
    }

    /**
     * Drops only the session and route references; flags, known names and the cached maneuver keep
     * their values. Afterwards getOrigin throws, matches returns false and hasTraffic
     * returns true.
     */
    public void dispose() {
        this.session = null;
        this.navSettings = null;
        this.destination = null;
        this.routeOptions = null;
    }

    @Override
    public double getSegmentTime(final int start) {
        double distance = 0;

        // Index -1 yields 0. Otherwise the result is the live distance to the current maneuver
        // plus the lengths of maneuvers after start, up to the step found by getSegmentTurnType. When
        // no step is found, only the live distance is returned.
        if(start != -1) {
            // Example: start 2, second visible maneuver at 4, radius 100, lengths 200 at 3 and 300
            // at 4 give 100 + 200 + 300 = 600.
            distance = this.session.getGuidance().getRadius();
            int index = this.getSegmentTurnType(start);
            if(-1 != index) {
                int i = start + 1;
                while(i <= index) {
                    distance += this.session.getSettings().getManeuver(i).getLatitude();
                    i++;
                }
            }
        }
        return distance;
    }

    @Override
    public boolean isArrived() {
        return dataReady;
    }

    @Override
    public String getSegmentStreetName(int index) {
        return this.session.getSettings().getManeuver(index).getDescription();
    }

    @Override
    public Incident getIncident() {
        return incident;
    }

    @Override
    public boolean hasTraffic() {
        // The guidance object is cast to NavigationState for its route-valid flag, so it must
        // implement that interface; with no session the answer is true.
        return (this.session != null) ? ((NavigationState)this.session.getGuidance()).isRouteValid() : true;
    }

    // returns: boolean
    @Override
    public boolean hasTrafficOnSegment(final int index) {
        // True only when the leg's destination has a secondary string that hasName knows, either
        // from the setCache table or as voice audio.
        String p = legAt(index).getDestination().getSecondary();
        return (p != null && hasName(p));
    }

    @Override
    public boolean isRecalculating() {
        return pronunFallback;
    }

    @Override
    public boolean isSegmentHighway(final int index) {
        MapSettings5 routeLeg = legAt(index);
        // Compares the code RouteUtil assigns to the leg label with 2; legAt throws for legs
        // without a to-turn before this test is reached.
        return (routeLeg != null) && 2 == RouteUtil.getTurnTypeFor(routeLeg.getLabel());
    }

    @Override
    public void initialize() {
        baseSet = false;
    }

    // returns: boolean
    @Override
    public boolean isSegmentToll(final int index) {
        MapSettings5 _routeLeg = this.legAt(index);
        // Decided purely by the leg label's literal prefix; no name lookup is involved.
        return _routeLeg != null ? _routeLeg.getLabel().startsWith("FX.") : false;
    }

    @Override
    public String getSegmentExitNumber(final int index) {
        // Reads the prep pronunciation from the leg's traffic settings; getSegmentPronunciation
        // reads the plain pronunciation from the same object, and both throw when it is absent.
        MapSettings5 routeLeg = legAt(index);
        if(routeLeg.getTrafficSettings() == null) {
            throw new SdkException3("Lane PreProunKey not exist.");
        }
        return routeLeg.getTrafficSettings().getPrepPronunciation();
    }

    @Override
    public void reset() {
        altSet = false;
    }

    @Override
    public String getSegmentPronunciation(final int index) {
        MapSettings5 routeLeg = legAt(index);
        if(routeLeg.getTrafficSettings() == null) {
            throw new SdkException3("Lane ProunKey not exist.");
        }
        return routeLeg.getTrafficSettings().getPronunciation();
    }

    @Override
    public Hashtable getCache() {
        return knownNames;
    }

    @Override
    public String getSegmentSignText(final int index) {
        MapSettings5 routeLeg = legAt(index);
        if((routeLeg.getDestination().getSecondary() == null)) {
            throw new SdkException3("ExitNumber not exist.");
        }
        return routeLeg.getDestination().getSecondary();
    }

    @Override
    public boolean isPedestrian() {
        String s;
        boolean reserved = false;
        // Without a session or settings the answer is false. A route summary pronunciation decides
        // when present; otherwise isNbmRoute(0) decides from the first maneuver's origin name.
        if((this.session != null) && (this.session.getSettings() != null)) {
            if(this.session.getSettings().getRouteSummary() == null) {
                reserved = this.isNbmRoute(0);
            }
            else {
                s = this.session.getSettings().getRouteSummary().getPronun();
                if(s != null) {
                    // A pronunciation with the literal reserved prefix counts as known without any
                    // voice lookup; any other value must pass matches.
                    if (s.startsWith("NIM") || this.matches(s)) {
                        reserved = true;
                    }
                }
                else {
                    reserved = this.isNbmRoute(0);
                }
            }
        }
        return reserved;
    }

    @Override
    public String getSegmentCrossStreet(final int index) {
        String exitNum = "";
        MapSettings5 routeLeg = legAt(index);
        // The exit number is preferred over the exit pronunciation; when both are null this
        // throws, so the empty default is never returned.
        if ((routeLeg.getDestination().getExitNumber() != null)) {
            exitNum = routeLeg.getDestination().getExitNumber();
        }
        else if ((routeLeg.getDestination().getExitPronun() != null)) {
            exitNum = routeLeg.getDestination().getExitPronun();
        }
        else {
            throw new SdkException3("ExitNumber not exist.");
        }
        return exitNum;
    }

    @Override
    public boolean isTrafficEnabled() {
        return this.session.getHistory().isEnabled();
    }

    @Override
    public String getSegmentDescription(final int index) {
        // getSegmentDescription and getSegmentRoadClass read the satellite style's prep key and
        // key; getSegmentManeuverText and getSegmentTurnText read the same pair from the route
        // style.
        MapSettings5 routeLeg = legAt(index);
        if((routeLeg == null) || (routeLeg.getSatelliteStyle() == null)) {
            throw new SdkException3("PGppreppronun not exist.");
        }
        return routeLeg.getSatelliteStyle().getPrepPronunKey();
    }

    @Override
    public boolean isLastLeg() {
        return textMode;
    }

    // returns: String
    @Override
    public String getSegmentRoadClass(final int index) {
        // The flag is set on every call outside text mode, before the leg lookup, so it stays set
        // even if the lookup throws. Only setDrivingCorrectApplied clears it.
        if(!textMode) {
            pronunFallback = true;
        }
        MapSettings5 routeLeg = legAt(index);
        if((routeLeg.getSatelliteStyle() == null)) {
            throw new SdkException3("PGppronu not exist.");
        }
        return routeLeg.getSatelliteStyle().getPronunKey();
    }

    @Override
    public boolean hasDestination() {
        return (this.session.getProfile().getDestination() != null);
    }

    // returns: String
    @Override
    public String getSegmentManeuverText(final int index) {
        MapSettings5 routeLeg = legAt(index);
        if((routeLeg.getRouteStyle() == null)) {
            throw new SdkException3("TGppreppronun not exist.");
        }
        return routeLeg.getRouteStyle().getPrepPronunKey();
    }

    @Override
    public boolean isRouteValid() {
        return routeFlag;
    }

    // returns: String
    @Override
    public String getSegmentTurnText(final int index) {
        // Sets pronunFallback the same way as getSegmentRoadClass, before the lookup.
        if(!textMode) {
            pronunFallback = true;
        }
        MapSettings5 routeLeg = legAt(index);
        if((routeLeg == null) || (routeLeg.getRouteStyle() == null)) {
            throw new SdkException3("TGppronun not exist.");
        }
        return routeLeg.getRouteStyle().getPronunKey();
    }

    @Override
    public void clear() {
        laneSet = false;
    }

    @Override
    public void start() {
        audioPending = false;
    }

    @Override
    public boolean isSegmentValid(final int index) {
        // Once setDisableTrafficIncidentSubstitution or setPreCalculated has run, audio needs permission: turnAllowed in voice
        // mode, turnSet in text mode. Only start lifts this gate.
        if(audioPending) {
            if((!textMode) && (!turnAllowed)) {
                return false;
            }
            if((textMode) && (!turnSet)) {
                return false;
            }
        }
        // Collects at most one name: the unnamed destination key when getSegmentInstruction gives
        // one, else the destination pronunciation added by setNodeLengths, which adds nothing when
        // it is null.
        Vector nameArray = new Vector();
        // A key comes back only for an unnamed destination. Named destinations, and -3 and -6 in
        // route mode, fall back to setNodeLengths.
        final String _pronunKey = getSegmentInstruction(index);
        if(_pronunKey == null) {
            setNodeLengths(index, nameArray);
        }
        else {
            if(SdkConfig2.enableNavigation) {
                logger.log(new StringBuffer().append("AudioInstructionState.append(dpronun-base, unnamed): ").append(_pronunKey)
                        .toString());
            }
            nameArray.addElement(_pronunKey);
        }
        // An empty vector means no name was found, giving false; a first name with the reserved
        // prefix is accepted outright, any other must pass matches.
        return nameArray.isEmpty() ? false : ((((String)nameArray.elementAt(0)).startsWith("NIM")) ? true : matches(((String)nameArray.elementAt(0))));
    }

    @Override
    public void stop() {
        stackChecked = false;
    }

    // returns: boolean
    @Override
    public boolean isNbmRoute(final int index) {
        Vector names = new Vector();
        // getSegmentRoadName returns the origin pronunciation only for an unnamed origin and null
        // for -3 and -6; setNextNodeIds then maps those sentinels to maneuver 0 and adds the named
        // origin's pronunciation.
        String _pronunciation = getSegmentRoadName(index);
        if(_pronunciation != null) {
            names.addElement(_pronunciation);
        }
        else {
            setNextNodeIds(index, names);
        }
        // Applies the same first-name rule as isSegmentValid, but on the origin side.
        return names.isEmpty() ? false : ((((String)names.elementAt(0)).startsWith("NIM")) ? true : matches(((String)names.elementAt(0))));
    }

    @Override
    public boolean isSuspended() {
        return this.turnLabels;
    }

    @Override
    public boolean isSegmentFerry(final int index) {
        boolean _isLongManeuver = true;
        if(!this.session.isRunning()) {
            // In route mode negative indexes are short by definition. A maneuver counts as long
            // when its from-turn length plus the TurnData distance reaches the nav settings'
            // maneuver distance. Example: 300 + 50 against 350 is long, against 400 is not.
            if(index >= 0) {
                TurnData _turnData = this.maneuverAt(index);
                if(_turnData.getFromTurn() == null) {
                    _isLongManeuver = false;
                }
                else {
                    _isLongManeuver = ((_turnData.getFromTurn().getLatitude()+_turnData.getDistance()) >= this.navSettings.getManeuverDistance()) ? true : false;
                }

            }
            else {
                _isLongManeuver = false;
            }

        }
        else if(index < this.session.getSettings().getManeuverTotal()) {
            _isLongManeuver = ((this.session.getSettings().getManeuver(index).getLatitude() >= this.navSettings.getManeuverDistance())) ? true : false;
        }
        else {
            _isLongManeuver = false;
        }

        return _isLongManeuver;
    }

    @Override
    public boolean isStarted() {
        return this.highwayEnabled;
    }

    @Override
    public boolean isPaused() {
        return this.tollEnabled;
    }

    @Override
    public boolean isFinished() {
        return this.ferryEnabled;
    }

    // returns: String
    @Override
    public String getRouteId() {
        // Averages the bearings of the first up to three geometry points of maneuver 0 through
        // averageBearing, stopping early at the -999 marker, then names the compass sector.
        final double[] bearing = {0.0};
        MapSettings5 leg = this.session.getSettings().getManeuver(0);
        leg.getLayerType().getPoint(0, null, null, null, bearing);
        double _bearing = bearing[0];

        for (int i = 1; i < 3; ++i) {
            leg.getLayerType().getPoint(i, null, null, null, bearing);
            if (bearing[0] == -999)
                break;
            _bearing = this.averageBearing(i,_bearing,bearing[0]);
        }

        // Eight 45-degree sectors centred on the compass points, with north wrapping across 0.
        // Example: 356.67 is north, 100 is east, 250 is west.
        return (((_bearing >= 337.5) || (_bearing < 22.5)) ?
                "north" : (_bearing >= 22.5 && _bearing < 67.5) ?
                "northeast" : (_bearing >= 67.5 && _bearing < 112.5) ?
                "east" : (_bearing >= 112.5 && _bearing < 157.5) ?
                "southeast" : (_bearing >= 157.5 && _bearing < 202.5) ?
                "south" : (_bearing >= 202.5 && _bearing < 247.5) ?
                "southwest" : (_bearing >= 247.5 && _bearing < 292.5) ?
                "west" : "northwest");
    }

    @Override
    public boolean isDetour() {
        boolean distance = true;
        MapSettings5 _routeLeg = this.session.getSettings().getManeuver(0);
        Vector _progressInfos = _routeLeg.getPoints();
        // When maneuver 0 carries progress points, map mode answers true at once; route mode takes
        // the first point whose remaining distance (leg length minus its progress) is below the
        // live radius and judges that point's trimmed pronunciation.
        if (_progressInfos != null && !_progressInfos.isEmpty()) {
            if (this.session.isRunning()) {
                return distance;
            }

            int _size = _progressInfos.size();

            for (int i = 0; i < _size; ++i) {
                ProgressInfo _progressInfo = (ProgressInfo)_progressInfos.elementAt(i);
                double distance1 = _routeLeg.getLatitude() - _progressInfo.getProgress();
                if (this.session.getGuidance().getRadius() > distance1) {
                    String p = _progressInfo.getPronunciation().trim();
                    if (p.startsWith("NIM")) {
                        return distance;
                    }

                    // Only the first qualifying point is judged; if none qualifies the loop ends
                    // and the label comparison below decides.
                    return this.matches(p);
                }
            }
        }

        // Without a usable point, the answer depends on whether maneuver 0's destination label
        // differs from its origin label after trimming; in route mode the destination name must
        // also pass isSegmentValid(0). A null or blank label gives false.
        String p = this.getRouteLabel(0);
        if (p != null && !p.trim().equals("")) {
            String _lanePronun = this.getSegmentAnnouncement(0);
            boolean _pronun;
            if (!p.trim().equals(_lanePronun.trim())) {
                _pronun = true;
            }
            else {
                _pronun = false;
            }
           if (!this.session.isRunning()) {
               distance = _pronun?(this.isSegmentValid(0)?true:false):false;
           }
           else {
               distance = _pronun;
           }

        }
        else {
            distance = false;
        }

        return distance;
    }

    @Override
    public int getSegmentCount() {
        return this.session.getGuidance().getSize();
    }

    @Override
    public void setDistanceUnit(final int maneuver) {
        // The value stays in force, and cachedSet stays true, until refresh clears both.
        this.cachedManeuver = maneuver;
        this.cachedSet = true;
    }

    @Override
    public void setNextNodeIds(int index, final Vector target) {
        // Both -3 and -6 read maneuver 0's origin. Appends to the caller's vector without clearing
        // it, and adds nothing when the pronunciation is null; the warning is only logged, the
        // reserved name is still added.
        if((index == -3) || (index == -6)) {
            index = 0;
        }
        TurnData turnData = this.maneuverAt(index);
        if (turnData.getFromTurn() == null) {
            throw new SdkException3("null base maneuver");
        }
        String pronunStr = (turnData.getFromTurn().getOrigin().getPronun());

        if(SdkConfig2.enableNavigation) {
            logger.log(new StringBuffer().append("DataSourceImpl.getOriginPronunDataSource().getOriginPronunDataSource: ")
                    .append(pronunStr).toString());
            if((pronunStr != null) && (pronunStr.startsWith("NIM"))) {
                logger.warn("WARNING: A NAMED PRONUN SHOULD NEVER BE A RESERVED NAME (NIMx)");
            }
        }

        if(pronunStr != null) {
            target.addElement(pronunStr);
        }
    }

    @Override
    public void setCache(final Hashtable names) {
        this.knownNames = names;
    }

    @Override
    public void setSegments(final Vector target) {
        // The route summary pronunciation is preferred; when there is none, maneuver 0's origin
        // pronunciation is added through setNextNodeIds, which may throw if that maneuver has no
        // from-turn.
        String summaryText = null;
        if ((this.session != null) && (this.session.getSettings() != null) &&
                (this.session.getSettings().getRouteSummary() != null))
            summaryText = this.session.getSettings().getRouteSummary().getPronun();
        if(summaryText != null) {
            target.addElement(summaryText);
        }
        else {
            this.setNextNodeIds(0,target);
        }
    }

    @Override
    public void setNavSettings(final NavSettings settings) {
        this.navSettings = settings;
    }

    @Override
    public void setLocationInfo(final Place2 place) {
        this.destination = place;
    }

    @Override
    public void setRouteOptions(final RouteOptions2 options) {
        this.routeOptions = options;
    }

    @Override
    public void setIncident(final Incident value) {
        this.incident = value;
    }

    @Override
    public void setFirstLeg(final boolean value) {
        this.dataReady = value;
    }

    // returns: boolean
    @Override
    public boolean isRouteExpired(int index, final int style) {
        boolean hasName = false;
        // Runs only when the lane gate is open and updateDirectionGroup found no known name pair,
        // so a positive direction-group answer makes this false. Both traffic-settings names must
        // then be known to hasName.
        if((!this.laneSet || this.laneAllowed) && !this.updateDirectionGroup(index, style)) {
            MapSettings5 routeLeg = legAt(index);
            if((routeLeg.getTrafficSettings() != null)) {
                String persistP = (routeLeg.getTrafficSettings().getPrepPronunciation());
                String persistT = (routeLeg.getTrafficSettings().getPronunciation());
                hasName = ((persistP != null) && (persistT != null) && this.hasName(persistP) && this.hasName(persistT)) ? true : false;
            }
        }
        return hasName;
    }

    // returns: boolean
    @Override
    public boolean prepareRange(final int index, final int style, final int type, final boolean negate) {
        boolean matches = false;
        // A null guidance point is false whatever negate says; otherwise negate flips the type
        // equality test.
        GuidancePoint point = this.guidancePointAt(index, style);
        if(point != null) {
            if(negate) {
                matches = (point.getType() != type) ? true : false;
            }
            else {
                matches = (point.getType() == type) ? true : false;
            }
        }
        return matches;
    }

    // returns: boolean
    @Override
    public boolean matches(final String name) {
        // Voice entries are tried first, then voice audio; with no session the answer is false.
        return (this.session == null) ? false : ((this.session.getSettings().hasVoice(name, true)) ? true : this.session.getSettings().hasVoiceAudio(name));
    }

    @Override
    public String getNavPathText() {
        // Bearing from the user's position to the trip origin. The user position is the profile's
        // current position while running, else the guidance geometry.
        final double lat = this.session.getSettings().getOrigin().getLocation().getLatitude();
        final double lon = this.session.getSettings().getOrigin().getLocation().getLongitude();
        double userLatitude;
        double userLongitude;

        double bearing = 0;

        final double[] _components = {0.0f};
        if (this.session.isRunning()) {
            userLatitude = this.session.getProfile().getCurrentPosition().getLatitude();
            userLongitude = this.session.getProfile().getCurrentPosition().getLongitude();
        }
        else {
            userLatitude = this.session.getGuidance().getGeometry().getLatitude();
            userLongitude = this.session.getGuidance().getGeometry().getLongitude();
        }

        GeoMath.distanceAndBearing(userLatitude, userLongitude, lat, lon, _components);
        bearing = _components[0];

        return (((bearing >= 337.5) || (bearing < 22.5)) ?
                "north" : (bearing >= 22.5 && bearing < 67.5) ?
                "northeast" : (bearing >= 67.5 && bearing < 112.5) ?
                "east" : (bearing >= 112.5 && bearing < 157.5) ?
                "southeast" : (bearing >= 157.5 && bearing < 202.5) ?
                "south" : (bearing >= 202.5 && bearing < 247.5) ?
                "southwest" : (bearing >= 247.5 && bearing < 292.5) ?
                "west" : "northwest");
    }

    @Override
    public boolean hasNavPath() {
        return this.navSettings.isRouteMapEnabled();
    }

    @Override
    public boolean isNavPathReady() {
        return this.getNavPathDescription().trim().length() > 0;
    }

    @Override
    public String getNavPathDescription() {
        String turnDirection;

        // Needs a session with profile, current position, settings and at least one maneuver, plus
        // a maneuver 0 geometry of non-zero length; anything missing yields "". The turn is judged
        // from the current position through the first geometry point to the last one.
        if(this.session != null && this.session.getProfile() != null && this.session
                .getProfile().getCurrentPosition() != null && this.session
                .getSettings() != null && this.session
                .getSettings().getManeuverTotal() != 0) {
            RouteReply reply = (RouteReply) this.session.getSettings();
            MapSettings5 maneuver = reply.getManeuver(0);
            if(maneuver != null && maneuver.getLayerType() != null && maneuver
                    .getLayerType().getLength() != 0.0D) {
                ZoomableViewport leg = new FixData();
                leg.setBearing(this.session.getProfile().getCurrentPosition().getLatitude());
                leg.setSpeed(this.session.getProfile().getCurrentPosition().getLongitude());
                ZoomableViewport fix1 = new FixData();
                fix1.setBearing(maneuver.getLayerType().getLatitude(0));
                fix1.setSpeed(maneuver.getLayerType().getLongitude(0));
                ZoomableViewport fix2 = new FixData();
                int _pointCount = maneuver.getLayerType().size();
                fix2.setBearing(maneuver.getLayerType().getLatitude((_pointCount - 1)));
                fix2.setSpeed(maneuver.getLayerType().getLongitude((_pointCount - 1)));
                turnDirection = this.turnDirection(leg, fix1, fix2);
            }
            else {
                turnDirection = "";
            }

        }
        else {
            turnDirection = "";
        }

        return turnDirection;
    }

    @Override
    public double getSegmentLatitude(final int index) {
        double distance;
        // Route mode: the index equal to the guidance size returns the live radius; once
        // setFromItineraryFragment(true) has run, other indexes add the radius to from-turn length
        // plus TurnData distance. Example: radius 120, from-turn 400, distance 30 gives 550, or
        // 430 without the flag.
        if(!this.session.isRunning()) {
            TurnData _turnData = this.maneuverAt(index);
            if(_turnData.getToTurn() == null) {
                throw new SdkException3("invalid maneuver");
            }
            else if(index == this.session.getGuidance().getSize()) {
                distance = this.session.getGuidance().getRadius();
            }
            else if(this.isStarted()) {
                distance = this.session.getGuidance().getRadius()+_turnData.getFromTurn().getLatitude()+_turnData.getDistance();
            }
            else {
                distance = _turnData.getFromTurn().getLatitude()+_turnData.getDistance();
            }

        }
        else if(index >= this.session.getSettings().getManeuverTotal()) {
            throw new SdkException3("invalid maneuver");
        }
        else {
            distance = this.session.getSettings().getManeuver(index).getLatitude();
        }

        return distance;
    }

    @Override
    public void refresh() {
        this.cachedManeuver = 0;
        this.cachedSet = false;
    }

    @Override
    public void setSourceNodes(int index, final Vector target) {
        // Unlike setNextNodeIds there is no sentinel mapping and no logging, and the origin name
        // is added only when matches accepts it.
        TurnData turnData = this.maneuverAt(index);
        if (turnData.getFromTurn() == null) {
            throw new SdkException3("null base maneuver");
        }
        String s = (turnData.getFromTurn().getOrigin().getPronun());

        if (s != null && this.matches(s))
            target.addElement(s);
    }

    @Override
    public void addSegments(final Vector target) {
        // Maneuver 0's progress points come first: map mode takes the first point's name, route
        // mode the pronunciation of the first point whose progress exceeds the guidance weight.
        Vector points = this.session.getSettings().getManeuver(0).getPoints();
        if ((points != null) && !points.isEmpty()) {
            if (this.session.isRunning()) {
                target.addElement(((ProgressInfo) points.elementAt(0)).getName());
                return;
            }
            int size = points.size();
            for (int i = 0; i < size; i++) {
                ProgressInfo info = (ProgressInfo) points.elementAt(i);
                if (this.session.getGuidance().getWeight() < info.getProgress()) {
                    target.addElement(info.getPronunciation());
                    return;
                }
            }
        }
        // With no points or no qualifying point, route mode adds maneuver 0's destination
        // pronunciation; map mode adds its destination label, or the literal "your-dest" when that
        // label is null or blank.
        if (!this.session.isRunning()) {
            this.setNodeList(0, target);
        }
        else {
            String name = this.getRouteLabel(0);
            target.addElement(name == null || name.trim().equals("") ? "your-dest" : name);
        }
    }

    @Override
    public void setDrivingCorrectApplied(boolean value) {
        // pronunFallback is what isRecalculating reports; getSegmentRoadClass and
        // getSegmentTurnText also raise it outside text mode, and only this setter lowers it.
        this.pronunFallback = value;
    }

    // returns: boolean
    @Override
    public boolean updateDirectionGroup(final int index, final int style) {
        boolean hasName = false;
        // The alt gate applies in both modes; the base gate applies only outside text mode, and
        // stays open until setDisableNbmFormatting has run with false.
        if((!this.altSet || this.altAllowed) && ((this.textMode) || ((!this.baseSet) || (this.baseAllowed)))) {
            GuidancePoint guidancePoint = this.guidancePointAt(index, style);
            if(guidancePoint != null) {
                String persistentP = (guidancePoint.getPrepPronunKey());
                String persistentT = (guidancePoint.getPronunKey());
                if((this.hasName(persistentP)) && (this.hasName(persistentT))) {
                    hasName = true;
                }
                else {
                    // When the two keys are not both known, their joined form is tried as one
                    // name. Example: keys "A" and "B" are looked up as "A+B".
                    hasName = (this.hasName(persistentP + '+' + persistentT)) ? true : false;
                }
            }
        }
        return hasName;
    }

    @Override
    public double getSegmentLongitude(final int index) {
        double baseDistance = 0;
        // Same as getSegmentLatitude without the radius term or the guidance-size case: route mode
        // returns from-turn length plus TurnData distance, map mode the maneuver length.
        if (!this.session.isRunning()) {
            TurnData turnData = this.maneuverAt(index);
            if (turnData.getToTurn() == null) {
                throw new SdkException3("invalid maneuver");
            }
            baseDistance = turnData.getFromTurn().getLatitude() + turnData.getDistance();
        } else {
            if (index >= this.session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            baseDistance = this.session.getSettings().getManeuver(index).getLatitude();
        }
        return baseDistance;
    }

    @Override
    public void setNodeList(int index, final Vector target) {
        // -3 reads maneuver 0's origin, while -6 reads maneuver 0's destination.
        // setNodeLengths, by contrast, sends both to the origin.
        if(index == -3) {
            setNextNodeIds(0, target);
        }
        else {
            if((index == -6)) {
                index = 0;
            }

            TurnData turnData = maneuverAt(index);
            if((turnData.getToTurn() == null)) {
                throw new SdkException3("null maneuver");
            }

            // Logs when navigation logging is enabled and appends the to-turn destination
            // pronunciation only when it is non-null.
            String pronun = (turnData.getToTurn().getDestination().getPronun());
            if((SdkConfig2.enableNavigation)) {
                logger.log((new StringBuffer()).append("DataSourceImpl.getDestinationPronunDataSource().getDestinationPronunDataSource: ")
                        .append(pronun).toString());
                if((pronun != null) && (pronun.startsWith("NIM"))) {
                    logger.warn("WARNING: A NAMED PRONUN SHOULD NEVER BE A RESERVED NAME (NIMx)");
                }
            }

            if(pronun != null) {
                target.addElement(pronun);
            }
        }
    }

    @Override
    public void setDisableNbmFormatting(final boolean value) {
        // Records that a base decision was made. updateDirectionGroup consults baseAllowed only once
        // this flag is set.
        this.baseAllowed = value;
        this.baseSet = true;
    }

    @Override
    public boolean isReady() {
        return this.cachedSet;
    }

    @Override
    public int getNbmRouteCount() {
        return this.cachedManeuver;
    }

    // returns: String
    @Override
    public String getNbmRouteId(final int index) {
        // The description is normalised by StringUtils2. Route mode reads the from-turn and map
        // mode the maneuver, each cast to RouteManeuver, so other leg types throw
        // ClassCastException.
        String roadName = "";
        if (!this.session.isRunning()) {
            TurnData maneuver = this.maneuverAt(index);
            if (maneuver.getToTurn() == null) {
                throw new SdkException3("invalid maneuver");
            }
            else {
                roadName = StringUtils2.normalize(((RouteManeuver)maneuver.getFromTurn()).getDescription());
            }
        }
        else {
            if (index >= this.session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            else {
                roadName = StringUtils2.normalize(((RouteManeuver)this.session.getSettings().getManeuver(index)).getDescription());
            }
        }

        return roadName;
    }

    @Override
    public void setNodeLengths(final int index, final Vector target) {
        // Both -3 and -6 read maneuver 0's origin here, unlike setNodeList.
        if(index == -3 || index == -6) {
            this.setNextNodeIds(0, target);
        } else {
            TurnData turnData = this.maneuverAt(index);
            if (turnData.getToTurn() == null) {
                throw new SdkException3("null maneuver");
            }
            String p = turnData.getToTurn().getDestination().getPronun();
            if (SdkConfig2.enableNavigation) {
                logger.log("DataSourceImpl.getDestinationPronunBaseDataSource().getDestinationPronunBaseDataSource: " + p);
                if ((p != null) && (p.startsWith("NIM"))) {
                    logger.warn("WARNING: A NAMED PRONUN SHOULD NEVER BE A RESERVED NAME (NIMx)");
                }
            }
            if (p != null) {
                target.addElement(p);
            }

        }

    }

    @Override
    public void setUnitOfLength(final boolean value) {
        // Until this runs, updateDirectionGroup ignores altAllowed.
        this.altAllowed = value;
        this.altSet = true;
    }

    @Override
    public double getEstimatedTime() {
        final double[] distRemaining = {0.0};
        // Route mode accumulates from the guidance size with this object's nav settings; map mode
        // passes -1 with the session's nav settings. The result is element 0 of the distance array
        // after the call.
        if (!this.session.isRunning()) {
            RouteUtil.accumulateRemaining(this.navSettings, this.session,
                    this.session.getGuidance().getSize(), distRemaining, null);
        } else {
            RouteUtil.accumulateRemaining(this.session.getNavSettings(),
                    this.session, -1, distRemaining, null);
        }

        return distRemaining[0];
    }

    @Override
    public String getNbmRouteName(final int index) {
        // Only route mode can return a name: the destination pronunciation of the maneuver, read
        // straight from the settings by index, when RouteUtil.isNcCode accepts its label.
        // Sentinels and map mode give null.
        if(index == -3 || index == -6) {
            return null;
        }
        else {
            if (!this.session.isRunning()) {
                MapSettings5 _routeLeg = this.session.getSettings().getManeuver(index);
                if (RouteUtil.isNcCode(_routeLeg.getLabel())) {
                    return _routeLeg.getDestination().getPronun();
                }
                else {
                    return null;
                }
            }
        }

        return null;
    }

    @Override
    public void setNodeQualities(int index, final Vector target) {
        TurnData turnData = this.maneuverAt(index);
        if (turnData.getFromTurn() == null) {
            throw new SdkException3("null base maneuver");
        }
        // Reads the intersection road of the from-turn, cast to RouteManeuver; the name is
        // appended only when non-null, with the reserved-prefix warning logged as in
        // setNextNodeIds.
        String pronunStr = (((RouteManeuver)turnData.getFromTurn()).getIntersectionRoad().getPronun());

        if(SdkConfig2.enableNavigation) {
            logger.log(new StringBuffer().append("DataSourceImpl.getIntersectionPronunDataSource().getIntersectionPronunDataSource: ")
                    .append(pronunStr).toString());
            if(pronunStr != null && pronunStr.startsWith("NIM")) {
                logger.warn("WARNING: A NAMED PRONUN SHOULD NEVER BE A RESERVED NAME (NIMx)");
            }
        }

        if(pronunStr != null) {
            target.addElement(pronunStr);
        }
    }

    @Override
    public void setHasSvdt(boolean textMode) {
        this.textMode = textMode;
    }

    @Override
    public long getStartTime() {
        final long[] timeRemaining = {0,0};
        if (!this.session.isRunning()) {
            RouteUtil.accumulateRemaining(this.navSettings, this.session, this.session.getGuidance().getSize(), null, timeRemaining);
        } else {
            RouteUtil.accumulateRemaining(this.session.getNavSettings(), this.session, -1, null, timeRemaining);
        }
        // Both elements of the time array are filled by the accumulation and summed. Example: 600
        // and 45 give 645.
        return (timeRemaining[0] + timeRemaining[1]);
    }

    @Override
    public void setUnitOfSpeed(boolean flag) {
        this.routeFlag = flag;
    }

    @Override
    public boolean isRouteSelected(final int index) {
        boolean hasName1;
        // False when the maneuver has no from-turn; otherwise the origin pronunciation must pass
        // matches.
        TurnData currentRouteLeg = this.maneuverAt(index);
        if (currentRouteLeg.getFromTurn() == null) {
            hasName1 = false;
        } else {
            hasName1 = this.matches(currentRouteLeg.getFromTurn().getOrigin().getPronun());
        }
        return hasName1;
    }

    @Override
    public String getSegmentInstruction(int index) {
        String pronunStr = null;
        // A key comes back only for an unnamed destination; named ones give null. Route mode reads
        // the to-turn destination and maps -3 and -6 to null; map mode reads the maneuver
        // destination.
        if (!this.session.isRunning()) {
            if (index == -3 || index == -6) {
                pronunStr = null;
            } else {
                TurnData turnData = this.maneuverAt(index);
                if (turnData.getToTurn() == null) {
                    throw new SdkException3("invalid maneuver");
                }
                PlaceName placeName = turnData.getToTurn().getDestination();
                if (placeName.isUnnamed())
                    pronunStr = placeName.getPronun();
            }
        } else {
            if (index >= this.session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }

            PlaceName placeName = this.session.getSettings().getManeuver(index).getDestination();
            if (placeName.isUnnamed()) {
                pronunStr = (placeName.getPronun());
            } else {
                pronunStr = null;
            }
        }

        return pronunStr;
    }

    @Override
    public void setHasDais(boolean value) {
        // Until this runs, isRouteExpired ignores laneAllowed.
        this.laneAllowed = value;
        this.laneSet = true;
    }

    @Override
    public Place2 getOrigin() {
        if (session == null) {
            throw new SdkException3("null trip");
        }
        // The origin comes from the session settings, so dispose makes this throw.
        return session.getSettings().getOrigin();
    }

    @Override
    public Place2 getDestination() {
        // Set through setLocationInfo and cleared by dispose.
        if (this.destination == null) {
            throw new SdkException3("null destination");
        }
        return this.destination;
    }

    @Override
    public void setDisableTrafficIncidentSubstitution(boolean value) {
        // Also raises the audio gate checked in isSegmentValid.
        this.turnAllowed = value;
        this.audioPending = true;
    }

    @Override
    public boolean isRouteActive(int index) {
        boolean unnamed;
        // Route mode tests whether the from-turn destination is unnamed, with -3 giving false; map
        // mode tests the maneuver's intersection road instead.
        if (!this.session.isRunning()) {
            if (index == -3) {
                unnamed = false;
            } else {
                TurnData turnData = this.maneuverAt(index);
                if (turnData.getFromTurn() == null) {
                    throw new SdkException3("invalid maneuver");
                }
                unnamed = turnData.getFromTurn().getDestination().isUnnamed();
            }
        } else {
            if (index >= this.session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            unnamed = ((RouteManeuver)this.session.getSettings().getManeuver(index)).getIntersectionRoad().isUnnamed();
        }
        return unnamed;
    }

    @Override
    public int getRouteCount() {
        return this.session.getTraffic().getCongestionCount();
    }

    @Override
    public String getSegmentRoadName(int index) {
        String pronunStr = null;
        // Returns the origin pronunciation only for an unnamed origin; -3 and -6 give null in both
        // modes so callers fall back to setNextNodeIds.
        if ((index != -3) && (index != -6)) {
            if (!this.session.isRunning()) {
                TurnData currentRoute = this.maneuverAt(index);
                if (currentRoute.getFromTurn() == null) {
                    throw new SdkException3("invalid maneuver");
                }
                PlaceName placeName = currentRoute.getFromTurn().getOrigin();
                if (placeName.isUnnamed()) {
                    pronunStr = (placeName.getPronun());
                }
            }
            else {
                if(index >= this.session.getSettings().getManeuverTotal()) {
                    throw new SdkException3("invalid maneuver");
                }
                PlaceName origin = this.session.getSettings().getManeuver(index).getOrigin();
                if(origin.isUnnamed()) {
                    pronunStr = (origin.getPronun());
                }
            }
        }
        return pronunStr;
    }

    @Override
    public void setPreCalculated(boolean value) {
        // In text mode isSegmentValid reads turnSet rather than turnAllowed once the audio gate is
        // up.
        this.turnSet = value;
        this.audioPending = true;
    }

    @Override
    public String getLanguage() {
        String code = "";
        // Mode 0, the value before selectNode is called, matches no case and yields "". MODE_TWO and
        // MODE_THREE share one table.
        switch(mode) {
            case MODE_ONE: {
                // Severities 0 and 1 share one code, 2 and 3 share another, and any other severity
                // yields "NO".
                switch(this.session.getTraffic().getIncidentSeverity()) {
                    case 0: {
                        code = "TI.S";
                        break;
                    }
                    case 1: {
                        code = "TI.S";
                        break;
                    }
                    case 2: {
                        code = "TI.";
                        break;
                    }
                    case 3: {
                        code = "TI.";
                        break;
                    }
                    default: {
                        code = "NO";
                    }
                }

                break;
            }
            case MODE_TWO:
            case MODE_THREE: {
                // Congestion modes 1 and 2 each have a code; any other mode yields "NO".
                switch(this.session.getTraffic().getCongestionMode()) {
                    case 1: {
                        code = "TC.";
                        break;
                    }
                    case 2: {
                        code = "TC.S";
                        break;
                    }
                    default: {
                        code = "NO";
                    }
                }

                break;
            }
        }

        return code;
    }

    @Override
    public String getSegmentInfo(int index) {
        String key;
        String pronun;
        // The intersection road pronunciation is returned only when that road is unnamed. Route
        // mode reads it from the from-turn, with -3 giving null; map mode from the maneuver.
        if (!session.isRunning()) {
            if (index == -3) {
                key = null;
            } else {
                TurnData maneuver = maneuverAt(index);
                if (maneuver.getFromTurn() == null) {
                    throw new SdkException3("invalid maneuver");
                }
                PlaceName road = ((RouteManeuver) maneuver.getFromTurn()).getIntersectionRoad();
                if (road.isUnnamed()) {
                    pronun = (road.getPronun());
                } else {
                    pronun = null;
                }
                key = pronun;
            }
        } else {
            if (index >= session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            RouteManeuver routeManeuver = (RouteManeuver) session.getSettings()
                    .getManeuver(index);
            PlaceName road = routeManeuver.getIntersectionRoad();
            if (road.isUnnamed()) {
                pronun = (road.getPronun());
            } else {
                pronun = null;
            }
            key = pronun;
        }
        return key;
    }

    @Override
    public void setEnabled(boolean value) {
        this.stackEnabled = value;
        // Marks the stack as decided, so getSegmentTrafficText starts honouring stackEnabled.
        this.stackChecked = true;
    }

    @Override
    public double getSpeedLimit() {
        return this.navSettings.getDistanceOfView();
    }

    @Override
    public String getSegmentAnnouncement(int index) {
        String primary;
        // Origin primary label: from the from-turn in route mode, from the maneuver in map mode.
        // isDetour compares it with getRouteLabel.
        if (!this.session.isRunning()) {
            TurnData turnData = this.maneuverAt(index);
            if (turnData.getFromTurn() == null) {
                throw new SdkException3("null base maneuver");
            }
            primary = (turnData.getFromTurn().getOrigin().getPrimary());
        }
        else {
            if (index >= this.session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            primary = (this.session.getSettings().getManeuver(index).getOrigin().getPrimary());
        }
        return primary;
    }

    @Override
    public void setUseLanguage(boolean value) {
        this.turnLabels = value;
    }

    @Override
    public String getRouteLabel(final int index) {
        String primary = null;
        // Route mode reads the to-turn destination label through maneuverAt. Map mode checks the
        // total first, which negative sentinels pass, then sends -3 and -6 to maneuver 0.
        if(!this.session.isRunning()) {
            MapSettings5 destination = this.maneuverAt(index).getToTurn();
            if (destination == null) {
                throw new SdkException3("null maneuver");
            }
            primary = (destination.getDestination().getPrimary());
        }
        else {
            if (index >= this.session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            if (index == -6 || index == -3) {
                primary = (this.session.getSettings().getManeuver(0).getDestination().getPrimary());
            } else {
                primary = (this.session.getSettings().getManeuver(index).getDestination().getPrimary());
            }
        }
        return primary;
    }

    @Override
    public RouteOptions2 getRouteOptions() {
        return routeOptions;
    }

    @Override
    public void setFromItineraryFragment(boolean value) {
        this.highwayEnabled = value;
    }

    @Override
    public String getSegmentIcon(int index) {
        // Destination primary label: from the from-turn in route mode, unlike getRouteLabel, which
        // uses the to-turn.
        String pronun;
        if (!this.session.isRunning()) {
            TurnData turnData = this.maneuverAt(index);
            if (turnData.getFromTurn() == null) {
                throw new SdkException3("null base maneuver");
            }
            pronun = (turnData.getFromTurn().getDestination().getPrimary());
        }
        else {
            if (index >= this.session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            pronun = (this.session.getSettings().getManeuver(index).getDestination().getPrimary());
        }
        return pronun;
    }

    @Override
    public void setFromItineraryUpdate(boolean value) {
        tollEnabled = value;
    }

    @Override
    public boolean isMultiLeg() {
        return !this.session.isRunning();
    }

    @Override
    public double getCurrentSpeed() {
        // A non-zero guidance speed is returned as is; at zero, element 0 of a map-mode
        // accumulation is returned instead.
        if(this.session.getGuidance().getCurrentSpeed() != 0.0D) {
            return this.session.getGuidance().getCurrentSpeed();
        } else {
            double[] dist = new double[]{0.0D};
            RouteUtil.accumulateRemaining(this.session.getNavSettings(), this.session, -1, dist, (long[])null);
            return dist[0];
        }
    }

    @Override
    public String getSegmentLaneInfo(int index) {
        String num;
        // getSegmentLaneInfo reads the exit pronunciation of the to-turn destination and
        // getSegmentPhonetic that of the from-turn destination; both read the maneuver in map
        // mode.
        if (!session.isRunning()) {
            TurnData turnData = maneuverAt(index);
            if (turnData.getToTurn() == null) {
                throw new SdkException3("null maneuver");
            }
            num = turnData.getToTurn().getDestination().getExitPronun();
        }
        else {
            if (index >= session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            num = session.getSettings().getManeuver(index).getDestination().getExitPronun();
        }
        return num;
    }

    @Override
    public void setShowDetails(boolean value) {
        ferryEnabled = value;
    }

    @Override
    public long getElapsedTime() {
        // A non-zero guidance elapsed time wins; at zero, both elements of a map-mode time
        // accumulation are summed.
        if (session.getGuidance().getElapsedTime() != 0) {
            return session.getGuidance().getElapsedTime();
        } else {
            long[] _samp = new long[2];
            RouteUtil.accumulateRemaining(session.getNavSettings(), session, -1, null, _samp);
            return _samp[0] + _samp[1];
        }
    }

    @Override
    public String getSegmentPhonetic(int index) {
        String exitPronun;
        if (!session.isRunning()) {
            TurnData  currRouteState = maneuverAt(index);
            if (currRouteState.getFromTurn() == null) {
                throw new SdkException3("null maneuver");
            }
            exitPronun = currRouteState.getFromTurn().getDestination().getExitPronun();
        }
        else {
            if (index >= session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }
            exitPronun = session.getSettings().getManeuver(index).getDestination().getExitPronun();
        }
        return exitPronun;
    }

    @Override
    public int getSegmentPriority(final int index) {
        // Sentinels -3, -4 and -5 keep 5; -6 gives 2 for guidance status below 4, else 4. Other
        // indexes return the cached override when set, the guidance status in route mode, and 5 in
        // map mode. Example: status 6 with no override gives 6.
        int displayMode = 5;
        if((index != -3) && (index != -4) && (index != -5)) {
            if(index == -6) {
                displayMode = ((NavigationState)this.session.getGuidance()).getStatus() < 4 ? 2 : 4;
            }
            else if(this.cachedSet) {
                displayMode = this.cachedManeuver;
            }
            else if(!this.session.isRunning()) {
                displayMode = ((NavigationState)this.session.getGuidance()).getStatus();
            }
        }
        return displayMode;
    }

    @Override
    public long getRemainingTime() {
        long time = 0L;
        if(this.session != null) {
            // Route mode reads the time at the guidance size, map mode at index 0; no session
            // gives 0. getArrivalTime computes the same value, and isNavigating tests it for being
            // positive.
            boolean overviewMode = !this.session.isRunning();
            int index = overviewMode ? this.session.getGuidance().getSize() : 0;
            time = this.session.getSettings().getTimeSeconds(index);
        }
        return time;
    }

    @Override
    public int getManeuverCount() {
        int count = 0;
        if(this.session != null) {
            if (this.session.isRunning()) {
                // Map mode truncates the percent done at index 0 to int; route mode truncates the
                // settings speed.
                count = (int) this.session.getSettings().getPercentDone(0);
            } else {
                count = (int) this.session.getSettings().getSpeed();
            }
        }
        return count;
    }

    @Override
    public String getSegmentRouteNumber(final int index) {
        return pronunciationText(index, false);
    }

    @Override
    public double getHeading() {
        return this.session.getTraffic().getDelayMinutes();
    }

    @Override
    public String getSegmentDirection(final int index) {
        return pronunciationText(index, true);
    }

    @Override
    public int getStatus() {
        return mode;
    }

    @Override
    public int getSegmentStatus(final int index) {
        int result = -1;

        // -6 gives 0. Route mode takes the to-turn's segment count c and, when c + 1 is below the
        // total, returns the segment count of the to-turn at c + 1; a missing leg or c + 1 past
        // the end gives -1. Map mode returns index + 1, or -1 at or past the total.
        if(index == -6) {
            result = 0;
        }
        else if(!session.isRunning()) {
            TurnData currTurn = maneuverAt(index);
            if(currTurn.getToTurn() != null) {
                RouteManeuver nextRouteManeuver = (RouteManeuver)currTurn.getToTurn();
                if(nextRouteManeuver.getSegmentCount() + 1 < session.getSettings().getManeuverTotal()) {
                    TurnData _nextRouteSegment = maneuverAt(nextRouteManeuver.getSegmentCount() + 1);
                    if(_nextRouteSegment.getToTurn() != null) {
                        result = ((RouteManeuver)_nextRouteSegment.getToTurn()).getSegmentCount();
                    }
                }
            }
        }
        else {
            result = (index < session.getSettings().getManeuverTotal()) ?
            (index + 1) : -1;
        }

        return result;
    }

    @Override
    public String getSegmentTrafficText(int index) {
        // Refuses only after setEnabled(false). Before setEnabled is first called, stack
        // text is served.
        if(this.stackChecked && (!this.stackEnabled)) {
            throw new SdkException3("no stack");
        }

        String text;
        if(index == -4) {
            text = "";
        }
        else if(index == -5) {
            text = "";
        }
        else if(index == -3) {
            text = "";
        }
        else {
            if(this.session.getGuidance() == null) {
                throw new SdkException3("not supported");
            }

            // Guidance statuses 7, 8 and 9 are refused before any maneuver lookup.
            short status = ((NavigationState)this.session.getGuidance()).getStatus();
            if(status == 7 || status == 8 || status == 9) {
                throw new SdkException3("Invalid State");
            }
            TurnData turnData = this.maneuverAt(index == -6 ? 0 : index);
            // && binds tighter than ||, so -6 needs only a to-turn and returns its label; other
            // indexes also need an animated to-turn and a next turn, whose label is returned.
            if(turnData.getToTurn() == null
                    || (!turnData.getToTurn().isAnimated() || turnData.getNextTurn() == null) && index != -6) {
                throw new SdkException3("no stack");
            }
            text = index == -6 ? turnData.getToTurn().getLabel() : turnData.getNextTurn().getLabel();
        }

        return text;
    }

    @Override
    public boolean isTrafficAvailable() {
        // Modes 1 and 3 report false; mode 0, mode 2 and any other value report true.
        boolean valid = true;
        if(mode != 1) {
            if(mode == 3) {
                valid = false;
            }
        }
        else {
            valid = false;
        }

        return valid;
    }

    @Override
    public double getProgress() {
        return session.getTraffic().getAccuracy();
    }

    @Override
    public boolean isSegmentCongested(final int index) {
        boolean destinationname = false;

        // True when the destination is unnamed: the from-turn destination in route mode, with -3
        // giving false, or the maneuver destination in map mode.
        if(!session.isRunning()) {
            if(index == -3) {
                destinationname = false;
            }
            else {
                TurnData turnData = maneuverAt(index);
                if(turnData.getFromTurn() == null) {
                    throw new SdkException3("invalid maneuver");
                }
                if(turnData.getFromTurn().getDestination().isUnnamed()) {
                    destinationname = true;
                }
            }
        }
        else {
            if(index >= session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }

            if(session.getSettings().getManeuver(index).getDestination().isUnnamed()) {
                destinationname = true;
            }

        }

        return destinationname;
    }

    @Override
    public int getVersion() {
        return session.getTraffic().getCongestionLevel();
    }

    @Override
    public boolean isRouteAvailable(final int index) {
        boolean alert = false;

        // Same structure as isSegmentCongested, but tests the destination's toward flag instead of
        // unnamed.
        if(!session.isRunning()) {

            if(index == -3) {
                alert = false;
            }
            else {

                TurnData turnData = maneuverAt(index);
                if(turnData.getFromTurn() == null) {
                    throw new SdkException3("invalid maneuver");
                }

                PlaceName pn = turnData.getFromTurn().getDestination();

                if(pn.isToward()) {
                    alert = true;
                }
            }
        }

        else {
            if(index >= session.getSettings().getManeuverTotal()) {
                throw new SdkException3("invalid maneuver");
            }

            if(session.getSettings().getManeuver(index).getDestination().isToward()) {
                alert = true;
            }
        }

        return alert;
    }

    @Override
    public double getTrafficDelay() {
        return session.getTraffic().getIncidentDistance();
    }

    @Override
    public boolean isSegmentRestricted(final int index) {
        return session.getSettings().getManeuver(index).isLocked();
    }

    @Override
    public int getSegmentDuration(final int index) {
        int segmentIndex;
        if(!session.isRunning()) {
            // -3 is read as maneuver 0. RouteUtil.computeSegmentIndex fills a two-element range
            // from the maneuver's segment count; this returns the first element,
            // getSegmentNodeIndex the second, and a false result throws.
            TurnData turnData = maneuverAt(index == -3 ? 0 : index);
            final int[] range =
                    {0,0};
            if(RouteUtil.computeSegmentIndex(session,
                    turnData.getSegmentCount(), range)) {
                segmentIndex = range[0];
            }
            else {
                throw new SdkException3("invalid maneuver");
            }

        }
        else {
            // In map mode the next segment is index + 1, and getSegmentNodeIndex returns the maneuver
            // total.
            segmentIndex = index + 1;
        }

        return segmentIndex;
    }

    @Override
    public long getArrivalTime() {
        long elapsed = 0L;
        if(this.session != null) {
            boolean isMapMode = this.session.isRunning();
            int index = 0;
            if (!isMapMode) {
                index = this.session.getGuidance().getSize();
            }
            elapsed = this.session.getSettings().getTimeSeconds(index);
        }

        return elapsed;
    }

    @Override
    public int getSegmentNodeIndex(final int index) {
        int segmentEnd;
        if(!session.isRunning()) {
            TurnData turnData =
                    maneuverAt(index == -3 ? 0 : index);
            int[] range
                    = new int[] {0,0};
            if(RouteUtil.computeSegmentIndex(session,
                    turnData.getSegmentCount(), range)) {
                segmentEnd = range[1];
            }
            else {
                throw new SdkException3("invalid maneuver");
            }

        }
        else {
            segmentEnd = session.getSettings().getManeuverTotal();
        }

        return segmentEnd;
    }

    @Override
    public boolean isNavigating() {
        return this.getArrivalTime() > 0L;
    }

    @Override
    public double getSegmentElevation(int index) {
        // The argument is replaced by the maneuver's segment count before cumulativeDistance runs,
        // so the distance is measured to that segment, not to the given index.
        TurnData _turnData = this.maneuverAt(index);
        index = _turnData.getSegmentCount();
        return this.cumulativeDistance(index);
    }

    @Override
    public boolean isLoaded() {
        return (((RouteReply)this.session.getSettings()).getManeuverCount() > 0);
    }

    // Prompt options that the announcement processor and prompt builder set around one prompt.
    private boolean retryEnabled = true;
    private boolean manualRequest;
    private boolean promptEnabled = true;
    private boolean shortPrompt;
    private boolean oneLine;
    private boolean showDistance = true;
    private boolean showStreet = true;
    private boolean showExit = true;
    private int voiceFormat;
    private int voiceQuality;

    @Override
    public boolean canRetry() {
        return retryEnabled;
    }

    @Override
    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    @Override
    public void setManualRequest(boolean manualRequest) {
        this.manualRequest = manualRequest;
    }

    @Override
    public boolean isButtonPressed() {
        return manualRequest;
    }

    @Override
    public void setPromptEnabled(boolean promptEnabled) {
        this.promptEnabled = promptEnabled;
    }

    @Override
    public void resetState() {
        // Restores only promptEnabled; clearPromptOptions separately clears shortPrompt and
        // oneLine, and the other prompt options keep their values through both.
        this.promptEnabled = true;
    }

    @Override
    public void setShortPrompt(boolean shortPrompt) {
        this.shortPrompt = shortPrompt;
    }

    @Override
    public void setOneLine(boolean oneLine) {
        this.oneLine = oneLine;
    }

    @Override
    public void clearPromptOptions() {
        this.shortPrompt = false;
        this.oneLine = false;
    }

    @Override
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    @Override
    public void setShowStreet(boolean showStreet) {
        this.showStreet = showStreet;
    }

    @Override
    public void setShowExit(boolean showExit) {
        this.showExit = showExit;
    }

    @Override
    public void setVoiceFormat(int voiceFormat) {
        this.voiceFormat = voiceFormat;
    }

    @Override
    public void setVoiceQuality(int voiceQuality) {
        this.voiceQuality = voiceQuality;
    }

    @Override
    public int getDistanceUnits() {
        // These read this object's nav settings, so after dispose, which nulls them, they throw
        // NullPointerException.
        return this.navSettings.getUnits();
    }

    @Override
    public String getDistanceLocale() {
        return this.navSettings.getLocale();
    }

    @Override
    public boolean isShowSpeedCamera() {
        return this.navSettings.isSpeedCamerasEnabled();
    }

    @Override
    public boolean isVehicleTypePedestrian() {
        // False when no route options were supplied through setRouteOptions or after dispose.
        return (this.routeOptions != null) && this.routeOptions.isPedestrian();
    }

    // True when the maneuver's geometry has no bearing (-999, as in getRouteId), so no heading
    // can be spoken for it.
    @Override
    public boolean isFirstManeuverHeading(int index) {
        final double[] bearing = {0.0};
        this.session.getSettings().getManeuver(index).getLayerType().getPoint(0, null, null, null, bearing);
        return bearing[0] == -999;
    }

    @Override
    public String getTiRoadPronun() {
        // Reads one attribute of the incident given to setIncident; null when no incident is held.
        return (this.incident == null) ? null : this.incident.getAttributeValue("road-pronun");
    }

    // -1 when the traffic state holds no congestion ahead.
    @Override
    public int getCongestionIndex() {
        TrafficRegion congestion = this.session.getTraffic().getCongestion();
        return (congestion == null) ? -1 : congestion.getOrder();
    }

    @Override
    public double getCongestionDistance() {
        return this.session.getTraffic().getDistance();
    }

    @Override
    public double getCongestionLength() {
        return this.session.getTraffic().getCongestionLength();
    }

    // Inside a congestion when one exists and its distance ahead has run down to 0.
    @Override
    public boolean isInCongestion() {
        return (getCongestionIndex() != -1) && (getCongestionDistance() <= 0.0);
    }

    // The same above-50 threshold that the traffic-delay prompts apply.
    @Override
    public boolean hasTrafficDelayThreshold() {
        return getVersion() > 50;
    }

    // The session keeps no distance to a speed camera, so none is spoken.
    @Override
    public double getSpeedCameraRemaining() {
        return 0.0;
    }
}
