/*
 * Matches each incoming position fix against the route and turns the result into guidance state
 * for the session. process() first keeps the session, route reply and sink and runs filterFix,
 * which may smooth the fix, counts stationary fixes and caches the fix; shouldProcessFix then
 * decides whether to go on. processFix updates the heading, and matchPosition uses matchSegments
 * and selectBestMatch to write the chosen candidate into the state's next-segment record;
 * updateRouteState applies it through updateOffRouteState, handleManeuverChange and one of
 * updateOnRoute, updateFromRouteStart or updatePlainMatch. The on-route path computes announcement
 * distances, drops stages that no longer fit, picks a guidance stage and fills lane, sign and
 * instruction text. The one-element static arrays are output buffers shared by every instance and
 * overwritten by each call that fills them, so their values must be read before the next such
 * call.
 */
package analytics;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Carries state from one fix to the next: the smoothed speed, the stationary count, the
 * pending-sound flag and index, the first-pass flag and the last built stage sets all live here
 * between process() calls.
 */
public class PositionProcessor extends BaseProcessor
{
    // Constants.
    private static final int MAX_MATCHES = 16;

    // Segment buffers filled by the path and projection calls during matching.
    private static final double[] startLat = new double[1];
    private static final double[] startLon = new double[1];
    private static final double[] endLat = new double[1];
    private static final double[] endLon = new double[1];
    /**
     * getPoint writes both headings of a point; segHeading of the start point is the heading each
     * candidate is matched against, and endSegHeading feeds the route-direction test.
     */
    private static final double[] startHeading = new double[1];
    private static final double[] segHeading = new double[1];
    private static final double[] endHeading = new double[1];
    private static final double[] endSegHeading = new double[1];
    /**
     * nearestArcPoint writes the fix's projection onto the current segment into these two buffers,
     * and every stored match copies them.
     */
    private static final double[] projLat = new double[1];
    private static final double[] projLon = new double[1];
    /**
     * isHeadingWithinTolerance reads segDistance[0] directly rather than taking it as an argument,
     * so it is only meaningful right after nearestArcPoint has run for the same segment.
     */
    private static final double[] segDistance = new double[1];

    // Holds the remaining route distance.
    private static final double[] routeDistance = new double[1];

    // Used by selectBestMatch().
    private static final boolean[] matchFlag = new boolean[1];

    // Holds the two time offsets that make up the remaining time.
    private static final long[] timeOffsets = new long[2];

    //
    // Member variables.
    //

    private MapSession session;
    /**
     * Field initializers run after super(source) returns, so this copies whatever the base
     * constructor left in requestTracker, and the constructor body then reads its smoothing
     * settings from it.
     */
    private NavSettings config = requestTracker;
    private ResourceSource2 sdk = cardListControl;
    /**
     * Replaced with sdk.getPlaceData() on every process() call and handed the session before use;
     * shouldProcessFix dispatches state 2 to it.
     */
    private StatusNotifier navStateMachine;
    /**
     * Reassigned from session.getSettings() on every process() call; all matching and guidance
     * methods read the route through this field.
     */
    private RouteReply routeReply;
    /**
     * The sink given to the most recent process() call; processFix reports each handled fix to it,
     * and onStatusChanged forwards modes to it.
     */
    private LayerListener2 outputSink;
    /**
     * The fix after filterFix, which may be a smoothed copy of the raw one; updateHeading reads
     * this field rather than its argument's fix.
     */
    private ZoomableViewport currentFix;
    /**
     * Stage sets rebuilt by resetAnnounceFlags with stages 2, 4 and 5; computeGuidanceDistances
     * multiplies their playTime values by the speed, so all three must exist before it runs.
     */
    GuidanceSet guidanceFull;
    GuidanceSet guidancePrepare;
    GuidanceSet guidanceTurn;
    /**
     * Built for stage -6 only while initialized is true and null afterwards;
     * resolveAnnounceConflicts uses it only when non-null.
     */
    GuidanceSet prevStage;
    /**
     * Built for -3 by computeInitialGuidance when the guidance size is -3 and set to null
     * otherwise.
     */
    GuidanceSet stackStage;
    /**
     * Replaced by a new Route on every computeGuidanceDistances or computeInitialGuidance call;
     * resolveAnnounceConflicts edits and replaces it before updateOnRoute publishes it to the
     * state.
     */
    Route announceDistances;

    /**
     * Stays true until the first updateOnRoute pass that finds its leg; while true,
     * resetAnnounceFlags builds prevStage and updateOnRoute may set the -6 next-turn index.
     */
    private boolean initialized = true;
    /**
     * Zero means "not seeded yet"; process() then seeds it from the fix speed, floored at
     * config.getFallbackSpeed().
     */
    private double smoothedSpeed = 0.0;
    /**
     * Number of consecutive fixes whose accuracy value is at or below
     * config.getSlowSpeedThreshold(); filterFix compares it with config.getMaxSlowFixes().
     */
    private int stationaryCount = 0;
    /**
     * Copied from guidanceTurn.pendingSound after each computeGuidanceDistances call;
     * handleManeuverChange reads it to decide whether pendingRouteIndex survives a maneuver
     * change, then clears it.
     */
    private boolean soundPending = false;
    /**
     * -1 when no index is kept; handleManeuverChange sets it to the new leg when a pending sound
     * carried over, and computeGuidanceDistances copies it into announceDistances.segmentIndex.
     */
    private int pendingRouteIndex = -1;

    /**
     * Preallocated and reused for every fix, so only the first entries up to the count returned by
     * matchSegments hold current data. matchSegments keeps that count within MAX_MATCHES: the leg
     * loop runs while fewer than 15 are stored, the segment loop while fewer than 16, and a
     * route-direction match is added only while fewer than 15 are stored, so two adds in one step
     * still fit.
     */
    private SegmentMatch[] segmentMatches = new SegmentMatch[MAX_MATCHES];
    /**
     * Created only if position smoothing is enabled at construction; filterFix checks the same
     * setting before calling it.
     */
    private LocationSmoother fixFilter;
    /**
     * Supplies the prompt vector for each stage build through getSectionPrompts.
     */
    private PromptBuilder routeFinder;
    /**
     * Passed to RouteUtil whenever stage audio is concatenated and its play time totalled.
     */
    private Hashtable cacheMap;

    //
    // Methods.
    //

    PositionProcessor(
            ResourceSource2 source,
            PromptBuilder routeFinder,
            Hashtable cacheMap)
    {
        super(source);

        // Every slot is filled once here, so matchSegments overwrites existing objects instead of
        // allocating per fix.
        for (int i = 0, length = segmentMatches.length; i < length; i++)
        {
            segmentMatches[i] = new SegmentMatch();
        }

        // The smoothing factors and heading filter size are read from config once; nothing else in
        // this class assigns fixFilter except release(), which clears it.
        if (config.isPositionSmoothingEnabled())
        {
            fixFilter = new LocationSmoother(
                    config.getPositionSmoothingFactor(),
                    config.getHeadingSmoothingFactor(),
                    config.getSpeedThresholdForGpsHeading(),
                    config.getHeadingFilterSize(),
                    config.isHeadingSmoothingEnabled());
        }

        this.routeFinder = routeFinder;
        this.cacheMap = cacheMap;
    }

    /*
     * Returns the sound enable offset for the street count guidance point:
     * the nearest stage guidance point at least 75 m past the last distance,
     * unless a precalculated offset is given.
     */
    private double findSoundOffset(
            double lastDistToGP,
            Vector stageGPs,
            Float precalculatedOffset,
            double lastFoundOffset)
    {
        // Starting from lastFoundOffset means the loop can only lower the value; with no
        // qualifying point the result is lastFoundOffset itself.
        double soundOffset = lastFoundOffset;

        // Any exception, for example from an element of another type, ends the search and the
        // offset reached so far is still returned.
        try
        {
            if (stageGPs != null && !stageGPs.isEmpty())
            {
                // Element 0 is skipped; each later element's progress is subtracted from
                // lastFoundOffset. Example: lastFoundOffset 500, lastDistToGP 100, progresses 420
                // and 300 give 80, which is not beyond 100, and 200, which is 100 beyond it and
                // below 500, so the result is 200.
                for (int i = 1; i < stageGPs.size(); i++)
                {
                    double distToGP =
                        lastFoundOffset - ((ProgressInfo) stageGPs.elementAt(i)).getProgress();

                    // distToGP < soundOffset keeps the smallest qualifying distance found so far,
                    // so the nearest point past the 75 m margin wins.
                    if (distToGP > lastDistToGP &&
                            distToGP < soundOffset &&
                            (distToGP - lastDistToGP) >= 75.0)
                    {
                        soundOffset = distToGP;
                    }
                }
            }

            // A supplied offset replaces the search result completely, even when the loop found a
            // closer point.
            if (precalculatedOffset != null)
            {
                soundOffset = precalculatedOffset.doubleValue();
            }
        }
        catch (Exception e)
        {
            DebugLog.r(e);
        }

        if (DebugLog.debugEnabled)
        {
            DebugLog.q("Find StreetCountGP SoundEnableOffset:" + soundOffset);
        }

        return soundOffset;
    }

    /**
     * Returns 1 or 0 rather than a boolean because callers store it with state.setSegmentIndex,
     * and the stored value comes back in as lastSmpsTime on the next fix.
     */
    private int isFixFresh(long maxAgeMs, ZoomableViewport fix, long lastSmpsTime)
    {
        // Check GPS fix freshness.
        long lastFixTime = Math.max(lastSmpsTime, fix.getDuration());

        // The age is the current time in whole seconds less the constant 315964800 and less the
        // later of lastSmpsTime and the fix time; it is compared with maxAgeMs as given.
        long utcJanuarySix1980 = (System.currentTimeMillis() / 1000L -
                315964800L - lastFixTime);

        // A latitude or longitude of exactly -999.0 gives 0 whatever the age.
        if ((fix.getLatitude() == -999.0) ||
            (fix.getLongitude() == -999.0) ||
            (utcJanuarySix1980 > maxAgeMs))
        {
            return 0;
        }

        return 1;
    }

