package analytics;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Route and navigation helper methods.
 */
public class RouteUtil {

    /**
     * Maps a turn code to a maneuver code.
     * @param turnCode short turn code
     * @return byte maneuver code, -1 if the turn code is unknown
     */
    public static byte mapTurnCode(short turnCode) {

        // Codes 2 to 6 map in reverse (2→4 through 6→0), and 7 and 8 both give 5. Anything else,
        // including 1 and 11, gives -1.
        byte navbuilderTurnCode = -1;

        switch (turnCode) {

            case 2:
                navbuilderTurnCode = 4;
                break;

            case 3:
                navbuilderTurnCode = 3;
                break;

            case 4:
                navbuilderTurnCode = 2;
                break;

            case 5:
                navbuilderTurnCode = 1;
                break;

            case 6:
                navbuilderTurnCode = 0;
                break;

            // Same result as case 8.
            case 7:
                navbuilderTurnCode = 5; break;

            case 8:
                navbuilderTurnCode = 5;
                break;

            case 9:
                navbuilderTurnCode = 7;
                break;

            case 10:
                navbuilderTurnCode = 8;
                break;

            default:
                navbuilderTurnCode = -1;
                break;
        }

        return navbuilderTurnCode;
    }

    /**
     * Calculates the remaining distance in the given leg from the given segment
     * position.
     * @param legIndex Index of the leg
     * @param segIndex the last segment index to subtract
     * @param position the distance from the beginning of the segment in the leg
     * @param resp the RouteReply
     * @return double remaining distance, never negative
     */
    public static double remainingDistance(int legIndex, int segIndex, double position, RouteReply resp) {

        MapSettings5 leg = resp.getManeuver(legIndex);
        // Starts from the leg total, subtracts segments 0 to segIndex inclusive, then adds
        // position. Example: total 1000, segments 200 and 300, segIndex 1 and position 50 give
        // 1000 - 500 + 50 = 550.
        double remainingTime = leg.getLatitude();
        double segmentTime = 0f;
        double[] segInfo = new double[1];
        int seqIdx = 0;
        int numOfLegs = leg.getLayerType().getSegmentCount();

        for (seqIdx = 0; seqIdx < numOfLegs; seqIdx++) {
            if (leg == null || seqIdx > segIndex) break;

            // getSegmentInfo writes this segment's distance into segInfo[0]; the other outputs are
            // not requested.
            leg.getLayerType().getSegmentInfo(seqIdx, null, null, segInfo,null);
            segmentTime = segInfo[0]; // distance of this segment

            remainingTime -= segmentTime;
        }

        remainingTime += position; // set time to current position

        // Results below zero are clamped to 0.
        return (remainingTime >= 0) ? remainingTime : 0f;
    }

