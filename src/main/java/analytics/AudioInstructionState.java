/*
 * Turns one instruction-template XML element at a time into entries in the shared pending vector.
 * onResult dispatches on the element name and appends one of three kinds of entry: literal marker
 * strings, road or place texts read from NavigationState2 for the given context index, or
 * distance, number and delay phrases built by DistanceSpeech. Any other element name goes to
 * PromptBuilder.processElement. Conditional elements re-enter onResult for each child, so a
 * template tree is walked depth first and every branch appends to the same vector in document
 * order. Road names are bracketed by span-road-name and span-close markers, and verifyPronunFile
 * checks the last appended name while a route is being recalculated.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Acts as the ResultCallback8 for template elements; the callback argument it receives is only
 * passed on to recursive calls and to PromptBuilder.
 */
public class AudioInstructionState implements ResultCallback8 {
    /**
     * Trace logger created in the constructor; used only for the enableNavigation debug lines that
     * echo appended names.
     */
    private ErrorLogger log;
    
    /**
     * Chooses between two sources for the dpronun and hwyexitpronun elements and is also passed to
     * PromptBuilder for unlisted elements; starts true and is changed through setDpronunEnabled.
     */
    boolean dpronunEnabled;
    /**
     * Output of every onResult call, in spoken order; it may hold nulls, since several branches
     * append getter results without a null check. Nothing in this class removes entries, so
     * results from successive calls accumulate in it.
     */
    Vector pending;

    AudioInstructionState() {
        // The trace is created with the same 1024L value this class passes to Log2 when logging.
        log = Log2.createTrace( 1024L );
        dpronunEnabled = true;
        pending = new Vector();
    }
    
    /**
     * Does nothing unless nav reports a recalculation, and then inspects only the last entry of
     * pending, which callers arrange to be the name they just appended. An empty vector, a null
     * entry or an entry starting with NIM passes; any other entry that nav.matches rejects is
     * logged and raised as SdkException3.
     */
    private void verifyPronunFile(NavigationState2 navState) {
        if (navState.isRecalculating()) {
        	int size = pending.size();
            if (size > 0) {
                String lastItem = (String)pending.elementAt(size - 1);
                if (lastItem == null || lastItem.startsWith("NIM")) {
                    // Null entries and NIM entries are not checked
                } else if (!navState.matches(lastItem)) {
                    String message = lastItem + " not exist.";
                    Log2.log(message, 1024L, (byte) 4);
                    // Thrown only during recalculation, which is also the only case in which
                    // onResult's catch rethrows it, so the failure reaches onResult's caller
                    // instead of being logged and dropped.
                    throw new SdkException3("Pronun File Missing");
                }
            }
        }
    }