    /**
     * Collects candidate segments near the fix into segmentMatches and returns how many were
     * stored; the caller passes the previously accepted state record as nextState, which only the
     * speed step at the end uses.
     */
    private int matchSegments(ZoomableViewport fix, double conditionedHeading,
                              NumericState nextState, NavigationState state)
    {
        DebugLog.e("Finding segment matches: heading=" + conditionedHeading);
        // Check for segment matches.
        int routeLegCount = routeReply.getManeuverTotal();
        // The leg scan starts at the guidance state's turn index, which updateRouteState sets to
        // the matched leg or to -1, so once matched the earlier legs are not revisited.
        int numMatches = 0;

        // Check every segment in route for a match.
        for (int routeLegIndex = ((NavigationState) session.getGuidance()).getTurnIndex();
                routeLegIndex < routeLegCount && numMatches < MAX_MATCHES - 1;
                routeLegIndex++)
        {
            MapSettings5 leg = routeReply.getManeuver(routeLegIndex);

            // A null leg is skipped instead of ending the scan, so gaps in the maneuver list do
            // not stop matching on later legs.
            if (leg == null) continue;

            MapSettings5 nextLeg = routeReply.getManeuver(routeLegIndex + 1);

            // Points need to be at least 2 and the fix inside the path bounds.
            int pointCount = leg.getLayerType().size();

            // A segment needs two points. Legs whose bounds, widened by config.getNearbyMargin(), do not contain
            // the fix are skipped before any per-segment work.
            if (pointCount < 2 || !leg.getLayerType().isNear(fix.getLatitude(), fix.getLongitude(), config.getNearbyMargin()))
            {
                // The outer continue moves to the next leg, so one distant leg costs only the
                // bounds test.
                continue;
            }

            // Check path segments for a match.
            for (int startPointIndex = (routeLegIndex == ((NavigationState) session.getGuidance()).getTurnIndex()) ?
                   state.getCurrentSegment() : 0;
                    startPointIndex < pointCount - 1 && numMatches < MAX_MATCHES;
                    startPointIndex++)
            {
                // On the starting leg the segment scan resumes at the state's current segment and
                // on later legs at point 0; each start index pairs with the next point, which is
                // why the bound is pointCount - 1.
                Polyline2 path = leg.getLayerType();

                // A second, per-segment proximity test with the same margin runs before any point
                // is fetched or projected.
                if (!path.isNearSegment(startPointIndex, fix.getLatitude(), fix.getLongitude(), config.getNearbyMargin()))
                {
                    continue;
                }

                // Get the segment.
                path.getPoint(startPointIndex, startLat, startLon, startHeading, segHeading);
                // The end point's own headings go into endHeading and endSegHeading, and
                // endSegHeading is what the route-direction test compares with.
                path.getPoint(
                        startPointIndex + 1,
                        endLat,
                        endLon,
                        endHeading,
                        endSegHeading);

                // Take the end heading from the next leg, if needed.
                if ((endSegHeading[0] == -999.0) &&
                        (nextLeg != null) && (nextLeg.getLayerType().size() > 1))
                {
                    // Only the heading buffers are passed here, so endLat and endLon keep this
                    // segment's end point while the headings come from the next leg's first point.
                    Polyline2 nextPath = nextLeg.getLayerType();
                    nextPath.getPoint(
                            0,
                            null,
                            null,
                            endHeading,
                            endSegHeading);
                }

                // Zero-length segments are skipped: coincident ends give the projection no normal.
                if ((startLat[0] != endLat[0]) ||
                    (startLon[0] != endLon[0]))
                {
                    // Writes the projection into projLat and projLon and the fix's distance from
                    // the segment into segDistance; the sign of the return value picks the side
                    // code stored below.
                    int isLeft = EarthVector.nearestArcPoint(
                        fix.getLatitude(),
                        fix.getLongitude(),
                        startLat[0],
                        startLon[0],
                        endLat[0],
                        endLon[0],
                        projLat,
                        projLon,
                        segDistance);

                    // Find threshold distance allowance.
                    double distMetersToleranceThreshold =
                        (config.useDistanceTolerance()
                         ? RouteUtil.distanceToPoint(fix, projLat[0], projLon[0])
                         : fix.getAccuracy());

                    // The distance allowance is clamped between tolerances.getMinErrorRadius() and tolerances.getMaxErrorRadius().
                    // For example, with 10 and 50, an allowance of 5 becomes 10 and one of 80
                    // becomes 50.
                    OffRouteThreshold tolerances =
                        config.getOffRouteThresholds();

                    DebugLog.e(tolerances);

                    // Find lower and upper offroute tolerance thresholds.
                    if (distMetersToleranceThreshold < tolerances.getMinErrorRadius())
                    {
                        distMetersToleranceThreshold = tolerances.getMinErrorRadius();
                    }

                    if (distMetersToleranceThreshold > tolerances.getMaxErrorRadius())
                    {
                        distMetersToleranceThreshold =
                            tolerances.getMaxErrorRadius();
                    }

                    // Any one of three tests is enough for a direct match: distance within the
                    // allowance, a heading and distance pair from the threshold table, or the
                    // config.isCloseMatchEnabled() near-distance override.
                    boolean directMatch = false;

                    // If fix matches segment.
                    if ((segDistance[0] <= distMetersToleranceThreshold) ||
                        isHeadingWithinTolerance(
                            conditionedHeading, segHeading, tolerances) ||
                        (config.isCloseMatchEnabled() && segDistance[0] < config.getCloseMatchDistance()))
                    {
                        // We found a candidate match. Add to matches list.
                        SegmentMatch nextMatch =
                            segmentMatches[numMatches++];

                        // setTravelSpeed(-1.0) marks the speed as not computed. The speed block below fills it
                        // in only when there are several matches.
                        nextMatch.setTime(fix.getDuration());
                        nextMatch.setTravelSpeed(-1.0);
                        nextMatch.setManeuver(routeLegIndex);
                        nextMatch.setSegment(startPointIndex);
                        // Remain is the distance between the segment's end point and the projected
                        // point.
                        nextMatch.setRemain(
                            GeoMath.distanceAndBearing(
                                endLat[0],
                                endLon[0],
                                projLat[0],
                                projLon[0],
                                null));
                        nextMatch.setDistance(segDistance[0]);
                        nextMatch.setProjLat(projLat[0]);
                        nextMatch.setProjLon(projLon[0]);
                        nextMatch.setHeading(segHeading[0]);
                        // The heading agreement flag uses config.getHeadingTolerance(), which is
                        // separate from the table test that admitted the match, so a match can be
                        // stored with dirMatch false.
                        nextMatch.setDirMatch(
                            RouteUtil.isWithinHeading(conditionedHeading,
                                        segHeading[0],
                                        config.getHeadingTolerance(),
                                        null));

                        // Return 0 gives side code 1, a negative return 3 and a positive return 4;
                        // pickBetterMatch ranks codes 1 and 2 above 3 and 4.
                        short matchSide =
                            (isLeft == 0) ? (short) 1 :
                            ((isLeft < 0)
                             ? (short) 3 : (short) 4);

                        nextMatch.setMatchType(matchSide);

                        // Only a stored match whose heading also agrees blocks the route-direction
                        // test on this segment; a stored match with dirMatch false still lets it
                        // add a second entry.
                        directMatch = nextMatch.isDirMatch();
                    }

                    // Otherwise try a match on the route direction.
                    if (routeReply.isManeuverVisible(routeLegIndex) &&
                        path.isLastIndex(startPointIndex) &&
                        numMatches < MAX_MATCHES - 1 &&
                        !directMatch &&
                        endSegHeading[0] != -999.0 &&
                        (segDistance[0] < config.getManeuverDistance()) &&
                        (GeoMath.distanceAndBearing(fix.getLatitude(),
                                   fix.getLongitude(),
                                   endLat[0],
                                   endLon[0],
                                   null) < config.getManeuverDistance()) &&
                        RouteUtil.isBearingBetween(segHeading[0],
                                    endSegHeading[0],
                                    conditionedHeading,
                                    config.getTurnHeadingTolerance()))
                    {
                        // Only tried when the direct test gave no usable match. It requires a
                        // known end heading and both the projection distance and the distance to
                        // the segment end to be under config.getManeuverDistance(). It is always stored as matched,
                        // with side code 2.
                        SegmentMatch nextMatch =
                            segmentMatches[numMatches++];

                        // Filled the same way as a direct match from the same projection buffers,
                        // so both kinds of entry compare on equal terms in pickBetterMatch.
                        nextMatch.setTime(fix.getDuration());
                        nextMatch.setTravelSpeed(-1.0);
                        nextMatch.setManeuver(routeLegIndex);
                        nextMatch.setSegment(startPointIndex);
                        nextMatch.setRemain(
                            GeoMath.distanceAndBearing(
                                endLat[0],
                                endLon[0],
                                projLat[0],
                                projLon[0],
                                null));
                        nextMatch.setDistance(segDistance[0]);
                        nextMatch.setProjLat(projLat[0]);
                        nextMatch.setProjLon(projLon[0]);
                        nextMatch.setHeading(segHeading[0]);
                        nextMatch.setDirMatch(true);
                        nextMatch.setMatchType((short) 2);
                    }
                }
            }
        }

        // Adjust segment speeds.
        if ((numMatches > 1) && (nextState.getKind() != 0) &&
            (nextState.getIndex() != -1) && (nextState.getCount() != -1) &&
            (nextState.getTimestamp() <= fix.getDuration()))
        {
            // Runs only with two or more matches and a complete previous record whose timestamp is
            // not later than this fix; otherwise every match keeps travel speed -1.0, which
            // pickBetterMatch treats as at or below 55.0.
            for (int matchIndex = 0; matchIndex < numMatches; matchIndex++)
            {
                SegmentMatch segmentMatch = segmentMatches[matchIndex];
                double distance =
                    RouteUtil.remainingDistance(segmentMatch.getManeuver(),
                                segmentMatch.getSegment(),
                                segmentMatch.getRemain(),
                                routeReply);
                RouteUtil.accumulateRemaining(config,
                            session,
                            segmentMatch.getManeuver(),
                            routeDistance,
                            null);
                distance = routeDistance[0] + distance;

                // Find time difference since the segment state time.
                long timeDiff = segmentMatch.getTime() - nextState.getTimestamp();

                // A zero difference becomes 1 so the division below never divides by zero; a match
                // from the same time as the record is then measured over one time unit.
                if (timeDiff == 0)
                {
                    timeDiff = 1;
                }

                // Speed is distance traveled / elapsed time.
                segmentMatch.setTravelSpeed(
                    (nextState.getDuration() + nextState.getWeight() - distance) /
                     timeDiff);
            }
        }

        // 0 means nothing was close enough, and matchPosition then reports no match.
        return numMatches;
    }

    /**
     * Returns the index of the winning entry, or -1 when matchCount is 0; the first candidate
     * starts as the winner and each later one challenges it.
     */
    private int selectBestMatch(SegmentMatch[] matches, int matchCount)
    {
        int bestMatch = -1;
        SegmentMatch foundMatch = null;

        if (matchCount > 0)
        {
            // With one candidate the loop does not run and index 0 is returned.
            foundMatch = matches[0];
            bestMatch = 0;

            // Look for the best match, if more than 1.
            int numMatches = matchCount;

            for (int matchIndex = 1; matchIndex < numMatches; matchIndex++)
            {
                // Cleared before each comparison; pickBetterMatch sets it on each of its three
                // paths anyway.
                matchFlag[0] = false;
                foundMatch = pickBetterMatch(matches[matchIndex], foundMatch,
                                             true, matchFlag);

                // foundMatch always holds the entry at bestMatch, because the returned match
                // replaces it on every pass. Example: three matches where the second beats the
                // first and the third loses to the second give index 1.
                if (matchFlag[0])
                {
                    bestMatch = matchIndex;
                }
            }
        }

        return bestMatch;
    }

    /**
     * Sign text lookup shared by buildInstruction and updateOnRoute; the item-specific provider is
     * asked first and the general item set second.
     */
    private String getSignText(int gpIndex, int soundType, boolean side)
    {

        String guidanceText = null;
        // The sound type is set on the shared sub state before the lookup and cleared with refresh()
        // afterwards. The provider lookup maps a negative index to 0, but the original index is
        // still passed to the text call.
        session.getTileCache().setDistanceUnit(soundType);
        guidanceText = sdk.getConfig().getItem(
                        gpIndex < 0 ? 0 : gpIndex, session).getImagePrompt(
                                gpIndex, side, session.getTileCache());
        // A null from the item-specific provider falls back to the general item set with the same
        // index, side and state.
        if (guidanceText == null)
        {
            guidanceText = sdk.getConfig().getItems().getImagePrompt(
                    gpIndex, side, session.getTileCache());
        }

        session.getTileCache().refresh();
        return guidanceText;
    }

    /**
     * Builds road, distance, sign and instruction text for guidance point gpIndex, or returns null
     * when that maneuver is missing or the lookahead reaches the end of the maneuvers. Bit 0x30000
     * enables text lookup, bit 2 fetches the turn type, and 0x10000 and 0x20000 select the two
     * sign texts.
     */
    private InstructionInfo buildInstruction(
            int gpIndex, int InstructionFlags)
    {
        InstructionInfo instructionInfo = null;
        String nextTurnSignText = null;
        String fullInstructionText = null;
        NavigationState2 subState = session.getTileCache();

        // Find the maneuvering leg that contains this guidance point.
        MapSettings5 maneuveringLeg = routeReply.getManeuver(gpIndex);

        // Read before the branch but used only when the leg has turn type 3 or isEnabled() is
        // true.
        Place2 mapMark = session.getProfile().getDestination();

        if (maneuveringLeg != null)
        {
            ResourceKey roadId;
            double lat, lon, heading;

            // Turn type 3 or an enabled leg takes the destination's name and location; any other
            // leg looks ahead for the next named leg instead.
            if (RouteUtil.getTurnTypeFor(maneuveringLeg.getLabel()) != 3 &&
                    !maneuveringLeg.isEnabled())
            {
                // Go ahead and look for next maneuvering leg.
                int lookaheadIndex = gpIndex;
                MapSettings5 routeLeg;
                roadId = null;

                // Walks forward from gpIndex, keeping the latest non-empty primary name as roadId,
                // and stops at the first leg not marked unnamed or at a null leg. Example: legs 3
                // and 4 unnamed with names A and empty, leg 5 named B: roadId goes A, stays A,
                // then becomes B, and the walk stops at leg 5.
                while (true)
                {
                    routeLeg = routeReply.getManeuver(lookaheadIndex++);

                    if (routeLeg != null &&
                            routeLeg.getDestination().getPrimary().length() > 0)
                    {
                        roadId = new ResourceKey(
                                routeLeg.getDestination().getPrimary(),
                                routeLeg.getDestination().getPronun());
                    }

                    if (routeLeg == null || !routeLeg.getDestination().isUnnamed())
                    {
                        break;
                    }
                }

                // Running off the maneuver list yields no instruction at all, even if a name was
                // found on the way.
                if (routeLeg == null)
                {
                    return null;
                }

                // Position and heading come from the leg where the walk stopped, not from the leg
                // at gpIndex.
                lat = routeLeg.getExtent().latitude;
                lon = routeLeg.getExtent().longitude;
                heading = ((RouteManeuver) routeLeg).getEndHeading();
            }
            else
            {
                roadId = new ResourceKey(session.getProfile().getDestination());
                lat = mapMark.getLocation().getLatitude();
                lon = mapMark.getLocation().getLongitude();
                // Each maneuver read here must be a RouteManeuver, or the cast throws.
                heading = ((RouteManeuver) maneuveringLeg).getEndHeading();
            }

            // Step back to the first leg of this instruction.
            int legForPoint = gpIndex;

            // Steps back while the previous leg is not an instruction leg, so the distance is read
            // for the first leg of this instruction; with gpIndex -3 or 0 the loop does not run.
            while (legForPoint != -1 && legForPoint > 0 &&
                   !isInstructionLeg(legForPoint - 1))
            {
                legForPoint--;
            }

            double distToTurn = 0.0;

            // If getSegmentHeading throws NavException the distance stays 0.0 and the instruction
            // is still built.
            try
            {
                distToTurn = subState.getSegmentHeading(legForPoint);
            }
            catch (NavException e)
            {
                // Keep the default distance.
            }

            String nextTurnSignSideText = null;

            if ((InstructionFlags & 0x30000) != 0)
            {
                // Turn type 5 is used when bit 2 is clear or when the lookup throws.
                int turnAtGP = 5;
                // Find the turn angle.
                if ((InstructionFlags & 2) != 0)
                {
                    try
                    {
                        turnAtGP = subState.getSegmentPriority(gpIndex);
                    }
                    catch (NavException e)
                    {
                        // Keep the default turn type.
                    }

                    // Convert Sharp turn to U turn for the Exit sign.
                    if (config.isSharpTurnAsUTurnSign() && (turnAtGP == 2))
                    {
                        turnAtGP = 3;
                    }
                }

                // Get signpost text strings.
                if ((InstructionFlags & 0x10000) != 0)
                {
                    nextTurnSignText =
                        getSignText(gpIndex, turnAtGP, false);
                }

                if ((InstructionFlags & 0x20000) != 0)
                {
                    nextTurnSignSideText =
                        getSignText(gpIndex, turnAtGP, true);
                }

                // The full instruction text is fetched whenever either sign bit is set,
                // independent of which sign texts were requested.
                fullInstructionText = getInstructionText(gpIndex, turnAtGP);
            }

            // Finish filling in instruction.
            instructionInfo = new InstructionInfo(
                roadId,
                distToTurn,
                nextTurnSignText,
                nextTurnSignSideText,
                fullInstructionText,
                lat,
                lon,
                heading);
        }

        // Null when the leg at gpIndex is missing or the lookahead hit a null leg.
        return instructionInfo;
    }