    /**
     * Calculates the total playtime for all audio files listed in audioFileTable
     * @param audioFileTable Vector with all audio files
     * @param basicAudios Hashtable with all basic audios
     * @param routeInfo the route
     * @return double total playtime
     * @throws IllegalArgumentException basicAudios is null
     */
    public static double totalAudioPlaytime(Vector audioFileTable, Hashtable basicAudios, DataAccessor routeInfo) {

        double totalPlaytime = 0f;
        double itemPlaytime = 0f;

        // Only basicAudios is checked. A null audioFileTable returns 0, and a null routeInfo means
        // non-basic items add nothing.
        if (basicAudios == null) {
            throw new IllegalArgumentException("basicAudios or routeInfo is null");
        }

        if (audioFileTable != null) {
            // routeInfo must be a RouteReply or null; otherwise the cast throws
            // ClassCastException.
            RouteReply routeObj = (RouteReply) routeInfo;
            // get audio playtime of basic audio which is defined in basic audio
            for (int i = 0; i < audioFileTable.size(); i++) {
                String item = (String) audioFileTable.elementAt(i);
                if (basicAudios.containsKey(item)) {
                    AudioProperty info = (AudioProperty) basicAudios.get(item);
                    // getAudioTime must hold a decimal number; a bad value propagates as
                    // NumberFormatException.
                    double basicItemPlaytime = Double.parseDouble(info.getAudioTime());
                    DebugLog.logFlag2048Level8("Basic Audio " + item + " Playtime:" + basicItemPlaytime);
                    totalPlaytime += basicItemPlaytime;
                } else {
                    // calculate the playtime of blended audio
                    if (routeObj != null) {
                        // calculate item playtime and store it in routeObj if text is not set
                        if (routeObj.getVoiceAudio(item) != null && routeObj.getVoiceText(item) == null) {
                            // The audio manager is asked only when the item has audio and no text
                            // yet. The result is stored as a string with addVoiceText.
                            itemPlaytime = SdkRuntime.getInstance().getConfig().getAudioManager().getPlaytime(routeObj.getVoiceAudio(item));
                            routeObj.addVoiceText(item,String.valueOf(itemPlaytime));
                            DebugLog.logFlag2048Level8("Calculated item play time: " + itemPlaytime);
                        }

                        // add up item playtime if it is set
                        if (routeObj.getVoiceText(item) != null) {
                            // This must run after the step above. Items with no playtime set add
                            // nothing.
                            double dynamicItemPlaytime = Double.parseDouble(routeObj.getVoiceText(item));
                            totalPlaytime += dynamicItemPlaytime;
                            DebugLog.logFlag2048Level8("Dynamic Audio " + item + " Playtime:" + dynamicItemPlaytime);
                        }
                    }
                    else {
                        // An item found nowhere contributes 0 to the total.
                        DebugLog.logFlag2048Level4("Audio " + item + " can't be found.");
                    }
                }
            }
            DebugLog.logFlag2048Level8("Total playtime: " + totalPlaytime);
        }
        return totalPlaytime;
    }

    /**
     * Computes the time for the given speed using the parameters of slot i
     * and factor j.
     * @param settings the NavSettings
     * @param speed the speed
     * @param i the parameter index
     * @param j the slot index
     * @return the time
     */
    public static double segmentTime(NavSettings settings, double speed, short i, short j) {

        OrbitParams params = settings.getOrbitParams()[i];
        // Linear in speed, then scaled by slot j. Example: first 2, second 5, speed 10 and slot
        // 0.5 give (2 · 10 + 5) · 0.5 = 12.5. i must be a valid index into getOrbitParams.
        double time = params.getFirst() * speed + params.getSecond();
        return time * params.getSlot(j);
    }

    /**
     * Computes the distance between accuracy circle and point
     * @param loc location
     * @param a,b coordinate of the point
     * @return distance between accuracy circle and point
     */
    public static double distanceToPoint(ZoomableViewport loc, double a, double b) {

        double[] distance = new double[1];
        // distanceAndBearing writes its distance result into distance[0].
        GeoMath.distanceAndBearing(loc.getLatitude(), loc.getLongitude(), a, b, distance);

        // Subtract accuracy
        double dRad = Math.toRadians(distance[0] - loc.getAccuracy()); // rad

        // Orthogonal distance
        double cosdRad = Math.cos(dRad);
        double sindRad = Math.sin(dRad);
        // The result is sqrt(s²·sin²d + b²·cos²d), with s = getScale(), b = getBearing() and d the
        // accuracy-reduced distance in radians. At d = 0 it equals |getBearing()|.
        double euclideanDistance = sindRad * (loc.getScale() * loc.getScale() * sindRad) + cosdRad * (loc.getBearing() * loc.getBearing() * cosdRad);
        return Math.sqrt(euclideanDistance);
    }

    /**
     * Determines a phrase id for a road name. An entry with an empty road name
     * provides the default phrase id, which is returned when the road name is
     * empty or not found.
     * @param settings the NavSettings
     * @param roadName the road name
     * @return integer
     */
    public static int indexOfName(NavSettings settings, String roadName) {
        // 0 is returned when no name matches and no entry has an empty name.
        int phraseId = 0;
        String[] roadNames= settings.getRoadNames();
        // roadNames must be at least as long as roadPhraseIds, whose length bounds the loop.
        int[] roadPhraseIds = settings.getRoadPhraseIds();

        // First, find the roadName
        for(int i=0; i<roadPhraseIds.length; i++) {
            // Entries with a null or empty name set the default id, and a later default overwrites
            // an earlier one; for an empty roadName the first default wins. Example: names [A, "",
            // B] with ids [1, 2, 3] give 3 for "B", 2 for "" and 2 for "C".
            if(roadNames[i] == null || roadNames[i].length() == 0) {
                phraseId = roadPhraseIds[i];
                if(roadName == null || roadName.length() == 0) {
                    break;
                }
            } else if(roadNames[i].equals(roadName)) {
                phraseId = roadPhraseIds[i];
                break;
            }
        }

        return phraseId;
    }

