/*
 * Models one route maneuver read from an XML node: geometry, roads, lane and guidance data, and
 * traffic regions, with telemetry logged when enabled. applyTrafficFlow refreshes regions from a
 * flow snapshot, and updateProgress recomputes what remains beyond a trip distance. Both derive
 * actual and free-flow times, a delay and a delay percentage, then repeat on the merged maneuver.
 * setMergedManeuver combines this maneuver with following ones into one summary. Several
 * MapSettings5 getters return fields unrelated to their names; for example, getLatitude returns
 * the distance and getSpeed the delay percentage.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class RouteManeuver implements MapSettings5 {
    private String command;
    private int maneuverId;
    private GeoPoint5 point;
    private Polyline2 polyline;
    private double distanceFromStart;
    private double speed;
    private double currentHeading;
    private double maxInstructionDistance;
    private double distance;
    /**
     * segments holds TrafficRegion objects kept in ascending getOrder by addSegment; advisories
     * holds Incident objects sorted by getLatitude and stays null until addAdvisory or a merge
     * creates it.
     */
    private Vector segments, advisories;
    private PlaceName currentRoad;
    private PlaceName turnRoad;
    private PlaceName intersectionRoad;
    private String roadName;
    private Float maxTurnDistance;
    
    private double tripTime = 0; // Difference between actaulTime and free flow time
    private double actualTripTime ; //In seconds
    private double freeFlowTripTime;//In seconds
    /**
     * Delay as a percentage of free-flow time: 0 when the delay is under 60 or free-flow time is
     * 0, capped at 100; getSpeed returns it.
     */
    private double delayPercent = 0;
    /**
     * Number of traffic regions updateProgress has found passed; later calls start counting from
     * this index, and isPassed compares it with the region count.
     */
    private int startIndex   = 0;
    private boolean stackAdvise;
    private PointVectorMap turnMap;
    private Vector crossStreets;
    private ResourceDescriptor realisticSign;
    /**
     * Guidance points in document order; getRouteStyle and getSatelliteStyle return the first one
     * marked for turn or for prepare.
     */
    private Vector guidancePoints = new Vector();
    /**
     * Verification flag of the road info that last carried country data; stays true when none did.
     * isSelected returns it.
     */
    private boolean roadFlag = true;
    private LaneGuidanceList laneInfo;
    /**
     * Summary built by setMergedManeuver; resolve prefers it, and both traffic updates are passed
     * on to it.
     */
    private RouteManeuver mergedManeuver;
    

    /**
     * Scratch buffers shared by all instances, filled by isVisible when it reads the last polyline
     * point.
     */
    private static final double[] tmpLat = new double[1];
    private static final double[] tmpLon = new double[1];

    /**
     * Distance over speed, or 0 when speed is 0 so no infinite value results; getWidth and
     * getHeight fall back to it.
     */
    private double estimateTime() {
        return speed != 0 ? distance / speed : 0;
    }

    /**
     * Builds a summary maneuver: a shallow copy of first with fresh region, advisory and
     * cross-street lists, then each maneuver of rest added in order. Distance and time sums
     * accumulate, and speed is recomputed as total distance over summed per-maneuver times. Lists
     * and polylines from rest come first, and first's own are appended last. Example: first 1000
     * at speed 10 plus one of 500 at speed 5 gives times 100 + 100, distance 1500 and speed 7.5.
     */
    private RouteManeuver mergeManeuvers(RouteManeuver first, Vector rest) {
        RouteManeuver merged = copyManeuver(first);
        merged.segments = new Vector();
        merged.advisories = new Vector();
        merged.crossStreets = new Vector();
        merged.polyline = null;
        // first's time, distance over speed (getLatitude over getLongitude); 0 when its speed is
        // 0.
        double overallSpeed = (first.getLongitude() != 0) ? (first.getLatitude()
                / first.getLongitude()) : 0;
        for (int i = 0, size = rest.size(); i < size; ++i) {
            RouteManeuver man = (RouteManeuver) rest.elementAt(i);
            // getWidth and getHeight fall back to the distance/speed estimate, so maneuvers
            // without traffic data still add time; getLatitude is the distance.
            merged.actualTripTime += man.getWidth();
            merged.freeFlowTripTime += man.getHeight();
            merged.distance += man.getLatitude();
            if (man.getLongitude() != 0) {
                overallSpeed += (man.getLatitude() / man.getLongitude());
            }
            // Speed is replaced only once some time has accumulated; otherwise the speed copied
            // from first stays.
            if (overallSpeed != 0) {
                merged.speed = merged.distance / overallSpeed;
            }
            // getScale is the delay, so the delays of the merged maneuvers add up.
            merged.tripTime += man.getScale();
            if (merged.polyline == null) {
                merged.polyline = man.getLayerType();
            } else {
                merged.polyline = merged.polyline.concat(man
                        .getLayerType());
            }
            Vector poly = man.getSegments2();
            if (poly != null && poly.size() > 0) {
                for (int j = 0, updateSelectionSize = poly.size(); j < updateSelectionSize; ++j) {
                    merged.segments
                            .addElement((TrafficRegion) poly.elementAt(j));
                }
            }
            poly = man.getSegments();
            if (poly != null && poly.size() > 0) {
                for (int j = 0, updateSelectionSize = poly.size(); j < updateSelectionSize; ++j) {
                    merged.advisories
                            .addElement((Incident) poly.elementAt(j));
                }
            }
            poly = man.getPoints();
            if (poly != null && poly.size() > 0) {
                for (int j = 0, updateSelectionSize = poly.size(); j < updateSelectionSize; ++j) {
                    merged.crossStreets.addElement(poly
                            .elementAt(j));
                }
            }
            // Road and start distance come from the first entry of rest only; with rest empty they
            // stay as copied from first.
            if (i == 0) {
                merged.currentRoad = man.getOrigin();
                merged.distanceFromStart = man.getHeading();
            }
        }
        // first's geometry and lists are appended after all of rest, so they sit at the tail of
        // each merged list.
        if (merged.polyline == null) {
            merged.polyline = first.getLayerType();
        } else {
            merged.polyline = merged.polyline.concat(first.getLayerType());
        }
        Vector poly = first.getSegments2();
        if (poly != null && poly.size() > 0) {
            for (int j = 0, size = poly.size(); j < size; ++j) {
                merged.segments.addElement((TrafficRegion) poly.elementAt(j));
            }
        }
        poly = first.getSegments();
        if (poly != null && poly.size() > 0) {
            for (int j = 0, size = poly.size(); j < size; ++j) {
                merged.advisories.addElement((Incident) poly.elementAt(j));
            }
        }
        poly = first.getPoints();
        if (poly != null && poly.size() > 0) {
            for (int j = 0, size = poly.size(); j < size; ++j) {
                merged.crossStreets.addElement(poly.elementAt(j));
            }
        }
        return merged;
    }

    // Inserts the segment keeping the list ordered
    private void addSegment(TrafficRegion segment) {
        int size = segments.size();
        for (int i = 0; i < size; ++i) {
            TrafficRegion current = (TrafficRegion) segments.elementAt(i);
            // Strict comparison places a new region after any existing ones with equal order, so
            // ties keep arrival order: orders 1,3 plus a new 3 give 1,3,3 with the new one last.
            if (segment.getOrder() < current.getOrder()) {
                segments.insertElementAt(segment, i);
                return;
            }
        }
        segments.addElement(segment);
        if (SdkConfig2.enableVoice) {
            TrafficRegionLog.logRegion(maneuverId, segment.getAltitude(), segment.getAccuracy(),
                    segment.getLocation());
        }
    }

    /**
     * Shallow copy: lists, polyline, roads and the other objects are shared with source, which is
     * why mergeManeuvers replaces the lists it fills. The copy starts with its own empty
     * guidance-point list and no max turn distance.
     */
    private RouteManeuver copyManeuver(RouteManeuver source) {
        RouteManeuver copy = new RouteManeuver();
        copy.point = source.point;
        copy.currentRoad = source.currentRoad;
        copy.turnRoad = source.turnRoad;
        copy.intersectionRoad = source.intersectionRoad;
        copy.stackAdvise = source.stackAdvise;
        copy.polyline = source.polyline;
        copy.distance = source.distance;
        copy.currentHeading = source.currentHeading;
        copy.speed = source.speed;
        copy.maxInstructionDistance = source.maxInstructionDistance;
        copy.command = source.command;
        copy.turnMap = source.turnMap;
        copy.segments = source.segments;
        copy.crossStreets = source.crossStreets;
        copy.actualTripTime = source.actualTripTime;
        copy.freeFlowTripTime = source.freeFlowTripTime;
        copy.tripTime = source.tripTime;
        copy.advisories = source.advisories;
        copy.distanceFromStart = source.distanceFromStart;
        copy.maneuverId = source.maneuverId;
        copy.delayPercent = source.delayPercent;
        copy.startIndex = source.startIndex;
        copy.roadFlag = source.roadFlag;
        copy.roadName = source.roadName;
        copy.realisticSign = source.realisticSign;
        copy.mergedManeuver = source.mergedManeuver;
        copy.laneInfo = source.laneInfo;
        return copy;
    }
    
    /**
     * Used by copyManeuver, which assigns the fields itself.
     */
    private RouteManeuver() {
    }

    /**
     * Bare maneuver with only command, id and point set; polyline and the region and cross-street
     * lists stay null.
     */
    RouteManeuver(String command, int maneuverId, GeoPoint5 pt) {
        this.command = command;
        this.maneuverId = maneuverId;
        this.point = pt;
    }

    /**
     * Reads a maneuver from an XML node. A missing polyline attribute or point child yields an
     * empty default. Child elements are matched by name ignoring case, and unknown ones are
     * skipped. distanceFromStart is stored before the loop because each traffic region is built
     * from it. advisories stays null here.
     */
    public RouteManeuver(XmlNode node, double distanceFromStart,
            int maneuverId, FontMappingTable fontTable, HovMappingTable hovTable) {
        int i, size;
        XmlNode current;
        String name;

        this.maneuverId = maneuverId;
        this.distanceFromStart = distanceFromStart;

        polyline = node.hasAttribute("polyline") ?
                new Polyline2(node.getAttribute("polyline")) :
                new Polyline2();
        
        speed = FloatAttributes.readFloat(node, "speed");
        currentHeading = FloatAttributes.readFloat(node, "current-heading");
        maxInstructionDistance = FloatAttributes.readFloat(node,
                "max-instruction-distance");
        command = XmlUtils.getString(node, "command");
        current = XmlElementUtil.getChild(node, "point");
        if (current != null) {
            point = new GeoPoint5(current);
        } else {
            point = new GeoPoint5();
        }
        distance = FloatAttributes.readFloat(node, "distance");

        segments = new Vector();
        crossStreets = new Vector();

        // Current and turn road info both overwrite roadFlag and roadName when they carry country
        // data, so whichever appears later among the children decides.
        for (Enumeration it = node.getChildren(); it.hasMoreElements();) {
            current = (XmlNode) it.nextElement();
            name = current.getName();
            if (name.equalsIgnoreCase("current-roadinfo")) {
                currentRoad = new PlaceName(current);
                if (currentRoad.getCountryInfo() != null) {
                    roadFlag = currentRoad.isCountryVerified();
                    roadName = currentRoad.getCountryCode();
                }
            } else if (name.equalsIgnoreCase("turn-roadinfo")) {
                turnRoad = new PlaceName(current);
                if (turnRoad.getCountryInfo() != null) {
                    roadFlag = turnRoad.isCountryVerified();
                    roadName = turnRoad.getCountryCode();
                }
            } else if (name.equalsIgnoreCase("intersection-roadinfo")) {
                intersectionRoad = new PlaceName(current);
            } else if (name.equalsIgnoreCase("stack-advise")) {
                stackAdvise = true;
            } else if (name.equalsIgnoreCase("turn-map")) {
                turnMap = new PointVectorMap(current);
            } else if (name.equalsIgnoreCase("cross-street")) {
                ProgressInfo item = new ProgressInfo(current);
                crossStreets.addElement(item);
            } else if (name.equalsIgnoreCase("traffic-region")) {
                // addSegment orders regions by getOrder, whatever their order in the XML.
                addSegment(new TrafficRegion(current, this.distanceFromStart,
                        maneuverId));
            } else if (name.equalsIgnoreCase("realistic-sign")) {
                realisticSign = new ResourceDescriptor(current);
            } else if (name.equalsIgnoreCase("lane-info")) {
                laneInfo = new LaneGuidanceList(current,fontTable,hovTable);
            } else if (name.equalsIgnoreCase("guidance-point")){
                guidancePoints.addElement(new GuidancePoint(current));
            } else if (name.equalsIgnoreCase("max-turn-distance-for-street-count")) {
                maxTurnDistance = new Float(FloatAttributes.readFloat(current,
                        "max-turn-distance"));
            }

        }

        // Route Map Layer Logs - Start
        if (currentRoad != null && SdkConfig2.enableMaps) {
            TelemetryLogger.logDataRoadInfo(this.maneuverId, (byte) 0, currentRoad.getPrimary(),
            currentRoad.getSecondary(), currentRoad.getExitNumber(), currentRoad.getExitPronun());
        }

        if (turnRoad != null && SdkConfig2.enableMaps) {
            TelemetryLogger.logDataRoadInfo(this.maneuverId, (byte) 1, turnRoad.getPrimary(),
            turnRoad.getSecondary(), turnRoad.getExitNumber(), turnRoad.getExitPronun());
        }

        // Defaulted only after the telemetry block, so a missing turn road is not logged, yet
        // getDestination never returns null for a maneuver built here.
        if (turnRoad == null) {
            turnRoad = new PlaceName(null);
        }

        if (laneInfo != null && SdkConfig2.enableMaps) {
            TelemetryLogger.logLaneInfo(this.maneuverId, this.getLabel(), laneInfo.getLanePosition(),
            laneInfo.getLaneCount(),laneInfo.getPronunciation(), laneInfo.getPrepPronunciation());
            for (i = 0, size = laneInfo.getSize(); i < size; ++i) {
                MapSizeInfo items = (MapSizeInfo) laneInfo.getLane(i);
                TelemetryLogger.logLaneItem(maneuverId, items.getBorderWidth(), items.getPadding(),
                items.getWidth(), items.getHeight());
            }
        }

        if (guidancePoints != null && guidancePoints.size() != 0 && SdkConfig2.enableMaps) {
            for (i = 0; i < guidancePoints.size(); i++){
                GuidancePoint point =  (GuidancePoint) guidancePoints.elementAt(i);
                TelemetryLogger.logGuidancePoint(maneuverId, this.getLabel(), point.isForPrepare(),
                point.isForTurn(),  point.getPronunKey(), point.getPrepPronunKey(), point.getDescription(),
                point.getManeuverPointOffset(), point.getPoint().latitude, point.getPoint().longitude );
            }
        }

        if (realisticSign != null && SdkConfig2.enableMaps) {
            TelemetryLogger.logRealisticSignInfo(realisticSign.getResourceId(),
            realisticSign.getType(), realisticSign.getDatasetId(), realisticSign.getVersion(),
            maneuverId);
        }
        // Route Map Layer Logs - End
       
    }

    @Override
    public LaneGuidanceList getTrafficSettings() {
        return this.laneInfo;
    }

    @Override
    public GuidancePoint getRouteStyle() {
        int i;
        GuidancePoint gp;

        for(i=0; i<guidancePoints.size();i++){
            gp = (GuidancePoint)guidancePoints.elementAt(i);
            if (gp.isForTurn())
                return gp;
        }
        return null;
    }

    @Override
    public GuidancePoint getSatelliteStyle() {
        int i;
        GuidancePoint gp;
        for(i=0; i<guidancePoints.size();i++){
            gp = (GuidancePoint)guidancePoints.elementAt(i);
            if (gp.isForPrepare())
                return gp;
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        return command.startsWith("OR.");
    }

    /**
     * True when some region's signal is not G in any case. The !isLocked() test is re-evaluated on
     * each step, so when every region has status 2 the method returns false at once.
     */
    public boolean hasNonGreenSegments() {
        for (int i = 0, size = segments.size(); !isLocked()
                && i < size; ++i) {
            TrafficRegion seg = (TrafficRegion) segments.elementAt(i);
            if (!seg.getSignal().equalsIgnoreCase("G")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the first run of at least two adjacent non-G regions and returns the getAltitude value
     * of the run's first region; returns 0 when there is no such run. Example: G,Y,R returns Y's
     * value; G,Y,G,R returns 0, since G ends the lone Y and R ends the list alone.
     */
    public double getFirstSegmentLength() {
        double length = 0;

        boolean inSegment = false;
        for (int i = 0, size = segments.size(); i < size; ++i) {
            TrafficRegion seg = (TrafficRegion) segments.elementAt(i);
            if (!seg.getSignal().equalsIgnoreCase("G")) {
                if (!inSegment) {
                    inSegment = true;
                    length = seg.getAltitude();
                } else {
                    return length;
                }
            } else {
                inSegment = false;
            }
        }
        return 0;
    }

    /**
     * Trip distance where this maneuver ends: start 1200 plus length 300 gives 1500.
     */
    public double getEndDistance() {
        return distanceFromStart + distance;
    }

    public double getMaxInstructionDistance() {
        return maxInstructionDistance;
    }

    public double getCurrentHeading() {
        return currentHeading;
    }

    public double getEndHeading() {
        double[] lat = {0};
        double[] lon = {0};
        double[] extra = {0};
        double[] heading = {0};
        
        // Reads the heading of the last polyline segment; the last point itself has no heading.
        polyline.getPoint(Math.max(polyline.size() - 2, 0), lat, lon, extra, heading);
        return heading[0];
    }

    public GeoPoint5 getEndPoint() {
        double[] lat = {0};
        double[] lon = {0};
        double[] extra = {0};
        double[] heading = {0};
        polyline.getPoint(Math.max(polyline.size() - 1, 0), lat, lon, extra, heading);
        return new GeoPoint5(lat[0], lon[0]);
    }
    
    public PointVectorMap getTurnMap() {
        return turnMap;
    }

    public boolean hasSegments() {
        return segments != null && segments.size() > 0;
    }

    public void clearAdvisories() {
        if (advisories != null) {
            advisories.removeAllElements();
        }
    }

    public PlaceName getIntersectionRoad() {
        return intersectionRoad;
    }

    public int getSegmentCount() {
        return segments != null ? segments.size() : 0;
    }

    public Vector getSegments2() {
        return segments;
    }

    /**
     * Empties the region, cross-street and advisory lists in place. The turn map is cleared and
     * dropped only when its road list exists; otherwise it is kept.
     */
    public void clearSegmentData() {
        if (segments != null) {
            segments.removeAllElements();
        }
        if (crossStreets != null) {
            crossStreets.removeAllElements();
        }
        if (advisories != null) {
            advisories.removeAllElements();
        }
        if (turnMap != null && turnMap.vectorMap != null) {
            if (turnMap.vectorMap.roads != null) {
                turnMap.vectorMap.roads.removeAllElements();
                turnMap = null;
            }
        }
    }

    public boolean isM1Command() {
        return command.startsWith("M1.");
    }

    /**
     * Chooses what stands for this maneuver: null when RouteUtil.isNcCode accepts the command,
     * else the merged summary if one was set, else this maneuver.
     */
    public MapSettings5 resolve() {
        MapSettings5 result = this;

        if (RouteUtil.isNcCode(command)) {
            result = null;
        } else if (mergedManeuver != null) {
            result = mergedManeuver;
        }

        return result;
    }

    public int getManeuverId() {
        return maneuverId;
    }

    @Override
    public String getName2() {
        return !isLocked() ? RouteUtil.speedColorCode(getSpeed()) : "";
    }

    // Returns the relevant segments that end beyond the given distance
    public Vector getSegmentsBeyond(double distance) {
        // Returns null when there is no region list; otherwise a new, possibly empty list. A
        // region ending exactly at distance is left out.
        Vector copy = null;
        if (segments != null) {
            TrafficRegion current;
            int size = segments.size();
            copy = new Vector();
            for (int i = 0; i < size; ++i) {
                current = (TrafficRegion) segments.elementAt(i);
                if (current.isRelevant() && current.getFinish() > distance) {
                    copy.addElement(current);
                }
            }
        }
        return copy;
    }

    /**
     * Only Vector's own bounds check applies, so i must be below getSegmentCount.
     */
    public TrafficRegion getSegment(int i) {
        return (TrafficRegion) segments.elementAt(i);
    }

    @Override
    public MapSettings5 withPoints(Vector pts) {
        return mergeManeuvers(this, pts);
    }

    @Override
    public void setName(String margin) {
        System.out.println(margin + this.getClass().getName());
        System.out.println(margin + "  point.lat: " + point.latitude);
        System.out.println(margin + "  point.lon: " + point.longitude);
        System.out.println(margin + "  distance: " + distance);
        System.out.println(margin + "  stackAdvise: " + stackAdvise);
        System.out.println(margin + "  command: " + command);
        System.out.println(margin + "  speed: " + speed);
        System.out.println(margin + "  currentHeading: " + currentHeading);
        System.out.println(margin + "  maxInstructionDistance: "
                + maxInstructionDistance);
        System.out.println(margin + "  dataPolyLine.getNumSegments: "
                + polyline.size());
        System.out.println(margin + "currentRoadInfo");
        System.out.println(margin +" Actual Time "+actualTripTime+"  "+(distance/speed));
        System.out.println(margin +" Free Flow Time "+this.freeFlowTripTime);

        
        if (currentRoad == null) {
            System.out.println(margin + "  (null)");
        } else {
            currentRoad.dump(margin + "  ");
        }

        System.out.println(margin + "turnRoadInfo");
        if (turnRoad == null) {
            System.out.println(margin + "  (null)");
        } else {
            turnRoad.dump(margin + "  ");
        }

        System.out.println(margin + "interesctionRoadInfo");
        if (intersectionRoad == null) {
            System.out.println(margin + "  (null)");
        } else {
            intersectionRoad.dump(margin + "  ");
        }
    }

    /**
     * Pairs regions by index up to the shorter list and copies the active and inverted flags from
     * other only where the two regions are equal; extra regions on either side are untouched.
     */
    void copySegmentNames(RouteManeuver other) {
        for (int i = 0, osize = other.segments.size(), size = segments.size(); i < osize
                && i < size; ++i) {
            TrafficRegion oseg = (TrafficRegion) other.segments.elementAt(i);
            TrafficRegion tseg = (TrafficRegion) segments.elementAt(i);
            if (tseg.equals(oseg)) {
                tseg.setActive(oseg.isActive());
                tseg.setInverted(oseg.isInverted());
            }
        }
    }

    /**
     * Does nothing when info is null. Otherwise it resets the totals, updates each region that
     * info has for its location (signal, bounds, category, status, timestamp), then sums times
     * over all regions, including those info did not cover.
     */
    public void applyTrafficFlow(TrafficFlowInfo info) {
        if (info != null) {
            TrafficRegion current;
            int size = segments.size();
            TrafficSegment incoming;
            actualTripTime = 0;
            freeFlowTripTime = 0;
            tripTime = 0;
            delayPercent = 0;
            if (SdkConfig2.enableNavigation) {
                Log2.log("Updating traffic Flow for " + this.maneuverId,
                        512L, (byte) 8);
            }
            for (int i = 0; i < size; ++i) {
                current = (TrafficRegion) segments.elementAt(i);
                incoming = info.getItem(current.getLocation());
                if (incoming != null) {
                    current.setSignal(incoming.getColor());
                    current.setUpperBound(incoming.getFreeFlowSpeed());
                    current.setLowerBound(incoming.getSpeed());
                    current.clampUpperBound();
                    current.setCategory(incoming.getOldOrNew());
                    current.setStatus(incoming.getHistoricalOrRealtime());
                    current.setTimestamp(incoming.getTimestamp());
                    if (SdkConfig2.enableNavigation) {
                        Log2.log(incoming.toString(), 512L,
                                (byte) 8);
                    }
                }

                // A region adds getAccuracy over getHeading to the actual time and getAccuracy
                // over getSpeed to the free-flow time; it is skipped when either divisor is 0, so
                // no infinity enters the sums.
                if (current.getHeading() != 0 && current.getSpeed() != 0) {
                    actualTripTime += (current.getAccuracy() / current
                            .getHeading());
                    freeFlowTripTime += (current.getAccuracy() / current
                            .getSpeed());
                }
                
                if(SdkConfig2.enableVoice) {
                    TelemetryLogger.logTrafficCongestionEvent(0, current,
                            this.getOrigin() != null ? this.getOrigin().getPrimary() : null);
                }
            }
            // The delay is kept only when actual time exceeds free-flow time. A percentage is set
            // only when free-flow time is positive and the delay is at least 60, capped at 100.
            // Example: 300 vs 200 gives delay 100 and 50%; 250 vs 200 gives delay 50 and 0%; 500
            // vs 200 gives 150%, stored as 100.
            if (actualTripTime > freeFlowTripTime) {
                tripTime = actualTripTime - freeFlowTripTime;
                if (freeFlowTripTime > 0 && tripTime >= 60) {
                    delayPercent = ((tripTime * 100.0) / freeFlowTripTime);

                    if (delayPercent > 100)
                        delayPercent = 100;
                }
            }
            // The merged summary recomputes its own totals from the same info.
            if (mergedManeuver != null) {
                mergedManeuver.applyTrafficFlow(info);
            }
        }
    }
    
    /**
     * Keeps advisories in ascending getLatitude order; an incident goes before the first one with
     * a strictly larger value, so equal values keep arrival order. The list is created on first
     * use.
     */
    public void addAdvisory(Incident incident) {
        if (advisories == null) {
            advisories = new Vector();
        }
        boolean added = false;
        for (int i = 0, size = advisories.size(); i < size; ++i) {
            Incident current = (Incident) advisories.elementAt(i);
            if (incident.getLatitude() < current.getLatitude()) {
                advisories.insertElementAt(incident, i);
                added = true;
                break;
            }
        }
        if (!added) {
            advisories.addElement(incident);
        }
        if(SdkConfig2.enableMaps) {
            TelemetryLogger.logTrafficIncidentEvent((byte) 0, incident);
        }
    }

    /**
     * Recomputes the remaining times beyond a trip distance limit. Each region from startIndex on
     * is either passed, which advances startIndex for later calls, or counted for only its part
     * beyond limit. Totals, delay and percentage follow the same rules as applyTrafficFlow, and
     * the merged summary is updated too.
     */
    public void updateProgress(double limit) {
        TrafficRegion current;
        int size = segments.size();
        actualTripTime = 0;
        freeFlowTripTime = 0;
        tripTime = 0;
        delayPercent = 0;
        for (int i = this.startIndex; i < size; ++i) {
            current = (TrafficRegion) segments.elementAt(i);
            double acc;
            // A region is passed when its end, getDistance plus getAccuracy rounded, is below the
            // rounded limit. Start 100, length 50 and limit 160 give 150 < 160, so it is passed;
            // limit 150.3 gives 150 < 150, so it is not.
            if (((int) (current.getDistance() + current.getAccuracy() + 0.5)) < (int) (0.5 + limit)) {
                this.startIndex++;
            } else {
                // A region the limit lies inside counts only its remainder: start 100, length 50
                // and limit 120 leave 30.
                if (current.getDistance() < limit) {
                    acc = current.getAccuracy()
                            - (limit - current.getDistance());
                } else {
                    acc = current.getAccuracy();
                }
                // A negative, zero or NaN remainder becomes 0.1; limit 150.3 on a region ending at
                // 150 gives -0.3. The negated test also catches NaN.
                if (!(acc > 0))
                    acc = 0.1;
                if (current.getHeading() != 0 && current.getSpeed() != 0) {
                    actualTripTime += (acc / current.getHeading());
                    freeFlowTripTime += (acc / current.getSpeed());
                }
            }
        }
        if (actualTripTime > freeFlowTripTime) {
            tripTime = actualTripTime - freeFlowTripTime;

            if (freeFlowTripTime > 0 && tripTime >= 60) {
                delayPercent = ((tripTime * 100.0) / freeFlowTripTime);
                if (delayPercent > 100)
                    delayPercent = 100;
            }
        }
        if (mergedManeuver != null) {
            mergedManeuver.updateProgress(limit);
        }
    }

    public void setMergedManeuver(Vector pts) {
        // Stores the summary of this maneuver and pts; resolve then returns it, and traffic
        // updates keep it current.
        mergedManeuver = mergeManeuvers(this, pts);
    }

    @Override
    public boolean isVisible() {
        int count = polyline.size();
        if (count == 0) {
            return false;
        } else if (!polyline.getPoint(count - 1, tmpLat, tmpLon, null, null)) {
            return false;
        }
        return GeoMath.isWithinTolerance(tmpLat[0], tmpLon[0], (getBounds()).latitude,
                (getBounds()).longitude, 0.0001);
    }

    @Override
    public Polyline2 getLayerType() {
        return polyline;
    }

    public void setDistanceFromStart(double val) {
        distanceFromStart = val;
    }

    @Override
    public Float getZoom() {
        return maxTurnDistance;
    }

    /**
     * Half-open range from distanceFromStart up to, but not including, getEndDistance, so at a
     * shared boundary only the following maneuver is active.
     */
    public boolean isActiveAt(double distance) {
        return distanceFromStart <= distance
                && distance < distanceFromStart + this.distance;
    }

    @Override
    public Vector getPoints() {
        return crossStreets;
    }

    /**
     * Return the command for route maneuver.
     */
    @Override
    public String getLabel() {
        return command;
    }

    @Override
    public double getLatitude() {
        return distance;
    }

    @Override
    public double getLongitude() {
        return speed;
    }

    @Override
    public GeoPoint5 getBounds() {
        return point;
    }

    @Override
    public boolean isAnimated() {
        return stackAdvise;
    }

    @Override
    public PlaceName getOrigin() {
        return currentRoad;
    }

    @Override
    public PlaceName getDestination() {
        return turnRoad;
    }

    @Override
    public double getWidth() {
        return this.actualTripTime == 0 ? estimateTime()
                : this.actualTripTime;
    }

    @Override
    public double getHeight() {
        return this.freeFlowTripTime == 0 ? estimateTime()
                : this.freeFlowTripTime;
    }

    @Override
    public double getScale() {
        return this.tripTime;
    }

    @Override
    public long getTimestamp() {
        long timeInMinutes = (long)(tripTime / 60);
        return (tripTime%60>=30?++timeInMinutes:timeInMinutes);
        
    }

    @Override
    public boolean isLocked() {
        boolean status = false;
        if (segments != null) {
            for (int i = 0; i < segments.size(); i++) {
                TrafficRegion seg = (TrafficRegion) segments.elementAt(i);
                if (!(seg.getStatus() == 2)) {
                    return status;
                }
            }
        }
        return true;

    }

    @Override
    public Vector getSegments() {
        return advisories;
    }

    @Override
    public double getHeading() {
        return distanceFromStart;
    }

    @Override
    public double getSpeed() {
        return delayPercent;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Maneuver-").append(maneuverId).append(" ").append(command)
                .append("\r").append("Current Road=").append(currentRoad)
                .append("\r").append("Turn Road=").append(turnRoad).append(
                        "\r").append("distanceFromStartOfTrip=").append(
                        distanceFromStart).append(", distance=").append(
                        distance).append(", speed=").append(speed).append(
                        ", currentHeading=").append(currentHeading).append(
                        "\r").append("actualTripTime=").append(actualTripTime)
                .append(", freeFlowTripTime=").append(freeFlowTripTime)
                .append(", laneInformation = ").append(laneInfo)
                .append(", guidancePoints = ").append(guidancePoints)
                .append("\r");
        if (stackAdvise) {
            buf.append(",Stack advise").append("\r");
        }
        if(realisticSign!= null) {
            buf.append(",Realistic sign=").append(realisticSign.getResourceId()).
                    append(", Sign Type = ").append(realisticSign.getType());
        }

        if (isVisible()) {
            buf.append(polyline).append("\r");
        }
        return buf.toString();
    }
    
    @Override
    public boolean isSelected() {
        return roadFlag;
    }
    
    //Country Code
    @Override
    public String getDescription() {
        return roadName;
    }

    /**
     * Return the turn type for route maneuver.
     */
    @Override
    public short getPriority() {
        return RouteUtil.getTurnTypeFor(getLabel());
    }
    
    @Override
    public GeoPoint5 getExtent() {
        GeoPoint5 end = new GeoPoint5();
        int size = polyline.size();
        if(size > 0){
            end.latitude = polyline.getLatitude(size-1);
            end.longitude = polyline.getLongitude(size-1);
        }
        return end;
    }

    @Override
    public boolean isEditable() {
        return this.command.startsWith("DT.");
    }

    @Override
    public Storable getOptions() {
        return realisticSign;
    }

    public double getDistance() {
        return distance;
    }

    public GeoPoint5 getPoint() {
        return point;
    }

    public int getNumber() {
        return maneuverId;
    }

    /** True once updateProgress has moved past every traffic region of this maneuver. */
    public boolean isPassed() {
        return segments != null && segments.size() > 0 && startIndex >= segments.size();
    }
}