    /**
     * Writes the stage number and six flags onto the shared tile-cache state, asks routeFinder for
     * that stage's prompts, and packages the concatenated audio, its play time and the flags into
     * a new GuidanceSet.
     */
    private GuidanceSet buildGuidanceSet(short whichStage, boolean shortText,
            boolean outputSnd, boolean rampEx, boolean autoTurnSnd,
            boolean calcMapData, boolean stackGDestination)

    {
        NavigationState2 subState = session.getTileCache();
        subState.setDistanceUnit(whichStage);
        // First-leg mode is on only when the traffic section type is 1, and the finally block
        // turns it off again.
        subState.setFirstLeg(config.getTrafficSectionType() == 1);

        subState.setDrivingCorrectApplied(false);
        subState.setUseLanguage(false);

        subState.setDisableNbmFormatting(shortText);
        subState.setUnitOfLength(outputSnd);
        subState.setHasDais(rampEx);
        subState.setDisableTrafficIncidentSubstitution(autoTurnSnd);
        subState.setEnabled(calcMapData);
        subState.setPreCalculated(stackGDestination);

        Vector path = null;
        try
        {
            path = routeFinder.getSectionPrompts(
                    subState.getSegmentCount(), config.getTrafficSectionType(), false, false, subState);
        }
        finally
        {
            // Reset the stage flags.
            subState.setFirstLeg(false);
            // These calls run even if getSectionPrompts throws, so later stage builds and text
            // lookups start from the reset state instead of this stage's settings.
            subState.refresh();
            subState.initialize();
            subState.reset();
            subState.clear();
            subState.start();
            subState.stop();
        }

        // If getSectionPrompts threw, the exception leaves this method after the reset calls and
        // no set is built.
        GuidanceSet stageGPs = new GuidanceSet();

        stageGPs.audio =
                RouteUtil.concatenateAudio(path, cacheMap);

        // Always extract guidance points.
        stageGPs.playTime =
                RouteUtil.totalAudioPlaytime(stageGPs.audio, cacheMap, session.getSettings());

        // guidanceUsed and pendingSound are read after the finally block's reset calls have run,
        // not straight after the flags were set.
        stageGPs.guidanceUsed = subState.isRecalculating();
        stageGPs.outputSound = outputSnd;
        stageGPs.rampExit = rampEx;
        stageGPs.autoTurnSound = autoTurnSnd;
        stageGPs.pendingSound = subState.isSuspended();
        stageGPs.stackDestination = stackGDestination;

        // Record the guidance data of this stage.
        if(SdkConfig2.enableMaps)
        {
            LogRecorder.logGuidanceList(
                    stageGPs.playTime, stageGPs.audio);
        }

        return stageGPs;
    }



    /**
     * Compares a challenger with the current winner and returns the one to keep, setting
     * matchFlag[0] true only when the challenger wins.
     */
    private SegmentMatch pickBetterMatch(SegmentMatch newMatch, SegmentMatch oldMatch,
                                    boolean decideBestMatch, boolean[] matchFlag)
    {
        SegmentMatch betterMatch = null;
        // With decideBestMatch set, travel speed is checked first: an old match at or below 55.0
        // keeps its place against a new one at or above 55.0, and an old one above 55.0 loses to a
        // new one at or below 55.0. When both speeds are -1.0 neither rule fires and the side
        // codes decide.
        if ((decideBestMatch) && (oldMatch.getTravelSpeed() <= 55.0) &&
            (newMatch.getTravelSpeed() >= 55.0))
        {
            // Keep the old match.
            betterMatch = oldMatch;
            matchFlag[0] = false;
        }
        else if (
            (decideBestMatch) &&
            (oldMatch.getTravelSpeed() > 55.0) &&
            (newMatch.getTravelSpeed() <= 55.0)
            ||
            ((oldMatch.getMatchType() == 3) ||
            (oldMatch.getMatchType() == 4)) &&
            (newMatch.getMatchType() == 1) &&
            (newMatch.isDirMatch())
            ||
            ((oldMatch.getMatchType() == 3) ||
            (oldMatch.getMatchType() == 4)) &&
            (newMatch.getMatchType() == 2) &&
            (newMatch.isDirMatch())
            ||
            (oldMatch.getMatchType() == 1) &&
            (!oldMatch.isDirMatch()) &&
            (newMatch.getMatchType() == 2) &&
            (newMatch.isDirMatch())
            ||
            (oldMatch.getMatchType() == 2) &&
            (newMatch.getMatchType() == 1) &&
            (newMatch.isDirMatch())
            ||
            (oldMatch.getMatchType() == 1) &&
            (!oldMatch.isDirMatch()) &&
            (newMatch.getMatchType() == 1) &&
            (newMatch.isDirMatch())
            ||
           (oldMatch.getMatchType() == 1) &&
           (oldMatch.isDirMatch()) &&
           (newMatch.getMatchType() == 1) &&
           (newMatch.isDirMatch()) &&
           (newMatch.getDistance() < oldMatch.getDistance())
           ||
           (oldMatch.getMatchType() != 0) &&
           (!oldMatch.isDirMatch()) &&
           (newMatch.getMatchType() == 1) &&
           (!newMatch.isDirMatch()) &&
           (newMatch.getDistance() < oldMatch.getDistance())

                )
        {
            // Prefer the new match.
            betterMatch = newMatch;
            // The challenger wins if the old match has side 3 or 4 and the new one side 1 or 2
            // with heading agreement; the old is 1 without agreement and the new 1 or 2 with it;
            // the old is 2 and the new 1 with agreement; both are 1 with agreement and the new is
            // closer; or the old has a nonzero code without agreement and the new is 1 without
            // agreement but closer. Example: old side 1 agreeing at 8 m, new side 1 agreeing at 5
            // m, speeds -1.0: the new one wins; every unlisted pairing, ties included, keeps the
            // old one.
            matchFlag[0] = true;
        }
        else
        {
            // Use the older match.
            betterMatch = oldMatch;
            matchFlag[0] = false;
        }

        return betterMatch;
    }

    // Drops guidance stages that no longer fit before the turn.
    private void resolveAnnounceConflicts(double speed, double currSpeed,
                                          NavigationState state, short roadClass)
    {
        // The maneuver distance that updateOnRoute stored just before calling here.
        double distToTurn = state.getManeuverDistance();
        // Turn data for the state's guidance size; its to-turn leg supplies the guidance point
        // offsets tested below.
        TurnData turnData = routeReply.getManeuverSegment(state.getSize(), true);
        MapSettings5 turnLeg = turnData.getToTurn();
        // Weights the current speed 4 to 1 against the smoothed speed. For example, 20 and 15 m/s
        // give (80 + 15) / 5 = 19 m/s. With guidanceFull.playTime at 4 and config.getAnnounceGapSeconds() at 1 that is a 95
        // m gap.
        double minAnnounceGap = (4.0 * currSpeed + smoothedSpeed) / 5.0 *
                (guidanceFull.playTime + config.getAnnounceGapSeconds());

        // Only while prevStage exists: turnFirst is set when the from-turn leg's getLatitude()
        // value plus the turn distance, less (prevStage.playTime + 3) seconds at speed, still
        // exceeds prepareDistance. Example: 600 + 200 - (4 + 3) * 20 = 660, so turnFirst holds if
        // prepareDistance is below 660.
        if (prevStage != null)
        {
            double distToPrevStage = turnData.getFromTurn().getLatitude() + turnData.getDistance() -
                    (prevStage.playTime + 3.0) * speed;
            announceDistances.turnFirst = distToPrevStage > announceDistances.prepareDistance;
        }

        double legLength = turnData.getFromTurn().getLatitude();
        // Room left before the prepare point: the turn distance plus the from-turn leg's
        // getLatitude() value minus the current prepareGap; the second case below compares it with
        // minAnnounceGap.
        double prepareGap = turnData.getDistance() + legLength - announceDistances.prepareGap;

        // First case: the position is already between prepareGap and turnGap and neither continue
        // nor prepare has played, so natural guidance for prepare is turned off and the prepare
        // point is moved out to turnGap.
        if (distToTurn < announceDistances.turnGap &&
                distToTurn >= announceDistances.prepareGap &&
                !session.getHistory().isContinuePlayed() && !session.getHistory().isPreparePlayed())
        {
            guidancePrepare.guidanceUsed = false;
            announceDistances.preparedGuidanceUsed = false;
            announceDistances.prepareGap = announceDistances.turnGap;
            DebugLog.q("No time to announce continue message, disable natural guidance and move prepare message to maneuver start");
        }
        else if (prepareGap < minAnnounceGap &&
                distToTurn >= announceDistances.prepareGap &&
                !session.getHistory().isContinuePlayed() && !session.getHistory().isPreparePlayed())
        {
            // Second case: the gap is too short, so prepareGap becomes 1 m beyond the current
            // distance and the prepare point lies just behind the position.
            guidancePrepare.guidanceUsed = false;
            announceDistances.preparedGuidanceUsed = false;
            announceDistances.prepareGap = 1.0 + distToTurn;
            DebugLog.q("The interval between prepare and continue announcements is too short, disable natural guidance and move prepare message to maneuver start");
        }
        else
        {
            // Third case runs a chain of checks; each one that fires rebuilds the stage sets
            // through resetAnnounceFlags and recomputes announceDistances, so later checks test
            // the rebuilt object.
            if (distToTurn >= announceDistances.continueGap &&
                    distToTurn <= announceDistances.prepareGap &&
                    !session.getHistory().isPreparePlayed() &&
                    announceDistances.preparedGuidanceUsed &&
                    turnLeg.getSatelliteStyle() != null &&
                    distToTurn - announceDistances.prepareLength < turnLeg.getSatelliteStyle().getManeuverPointOffset())
            {
                // Turns off the prepare guidance point only; every other flag is rebuilt as true.
                resetAnnounceFlags(false, true, true, true, true, true, true);
                computeGuidanceDistances(state, roadClass, speed, currSpeed);
                DebugLog.q("No time to announce prepare guidance point, disable it");
            }

            // Turn guidance point check, tested only while the distance lies between
            // continueDistance and prepareDistance and the turn has not played.
            if (distToTurn >= announceDistances.continueDistance &&
                    distToTurn <= announceDistances.prepareDistance &&
                    !session.getHistory().isTurnPlayed() &&
                    announceDistances.turnGuidanceUsed &&
                    turnLeg.getRouteStyle() != null)
            {
                double gpLength = turnLeg.getRouteStyle().getManeuverPointOffset();

                if (distToTurn - announceDistances.turnLength < gpLength)
                {
                    // Turns off both the prepare and turn guidance points.
                    resetAnnounceFlags(false, false, true, true, true, true, true);
                    computeGuidanceDistances(state, roadClass, speed, currSpeed);
                    DebugLog.q("No time to announce turn guidance point, disable it");
                }
            }

            // Each following check runs only while isWithinRange still holds and its flag is set;
            // they drop, in order, output sound, ramp exit, stack destination, the pending-sound
            // case and auto-turn sound, each call keeping the earlier drops.
            if (isWithinRange(distToTurn, announceDistances) && announceDistances.continueEnabled)
            {
                // Keeps the prepare setting, turns off the turn guidance point and output sound,
                // and leaves the remaining four flags on.
                resetAnnounceFlags(announceDistances.preparedGuidanceUsed, false, false, true, true, true, true);
                computeGuidanceDistances(state, roadClass, speed, currSpeed);
                DebugLog.q("No time to announce turn, disable guidance point.");
            }

            if (isWithinRange(distToTurn, announceDistances) && announceDistances.prepareEnabled)
            {
                // Keeps prepare and turn guidance settings and turns off output sound and ramp
                // exit.
                resetAnnounceFlags(announceDistances.preparedGuidanceUsed, announceDistances.turnGuidanceUsed, false, false, true, true, true);
                computeGuidanceDistances(state, roadClass, speed, currSpeed);
                DebugLog.q("No time to announce turn, disable lane guidance.");
            }

            if (isWithinRange(distToTurn, announceDistances) && announceDistances.stackEnabled)
            {
                // Adds the stack destination flag to the flags already off.
                resetAnnounceFlags(announceDistances.preparedGuidanceUsed, announceDistances.turnGuidanceUsed, false, false, true, true, false);
                computeGuidanceDistances(state, roadClass, speed, currSpeed);
                DebugLog.q("No time to announce turn, disable stack destination.");
            }

            if (isWithinRange(distToTurn, announceDistances) && announceDistances.stackEnabled)
            {
                resetAnnounceFlags(announceDistances.preparedGuidanceUsed, announceDistances.turnGuidanceUsed, false, false, true, true, false);
                computeGuidanceDistances(state, roadClass, speed, currSpeed);
                DebugLog.q("No time to announce turn, disable stack destination.");
            }

            if (isWithinRange(distToTurn, announceDistances) && announceDistances.prepareInterrupt)
            {
                // Leaves only the prepare setting and auto-turn sound on; turn guidance, output
                // sound, ramp exit, map data and stack destination go off.
                resetAnnounceFlags(announceDistances.preparedGuidanceUsed, false, false, false, true, false, false);
                computeGuidanceDistances(state, roadClass, speed, currSpeed);
                DebugLog.q("No time to announce turn, disable stack sound.");
            }

            if (isWithinRange(distToTurn, announceDistances) && announceDistances.turnEnabled)
            {
                // Turns off every stage flag except the prepare setting.
                resetAnnounceFlags(announceDistances.preparedGuidanceUsed, false, false, false, false, false, false);
                computeGuidanceDistances(state, roadClass, speed, currSpeed);
                DebugLog.q("No time to announce turn, disable destination.");
            }
        }
    }