    /**
     * Parse a turn type string into a short constant.
     * @param turnTable table information
     * @param turnType string representation of the turn type
     * @return short turn type, 0 if not found
     */
    public static short parseTurnType(Hashtable turnTable, String turnType) {
        short turn = 0;
        //make sure input params are valid
        if(turnTable != null && turnType != null && turnTable.get(turnType) != null) {
            // Table values must be Strings. Unknown values leave 0, which is also the code for
            // "normal".
            String turnTableType = (String) turnTable.get(turnType);
            // set value of internal common turn code corresponding to server turn string
            if (turnTableType.equals("destination")) {
                turn = 3;
            }
            else if (turnTableType.equals("highway")) {
                turn = 2;
            }
            else if (turnTableType.equals("normal")) {
                turn = 0;
            }
            else if (turnTableType.equals("origin")) {
                turn = 4;
            }
            else if (turnTableType.equals("merge")) {
                turn = 5;
            }
            else if (turnTableType.equals("keep")) {
                turn = 1;
            }
        }
        return turn;
    }

    /**
     * accumulateRemaining
     * Calculates the total distance and time to a destination.
     * The total distance and time all depend on the current maneuver.
     * @param navSettings the NavSettings
     * @param navSession the @see NavigationSession
     * @param currentManeuver the current maneuver, -3 to start from the first one
     * @param distance the returned distance
     * @param timeSecAndDelayedTime the returned time
     *        <0> - time in seconds
     *        <1> - delayed time in seconds
     */
    public static void accumulateRemaining(NavSettings navSettings, NavigationSession navSession, int currentManeuver,
                                           double[] distance, long[] timeSecAndDelayedTime) {

        DataAccessor routeInfo = navSession.getSettings();
        final int totalNumManeuvers = routeInfo.getManeuverCount();

        // -3 starts at the first maneuver, any other value at the one after it. A currentManeuver
        // at or past the last maneuver leaves all totals 0. Example: with 10 maneuvers,
        // currentManeuver 4 sums maneuvers 5 to 9.
        int startLeg = -3 == currentManeuver ? 0 : currentManeuver + 1;
        int timeInSec = 0, delayedTimeInSec = 0;
        double cumulativeDistanceM = 0.0;
        for(int i = startLeg; i < totalNumManeuvers; i++) {
            MapSettings5 legInfo = routeInfo.getManeuver(i);
            cumulativeDistanceM += legInfo.getLatitude();
            // Each maneuver adds the phrase id for its label plus its height. Height and scale are
            // truncated per maneuver before summing.
            timeInSec += indexOfName(navSettings, legInfo.getLabel()) + (int) legInfo.getHeight();
            delayedTimeInSec += (int) legInfo.getScale();
        }
        // Both outputs are optional. Element 1 is written only when the array has room for it.
        if(null != distance) {
            distance[0] = cumulativeDistanceM;
        }
        if(null != timeSecAndDelayedTime) {
            timeSecAndDelayedTime[0] = timeInSec;
            if(2 <= timeSecAndDelayedTime.length) {
                timeSecAndDelayedTime[1] = delayedTimeInSec;
            }
        }
    }