    /**
     * Handles one element. The context index selects which route segment the per-segment
     * NavigationState2 getters read, and the dist and rdistpronun branches treat -1 specially. The
     * manifest goes unchanged to DistanceSpeech and to recursive calls, and add_audio only to
     * recursive calls and PromptBuilder.
     */
    @Override
    public void onResult(XmlNode manifest, XmlNode node, ResultCallback8 callback, boolean add_audio, int context, NavigationState2 nav, PromptBuilder promptBuilder) {
        try {
            if (node.getName().equals("sound")) {
                // Only a non-null id is appended, after an optional LogRecorder entry when
                // enableMaps is on.
                String path = XmlUtils.getStringOrEmpty(node, "id");
                if (path != null) {
                    if (SdkConfig2.enableMaps)
                        LogRecorder.logQcpBase(path);

                    pending.addElement(path);
                }
            }
            else if (node.getName().equals("first-maneuver-heading")) {
                pending.addElement(nav.getRouteId());
            }
            else if (node.getName().equals("heading-to-route-start")) {
                pending.addElement(nav.getNavPathText());
            }
            else if (node.getName().equals("first-maneuver-cross-street")) {
                // The cross-street entries come from nav.addSegments writing straight into
                // pending, so the two markers must be added before and after that call to enclose
                // them.
                pending.addElement("span-road-name");
                nav.addSegments(pending);
                pending.addElement("span-close");
            }
            else if (node.getName().equals("first-maneuver-opronun")) {
                // Reads segment 0 whatever the context is; when that segment has no road name,
                // setNextNodeIds fills pending for segment 0 instead. This branch runs no
                // verification.
                String opronun = nav.getSegmentRoadName(0);
                pending.addElement("span-road-name");

                if (opronun != null) {
                    pending.addElement(opronun);
                    
                    if (SdkConfig2.enableNavigation)
                        log.log("AudioInstructionState.append(opronun, unnamed): " + opronun);
                }
                else {
                    nav.setNextNodeIds(0, pending);
                }

                pending.addElement("span-close");
            }
            else if (node.getName().equals("opronun")) {
                if (SdkConfig2.enableMaps)
                    LogRecorder.logQcpPronoun("opronun");

                // When a road name exists, the street name is preferred and the road name is used
                // only if the street name is null; when no road name exists, setNextNodeIds
                // supplies the entries for this context.
                String opronun = nav.getSegmentRoadName(context);
                pending.addElement("span-road-name");

                if (opronun != null) {
                    String opronunName = nav.getSegmentStreetName(context);
                    if (opronunName == null)
                        opronunName = opronun;
                    pending.addElement(opronunName);
                    
                    if (SdkConfig2.enableNavigation)
                        log.log("AudioInstructionState.append(opronun, unnamed): " + opronunName);
                }
                else {
                    nav.setNextNodeIds(context, pending);
                }

                // Must run before span-close is appended, because verifyPronunFile checks only the
                // last entry in pending and would otherwise see the marker instead of the name.
                verifyPronunFile(nav);

                pending.addElement("span-close");
            }
            else if (node.getName().equals("ipronun")) {
                if (SdkConfig2.enableMaps)
                    LogRecorder.logQcpPronoun("ipronun");

                // Same shape as opronun, reading getSegmentInfo and falling back to
                // setNodeQualities when it is null.
                String ipronun = nav.getSegmentInfo(context);
                pending.addElement("span-road-name");
                
                if (ipronun != null) {
                    pending.addElement(ipronun);

                    if (SdkConfig2.enableNavigation)
                        log.log("AudioInstructionState.append(ipronun, unnamed): " + ipronun);
                }
                else {
                    nav.setNodeQualities(context, pending);
                }

                verifyPronunFile(nav);
            
                pending.addElement("span-close");
            }
            else if (node.getName().equals("fmrpronun")) {
                pending.addElement("span-road-name");

                if (SdkConfig2.enableMaps)
                    LogRecorder.logQcpPronoun("fmrpronun");

                // No null fallback here: whatever setSegments appends sits between the markers,
                // and its last entry is what gets verified.
                nav.setSegments(pending);

                verifyPronunFile(nav);

                pending.addElement("span-close");
            }
            else if (node.getName().equals("dpronun")) {
                pending.addElement("span-road-name");

                // When enabled, the instruction text or the setNodeList fallback is used and then
                // verified; when disabled, getNbmRouteName is appended without a null check and no
                // verification runs.
                if (dpronunEnabled) {
                    if (SdkConfig2.enableMaps)
                        LogRecorder.logQcpPronoun("dpronun");

                    String dpronun = nav.getSegmentInstruction(context);
                    
                    if (dpronun != null) {
                        if (SdkConfig2.enableNavigation)
                            log.log("AudioInstructionState.append(dpronun, unnamed): " + dpronun);

                        pending.addElement(dpronun);
                    }
                    else {
                        nav.setNodeList(context, pending);
                    }

                    verifyPronunFile(nav);
                }
                else {
                	String dpronun = nav.getNbmRouteName(context);
                    pending.addElement(dpronun);
                }
                pending.addElement("span-close");
            }
            else if (node.getName().equals("dpronun-base")) {
                if (SdkConfig2.enableMaps)
                    LogRecorder.logQcpPronoun("dpronun-base");

                // Unlike dpronun this ignores dpronunEnabled and falls back to setNodeLengths.
                String dpronun = nav.getSegmentInstruction(context);
                pending.addElement("span-road-name");

                if (dpronun != null) {
                    if (SdkConfig2.enableNavigation)
                        log.log("AudioInstructionState.append(dpronun-base, unnamed): " + dpronun);
                    pending.addElement(dpronun);
                }
                else {
                    nav.setNodeLengths(context, pending);
                }

                verifyPronunFile(nav);
            
                pending.addElement("span-close");
            }
            else if (node.getName().equals("dist")) {
                // With context -1 the value comes from getCurrentSpeed, otherwise from
                // getSegmentLatitude for that segment; either way it is spoken through
                // appendDistance with the 20 argument used by most distance branches.
                double distance = ((context == -1) ? nav.getCurrentSpeed() : nav.getSegmentLatitude(context));
                DistanceSpeech.appendDistance(manifest, distance, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
            }
            else if (node.getName().equals("rdistpronun")) {
                // Handled exactly like dist.
                double distance = ((context == -1) ? nav.getCurrentSpeed() : nav.getSegmentLatitude(context));
                DistanceSpeech.appendDistance(manifest, distance, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
            }
            else if (node.getName().equals("tdist")) {
                double distance = nav.getCurrentSpeed();
                DistanceSpeech.appendDistance(manifest, distance, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
            }
            else if (node.getName().equals("step-number")) {
                int stepNumber = nav.getSegmentDuration(context);
                // step-number and total-steps both call appendNumber with null as its first and
                // last arguments, differing only in the getter used.
                DistanceSpeech.appendNumber(null, manifest, stepNumber, pending, null);
            }
            else if (node.getName().equals("total-steps")) {
                int totalSteps = nav.getSegmentNodeIndex(context);
                DistanceSpeech.appendNumber(null, manifest, totalSteps, pending, null);
            }
            else if (node.getName().equals("stack-dist")) {
                double distance = nav.getSegmentHeading(context);
                DistanceSpeech.appendDistance(manifest, distance, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
            }
            else if (node.getName().equals("tripdist")) {
                double distance = nav.getCurrentSpeed();
                DistanceSpeech.appendDistance(manifest, distance, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
            }
            else if (node.getName().equals("tripremaindist")) {
                double distance = nav.getRemainingDistance();
                DistanceSpeech.appendDistance(manifest, distance, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
            }
            else if (node.getName().equals("ahead-dist")) {
                double distance = nav.getSegmentSpeed(context);
                DistanceSpeech.appendDistance(manifest, distance, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
            }
            else if (node.getName().equals("next-named-dist")) {
                double distance = promptBuilder.sumDistances(nav, context);
                DistanceSpeech.appendDistance(manifest, distance, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
            }
            else if (node.getName().equals("expect-traffic")) {
                int percent = nav.getVersion();
                // Values of 50 or less append nothing; 51 to 75 append moderate-traffic and above
                // 75 severe-traffic, e.g. 60 gives moderate and 80 gives severe.
                if (percent > 50) {
                    if (percent <= 75) {
                        pending.addElement("moderate-traffic");
                    }
                    else {
                        pending.addElement("severe-traffic");
                    }
                }
            }
            else if (node.getName().equals("traffic-delay")) {
                // The cast truncates toward zero before appendTrafficDelay formats the value, e.g.
                // 12.9 becomes 12.
                int delay = (int) nav.getHeading();
                DistanceSpeech.appendTrafficDelay(manifest, delay, pending);
            }
            else if (node.getName().equals("if-traffic-delay-threshold")) {
                int percent = nav.getVersion();
                // Uses the same over-50 test as expect-traffic; when it holds, each child element
                // is processed through onResult with the same context, otherwise the whole subtree
                // adds nothing.
                if (percent > 50) {
                    Enumeration children = node.getChildren();
                    while (children.hasMoreElements()) {
                        // Reassigning node does not disturb the loop, since the enumeration was
                        // taken from the parent before the loop began.
                        node = (XmlNode) children.nextElement();
                        onResult(manifest, node, callback, add_audio, context, nav, promptBuilder);
                    }
                }
            }
            else if (node.getName().equals("trafficincidentdist")) {
                double distance = nav.getTrafficDelay();
                // A zero or negative value appends nothing.
                if (distance > 0.0) {
                    DistanceSpeech.appendDistance(manifest, distance, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
                }
            }
            else if (node.getName().equals("ti-road-pronun")) {
                Incident incident = nav.getIncident();
                if (incident != null) {
                    String roadPronun = incident.getAttributeValue("road-pronun");
                    if (roadPronun != null) {
                        pending.addElement("span-road-name");
                        pending.addElement(roadPronun);
                        pending.addElement("span-close");
                    }
                }
            }
            else if (node.getName().equals("if-ti-road-pronun")) {
                Incident incident = nav.getIncident();
                // Children run only when an incident exists and carries a road-pronun attribute,
                // the same condition under which ti-road-pronun appends anything.
                if ((incident != null) && (incident.getAttributeValue("road-pronun") != null)) {
                    Enumeration children = node.getChildren();
                    while (children.hasMoreElements()) {
                        node = (XmlNode) children.nextElement();
                        onResult(manifest, node, callback, add_audio, context, nav, promptBuilder);
                    }
                }
            }
            else if (node.getName().equals("if-ti-origin-pronun")) {
                Incident incident = nav.getIncident();
                if ((incident != null) && (incident.getAttributeValue("origin-pronun") != null)) {
                    Enumeration children = node.getChildren();
                    while (children.hasMoreElements()) {
                        node = (XmlNode) children.nextElement();
                        onResult(manifest, node, callback, add_audio, context, nav, promptBuilder);
                    }
                }
            }
            else if (node.getName().equals("ti-origin-proximity")) {
                Incident incident = nav.getIncident();
                if (incident != null) {
                    // Appends the literal at whenever an incident exists, without checking for an
                    // origin-pronun attribute.
                    pending.addElement("at");
                }
            }
            else if (node.getName().equals("ti-origin-pronun")) {
                Incident incident = nav.getIncident();
                if (incident != null) {
                    String originPronun = incident.getAttributeValue("origin-pronun");
                    if (originPronun != null) {
                        pending.addElement(originPronun);
                    }
                }
            }
            else if (node.getName().equals("if-not-in-congestion")) {
               // if-not-in-congestion and if-in-congestion test the same flag with opposite
               // results, so exactly one of a pair of such siblings expands its children.
               if (!nav.isInCongestion()) {
                    Enumeration children = node.getChildren();
                    while (children.hasMoreElements()) {
                        node = (XmlNode) children.nextElement();
                        onResult(manifest, node, callback, add_audio, context, nav, promptBuilder);
                    }
                }
            }
            else if (node.getName().equals("if-in-congestion")) {
                if (nav.isInCongestion()) {
                    Enumeration children = node.getChildren();
                    while (children.hasMoreElements()) {
                        node = (XmlNode) children.nextElement();
                        onResult(manifest, node, callback, add_audio, context, nav, promptBuilder);
                    }
                }
            }
            else if (node.getName().equals("trafficcongestiondist")) {
                double distance = nav.getCongestionDistance();
                if (distance > 0.0) {
                    DistanceSpeech.appendDistance(manifest, distance, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
                }
            }
            else if (node.getName().equals("trafficcongestionlen")) {
                double length = nav.getCongestionLength();
                if (length > 0.0) {
                    DistanceSpeech.appendDistance(manifest, length, true, 20, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
                }
            }
            else if (node.getName().equals("if-tc-road-pronun")) {
                // The -1 test comes first, so isRouteSelected is never called with -1; children
                // run only when the index is set and isRouteSelected accepts it.
                if ((nav.getCongestionIndex() != -1) && nav.isRouteSelected(nav.getCongestionIndex())) {
                    Enumeration children = node.getChildren();
                    while (children.hasMoreElements()) {
                        node = (XmlNode) children.nextElement();
                        onResult(manifest, node, callback, add_audio, context, nav, promptBuilder);
                    }
                }
            }
            else if (node.getName().equals("tc-road-pronun")) {
                int index = nav.getCongestionIndex();
                // Unlike if-tc-road-pronun, this passes the congestion index to setSourceNodes
                // without checking for -1.
                nav.setSourceNodes(index, pending);
            }
            else if (node.getName().equals("speedcameraremaindist")) {
                double distance = nav.getSpeedCameraRemaining();
                if (distance > 0.0) {
                    // Passes 100 where most distance branches pass 20, and appends nothing for
                    // zero or negative values.
                    DistanceSpeech.appendDistance(manifest, distance, true, 100, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
                }
            }
            else if (node.getName().equals("next-significant-dist")) {
                double distance = nav.getSegmentTime(context);
                if (distance > 0.0) {
                    DistanceSpeech.appendDistance(manifest, distance, true, 100, true, nav.getDistanceUnits(), nav.getDistanceLocale(), pending);
                }
            }
            else if ( node.getName().equals( "lgpreppronun" ) ) {
                String pronun = nav.getSegmentExitNumber( context );
                // These pronunciation branches append the getter result directly, with no span
                // markers, null check or verification.
                pending.addElement( pronun );
            }
            else if ( node.getName().equals( "lgpronun" ) ) {
                String pronun = nav.getSegmentPronunciation( context );
                pending.addElement( pronun );
            }
            else if ( node.getName().equals( "hwyexitpronun" ) ) {
                // dpronunEnabled picks getSegmentLaneInfo when true and getSegmentCrossStreet when
                // false.
                if(dpronunEnabled) {
                	String pronun = nav.getSegmentLaneInfo( context );
                	pending.addElement( pronun );
                } else {
                	String pronun = nav.getSegmentCrossStreet( context );
                	pending.addElement( pronun );
                }
            }
            else if ( node.getName().equals( "pgppreppronun" ) ) {
                String pronun = nav.getSegmentDescription( context );
                pending.addElement( pronun );
            }
            else if ( node.getName().equals( "pgppronun" ) ) {
                String pronun = nav.getSegmentRoadClass( context );
                pending.addElement( pronun );
            }
            else if ( node.getName().equals( "tgppreppronun" ) ) {
                String pronun = nav.getSegmentManeuverText( context );
                pending.addElement( pronun );
            }
            else if ( node.getName().equals( "tgppronun" ) ) {
                String pronun = nav.getSegmentTurnText( context );
                pending.addElement( pronun );
            }
            else if ( node.getName().equals( "direction-to-route" ) ) {
                String pronun = nav.getNavPathDescription( );
                pending.addElement( pronun );
            }
            else {
                // Any element name not matched above goes to PromptBuilder, which also receives
                // dpronunEnabled.
                promptBuilder.processElement(node, callback, add_audio, context, nav, dpronunEnabled);
            }
        }
        catch (SdkException3 e) {
            if (nav.isRecalculating()) {
                throw e;
            }
            Log2.logThrowable(e, 1024L, (byte) 4);
        }
    }

    /**
     * Affects only later onResult calls; entries already in pending are unchanged.
     */
    public void setDpronunEnabled(boolean dpronunEnabled) {
        this.dpronunEnabled = dpronunEnabled;
    }
}