    /**
     * Called by updateRouteState when the matched leg changes or a recalculation flag is set; does
     * nothing when the state's turn type is 3 and the turn has already played.
     */
    private void handleManeuverChange(int oldManeuver, NavigationState state)
    {
        boolean keepPendingIndex = false;

        if (RouteUtil.getTurnTypeFor(state.getDescription()) != 3 || !session.getHistory().isTurnPlayed())
        {
            DebugLog.e("Maneuver changed: oldManeuver=" + oldManeuver);
            MapSettings5 oldLeg = routeReply.getManeuver(oldManeuver);

            // After the initial match the history is cleared unless the old leg's label is
            // NC-coded; an old leg that is NC-coded but not animated only clears turnSoon, and one
            // that is both leaves everything as it was.
            if (state.isFlagged())
            {
                if (oldLeg == null || !oldLeg.isAnimated() || !RouteUtil.isNcCode(oldLeg.getLabel()))
                {
                    state.setTurnSoon(false);

                    if (oldLeg == null || !RouteUtil.isNcCode(oldLeg.getLabel()))
                    {
                        DebugLog.e("Setting all announcement flags to false");
                        session.getHistory().setTurnPlayed(false);
                        session.getHistory().setPreparePlayed(false);
                        session.getHistory().setContinuePlayed(false);
                        session.getHistory().setRoute((SearchResultInfo) null);
                        state.setLastSegment(true);
                        // The pending index survives only when there was an old leg and a sound
                        // was pending after the last distance computation; the flag itself is
                        // cleared in either case.
                        keepPendingIndex = oldLeg != null && soundPending;
                        soundPending = false;
                    }
                }
            }
            else
            {
                DebugLog.e("Initial route match not done, setting all announcement flags to true");
                state.setTurnSoon(false);
                session.getHistory().setTurnPlayed(true);
                session.getHistory().setPreparePlayed(true);
                session.getHistory().setContinuePlayed(true);
            }

            NumericState currentSeg = state.getKey();

            // Only a record with a leg index moves the current maneuver; an unmatched record
            // leaves it and the smoothed speed unchanged.
            if (currentSeg.getIndex() != -1)
            {
                int legIndex = currentSeg.getIndex();
                state.getRouteParams().reset(routeReply.getManeuver(legIndex).getLongitude());
                state.setCurrentManeuver(legIndex);

                // Unless config blocks it, the session data is told to force a prefetch for the
                // new leg.
                if (!config.isPrefetchBlocked())
                {
                    sdk.getSessionData().setForcePrefetch(true);
                }

                // updateRouteState clears this flag on every fix before calling here, so it is set
                // only on the fix that starts a new maneuver.
                state.setAlerted(true);
                // The smoothed speed restarts from the state speed for the new maneuver, floored
                // at config.getFallbackSpeed().
                smoothedSpeed = Math.max(state.getSpeedKmh(), config.getFallbackSpeed());

                if (keepPendingIndex)
                {
                    pendingRouteIndex = legIndex;
                }
                else
                {
                    pendingRouteIndex = -1;
                }
            }
        }
    }

    /**
     * Completes the record matchPosition just wrote: the leg's values, the distance left on the
     * matched leg, its maximum instruction distance, and the remaining route distance and time
     * from the shared buffers.
     */
    private void updateSegmentInfo(NumericState newState, NavigationState navState)
    {
        // Needs both count and index set; otherwise the record stays as matchPosition wrote it.
        if (newState.getCount() != -1 && newState.getIndex() != -1)
        {
            MapSettings5 leg = routeReply.getManeuver(newState.getIndex());

            if (leg != null)
            {
                newState.setAngle(leg.getLongitude());
                newState.setRadius(RouteUtil.remainingDistance(newState.getIndex(), newState.getCount(), newState.getScale(), routeReply));
                newState.setDepth(((RouteManeuver) leg).getMaxInstructionDistance());
                // accumulateRemaining fills routeDistance and both time offsets, and the duration
                // stored below is the sum of the two offsets.
                RouteUtil.accumulateRemaining(config, session, newState.getIndex(), routeDistance, timeOffsets);
                newState.setWeight(routeDistance[0]);
                newState.setDuration(timeOffsets[0] + timeOffsets[1]);

                if (newState.getWeight() > navState.getSpeedKmh() && newState.getIndex() == navState.getLastIndex())
                {
                    newState.setRadius(navState.getSpeedKmh());
                }
            }
        }
    }

    /**
     * Prepares the state for matching a new fix: stores the snapped location unless the state has
     * an error, moves the start time forward, takes the fix heading when RouteUtil accepts it, and
     * clears the next-segment record and the sign.
     */
    private void updateHeading(NavigationState navigationState)
    {
        if (!navigationState.hasError())
        {
            navigationState.setSnappedLocation(currentFix);
            navigationState.setHasTurnImage(true);
        }

        // Math.max keeps the start time from moving backwards when a fix with an older time
        // arrives.
        navigationState.setStartTime(Math.max(navigationState.getStartTime2(), currentFix.getDuration()));

        if (RouteUtil.isWithinThreshold(config, currentFix))
        {
            DebugLog.e("Valid heading received");
            navigationState.setBearing(currentFix.getLatitude2());
            navigationState.setTimeToNextTurn(currentFix.getDuration());
        }

        // matchPosition writes this record only when a match is found, so a fix without a match
        // leaves it in its reset state for updateOffRouteState.
        navigationState.getNextSegment().reset();
        navigationState.setSignVisible(false);
    }

    /**
     * Called by updateOnRoute only when the chosen stage differs from the stored one, so the
     * capped distance to the destination is written into the session's route reply once per stage
     * change.
     */
    private void updateStackDestination(NavigationState state, int legIndex, int stage, MapSettings5 leg)
    {
        int nextLegIndex = legIndex + 1;

        // Applies at stage 4 on a leg with isEditable() set, or at stage 5 after a stacked leg (isAnimated()) whose next leg has it set.
        if (leg.isEditable() && stage == 4 ||
                leg.isAnimated() && nextLegIndex < routeReply.getManeuverTotal() &&
                routeReply.getManeuver(nextLegIndex).isEditable() && stage == 5)
        {
            // Straight-line distance from the state's stored geometry to the route destination.
            ZoomableViewport lastFix = state.getGeometry();
            Location2 destination = routeReply.getDestination().getLocation();
            double distance = GeoMath.distanceAndBearing(lastFix.getLatitude(), lastFix.getLongitude(),
                    destination.getLatitude(), destination.getLongitude(), null);
            // The stored distance is capped at config.getMaxArrivalRadius().
            double maxDistance = config.getMaxArrivalRadius();
            ((RouteReply) session.getSettings()).setEta(!(distance > maxDistance) ? distance : maxDistance);

            if (SdkConfig2.enableMaps)
            {
                TelemetryLogger.logNavStartUpRegion(destination.getLatitude(), destination.getLongitude(), distance, distance);
            }
        }
    }

    /**
     * Shows the overhead sign for the turn leg when its images are available, either already
     * stored on the sign or read from the map data store. No sign info clears a shown sign with
     * onRoute true, an unavailable sign clears it with onRoute false.
     */
    private void updateOverheadSign(NavigationState state, MapSettings5 leg)
    {
        DebugLog.e("PP updateOverheadSignInfo");
        AbstractStorage dataManager = sdk.getMapData();
        Storable signInfo = leg.getOptions();

        // Without sign info any sign shown for an earlier leg is removed.
        if (signInfo == null)
        {
            resetOverheadSign(state, true);
        }
        else if (StringUtils2.isEmpty(signInfo.getResourceId()))
        {
            // An empty resource id only leaves a note; any sign already shown stays on the state.
            DebugLog.h("PP OverheadSign available but the name is emtpy");
        }
        else
        {
            if (StringUtils2.isEmpty(signInfo.getPortraitId()))
            {
                DebugLog.h("PP OverheadSignPortrait available but the name is emtpy");
            }

            ResourceDescriptor sign = (ResourceDescriptor) signInfo;

            if (sign.isAvailable())
            {
                if (dataManager != null)
                {
                    DebugLog.e("PP Show OverheadSign");
                    byte[] landscapeImage = sign.getPayload();
                    byte[] portraitImage = sign.getSignature();

                    // Images already stored on the sign are reused, and no read, telemetry or
                    // event happens.
                    if (landscapeImage != null && portraitImage != null)
                    {
                        DebugLog.e("PP OverheadSign already fetched");
                    }
                    else
                    {
                        // Both images are read with type byte 4 from the sign's dataset, the
                        // landscape one by resource id and the portrait one by portrait id, and
                        // only when a portrait id is present.
                        landscapeImage = dataManager.readBytes(DataItemIdentifier.createWithDataitem((byte) 4, sign.getDatasetId(), sign.getResourceId()), false);

                        if (!StringUtils2.isEmpty(signInfo.getPortraitId()))
                        {
                            portraitImage = dataManager.readBytes(DataItemIdentifier.createWithDataitem((byte) 4, sign.getDatasetId(), sign.getPortraitId()), false);
                        }

                        // Telemetry and the named event fire only when a landscape image was read
                        // during this call.
                        if (landscapeImage != null)
                        {
                            if (SdkConfig2.enableMaps)
                            {
                                TelemetryLogger.logRealisticSignState(sign.getResourceId(), (byte) 1, state.getAltitude(), state.getAccuracy());
                            }

                            AnalyticsLogger.logNamedEvent("realistic signs", sign.getDatasetId(), sign.getVersion(),
                                    new String[]{sign.getResourceId()}, leg.getDescription());
                        }
                    }

                    // The sign is shown when there is a landscape image and either no portrait id
                    // or a portrait image; images read now are stored on the sign, so later fixes
                    // reuse them when both are present.
                    if (landscapeImage != null && (StringUtils2.isEmpty(sign.getPortraitId()) || portraitImage != null))
                    {
                        sign.setPayload(landscapeImage);

                        if (portraitImage != null)
                        {
                            sign.setSignature(portraitImage);
                        }

                        state.setSignVisible(true);
                        state.setSign(signInfo);
                        DebugLog.e("PP OverheadSign ready to show");
                    }
                    else
                    {
                        DebugLog.h("PP OverheadSign not present in DataManager cache");
                    }
                }
                else
                {
                    DebugLog.e("PP OverheadSign available but no datamanager set.");
                }
            }
            else
            {
                resetOverheadSign(state, false);
            }
        }
    }