    /**
     * Check whether heading is between first and second bearings
     * @param b1 the first bearing
     * @param b2 the second bearing
     * @param hdg the heading to check
     * @param tolerance the maximum tolerance in degrees
     * @return true if the heading is between the bearings or within tolerance
     *         degrees of one of them, false otherwise
     */
    public static boolean isBearingBetween(double b1, double b2, double hdg, double tolerance) {

        // -999.0 marks a missing value; if any of the three is missing the result is false.
        boolean result;
        // check if heading has a valid value
        if (hdg == -999.0
            || b1 == -999.0
            || b2 == -999.0) {
            result = false;
        } else if (isWithinHeading(b1,hdg,tolerance,null) || isWithinHeading(b2,hdg,tolerance,null)){
            // check if hdg is within a possible error range
            // of each bearing
            result = true;
        } else {
            // check if hdg tolerance is between b1 and b2
            double min;
            double max;

            // Assumes bearings in 0 to 360. Example: b1 350 and b2 10 differ by 340, so the short
            // arc wraps through 0; heading 5 lies between them, heading 180 does not.
            if (b1 < b2) {
                min = b1;
                max = b2;
            } else {
                min = b2;
                max = b1;
            }

            // get the shortest angle between b1 and b2
            double angleDiff = max - min;

            // A difference of exactly 180 takes the wrap-around branch.
            if (angleDiff < 180) {
                // Check if the <hdg> bearing is between the shortest arc delimited
                // by <min> and <max> bearings
                result = (hdg >= min && hdg <= max);
            } else {
                // if hdg is bigger than max or smaller than min then it's
                // between b1 and b2 - shortest arc is from min->0->max
                result = (hdg < min || hdg > max);
            }
        }

        return result;
    }

    /**
     * Check if leg is within tolerance degrees of the reference heading.
     *
     * @param legBearing the leg's bearing
     * @param refHdg the maneuver search heading
     * @param tolerance the maximum tolerance in degrees
     * @param deltaToReturn to be filled with <the bearing difference> if != null
     * @return true if leg is within tolerance degrees of the reference heading,
     *         false otherwise
     */
    public static boolean isWithinHeading(double legBearing, double refHdg, double tolerance,
                                          double[] deltaToReturn) {

        boolean result = false;

        // Check if there is a valid heading value
        if (!(legBearing == -999.0
                || refHdg == -999.0)) {

            // reference deviation to zero
            double valToCheck = 0;

            // The absolute difference is folded to at most 180. Example: 350 and 10 give 340,
            // folded to 20.
            if (refHdg > legBearing) {
                valToCheck = refHdg - legBearing;
            } else {
                valToCheck = legBearing - refHdg;
            }
            if (valToCheck > 180) {
                valToCheck = 360 - valToCheck;
            }

            if(deltaToReturn != null){
                deltaToReturn[0] = valToCheck;
            }

            // The tolerance bound is inclusive.
            if (valToCheck <= tolerance) {
                result = true;
            }

        } else {
            // 360 is larger than any folded difference, which never exceeds 180.
            if(deltaToReturn != null){
                // set a value which is bigger than tolerance (no heading - return false)
                deltaToReturn[0] = 360;
            }
            result = false;
        }
        return result;
    }

    /**
     * isNCCode
     * Method checks if an event from Navigation Controller, given the event name.
     * @param eventName - The Name of the event, must start with prefix "NC."
     * @return boolean - true for NC related event
     */
    public static boolean isNcCode(String eventName) {
        boolean ret = false;
        if (eventName != null) {
            // This is a case-sensitive prefix test; null gives false.
            ret = eventName.startsWith("NC.");
        }
        return ret;
    }

    /**
     * Checks the location against the threshold of the settings.
     * @param settings the NavSettings
     * @param loc the location
     * @return boolean result of the location check
     */
    public static boolean isWithinThreshold(NavSettings settings, ZoomableViewport loc) {
        // loc must be non-null.
        return loc.setPitch(settings.getThreshold());
    }

    /**
     * Counts the legs whose label is not an NC code.
     *
     * @param navSession the navigation session
     * @param globalSegmentIndex the global segment index
     * @param legAndPhraseIndices contains leg and phrase indices after computation
     *        legAndPhraseIndices[0] - one-based position of the leg among the
     *        non-NC legs, -1 if the leg is missing or an NC leg
     *        legAndPhraseIndices[1] - total number of non-NC legs
     * @return boolean - true if operation was successful
     */
    public static boolean computeSegmentIndex(NavigationSession navSession, int globalSegmentIndex, int[] legAndPhraseIndices) {
        boolean ret = true;
        int numLegs = navSession.getSettings().getManeuverCount();
        // legAndPhraseIndices must have at least two elements.
        MapSettings5 routeLeg = navSession.getSettings().getManeuver(globalSegmentIndex);
        // event from a leg with invalid classification - clear indeces
        if (routeLeg == null || isNcCode(routeLeg.getLabel())) {
            // A null leg or an NC leg yields [-1, 0] and false.
            legAndPhraseIndices[0] = -1;
            legAndPhraseIndices[1] = 0;
            ret = false;
        }
        else {
            // Example: labels [A, NC.x, B, C] with globalSegmentIndex 2 give [2, 3]. A precedes B,
            // the final increment makes the position one-based, and three legs are non-NC.
            legAndPhraseIndices[0] = 0;
            legAndPhraseIndices[1] = 0;

            // accumulate number of leg events, and total number of phrases
            for (int i = 0; i < numLegs && ret; i++) {

                MapSettings5 leg = navSession.getSettings().getManeuver(i);
                if (!isNcCode(leg.getLabel())) {

                    if (i < globalSegmentIndex) {
                        legAndPhraseIndices[0]++;
                    }

                    // accumulate the number of phrases
                    legAndPhraseIndices[1]++;
                }
            }
            // set the indices
            legAndPhraseIndices[0]++;
        }
        return ret;
    }

    /**
     * Given an byte representation of annoncement type, return the string name
     * @param annoncemntType byte, annoncement type.
     * @return string name of the annoncement type.
     */
    public static String annoncementTypeName(byte annoncemntType) {
        // Unlisted codes return a descriptive text, so the result is never empty.
        String result = "";
        if (annoncemntType == 30) {
            result = "TRAFFIC_TRIP_DELAY";
        }
        else if (annoncemntType == 31) {
            result = "TRAFFIC_CONGESTION";
        }
        else if (annoncemntType == 32) {
            result = "TRAFFIC_IN_CONGESTION";
        }
        else if (annoncemntType == 33) {
            result = "TRAFFIC_INCIDENT";
        }
        else if (annoncemntType == 34) {
            result = "TRAFFIC_UPDATE";
        }
       else if (annoncemntType == 4) {
            result = "NAV_CONTINUE";
        }
        else if (annoncemntType == 3) {
            result = "NAV_SHOW_TURN";
        }
        else if (annoncemntType == 2) {
            result = "NAV_PREPARE";
        }
        else if (annoncemntType == 1) {
            result = "NAV_TURN";
        }
        else if (annoncemntType == 0) {
            result = "NAV_PAST";
        }
        else if (annoncemntType == 5) {
            result = "NAV_RECALC";
        }
        else if (annoncemntType == 6) {
            result = "NAV_SOFT_RECALC";
        }
        else if (annoncemntType == 7) {
            result = "NAV_RECALC_CONFIRM";
        }
        else if (annoncemntType == 8) {
            result = "NAV_RECALC_TRAFFIC";
        }
        else if (annoncemntType == 20) {
            result = "CAMERA";
        }
        else if (annoncemntType == 21) {
            result = "CAMERA_SPEEDING";
        }
        else if (annoncemntType == 11) {
            result = "SPEED_LIMIT_ZONE_ALERT";
        }
        else if (annoncemntType == 10) {
            result = "SPEED_LIMIT_SPEEDING";
        }
        else {
            result = "Unknown annoncement type: " + annoncemntType;
        }

        return result;
    }

    /**
     * Given a speed, return color code.
     * @param myspeed double.
     * @return the color code.
     */
    public static String speedColorCode(double myspeed) {
        String result = "";

        // Both bounds are inclusive: 25 gives G and 75 gives Y. NaN fails both tests and gives R.
        if (myspeed <= 25.0) {
            result = "G";
        }
        else if (myspeed <= 75.0) {
            result = "Y";
        }
        else {
            result = "R";
        }
        return result;
    }