    /**
     * Recomputes the announcement distances for the current turn into a new Route from stage play
     * times, the given speeds and RouteUtil segment times, applies the maximum instruction
     * distance and street-count overrides, and copies the turn stage's flags. smoothedSpeed2
     * scales play times while currSpeed only feeds RouteUtil.segmentTime; guidanceFull,
     * guidancePrepare and guidanceTurn must already be built.
     */
    private void computeGuidanceDistances(NavigationState state,
                                    short roadClass,
                                    double smoothedSpeed2, double currSpeed)
    {
        double playInstructionDist = 0.0;
        // Segment times of kinds 6 and 4 for the current speed and road class: the first widens
        // prepareDistance and the second prepareGap.
        double streetCountDist = RouteUtil.segmentTime(config, currSpeed, roadClass, (short) 6);
        double prepareDist = RouteUtil.segmentTime(config, currSpeed, roadClass, (short) 4);

        // A fresh object each call, so values from the previous call, including edits made by
        // resolveAnnounceConflicts, do not carry over.
        announceDistances = new Route();

        playInstructionDist = (guidanceTurn.playTime *
                smoothedSpeed2);

        MapSettings5 currentRouteLeg = null;
        double StreetCountGPDist = -1.0;
        double StreetCountIntDist = -1.0;
        double StreetCountUILFeetValue;

        // Calculate play instruction distance by added GP time to speed*time.
        announceDistances.turnLength = playInstructionDist;
        // Worked example at 20 m/s with guidanceTurn.playTime = 3 and streetCountDist = 150: f = 60, a =
        // 80, b = 210. A preset instruction distance of 180 lowers b to 180.
        announceDistances.continueDistance = announceDistances.turnLength + (1 * smoothedSpeed2);

        announceDistances.prepareDistance = announceDistances.turnLength + streetCountDist;

        currentRouteLeg = state.getSegment();

        double maxInstructionDist = ((RouteManeuver) currentRouteLeg).getMaxInstructionDistance();

        // A preset instruction distance caps the play distance.
        if (maxInstructionDist > 0 &&
            announceDistances.prepareDistance > maxInstructionDist)
        {
            DebugLog.q("Overriding playInstDist:" + streetCountDist +
                             " with MaxInstDist:" + maxInstructionDist);
            announceDistances.prepareDistance = maxInstructionDist;
        }

        GuidancePoint currentCountStreet;

        // Override default TurnGP distance for Count Street cue when applicable.
        if (guidanceTurn.guidanceUsed &&
            (currentCountStreet = ((RouteManeuver) currentRouteLeg).getRouteStyle()) != null &&
            currentCountStreet.getType() == 5)
        {
            // Applies only with turn guidance in use and a route-style point of type 5: its offset
            // seeds the search over the leg's points, getZoom() is passed as the preset offset and
            // getLatitude() as the starting offset.
            StreetCountIntDist = currentCountStreet.getManeuverPointOffset();

            StreetCountGPDist =
                findSoundOffset(StreetCountIntDist,
                        ((RouteManeuver) currentRouteLeg).getPoints(),
                        ((RouteManeuver) currentRouteLeg).getZoom(),
                        ((RouteManeuver) currentRouteLeg).getLatitude());

            double defaultTurnGPDist = announceDistances.turnLength + streetCountDist;

            // A sound offset within the default distance is used as is; otherwise, if the
            // intersection plus (turn play time + 3) seconds of travel reaches the offset, the
            // default is kept, and if not the larger of the two is used. Example: default 210,
            // offset 400, value 220: 220 is below 400, so prepareDistance becomes 220.
            if (StreetCountGPDist <= defaultTurnGPDist)
            {
                announceDistances.prepareDistance = StreetCountGPDist;
                StreetCountUILFeetValue = -1.0;
            }
            else
            {
                // For example, with guidanceTurn.playTime = 3, 20 m/s and an intersection distance of
                // 100, the value is 6 * 20 + 100 = 220.
                StreetCountUILFeetValue = (guidanceTurn.playTime + 3.0) * smoothedSpeed2 + StreetCountIntDist;

                if (StreetCountUILFeetValue >= StreetCountGPDist)
                {
                    announceDistances.prepareDistance = defaultTurnGPDist;
                }
                else
                {
                    // Use the larger of the default and the street count value.
                    announceDistances.prepareDistance = !(defaultTurnGPDist > StreetCountUILFeetValue) ?
                        StreetCountUILFeetValue : defaultTurnGPDist;
                }
            }

            DebugLog.q("Overriding playInstDist:" + streetCountDist +
                    " with Street count special value:" + announceDistances.prepareDistance);
        }
        else
        {
            // -1.0 is what the traffic-state log receives when no street-count value was computed.
            StreetCountUILFeetValue = -1.0;
        }

        // Calculate prepare GP distance
        announceDistances.prepareLength = guidancePrepare.playTime * smoothedSpeed2;

        // Continuing the example with guidancePrepare.playTime = 4 and prepareDist = 400: g = 80, c = 180
        // + 80 + 40 = 300, d = 480, c stays min(480, 300) = 300, and with guidanceFull.playTime = 5, e =
        // 480 + 7 * 20 = 620.
        announceDistances.continueGap = announceDistances.prepareDistance +
                announceDistances.prepareLength + (2 * smoothedSpeed2);

        // Get the GP distance for Default prepare - according to current speed.
        announceDistances.prepareGap = announceDistances.prepareLength + prepareDist;

        // After this line continueGap is at most prepareGap.
        announceDistances.continueGap = announceDistances.prepareGap < announceDistances.continueGap ?
            announceDistances.prepareGap : announceDistances.continueGap;

        announceDistances.turnGap = announceDistances.prepareGap  +
                ((guidanceFull.playTime + 2) * smoothedSpeed2);

        // The announcement flags come from the latest stage sets, so resolveAnnounceConflicts
        // tests the flags of the most recent resetAnnounceFlags build.
        announceDistances.preparedGuidanceUsed = guidancePrepare.guidanceUsed;
        announceDistances.turnGuidanceUsed = guidanceTurn.guidanceUsed;
        announceDistances.continueEnabled = guidanceTurn.outputSound;
        announceDistances.prepareEnabled = guidanceTurn.rampExit;
        announceDistances.turnEnabled = guidanceTurn.autoTurnSound;
        announceDistances.prepareInterrupt = guidanceTurn.pendingSound;
        announceDistances.stackEnabled = guidanceTurn.stackDestination;

        // Copies the index kept by handleManeuverChange(), and soundPending then follows the turn
        // stage's pending-sound flag for the next maneuver change.
        announceDistances.segmentIndex = pendingRouteIndex;

        if( guidanceTurn.pendingSound )
        {
            soundPending = true;
        }
        else
        {
            soundPending = false;
        }

        if (SdkConfig2.enableMaps)
        {
            LogRecorder.logTrafficState(
                    state.getManeuverDistance(),
                    announceDistances.continueDistance,
                    announceDistances.prepareDistance,
                    announceDistances.continueGap,
                    announceDistances.prepareGap,
                    announceDistances.turnGap,
                    announceDistances.turnLength,
                    announceDistances.prepareLength,
                    announceDistances.preparedGuidanceUsed,
                    announceDistances.turnGuidanceUsed,
                    smoothedSpeed2,
                    currSpeed,
                    maxInstructionDist,
                    streetCountDist,
                    prepareDist,
                    StreetCountGPDist,
                    StreetCountIntDist,
                    StreetCountUILFeetValue);
        }
    }

    /**
     * Acts only when a sign is set on the state; telemetry gets code 2 when onRoute is true and 3
     * otherwise.
     */
    private void resetOverheadSign(NavigationState state, boolean onRoute)
    {
        Storable icon = state.getSettings();

        if (icon != null)
        {
            DebugLog.e("PP Reset Overhead Sign info");
            state.setSign((Storable) null);
            state.setSignVisible(false);

            if (SdkConfig2.enableMaps)
            {
                TelemetryLogger.logRealisticSignState(
                    icon.getResourceId(),
                    onRoute ?
                    (byte) 2 :
                    (byte) 3,
                    state.getAltitude(),
                    state.getAccuracy());
            }
        }
    }

    /**
     * Produces currentFix, the fix every later step uses, and from it updates the stationary
     * count, the route-valid flag and the fix cache.
     */
    private void filterFix(ZoomableViewport fix)
    {
        if (config.isPositionSmoothingEnabled())
        {
            // With smoothing on, the smoothed fix replaces the raw one for all further processing,
            // including the telemetry record.
            currentFix = fixFilter.smoothPosition(fix);

            if (SdkConfig2.enableMaps)
            {
                TelemetryLogger.logGpsFix(currentFix);
            }
        }
        else
        {
            currentFix = fix;
        }

        if(SdkRuntime.getInstance().getSettings().b(15))
        {
            AnalyticsLogger.logPointEvent(currentFix);
        }

        // Check if object is stationary.
        if (currentFix.getAccuracy() > config.getSlowSpeedThreshold())
        {
            // The count restarts whenever m() exceeds config.getSlowSpeedThreshold(). The state is marked not moving
            // once config.getMaxSlowFixes() fixes in a row stay at or below it.
            stationaryCount = 0;
        }
        else
        {
            stationaryCount++;
        }

        // Example with a limit of 3: three fixes in a row at or below the threshold mark the route
        // not valid, and the next fix above it resets the count and marks it valid again.
        if (stationaryCount >= config.getMaxSlowFixes())
        {
            ((NavigationState) session.getGuidance()).setRouteValid(false);
        }
        else
        {
            ((NavigationState) session.getGuidance()).setRouteValid(true);
        }

        // Store the position in the location cache.
        LocationFixCache cache = session.getProfile().getFixCache();

        // matchPosition later reads this cache's getDistance() as a heading fallback, so without a
        // cache that fallback is skipped.
        if (cache != null)
        {
            cache.setPrimary (currentFix);
        }
    }

    /**
     * Stops only when the state has an error and the fix is inaccurate; an inaccurate fix is still
     * processed while the state has no error. Heading update, matching and route-state update run
     * in that order before the sink is notified.
     */
    private void processFix(ZoomableViewport fix, NavigationState state)
    {
        boolean goodFix = isFixAccurate(config, fix);

        if (state.hasError() && !goodFix)
        {
            DebugLog.h("Bad fix received, aborting position processing" + fix);
        }
        else
        {
            updateHeading(state);

            boolean matched =
                matchPosition(fix, state);

            updateRouteState(fix, state, matched);
            outputSink.onItemRemoved(session);
        }
    }

    /**
     * Applies one fix's match result: off-route counters, ferry index, current turn and segment,
     * maneuver change, a speed sample, then one of the three update paths.
     */
    private void updateRouteState(ZoomableViewport fix, NavigationState state, boolean matched)
    {
        // Set whether an external fix was matched
        state.setOffRoute(matched);

        // The previous record's kind and leg are read before updateOffRouteState, which may copy
        // the new record over it; comparing them with the values read afterwards detects a
        // maneuver change.
        short oldState = state.getKey().getKind();
        int segmentLeg = state.getKey().getIndex();

        updateOffRouteState(session);

        NumericState currentSeg = state.getKey();
        int legIndex = currentSeg.getIndex();
        short segMatchType = currentSeg.getKind();
        MapSettings5 leg = routeReply.getManeuver(legIndex);

        // Set the ferry state.
        if (legIndex >= 0 && leg != null)
        {
            // Labels are compared ignoring case: FX. sets last index 0, FE. sets 1 only within 500
            // m of the leg's extent point and otherwise leaves it unchanged, and any other label
            // sets -1.
            if ("FX.".equalsIgnoreCase(leg.getLabel()))
            {
                state.setLastIndex(0);
            }
            else if ("FE.".equalsIgnoreCase(leg.getLabel()))
            {
                GeoPoint5 endFerryExit = leg.getExtent();

                double distanceToEndPoint =
                        GeoMath.distanceAndBearing(
                                endFerryExit.latitude,
                                endFerryExit.longitude,
                                fix.getLatitude(),
                                fix.getLongitude(),
                                null);

                if (distanceToEndPoint <= 500.0)
                {
                    state.setLastIndex(1);
                }
            }
            else
            {
                state.setLastIndex(-1);
            }
        }

        // Kinds 1 and 2 count as on the route; kind 3 and unmatched kinds clear the turn index, so
        // the next matchSegments scan starts from -1.
        if (segMatchType != 1 &&
            segMatchType != 2)
        {
            state.setTurnIndex(-1);
            state.setRouteDistance(0.0);
            state.setCurrentManeuver(0);
            state.setCurrentSegment(0);
        }
        else
        {
            state.setTurnIndex(currentSeg.getIndex());
            state.setRouteDistance(currentSeg.getWeight());
            state.setCurrentManeuver(currentSeg.getIndex());
            state.setCurrentSegment(currentSeg.getCount());
        }

        // Both flags are cleared on every fix, and handleManeuverChange may set them again for
        // this one.
        state.setAlerted(false);
        state.setLastSegment(false);

        // Check if a new maneuver has started.
        if (state.getType() != 7 &&
                (legIndex == -1 ||
                segmentLeg != legIndex ||
                (oldState == 1 && segMatchType == 3) ||
                (oldState == 2 && segMatchType == 3) ||
                state.isRenderEnabled()))
        {
            // A change is detected for a missing leg, a different leg, a move from kind 1 or 2 to
            // kind 3, or a recalculation flag; state type 7 skips it.
            handleManeuverChange(segmentLeg, state);
        }

        state.getRouteParams().addSample(
            fix.getLongitude2(),
            fix.getDuration(),
            fix.isEnabled());

        // The on-route path needs a match on this fix, the initial match done and a leg; before
        // the initial match with no leg the distances are measured to the route start, and every
        // other case only copies fix values.
        if (matched && state.isFlagged()  &&
                legIndex != -1)
        {
            updateOnRoute(fix, state);
        }
        else
        {
            if (legIndex == -1 && !state.isFlagged())
            {
                updateFromRouteStart(fix, state);
            }
            else
            {
                updatePlainMatch(fix, state);
            }
        }
    }


    // Updates the off-route, recalculation and wrong-way counters.
    private void updateOffRouteState(MapSession session)
    {
        // Starts true and keeps that value only in the not-valid branch once the initial match is
        // done and either the recalculation limit is reached or a recalculation just happened;
        // every other branch assigns it.
        boolean offRoute = true;

        int offRouteCount, recalcCount, wrongWayCount;

        int m_offRouteTurnOnAction;

        RouteReply routeSet = (RouteReply) session.getSettings();
        NavigationState navigationState =
            (NavigationState) session.getGuidance();

        // The three counters are stored on the navigation state under getSessionId, getLaneIndex
        // and getSegmentCount and are written back together at the end.
        offRouteCount = navigationState.getSessionId();
        recalcCount = navigationState.getLaneIndex();
        boolean initialRouteMatch = navigationState.isFlagged();
        wrongWayCount = navigationState.getSegmentCount();

        // currentState is the record matchPosition filled for this fix and pastState the record
        // last copied from it.
        NumericState currentState = navigationState.getNextSegment();
        NumericState pastState = navigationState.getKey();

        // Written through setRenderEnabled at the end, so the recalculation flag read into
        // justDidRecalc is cleared by each call and holds for one fix.
        boolean relocateDestination = false;

        boolean justDidRecalc = navigationState.isRenderEnabled();

        if (navigationState.isValid())
        {
            // After the initial match the off-route count resets. Before it, the count goes down
            // only on fixes where currentState.isVisible() holds without k(). Reaching 0 or a fresh
            // recalculation completes the initial match.
            if (initialRouteMatch)
            {
                offRouteCount = 0;
            }
            else if (!currentState.isEnabled() && currentState.isVisible())
            {
                // Example: starting at 2, the second qualifying fix brings the count to 0 and
                // completes the initial match, after which the count is set to 0 outright.
                offRouteCount--;
            }

            if (offRouteCount <= 0 || justDidRecalc)
            {
                initialRouteMatch = true;
            }

            if (currentState.isEnabled())
            {
                // Wrong-way fixes accumulate, and only after the initial match can they reach
                // config.getOffRouteLimit() and set off-route. A fix without k() clears both counters.
                wrongWayCount++;
                // Example with a limit of 3: after the initial match the third consecutive
                // wrong-way fix sets off-route.
                offRoute = initialRouteMatch &&
                    wrongWayCount >= config.getOffRouteLimit();
                // Turn counter 5 is stored for each wrong-way fix and 0 in every other branch.
                m_offRouteTurnOnAction = 5;
            }
            else
            {
                recalcCount = 0;
                offRoute = false;
                m_offRouteTurnOnAction = 0;
                wrongWayCount = 0;
            }
        }
        else if (((NavigationState) session.getGuidance()).getType() != 8)
        {
            DebugLog.e("Off route: initialRouteMatch=" + initialRouteMatch +
                             ",recalcCount=" + recalcCount + ",justDidRecalc=" +
                             navigationState.isRenderEnabled());

            if (initialRouteMatch)
            {
                // Off the route, counts toward recalculation only after the initial match.
                // Off-route is reported from the config.getRecalcLimit()-th such fix, or right after a
                // recalculation. State 8 is never off-route.
                recalcCount++;

                if (recalcCount < config.getRecalcLimit() && !navigationState.isRenderEnabled())
                {
                    offRoute = false;
                }
            }
            else
            {
                offRoute = false;
            }

            m_offRouteTurnOnAction = 0;
        }
        else
        {
            offRoute = false;
            m_offRouteTurnOnAction = 0;
        }

        // Without off-route the new record becomes the stored one only when the state is valid,
        // both counters are zero and the initial match is done; otherwise pastState keeps its old
        // value.
        if (!offRoute)
        {
            if (navigationState.isValid() &&
                recalcCount == 0 &&
                wrongWayCount == 0 &&
                initialRouteMatch)
            {
                pastState.copyFrom(currentState);
            }
        }
        else if (justDidRecalc && pastState.getKind() == 0)
        {
            // Off-route right after a recalculation with an unmatched stored record: the record is
            // reset, the turn image flag cleared and the route reply gets status 3008.
            pastState.reset();
            navigationState.setHasTurnImage(false);

            routeSet.setStatusCode((short) 3008);
        }

        navigationState.setSessionId(offRouteCount);
        navigationState.setLaneIndex(recalcCount);
        navigationState.setSegmentCount(wrongWayCount);
        navigationState.setFlagged(initialRouteMatch);
        navigationState.setGuiding(offRoute);
        // Off the route there is no next maneuver on it: the cleared index is what lets the
        // controller's recalcRoute ask for a new route from here.
        if (offRoute)
        {
            navigationState.setNextTurnIndex(-1);
        }
        navigationState.setTurnCounter(m_offRouteTurnOnAction);
        navigationState.setRenderEnabled(relocateDestination);

        // RECALC when off route, NEW right after a recalculation, NONE otherwise; the off-route
        // log and telemetry run only when a counter is non-zero or one of the flags is set.
        String recalcStatus =
            offRoute ? "RECALC" :
            justDidRecalc ? "NEW" : "NONE";

        if (recalcCount != 0 || wrongWayCount != 0 || offRoute || justDidRecalc)
        {
            DebugLog.e("Offroute:" + recalcStatus +
                ",recalcCount=" + recalcCount +
                ",wrongWayCount=" + wrongWayCount);

            if (SdkConfig2.enableMaps)
            {
                // The counters are cast to byte, so values above 127 wrap in the logged record.
                TelemetryLogger.logOffRoute(
                    (byte) recalcCount,
                    (byte) wrongWayCount,
                    recalcStatus);
            }
        }

        if (SdkConfig2.enableMaps)
        {
            TelemetryLogger.logNavPos(
                    pastState,
                    (short) (byte) recalcCount,
                    (short) (byte) wrongWayCount,
                    recalcStatus);
        }
    }

    /**
     * Rebuilds the stage sets: the full set with every flag true, the prepare set with only
     * prepareIsCurrent varying, and the turn set with the remaining six flags; callers then run
     * computeGuidanceDistances on the new sets.
     */
    private void resetAnnounceFlags(
    boolean prepareIsCurrent , boolean turnIsCurrent , boolean audioIsCurrent , boolean rampExit , boolean exitLayCount , boolean mapNearest , boolean adjustGuidanceSets)
    {
        if (DebugLog.debugEnabled)
        {
            DebugLog.q(
            "ResetGuidanceAnnounce" +
            " enablePreGP:" + prepareIsCurrent +
            " enableTGP:" + turnIsCurrent +
            " enableGloGP:" + audioIsCurrent +
            " enableTLane:" + rampExit +
            " enableTDest:" + exitLayCount +
            " enableStack:" + mapNearest +
            " enableStackTurnDest:" + adjustGuidanceSets);
        }

        // prevStage is built only until the first on-route pass finishes and is null afterwards.
        if (initialized)
        {
            prevStage = buildGuidanceSetFor(-6);
        }
        else
        {
            prevStage = null;
        }

        guidanceFull = buildGuidanceSet(
        (short) 2,
        true,
        true,
        true,
        true,
        true,
        true);

        guidancePrepare = buildGuidanceSet(
        (short) 4,
        prepareIsCurrent,
        true,
        true,
        true,
        true,
        true);

        guidanceTurn = buildGuidanceSet(
        (short) 5,
        turnIsCurrent,
        audioIsCurrent,
        rampExit,
        exitLayCount,
        mapNearest,
        adjustGuidanceSets);
    }

    /**
     * Holds only when the distance is at most both getContinueDistance() and getPrepareDistance().
     * Example with 80 and 210: 150 is out of range and 60 is in range if the turn has not played.
     */
    private boolean isWithinRange(double legLengthMiles, Route curRoute)
    {
        // The distance lies in the turn range and no turn announcement is set.
        return !session.getHistory().isTurnPlayed() &&
                !(legLengthMiles > (curRoute.getContinueDistance())) &&
                legLengthMiles <= (curRoute.getPrepareDistance());
    }

    /**
     * Walks the threshold table and returns true at the first entry whose heading test, with b()
     * scaled by headingAdjustment, passes and whose distance test, segDistance[0] against a()
     * scaled by the near factor, passes.
     */
    private boolean isHeadingWithinTolerance(double fixHeading, double[] segHeading, OffRouteThreshold thresholds)
    {
        DebugLog.e("Checking for tolerance: user heading=" + fixHeading +
                        ", seg heading=" + segHeading[0] +
                        ", " + thresholds);

        boolean withinTolerance = false;

        int legIndex = ((NavigationState) session.getGuidance()).getIndex();

        // Tolerable heading ranges.
        int  headingAdjustment = (legIndex == 0) ? 2 : 1;
        // At guidance index 0 the heading allowance is doubled and the distance allowance
        // quadrupled; at any other index both factors are 1.
        int conservativeNearDistMetersThreshold = (legIndex == 0) ? 4 : 1;

        Vector distanceThresholds = thresholds.getDistanceThresholds();

        for (int i = 0; i < distanceThresholds.size(); i++)
        {
            DistanceThreshold threshold =
                    (DistanceThreshold) distanceThresholds.elementAt(i);

            if (RouteUtil.isWithinHeading(
                                    fixHeading,
                                    segHeading[0],
                                    headingAdjustment * threshold.b(),
                                    null)
                    &&
                    segDistance[0] <=
                    (threshold.a() * conservativeNearDistMetersThreshold))
            {
                DebugLog.e("Matched: " + threshold);
                withinTolerance = true;
                break;
            }
        }

        return withinTolerance;
    }


    /** See if accuracy is inside the tolerance. */
    private boolean isFixAccurate(NavSettings navConfig, ZoomableViewport fix)
    {
        // A zero error passes, and so does any error up to and including
        // navConfig.getMaxFixError().
        boolean accurateFix = true;

        // A negative error or one above the tolerance is too inaccurate.
        if ((fix.getAccuracy() < 0) || (fix.getAccuracy() > navConfig.getMaxFixError()))
        {
            DebugLog.e("Fix error beyond tolerance=" + navConfig.getMaxFixError());
            accurateFix = false;
        }

        return accurateFix;
    }

    /**
     * With a zero distance only stages 4 and 5 are active; otherwise any stage is active when
     * timeFirePoint is below currPreciseDist. Example: 120 m to the curve against 150 gives true.
     */
    private boolean isStageActive(short key, double currPreciseDist, double timeFirePoint)
    {
        boolean retVal;

        if (currPreciseDist == 0.0)
        {
            retVal = (key == 4 || key == 5);
        }
        else
        {
            retVal = timeFirePoint < currPreciseDist;
        }

        return retVal;
    }

    /**
     * Same lookup order and fallback as getSignText, using getPrompt; the sound type is set on the
     * shared tile-cache state for the lookup and cleared afterwards.
     */
    private String getInstructionText(int gpIndex, int soundType)
    {
        String guidanceText = null;
        session.getTileCache().setDistanceUnit(soundType);
        guidanceText = sdk.getConfig().getItem(
                        gpIndex < 0 ? 0 : gpIndex, session).getPrompt(
                                gpIndex,  session.getTileCache());

        if (guidanceText == null)
        {
            guidanceText = sdk.getConfig().getItems().getPrompt(
                    gpIndex, session.getTileCache());
        }

        session.getTileCache().refresh();
        return guidanceText;
    }

    /**
     * Called from updateFromRouteStart. With guidance size -3 it builds the stack stage and a
     * fully enabled turn stage, computes the turn distances for leg 0 like
     * computeGuidanceDistances but without the prepare gaps, sets turnOnly and publishes the
     * result; for any other size it only clears stackStage.
     */
    private void computeInitialGuidance(
            short roadClass, double smoothedSpeed2, double currSpeed)
    {
        if (-3 == ((NavigationState) session.getGuidance()).getSize())
        {
            stackStage = buildGuidanceSetFor(-3);

            guidanceTurn = buildGuidanceSet(
            (short) 5,
            true,
            true,
            true,
            true,
            true,
            true);

            double playInstructionDist = 0.0;

            double streetCountDist = RouteUtil.segmentTime(config, currSpeed, roadClass, (short) 6);

            RouteUtil.segmentTime(config, currSpeed, roadClass, (short) 4);

            announceDistances = new Route();

            playInstructionDist =
                    (guidanceTurn.playTime * smoothedSpeed2);

            // Calculate play instruction distance by added GP time to speed*time.
            announceDistances.turnLength = playInstructionDist;
            announceDistances.continueDistance = announceDistances.turnLength + (1 * smoothedSpeed2);

            announceDistances.prepareDistance = announceDistances.turnLength + streetCountDist;
            MapSettings5 firstRouteLeg = session.getSettings().getManeuver(0);

            double maxInstructionDist =
                    ((RouteManeuver) firstRouteLeg).getMaxInstructionDistance();

            // A preset instruction distance caps the play distance.
            if (maxInstructionDist > 0)
            {
                if ((announceDistances.prepareDistance > maxInstructionDist))
                {
                    announceDistances.prepareDistance = maxInstructionDist;
                }
            }

            // Override default TurnGP distance for Count Street cue.
            if (guidanceTurn.guidanceUsed)
            {
                GuidancePoint currentCountStreet =
                        ((RouteManeuver) firstRouteLeg).getRouteStyle();

                if (currentCountStreet != null && currentCountStreet.getType() == 5)
                {
                    double StreetCountIntDist = currentCountStreet.getManeuverPointOffset();

                    double StreetCountGPDist =
                            findSoundOffset( StreetCountIntDist,
                                                ((RouteManeuver) firstRouteLeg).getPoints(),
                                                ((RouteManeuver) firstRouteLeg).getZoom(),
                                                ((RouteManeuver) firstRouteLeg).getLatitude());

                    double defaultTurnGPDist = announceDistances.turnLength + streetCountDist;

                    if (StreetCountGPDist <= defaultTurnGPDist)
                    {
                        announceDistances.prepareDistance = StreetCountGPDist;
                    }
                    else
                    {
                        double StreetCountUILFeetValue = StreetCountIntDist + (guidanceTurn.playTime + 3.0) * smoothedSpeed2;

                        if (StreetCountUILFeetValue >= StreetCountGPDist)
                        {
                            announceDistances.prepareDistance = defaultTurnGPDist;
                        }
                        else
                        {
                            // Use the larger of the default and the street count value.
                            announceDistances.prepareDistance = defaultTurnGPDist > StreetCountUILFeetValue ?
                                    defaultTurnGPDist : StreetCountUILFeetValue;
                        }
                    }
                }
            }

            double nextLegLat = session.getSettings().getOrigin().getLocation().getLatitude();
            double nextLegLon = session.getSettings().getOrigin().getLocation().getLongitude();

            double initialLocationToGP0Length =
                    GeoMath.distanceAndBearing(
                            ((NavigationState) session.getGuidance()).getGeometry().getLatitude(),
                            ((NavigationState) session.getGuidance()).getGeometry().getLongitude(),
                            nextLegLat,
                            nextLegLon,
                            new double[]{0.0});

            TurnData legDetails = routeReply.getManeuverSegment(0, true);

            // Distance from the stack stage announcement to the current position.
            double distToStartOfPrepGP = initialLocationToGP0Length +
                    legDetails.getFromTurn().getLatitude() + legDetails.getDistance() -
                    ((stackStage.playTime + 1.0) * smoothedSpeed2);

            // Example: origin 150 m away, leg values 500 and 100, stack play time 4 s at 20 m/s
            // give 150 + 500 + 100 - 100 = 650, so turnOnly holds if prepareDistance is below 650.
            announceDistances.turnOnly = distToStartOfPrepGP > announceDistances.prepareDistance;

            ((NavigationState) session.getGuidance()).setRoute(announceDistances);
        }
        else
        {
            stackStage = null;
        }
    }