    /**
     * QA event name
     * @param event int, event code.
     * @return string name of the event, null if unknown.
     */
    public static String routeEventName(int event) {
        // Unlisted codes, including 16 and anything below 2, return null.
        String result = null;

        switch(event) {
        case 2:
            result = "continue";
            break;
        case 3:
            result = "show-turn";
            break;
        case 4:
            result = "prepare";
            break;
        case 5:
            result = "turn";
            break;
        case 6:
            result = "past-turn";
            break;
        case 7:
            result = "recalc";
            break;
        case 8:
            result = "soft-recalc";
            break;
        case 9:
            result = "recalc-confirm";
            break;
        case 10:
            result = "recalc-traffic";
            break;
        case 11:
            result = "traffic-congestion";
            break;
        case 12:
            result = "traffic-incident";
            break;
        case 13:
            result = "traffic-alert";
            break;
        case 14:
            result = "traffic-delay";
            break;
        case 15:
            result = "calc";
            break;
        case 17:
            result = "Speed-Limit-Zone";
            break;
        case 18:
            result = "School-Zone";
            break;
        case 19:
            result = "look-ahead";
            break;
        case 20:
            result = "enhanced-navigation-startup";
            break;
        }

        return result;
    }

    /**
     * This method concatenates the audio files in the audio file array
     * @param audioFileVec Vector containing audio file name strings
     * @param basicAudios Hashtable containing the basic audios
     * @return a Vector of strings of audio file names after concatenation
     */
    public static Vector concatenateAudio(Vector audioFileVec, Hashtable basicAudios) {

        // Null or empty input is returned as the same reference, without segmenting.
        Vector fileTable = audioFileVec;

        if (fileTable != null && !fileTable.isEmpty()) {

            // The log lines are built only when debugging is on.
            if (DebugLog.debugEnabled) {
                DebugLog.logFlag2048Level8("Before concatenation:");
                int numFiles = fileTable.size();
                for (int i = 0; i < numFiles; i++) {
                    DebugLog.logFlag2048Level8("AudioFile:" + fileTable.elementAt(i));
                }
            }
            PhraseSegmenter phraseSegmenter = new PhraseSegmenter();
            fileTable = phraseSegmenter.segment(fileTable, basicAudios);
        }

        return fileTable;
    }

    /**
     * Builds maneuvers from a list of traffic infos. Adjacent infos with the
     * same signal are merged into one maneuver.
     *
     * @param legs the legs
     * @param infos the traffic info
     * @return Vector of TrafficAdaptor objects
     */
    public static Vector buildManeuvers(MapSession legs, Vector infos) {
        return buildManeuversFiltered(legs,infos,false);
    }

    /**
     * Builds maneuvers from a list of traffic infos. Adjacent infos with the
     * same signal are merged into one maneuver.
     *
     * @param legs the legs
     * @param infos the traffic info
     * @param filterBasedOnSpeed set to true if two infos with different counts
     *                           shouldn't be merged
     * @return Vector of TrafficAdaptor objects
     */
    public static Vector buildManeuversFiltered(MapSession legs, Vector infos, boolean filterBasedOnSpeed) {

        TrafficRegion prev = null;
        TrafficAdaptor m = null;
        Vector result = new Vector();
        // infos must be non-null. An empty list gives an empty vector.
        int infosLength = infos.size();

        if(infosLength == 0) {
            return result;
        }

        // add traffic info for each maneuver
        for (int counter = 0; counter < infosLength; counter++) {
            // An info merges into the last built maneuver when all of these hold: the previous
            // info's end plus accuracy, truncated, reaches the current end, truncated; both
            // signals are non-null and equal; and, when filtering, the counts match. Example: 10.4
            // + 0.5 truncates to 10 and an end of 10.7 truncates to 10, so they merge.
            TrafficRegion curinfo = (TrafficRegion) infos.elementAt(counter);

            // set fields of the current maneuver
            if (prev != null && (int)(prev.getEnd() + prev.getAccuracy()) >= (int)(curinfo.getEnd()) && (!filterBasedOnSpeed ||
                                                                                             prev.getCount() == curinfo.getCount()) && prev.getSignal() != null && prev.getSignal().equals(curinfo.getSignal())) {
                // merge maneuver
                m.setRatio(curinfo.computeGradient() + m.getRatio());
            }
            else {
                // create a new maneuver, update previous, etc.
                m = buildManeuver(legs, curinfo);
                // The first info always lands here, so m is set before any merge uses it.
                result.addElement(m);
            }
            // Update prev so we can continue our compression algorithm
            prev = curinfo;
        }

        // Each info is compared with the one just before it, not with the start of its run, so a
        // long chain can merge into one maneuver.
        return result;
    } // end buildManeuversFiltered()