    /**
     * Rejects a fix equal to the stored geometry when the state has an error, and any fix while
     * the state type is 3; type 1 sends state 2 to the state machine and processing continues.
     */
    private boolean shouldProcessFix(ZoomableViewport fix, NavigationState state)
    {
        boolean shouldProcess = true;

        if (state.getGeometry() != null && state.hasError() &&
                fix.isSameAs(state.getGeometry()))
        {
            // Same fix (from gps time) given again for processing.
            DebugLog.h("Fix with same gps time given for processing");
            shouldProcess = false;
        }
        else
        {
            short machineState = state.getType();

            if (machineState == 1)
            {
                navStateMachine.dispatchState((short) 2);
            }
            else if (machineState == 3)
            {
                DebugLog.h("Route update in progress");
                shouldProcess = false;
            }
        }

        return shouldProcess;
    }

    /**
     * Refreshes guidance output for a matched fix on a known leg: turn data, street names,
     * distances and times, announcement distances, the stage, lanes, overhead sign, instruction
     * and sign text, and orbit parameters.
     */
    private void updateOnRoute(ZoomableViewport fix, NavigationState state)
    {
        NumericState currentSeg = state.getKey();

        int legIndex = currentSeg.getIndex();

        // Without a maneuver at the matched index nothing is updated and initialized stays set.
        if (routeReply.getManeuver(legIndex) != null)
        {
            // Read before this fix's updates and compared with the new turn leg, so a stage
            // already reached on the same turn can be kept.
            MapSettings5 previousLeg = state.getSegment();
            TurnData turnData =
                routeReply.getManeuverSegment(legIndex, true);

            double turnDistance = turnData.getDistance();
            int distLegToTurn = turnData.getIndex();
            double turnLegStartLength = turnData.getHeading();
            boolean turnLegIsManeuver = turnData.isReachable();
            MapSettings5 maneuverLeg = turnData.getFromTurn();
            MapSettings5 turnRestrictLeg = turnData.getToTurn();

            // Store leg index for next maneuver.
            state.setNextTurnIndex(legIndex);

            // Store leg for the instruction to turn.
            state.setRouteLeg(turnRestrictLeg);

            double legAtGPDist = turnData.getSpeed();
            MapSettings5 nearestCross = turnData.getNextTurn();
            int freeTurnDist = turnData.getLevel();

            RouteManeuver maneuver = (RouteManeuver) maneuverLeg;
            maneuver.updateProgress(state.getDistance());

            // This road class drives the RouteUtil.segmentTime calls below; it is replaced later
            // by the getTurnTypeFor result for the orbit parameter lookup.
            short roadClass = RouteUtil.parseTurnType(
                                    config.getTurnTable(), turnRestrictLeg.getLabel());

            state.setCurrentStreet(maneuverLeg.getOrigin().getPrimary());
            state.setPromptText(maneuverLeg.getOrigin().getPronun());

            state.setTurnCode(turnRestrictLeg.getLabel());

            state.setNextStreet(turnRestrictLeg.getDestination().getPrimary());
            state.setUpcomingStreet(turnRestrictLeg.getDestination().getPronun());

            // Cleared every fix and set again below only when a following turn is near.
            state.setTurnCount(-1);
            state.setDistanceToNextTurn(0.0);

            // Stored with setSpeedKmh further down, which handleManeuverChange later reads to
            // reseed smoothedSpeed.
            double smoothSpeed =
                Math.max(fix.getLongitude2(), currentSeg.getLimit());

            state.setManeuverDistance(currentSeg.getWeight() + turnDistance);

            // Estimate time to start of turn leg + length of the maneuver leg.
            state.setTurnRemainingTime((long) ((currentSeg.getLimit() != 0.0 ?
                (maneuverLeg.isLocked() ?
                    (int) (currentSeg.getWeight() / currentSeg.getLimit()) :
                    (int) maneuverLeg.getScale()) : 0) +
                distLegToTurn + (int) turnLegStartLength));

            // A following turn is flagged once the maneuver distance drops below the kind-7
            // segment time; turnSoon then stays set until handleManeuverChange clears it.
            if (nearestCross != null &&
                    turnLegIsManeuver)
            {
                if (state.getManeuverDistance() < RouteUtil.segmentTime(config, smoothSpeed, roadClass, (short) 7))
                {
                    state.setTurnSoon(true);
                }

                if (state.isTurnSoon())
                {
                    state.setTurnCount(freeTurnDist);
                    state.setDistanceToNextTurn(nearestCross.getLatitude() + legAtGPDist);
                }
            }

            // handleManeuverChange sets this only on the fix that starts a new maneuver, so the
            // stage sets are rebuilt fully enabled once per maneuver.
            if (state.isLastSegment())
            {
                resetAnnounceFlags(
                    true, true, true, true, true, true, true);
            }

            // The speed passed is floored at config.getFallbackSpeed(), and the window must be computed before
            // the conflict pass that may shrink it.
            computeGuidanceDistances(
                state,
                roadClass,
                Math.max(fix.getLongitude2(),
                         config.getFallbackSpeed()),
                currentSeg.getLimit());

            resolveAnnounceConflicts(
                Math.max(fix.getLongitude2(), config.getFallbackSpeed()),
                currentSeg.getLimit(),
                state,
                roadClass);

            // Published after the conflict pass, because resolveAnnounceConflicts may have
            // replaced announceDistances through computeGuidanceDistances.
            state.setRoute(announceDistances);

            double distToStartOfCurve = state.getManeuverDistance();
            int maxGPDeactivateDistance;

            // Stage by distance to the curve: 6 for a close turn with a following count or a
            // kind-2 record, 2 beyond the kind-3 distance, 3 beyond prepareGap, 4 beyond
            // prepareDistance, else 5. Example: with the kind-3 distance above 300, prepareGap 480
            // and prepareDistance 210, 300 m gives stage 4.
            if ((state.getCount() > 0 &&
                    (distToStartOfCurve <=
                    config.getCloseTurnDistance())) ||
                        currentSeg.getKind() == 2)
            {
                maxGPDeactivateDistance = 6;
            }
            else if (distToStartOfCurve >= RouteUtil.segmentTime(config, smoothSpeed, roadClass, (short) 3))
            {
                maxGPDeactivateDistance = 2;
            }
            else if (distToStartOfCurve >= announceDistances.prepareGap)
            {
                maxGPDeactivateDistance = 3;
            }
            else if (distToStartOfCurve >= announceDistances.prepareDistance)
            {
                maxGPDeactivateDistance = 4;
            }
            else
            {
                maxGPDeactivateDistance = 5;
            }

            // On the same turn keep a stage that was already reached.
            short activeGuindancePoint = state.getStatus();
            short stage;

            // On the same turn a stored stage from 1 to 6 that is higher than the computed one is
            // kept, so the stage only rises while approaching one turn; a new turn takes the
            // computed stage.
            if (previousLeg != null &&
                    previousLeg.equals(turnRestrictLeg) &&
                    activeGuindancePoint > 0 &&
                    activeGuindancePoint <= 6 &&
                    maxGPDeactivateDistance < activeGuindancePoint)
            {
                stage = activeGuindancePoint;
            }
            else
            {
                stage = (short) maxGPDeactivateDistance;
            }

            if (stage != activeGuindancePoint)
            {
                updateStackDestination(
                    state, legIndex, stage, turnRestrictLeg);

                state.setStepIndex(stage);
            }

            // Lanes show when the stage is active for the kind-9 distance and the turn leg has
            // traffic settings, or on the same turn while they are already visible.
            if ((isStageActive(
                    stage,
                    RouteUtil.segmentTime(config, smoothSpeed, roadClass, (short) 9),
                    distToStartOfCurve) &&
                (turnRestrictLeg.getTrafficSettings() != null)) ||
                (previousLeg != null &&
                previousLeg.equals(turnRestrictLeg) &&
                state.isVisible()))
            {
                state.setLaneVisible(true);
                state.setLaneGuidance(turnRestrictLeg.getTrafficSettings());
            }
            else
            {
                state.setLaneVisible(false);
                state.setLaneGuidance((LaneGuidanceList) null);
            }

            // The overhead sign is handled only at stages 4 and 5 with feature PARAM_KEY_22 on;
            // otherwise it is cleared with onRoute true.
            if ((stage != 4 && stage != 5) ||
                    !session.getProfile().getFeatures().getBoolean(
                        ParamStore.PARAM_KEY_22))
            {
                resetOverheadSign(state, true);
            }
            else
            {
                updateOverheadSign(state, turnRestrictLeg);
            }

            state.setLeftOffset(
                    turnRestrictLeg.getExtent().latitude);
            state.setRightOffset(
                    turnRestrictLeg.getExtent().longitude);

            state.setTripRemainingDist(state.getManeuverDistance() +
                    currentSeg.getDuration() - turnDistance);

            state.setTripRemainingTime(state.getStartTime() +
                    currentSeg.getElapsed() - distLegToTurn - (int) turnLegStartLength);

            state.setTotalTripTime(routeReply.getTimeSeconds(
                            ((NavigationState) session.getGuidance()).getSize()));
            state.setSegmentDistance(currentSeg.getWidth());
            state.setCurrentSpeed(fix.getLongitude2());
            state.setSpeedKmh(smoothSpeed);
            state.setNextTurnDistance(fix.getLatitude());
            state.setRemainingTime(fix.getLongitude());

            state.setSegmentIndex(isFixFresh(
                        config.getTimestampWindow(),
                        fix,
                        state.getSegmentIndex()));
            state.setAdjustedLat(currentSeg.getHeight());
            state.setAdjustedLon(currentSeg.getDepth());

            // This path passes true here, while updateFromRouteStart and updatePlainMatch pass
            // false.
            state.setOffRoute(true);

            // 196611 is 0x30003, so the 2, 0x10000 and 0x20000 bits are all set and
            // buildInstruction fetches the turn type and both sign texts.
            InstructionInfo instructionInfo =
                buildInstruction(
                    turnData.getSegmentCount(),
                    196611);

            // Turn type 3 takes the destination as turn info whatever the instruction holds;
            // otherwise the instruction's road is used when one was built.
            if (roadClass == 3)
            {
                state.setTurnInfo(
                new ResourceKey(session.getProfile().getDestination()));
            }
            else if (instructionInfo != null)
            {
                state.setTurnInfo(instructionInfo.getRoadId());
            }

            if (instructionInfo != null)
            {
                state.setTurnImageId(instructionInfo.getSignText());
                state.setGuidanceText(instructionInfo.getSignSideText());
                state.setFromStreet(instructionInfo.getInstructionText());
            }

            // With a following turn near, its sign and instruction text are fetched with sound
            // type 5 at the state's count index; otherwise both are cleared.
            if (state.isTurnSoon())
            {
                String secondRouteTurnSign =
                    getSignText(
                        state.getCount(), 5, true);

                String secondRouteTurnInstruction =
                    getInstructionText(
                        state.getCount(), 5);

                state.setTurnText(secondRouteTurnSign);
                state.setToStreet(secondRouteTurnInstruction);
            }
            else
            {
                state.setTurnText((String) null);
                state.setToStreet((String) null);
            }

            roadClass = RouteUtil.getTurnTypeFor(
                                    turnRestrictLeg.getLabel());

            // roadClass now indexes getOrbitParams() directly, so the getTurnTypeFor result must
            // lie within that array.
            if ((config.getUnits() == 0))
            {
                state.setAdjustedDistance(
                    config.getOrbitParams()[roadClass].getFourth());
                state.setTurnProgress(
                    config.getOrbitParams()[roadClass].getSixth());
            }
            else
            {
                state.setAdjustedDistance(
                    config.getOrbitParams()[roadClass].getThird());
                state.setTurnProgress(
                    config.getOrbitParams()[roadClass].getFifth() /
                        3.2808399);
            }

            state.setOnFirstSegment(state.getManeuverDistance() <= state.getTurnProgress());

            boolean ramp =
                    state.getManeuverDistance() <= RouteUtil.segmentTime(config, state.getLatitude(), roadClass, (short) 8);

            state.setRecalculating(
                config.isRampAnnouncementEnabled() && ramp);

            // The -6 stage is set only on the first on-route pass, when the turn is the route's
            // first guidance point, before stage 5, and only when announceDistances.turnFirst allowed it.
            if (initialized &&
                    routeReply.getManeuverSegment(0, true).getSegmentCount() ==
                            turnData.getSegmentCount() &&
                    state.getStatus() < 5 &&
                    !session.getTileCache().isSegmentHighway(state.getSize()) &&
                    !session.getTileCache().isSegmentToll(state.getSize()) &&
                    announceDistances.turnFirst &&
                    session.getTileCache().isDetour())
            {
                state.setNextTurnIndex(-6);
            }
            // Cleared after the first on-route pass that found its leg, which stops prevStage
            // builds and the -6 index from then on.
            initialized = false;
        }
    }

    /**
     * -3 counts as an instruction leg without a lookup; any other index is one unless its leg is
     * missing or has an NC-coded label.
     */
    private boolean isInstructionLeg(int legIndex)
    {
        boolean retValue = true;

        if (legIndex != -3)
        {
            MapSettings5 leg = routeReply.getManeuver(legIndex);

            if (leg == null ||
                (RouteUtil.isNcCode(leg.getLabel())))
            {
                retValue = false;
            }
        }

        return retValue;
    }

    /**
     * Builds a stage set for -6 or, for any other value, for -3, with distance unit 2 or 5; it
     * records only audio and play time, none of the flags buildGuidanceSet stores.
     */
    private GuidanceSet buildGuidanceSetFor(int stage)
    {
        GuidanceSet stageGPs = null;
        NavigationState2 subState = session.getTileCache();

        if (-6 == stage)
        {
            subState.setDistanceUnit(2);
        }
        else
        {
            subState.setDistanceUnit(5);
        }

        Vector path = null;

        try
        {
            // Any stage other than -6 is requested as section -3.
            path =
                routeFinder.getSectionPrompts(
                    (-6 != stage) ?
                    -3 :
                    -6,
                    config.getTrafficSectionType(),
                    false,
                    false,
                    subState);
        }
        finally
        {
            // Reset the stage flags.
            subState.setFirstLeg(false);
            subState.refresh();
            subState.initialize();
            subState.reset();
            subState.clear();
            subState.start();
            subState.stop();
        }

        stageGPs = new GuidanceSet();
        stageGPs.audio = RouteUtil.concatenateAudio(path, cacheMap);

        // Always extract guidance points
        stageGPs.playTime = RouteUtil.totalAudioPlaytime(stageGPs.audio, cacheMap, session.getSettings());

        return stageGPs;
    }

    /**
     * Used before the initial match when no leg is matched: measures from the stored geometry to
     * the first point of leg 0, shows the first street, sets stage 5 and next-turn index -3, and
     * computes the initial guidance.
     */
    private void updateFromRouteStart(ZoomableViewport fix, NavigationState state)
    {
        MapSettings5 leg = routeReply.getManeuver(0);
        if (leg != null)
        {
            double[] newLat = {0.0};
            double[] newLng = {0.0};
            double[] newVect = {0.0};
            double[] segHead = {0.0};

            Polyline2 path = leg.getLayerType();
            // segHead is passed to both calls, and its value after distanceAndBearing becomes the
            // bearing.
            path.getPoint(0, newLat, newLng, newVect, segHead);
            // Distance from the last fix to the start of the first leg.
            state.setManeuverDistance(GeoMath.distanceAndBearing(
                            state.getGeometry().getLatitude(),
                            state.getGeometry().getLongitude(),
                            newLat[0],
                            newLng[0],
                            segHead));
            state.setBearing(segHead[0]);

            state.setTurnInfo(new ResourceKey(leg.getOrigin().getPrimary(), null));
            state.setTurnCode(((RouteReply) session.getSettings()).getOrientationPrefix());

            state.setNextStreet(leg.getOrigin().getPrimary());
            state.setUpcomingStreet(leg.getOrigin().getPronun());
            state.setNextTurnIndex(-3);
            state.setTurnCount(-1);

            state.setStepIndex((short) 5);

            state.setLeftOffset(leg.getExtent().latitude);
            state.setRightOffset(leg.getExtent().longitude);

            // Distance divided by the route params' average; an average of 0 gives infinity or
            // NaN, which the long cast turns into Long.MAX_VALUE or 0.
            state.setTurnRemainingTime((long) (state.getManeuverDistance() /
                             state.getRouteParams().getAverage()));

            RouteUtil.accumulateRemaining(config, session, -3, routeDistance, timeOffsets);

            state.setTripRemainingDist(routeDistance[0]);
            state.setTripRemainingTime(timeOffsets[0] + timeOffsets[1]);
            state.setTotalTripTime(routeReply.getTimeSeconds(
                            state.getSize()));

            // The fix heading is stored only when RouteUtil accepts it, and -999.0 otherwise.
            if (RouteUtil.isWithinThreshold(config, fix))
            {
                state.setSegmentDistance(fix.getLatitude2());
            }
            else
            {
                state.setSegmentDistance(-999.0);
            }
            state.setCurrentSpeed(fix.getLongitude2());
            state.setNextTurnDistance(fix.getLatitude());
            state.setRemainingTime(fix.getLongitude());

            state.setAdjustedLat(fix.getLatitude());
            state.setAdjustedLon(fix.getLongitude());

            state.setSegmentIndex(isFixFresh(
                    config.getTimestampWindow(), fix,
                    state.getSegmentIndex()));

            state.setOffRoute(false);
            state.setTurnImageId(null);
            state.setFromStreet(null);

            // Same flags as updateOnRoute; a null instruction leaves the from-street text empty
            // instead of null.
            InstructionInfo startInstruction =
                    buildInstruction(
                        -3,
                        196611);

            state.setFromStreet(startInstruction == null ?
                         "" : startInstruction.getInstructionText());
            state.setToStreet((String) null);
            state.setTurnText((String) null);
            state.setSecondaryGuidance((SecondaryGuidance) null);
            state.setToStreet((String) null);

            // Orbit parameter entry 4 is used at the route start, whatever the first leg's turn
            // type.
            if ((config.getUnits() == 0))
            {
                state.setAdjustedDistance(
                    config.getOrbitParams()[4].getFourth());
                state.setTurnProgress(
                    config.getOrbitParams()[4].getSixth());
            }
            else
            {
                state.setAdjustedDistance(
                    config.getOrbitParams()[4].getThird());
                state.setTurnProgress(
                    config.getOrbitParams()[4].getFifth() /
                        3.2808399);
            }

            state.setOnFirstSegment(false);
            state.setRecalculating(false);

            // Road class of leg 0 from the turn table; the speed below is floored as in
            // updateOnRoute, and leg 0's getLongitude() is passed as currSpeed.
            short roadClass = RouteUtil.parseTurnType(
                    config.getTurnTable(), leg.getLabel());

            // Compute guidance for the initial route leg.
            computeInitialGuidance(
                roadClass,
                Math.max(fix.getLongitude2(), config.getFallbackSpeed()),
                session.getSettings().getManeuver(0).getLongitude());
        }
    }

    /**
     * Used when the fix was not matched on the route, or before the initial match with a leg; only
     * values from the fix itself are stored, with no route distances or guidance.
     */
    private void updatePlainMatch(ZoomableViewport fix, NavigationState state)
    {
        if (RouteUtil.isWithinThreshold(config, fix))
        {
            state.setSegmentDistance(fix.getLatitude2());
        }
        else
        {
            state.setSegmentDistance(-999.0);
        }
        state.setCurrentSpeed(fix.getLongitude2());
        state.setNextTurnDistance(fix.getLatitude());
        state.setRemainingTime(fix.getLongitude());
        state.setAdjustedLat(fix.getLatitude());
        state.setAdjustedLon(fix.getLongitude());
        state.setSegmentIndex(isFixFresh(
                        config.getTimestampWindow(), fix, state.getSegmentIndex()));
        state.setOffRoute(false);
    }

    /**
     * Matches the fix, writes the best candidate into the next-segment record with a kind from its
     * side code, completes the record with updateSegmentInfo, and returns whether a candidate was
     * chosen.
     */
    private boolean matchPosition(ZoomableViewport fix, NavigationState state)
    {
        boolean matched = false;

        NumericState nextState = state.getNextSegment();
        NumericState currentSeg = state.getKey();

        // Heading fallback order: the fix heading if RouteUtil accepts it, then the fix cache's
        // getDistance() value, then the last bearing stored on the state.
        boolean useCurrentFixHeading =
            RouteUtil.isWithinThreshold(config, fix);

        double conditionedHeading = fix.getLatitude2();

        if (!useCurrentFixHeading)
        {
            conditionedHeading = -999.0;
            if (session.getProfile().getFixCache() != null)
            {
                conditionedHeading =
                    session.getProfile().getFixCache().getDistance();
            }

            if (conditionedHeading == -999.0)
            {
                conditionedHeading = state.getBearing();
                DebugLog.e("Current heading is not valid, using last known good heading=" +
                                 conditionedHeading);
            }
            else
            {
                DebugLog.e("Current heading is not valid, using calculated heading=" +
                                 conditionedHeading);
            }
        }

        // currentSeg, the last stored record, supplies the timestamps for the candidates' travel
        // speeds.
        int numMatches = matchSegments(fix, conditionedHeading, currentSeg, state);
        int bestMatch = selectBestMatch(segmentMatches, numMatches);

        if (SdkConfig2.enableNavigation ||
                SdkConfig2.enableMaps)
        {
            // Diagnostic logging stuff for matching algorithm.
            if (numMatches > 0)
            {
                DebugLog.e(numMatches + " segment matches found");
                for (int i = 0; i < numMatches; i++)
                {
                    if (SdkConfig2.enableMaps)
                    {
                        TelemetryLogger.logSegMatch(
                                segmentMatches[i],
                                bestMatch == i);
                    }

                    DebugLog.e(
                            ((bestMatch == i) ? "Best " : "")
                            + "SegMatch " + i + segmentMatches[i]);
                }
            }
            else
            {
                DebugLog.e("No segment matches found");
            }
        }

        SegmentMatch m;
        if (bestMatch != -1)
        {
            matched = true;
            m = segmentMatches[bestMatch];

            // The match's segment goes to setIndex and its maneuver to setCount, and later steps
            // read them back under those names.
            nextState.setTimestamp(m.getTime());
            nextState.setIndex(m.getSegment());
            nextState.setCount(m.getManeuver());
            nextState.setAmount(m.getRemain());
            nextState.setScale(m.getDistance());
            nextState.setLimit(m.getProjLat());
            nextState.setWidth(m.getProjLon());
            nextState.setOffset(m.getHeading());
            nextState.setVisible(useCurrentFixHeading);

            MapSettings5 leg = routeReply.getManeuver(nextState.getIndex());

            // Side 2 becomes kind 3 on a leg with isEditable() set and 2 otherwise; side 4 becomes
            // 2 or 3 the same way only at the last point of a visible maneuver, else 1; sides 1
            // and 3 become 1. Side 4 with no leg leaves the kind as updateHeading reset it.
            switch(m.getMatchType())
            {
                case 2:
                    if (leg != null && leg.isEditable())
                    {
                        nextState.setKind((short) 3);
                    }
                    else
                    {
                        nextState.setKind((short) 2);
                    }

                    break;
                case 4:
                    if (leg != null)
                    {
                        if (routeReply.isManeuverVisible(nextState.getIndex()) &&
                            (nextState.getIndex() != -1) &&
                                leg.getLayerType().isLastIndex(nextState.getCount()))
                        {
                            if (leg.isEditable())
                            {
                                nextState.setKind((short) 3);
                            }
                            else
                            {
                                nextState.setKind((short) 2);
                            }
                        }
                        else
                        {
                            nextState.setKind((short) 1);
                        }
                    }
                    break;
                default:
                    nextState.setKind((short) 1);
                    break;
            }

            // A heading off the segment by more than config.getHeadingTolerance() drops the speed and sets the flag,
            // unless this is a route-direction match, the heading was not from the fix, or a
            // recalculation has just happened.
            if (!RouteUtil.isWithinHeading(conditionedHeading,
                            nextState.getWidth(),
                            config.getHeadingTolerance(), null) &&
                nextState.getKind() != 2 &&
                useCurrentFixHeading &&
                !state.isRenderEnabled())
            {
                // The -1.0 replaces the fix speed, and the enabled flag set below is what
                // updateOffRouteState counts as a wrong-way fix; with close matching enabled the
                // flag stays off.
                nextState.setHeight(-1.0);

                if (!config.isCloseMatchEnabled())
                {
                    nextState.setEnabled(true);
                }
                else
                {
                    nextState.setEnabled(false);
                }
            }
            else
            {
                nextState.setHeight(fix.getLongitude2());
                nextState.setEnabled(false);
            }

            updateSegmentInfo(nextState, state);
        }
        else
        {
            matched = false;
        }

        return matched;
    }

    /**
     * Drops references held by the processor; process() reads sdk right after setup, so it must
     * not be called after release().
     */
    @Override
    public void release()
    {
        sdk = null;
        currentFix = null;
        fixFilter = null;
        outputSink = null;
        navStateMachine = null;
        config = null;
        routeReply = null;
        segmentMatches = null;
        session = null;
    }

    /**
     * Forwards the mode to the sink from the last process() call, so process() must have run at
     * least once.
     */
    @Override
    public void onStatusChanged(int mode)
    {
        outputSink.onError(mode);
    }

    /**
     * Entry point for each fix; the session, state machine, route reply and sink are taken from
     * the arguments every time.
     */
    @Override
    public void process(ZoomableViewport fix, MapSession session,
            LayerListener2 sink)
    {
        super.process(fix, session, sink);
        DebugLog.e("PositionProcessor.process");

        boolean shouldProcess = true;
        // Stored on every call, so the processor follows whichever session it is given.
        this.session = session;
        navStateMachine = sdk.getPlaceData();
        navStateMachine.setTrip( session );
        routeReply = (RouteReply) session.getSettings();
        outputSink = sink;

        // filterFix runs before the quick check, so stationary counting and the fix cache also see
        // fixes that are then rejected.
        filterFix(fix);
        NavigationState state =
            (NavigationState) session.getGuidance();

        // Do quick pass to verify that we have good data.
        shouldProcess = shouldProcessFix(currentFix, state);

        if (!shouldProcess)
        {
            DebugLog.h("Aborting position processing");
        }
        else
        {
            // Seeds the smoothed speed only once, floored at config.getFallbackSpeed().
            if (smoothedSpeed == 0)
            {
               smoothedSpeed =
                 Math.max(currentFix.getLongitude2(), config.getFallbackSpeed());
            }

            // Set only for fixes that pass the quick check, before matching runs.
            state.setLocation(currentFix);
            processFix(currentFix, state);
        }
    }
}