    /**
     * Builds a TrafficAdaptor for the given traffic info.
     *
     * @param legs the legs
     * @param curInfo the current traffic info
     * @return TrafficAdaptor
     */
    private static TrafficAdaptor buildManeuver(MapSession legs, TrafficRegion curInfo) {

        // curInfo.getCount() selects the maneuver whose road info value is used, and getMode()
        // becomes the adaptor's count. The offset comes from the session guidance and is the same
        // for every adaptor built from one session.
        TrafficAdaptor m = new TrafficAdaptor(curInfo, legs.getSettings().getManeuver(curInfo.getCount()).getOrigin().getPrimary());
        m.setCount(curInfo.getMode());
        m.setRatio(curInfo.computeGradient());
        m.setOffset(legs.getGuidance().getDistance());
        return m;
    }

    /**
     * accessor for the status integer
     * @return navStatusNameStr the human readable interpretation of the status number
     * @param navStatus the navigation status
     */
    public static String navStatusName(int navStatus) {
        String navStatusNameStr;

        // Status 6 has no name and falls through to the default text.
        switch (navStatus) {
        case 0:
            navStatusNameStr = "STATUS_INVALID";
            break;
        case 1:
            navStatusNameStr = "STATUS_CREATED";
            break;
        case 2:
            navStatusNameStr = "STATUS_INITIAL_ROUTE";
            break;
        case 3:
            navStatusNameStr = "STATUS_UPDATING_ROUTE";
            break;
        case 4:
            navStatusNameStr = "STATUS_NAVIGATING_STARTUP";
            break;
        case 5:
            navStatusNameStr = "STATUS_NAVIGATING";
            break;
        case 7:
            navStatusNameStr = "STATUS_ARRIVING";
            break;
        case 8:
            navStatusNameStr = "STATUS_ARRIVED";
            break;
        case 9:
            navStatusNameStr = "STATUS_ERROR";
            break;
        case 10:
            navStatusNameStr = "STATUS_CONFIRM_RECALC";
            break;
        case 11:
            navStatusNameStr = "STATUS_GETTING_DETOUR";
            break;
        case 12:
            navStatusNameStr = "STATUS_CONFIRM_DETOUR";
            break;
        default:
            navStatusNameStr = "getNavStatus: Status String not found: " + navStatus;
        }
        return navStatusNameStr;
    }

    /**
     * Builds one TrafficAdaptor for every traffic info, without merging.
     *
     * @param legs the legs
     * @param all the traffic infos
     * @return Vector of TrafficAdaptor objects
     */
    public static Vector buildAllManeuvers(MapSession legs, Vector all) {

        Vector result = new Vector();
        int numInfos = all.size();

        // Unlike buildManeuversFiltered, every info gets its own adaptor.
        if (numInfos == 0) {
            return result;
        }

        // add traffic info for each maneuver
        TrafficRegion curinfo;
        for (int counter = 0; counter < numInfos; counter++) {
            curinfo = (TrafficRegion) all.elementAt(counter);
            TrafficAdaptor m = buildManeuver(legs, curinfo);
            result.addElement(m);
        }
        return result;
    } // end buildAllManeuvers()


    /**
     * get the turn type code for a specific model type.  Extracts turn type
     * table information from the NavSettings instance.
     * @param type the model type
     * @return short turn type code if success, 0 otherwise
     */
    public static short getTurnTypeFor(String type) {
        // The turn table is read from the NavSettings singleton on each call. Unknown or null
        // types give 0.
        Hashtable table = NavSettings.getInstance().getTurnTable();
        return parseTurnType(table, type);
    }
}
