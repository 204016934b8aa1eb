/*
 * Builds lists of voice prompts for route steps by walking an XML configuration tree stored in
 * config. The public getters (getSectionPrompts, getTrafficPrompts, getStackPrompts and
 * getSpeedLimits) pick a named section, score its instruction children against the step's position
 * code and its tcode and scode bytes, and feed the winner's children through processChildren into
 * a fresh AudioInstructionState. processChildren hands each child to the callback's onResult
 * together with this builder, and processElement tests tag conditions against NavigationState2 and
 * recurses. setConfig must come before any lookup. Several branches change flags on the shared
 * NavigationState2 and reset them in finally blocks.
 */
package analytics;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PromptBuilder {
    /**
     * Byte forms of position and event names. The static block fills them once, and
     * getSoundKeyBytes returns them by guidance type so they can be compared with pos attributes.
     */
    private static final byte[] continueKey;
    private static final byte[] showTurnKey;
    private static final byte[] prepareKey;
    private static final byte[] turnKey;
    private static final byte[] pastTurnKey;
    private static final byte[] recalcKey;
    private static final byte[] softRecalcKey;
    private static final byte[] recalcConfirmKey;
    private static final byte[] recalcTrafficKey;
    private static final byte[] trafficCongestionKey;
    private static final byte[] trafficIncidentKey;
    private static final byte[] trafficAlertKey;
    private static final byte[] trafficDelayKey;
    private static final byte[] calcKey;
    private static final byte[] speedLimitZoneKey;
    private static final byte[] lookAheadKey;
    private static final byte[] enhancedNavigationStartupKey;
    private static final byte[] schoolZoneKey;
    /**
     * Root element of the prompt configuration. Its direct children are the section, turn-sounds
     * and transition-sounds elements read by findSection, processElement and toPromptTable. It
     * stays null until setConfig runs and again after clearConfig.
     */
    private XmlNode config;

    /**
     * Shared lookup for getPrompt and getImagePrompt. It finds section s, picks the best
     * instruction for step n, then returns the id attribute of the first image element that
     * findPromptElement reaches. It returns null when the section, instruction or element is
     * missing. Any exception, including a null config, is logged and also yields null, so callers
     * never see a throw from here.
     */
    private String lookupPromptId(final int n, final String s, final NavigationState2 navigationState) {
        String stringOrEmpty = null;
        try {
            // getPosition turns a priority of 0, or a failed priority lookup, into 2, which is the
            // continue position.
            final int position = this.getPosition(navigationState, n);
            final byte[] tcodeBytes = this.getTcodeBytes(navigationState, n);
            final byte[] scodeBytes = this.getScodeBytes(navigationState, n);
            final XmlNode section = this.findSection(s);
            if (section != null) {
                final XmlNode instruction = this.findInstruction(section, position, tcodeBytes, scodeBytes);
                if (instruction != null) {
                    final XmlNode promptElement = this.findPromptElement(n, instruction, navigationState);
                    if (promptElement != null) {
                        stringOrEmpty = XmlUtils.getStringOrEmpty(promptElement, "id");
                    }
                }
            }
        }
        catch (Exception ex) {
            Log2.logThrowable(ex, 1024L, (byte)4);
        }
        return stringOrEmpty;
    }

    /**
     * Depth-first search for the first image child, entering conditional wrappers on the way.
     * if-left-side-traffic is entered only when isSegmentRestricted(n) is false, and
     * if-right-side-traffic only when it is true. An if element is entered only when all three of
     * its attribute comparisons are nonzero. Any other tag is skipped, and a null node gives null.
     */
    private XmlNode findPromptElement(final int n, final XmlNode xmlNode, final NavigationState2 navigationState2) {
        XmlNode xmlNode2 = null;
        if (xmlNode != null) {
            final Enumeration<XmlNode> children = xmlNode.getChildren();
            while (children.hasMoreElements()) {
                final XmlNode xmlNode3 = children.nextElement();
                if (xmlNode3.getTagName().equals("image")) {
                    xmlNode2 = xmlNode3;
                    return xmlNode2;
                }
                if (xmlNode3.getTagName().equals("if-left-side-traffic")) {
                    if (navigationState2.isSegmentRestricted(n)) {
                        continue;
                    }
                    // The recursive result is kept even when it is null, because the break below
                    // ends the search at the first wrapper that was entered.
                    xmlNode2 = this.findPromptElement(n, xmlNode3, navigationState2);
                }
                else if (xmlNode3.getTagName().equals("if-right-side-traffic")) {
                    if (!navigationState2.isSegmentRestricted(n)) {
                        continue;
                    }
                    xmlNode2 = this.findPromptElement(n, xmlNode3, navigationState2);
                }
                else if (xmlNode3.getTagName().equals("if")) {
                    final byte[] tcodeBytes = this.getTcodeBytes(navigationState2, n);
                    final byte[] scodeBytes = this.getScodeBytes(navigationState2, n);
                    // The third code belongs to the step that getSegmentStatus(n) reports. An
                    // index of -3 is mapped to step 0 instead, so getSegmentStatus is never called
                    // for it.
                    final byte[] tcodeBytes2 = this.getTcodeBytes(navigationState2, (n == -3) ? 0 : navigationState2.getSegmentStatus(n));
                    final byte[] bytesOrEmpty = XmlUtils.getBytesOrEmpty(xmlNode3, "turn");
                    final byte[] bytesOrEmpty2 = XmlUtils.getBytesOrEmpty(xmlNode3, "stacknext");
                    final byte[] bytesOrEmpty3 = XmlUtils.getBytesOrEmpty(xmlNode3, "next");
                    // Each empty attribute is passed as null, so compareBytes decides how an
                    // absent attribute compares. A zero result from any of the three comparisons
                    // skips this branch.
                    if (StringUtils2.compareBytes((bytesOrEmpty.length > 0) ? bytesOrEmpty : null, tcodeBytes) == 0 || StringUtils2.compareBytes((bytesOrEmpty2.length > 0) ? bytesOrEmpty2 : null, scodeBytes) == 0 || StringUtils2.compareBytes((bytesOrEmpty3.length > 0) ? bytesOrEmpty3 : null, tcodeBytes2) == 0) {
                        continue;
                    }
                    xmlNode2 = this.findPromptElement(n, xmlNode3, navigationState2);
                }
                else {
                    continue;
                }
                // Reached only after a wrapper was entered. Later siblings, including a later
                // image, are not examined.
                break;
            }
        }
        return xmlNode2;
    }

    /**
     * Chooses the section for a step type, using b as the announcement flag. Type 2 tries
     * short-annc (only when b is set), then short, then long. Type 1 tries long-annc (only when b
     * is set), then long. Type 3 with b follows the type 2 chain, and without b uses tone alone.
     * Any other type returns null. For example, type 3 with b false and no tone section returns
     * null without trying long.
     */
    private XmlNode selectSection(final short n, final boolean b) {
        XmlNode xmlNode = null;
        switch (n) {
            case 2: {
                if (b) {
                    xmlNode = this.findSection("short-annc");
                    if (xmlNode == null) {
                        xmlNode = this.findSection("short");
                    }
                }
                else {
                    xmlNode = this.findSection("short");
                }
                if (xmlNode == null) {
                    xmlNode = this.findSection("long");
                }
                break;
            }
            case 1: {
                if (b) {
                    xmlNode = this.findSection("long-annc");
                    if (xmlNode == null) {
                        xmlNode = this.findSection("long");
                    }
                }
                else {
                    xmlNode = this.findSection("long");
                }
                break;
            }
            case 3: {
                if (b) {
                    xmlNode = this.findSection("short-annc");
                    if (xmlNode == null) {
                        xmlNode = this.findSection("short");
                    }
                    if (xmlNode == null) {
                        xmlNode = this.findSection("long");
                    }
                    break;
                }
                xmlNode = this.findSection("tone");
                break;
            }
        }
        return xmlNode;
    }

    /**
     * Maps a named condition to a NavigationState2 query for step n. The result starts as true, so
     * the branches that only clear it (stack-advise, next-named, tc-road-pronun and the position
     * checks) report true unless their test fails. lookahead returns b as given. Any unlisted name
     * gives false.
     */
    boolean evaluateCondition(final String s, final ResultCallback8 resultCallback8, final boolean b, final int n, final NavigationState2 navigationState2) {
        boolean b2 = true;
        if (s.equals("lane-guidance")) {
            // Several conditions pass the step's own priority as the second argument, so each one
            // reads it again through getSegmentPriority.
            b2 = navigationState2.isRouteExpired(n, navigationState2.getSegmentPriority(n));
        }
        else if (s.equals("natural-guidance")) {
            b2 = navigationState2.updateDirectionGroup(n, navigationState2.getSegmentPriority(n));
        }
        else if (s.equals("dpronun-available")) {
            b2 = navigationState2.isSegmentValid(n);
        }
        else if (s.equals("prepare-played")) {
            b2 = navigationState2.isArrived();
        }
        else if (s.equals("continue-played")) {
            b2 = navigationState2.isRouteValid();
        }
        else if (s.equals("gp-traffic-light")) {
            // The gp-* names differ only in the type code passed to prepareRange: 2 for traffic
            // light, 1 for stop sign, 3 for end of road, 4 for bridge, 5 for street count, 6 for
            // train tracks and 7 for natural. The negate flag is always false.
            b2 = navigationState2.prepareRange(n, navigationState2.getSegmentPriority(n), 2, false);
        }
        else if (s.equals("gp-stop-sign")) {
            b2 = navigationState2.prepareRange(n, navigationState2.getSegmentPriority(n), 1, false);
        }
        else if (s.equals("gp-end-of-the-road")) {
            b2 = navigationState2.prepareRange(n, navigationState2.getSegmentPriority(n), 3, false);
        }
        else if (s.equals("gp-bridge")) {
            b2 = navigationState2.prepareRange(n, navigationState2.getSegmentPriority(n), 4, false);
        }
        else if (s.equals("gp-street-count")) {
            b2 = navigationState2.prepareRange(n, navigationState2.getSegmentPriority(n), 5, false);
        }
        else if (s.equals("gp-train-tracks")) {
            b2 = navigationState2.prepareRange(n, navigationState2.getSegmentPriority(n), 6, false);
        }
        else if (s.equals("gp-natural-gp")) {
            b2 = navigationState2.prepareRange(n, navigationState2.getSegmentPriority(n), 7, false);
        }
        else if (s.equals("gps-poor")) {
            b2 = navigationState2.isSuspended();
        }
        else if (s.equals("lookahead")) {
            b2 = b;
        }
        else if (s.equals("hwy-exit")) {
            b2 = navigationState2.isSegmentHighway(n);
        }
        else if (s.equals("unnamed")) {
            b2 = navigationState2.isSegmentCongested(n);
        }
        else if (s.equals("stack-advise")) {
            final byte[] scodeBytes = this.getScodeBytes(navigationState2, n);
            // True only when the step has non-empty stack-code bytes. getScodeBytes gives null for
            // excluded guidance types, so those are false.
            if (scodeBytes == null || scodeBytes.length <= 0) {
                b2 = false;
            }
        }
        else if (s.equals("stacked-sound")) {
            b2 = navigationState2.isPaused();
        }
        else if (s.equals("next-named")) {
            // skipUnnamed returns -1 only when the congestion query throws, so this is false only
            // in that case.
            if (this.skipUnnamed(navigationState2, n) == -1) {
                b2 = false;
            }
        }
        else if (s.equals("toward-name")) {
            b2 = navigationState2.isRouteAvailable(n);
        }
        else if (s.equals("traffic-delay-threshold")) {
            b2 = navigationState2.hasTrafficDelayThreshold();
        }
        else if (!s.equals("ti-road-pronun") && !s.equals("ti-origin-pronun")) {
            if (s.equals("tc-road-pronun")) {
                // A congestion index of -1 counts as none. The condition holds only for an index
                // that isRouteSelected accepts.
                if (navigationState2.getCongestionIndex() == -1 || !navigationState2.isRouteSelected(navigationState2.getCongestionIndex())) {
                    b2 = false;
                }
            }
            else if (s.equals("tc-origin-pronun")) {
                b2 = false;
            }
            else if (s.equals("in-congestion")) {
                b2 = navigationState2.isInCongestion();
            }
            else if (s.equals("button-pressed")) {
                b2 = navigationState2.isButtonPressed();
            }
            else if (s.equals("position-continue")) {
                // Exact priority match: position-continue needs 2 and position-prepare needs 4.
                if (navigationState2.getSegmentPriority(n) != 2) {
                    b2 = false;
                }
            }
            else if (s.equals("position-prepare")) {
                if (navigationState2.getSegmentPriority(n) != 4) {
                    b2 = false;
                }
            }
            else if (s.equals("position-turn")) {
                // Either turn position counts: 5 (turn) or 6 (past turn).
                b2 = navigationState2.getSegmentPriority(n) == 5 || navigationState2.getSegmentPriority(n) == 6;
            }
            else if (s.equals("first-maneuver-heading")) {
                // Holds when isFirstManeuverHeading(0) is false, which is the same inverted test
                // that if-first-maneuver-heading uses in processElement.
                if (navigationState2.isFirstManeuverHeading(0)) {
                    b2 = false;
                }
            }
            else if (s.equals("first-maneuver-cross-street")) {
                b2 = navigationState2.isDetour();
            }
            else if (s.equals("vehicle-type-pedestrian")) {
                b2 = navigationState2.isVehicleTypePedestrian();
            }
            else if (s.equals("long-maneuver")) {
                b2 = navigationState2.isSegmentFerry(n);
            }
            else {
                b2 = false;
            }
        }
        else if (navigationState2.getTiRoadPronun() == null) {
            b2 = false;
        }
        return b2;
    }

    /**
     * Fallback for getSpeedLimits when no speed-limits section exists. Type 1 uses short, and
     * every other value, including 0 and negatives, uses tone.
     */
    private XmlNode getBySpeedLimitDefault(final int n) {
        XmlNode xmlNode = null;
        switch (n) {
            case 1: {
                xmlNode = this.findSection("short");
                break;
            }
            default: {
                xmlNode = this.findSection("tone");
                break;
            }
        }
        return xmlNode;
    }

    /**
     * Returns the step's route-number bytes, encoded with the platform default charset. It returns
     * null for guidance types 7, 8, 9, 10, 13, 14, 15 and 20, whose keys in getSoundKeyBytes are
     * the recalc, traffic-alert, traffic-delay, calc and startup ones. It also returns null when
     * the getter throws SdkException3. A failed priority lookup leaves the type at 0, which is not
     * excluded, so the route number is still read.
     */
    private byte[] getTcodeBytes(final NavigationState2 navigationState2, final int n) {
        byte[] bytes = null;
        int guidanceType = 0;
        try {
            guidanceType = navigationState2.getSegmentPriority(n);
        }
        catch (SdkException3 ex) {}
        if (guidanceType != 7 && guidanceType != 8 && guidanceType != 9 && guidanceType != 15 && guidanceType != 13 && guidanceType != 14 && guidanceType != 10 && guidanceType != 20) {
            try {
                bytes = navigationState2.getSegmentRouteNumber(n).getBytes();
            }
            catch (SdkException3 ex2) {}
        }
        return bytes;
    }

    /**
     * Same exclusion list and error handling as getTcodeBytes, but it reads getSegmentTrafficText.
     * Callers treat null or empty bytes as a step with no stack code.
     */
    private byte[] getScodeBytes(final NavigationState2 navigationState2, final int n) {
        byte[] bytes = null;
        int guidanceType = 0;
        try {
            guidanceType = navigationState2.getSegmentPriority(n);
        }
        catch (SdkException3 ex) {}
        if (guidanceType != 7 && guidanceType != 8 && guidanceType != 9 && guidanceType != 15 && guidanceType != 13 && guidanceType != 14 && guidanceType != 10 && guidanceType != 20) {
            try {
                bytes = navigationState2.getSegmentTrafficText(n).getBytes();
            }
            catch (SdkException3 ex2) {}
        }
        return bytes;
    }

    /**
     * Position code used to score instructions. A priority of 0, or a thrown SdkException3,
     * becomes 2. For example, priority 5 stays 5, and a failing lookup gives 2.
     */
    private int getPosition(final NavigationState2 navigationState2, final int n) {
        int guidanceType = 0;
        try {
            guidanceType = navigationState2.getSegmentPriority(n);
        }
        catch (SdkException3 ex) {}
        return (guidanceType == 0) ? 2 : guidanceType;
    }

    /**
     * Each request gets its own collector, so pending entries never carry over between calls.
     */
    private AudioInstructionState createOutput() {
        return new AudioInstructionState();
    }

    /**
     * Handles if-condition children in document order. An expression child sets the current
     * result, then runs only if the latest result is true, and else runs only if it is false.
     * Because the result starts as false, an else placed before any expression runs. Several
     * expression, then and else groups can follow one another. Other tags are ignored.
     */
    private void processConditionBlock(final XmlNode xmlNode, final ResultCallback8 resultCallback8, final boolean b, final int n, final NavigationState2 navigationState2) {
        boolean b2 = false;
        final Enumeration<XmlNode> children = xmlNode.getChildren();
        while (children.hasMoreElements()) {
            final XmlNode xmlNode2 = children.nextElement();
            if (xmlNode2.getTagName().equals("expression")) {
                b2 = new ConditionEvaluator(this, xmlNode2, resultCallback8, b, n, navigationState2).evaluate();
            }
            else if (xmlNode2.getTagName().equals("then")) {
                if (!b2) {
                    continue;
                }
                this.processChildren(xmlNode2, resultCallback8, b, n, navigationState2);
            }
            else {
                if (!xmlNode2.getTagName().equals("else") || b2) {
                    continue;
                }
                this.processChildren(xmlNode2, resultCallback8, b, n, navigationState2);
            }
        }
    }

    /**
     * Walks forward from n while isSegmentCongested reports true and returns the first index where
     * it is false. For example, if steps 3 and 4 report true and step 5 reports false, a start of
     * 3 returns 5, and a start of 5 returns 5 itself. Any SdkException3 during the walk returns
     * -1.
     */
    protected int skipUnnamed(final NavigationState2 navigationState2, int n) {
        try {
            for (; navigationState2.isSegmentCongested(n); ++n) {}
        }
        catch (SdkException3 ex) {
            n = -1;
        }
        return n;
    }

    public String getPrompt(final int n, final NavigationState2 navigationState2) {
        // Text-prompt id from the ttf section.
        return this.lookupPromptId(n, "ttf", navigationState2);
    }

    public String getImagePrompt(final int n, final boolean b, final NavigationState2 navigationState2) {
        // b selects image-small rather than image. Both go through the same instruction and image
        // search.
        return this.lookupPromptId(n, b ? "image-small" : "image", navigationState2);
    }

    /**
     * n picks the fallback section type when speed-limits is absent, and n2 is the step whose
     * position is matched. Codes are passed as null, so the pick rests on position and on how
     * compareBytes treats null. It returns null when nothing was added to pending, or when no
     * section or instruction fits. SdkException3 is not caught here.
     */
    public Vector getSpeedLimits(final int n, final int n2, final boolean b, final NavigationState2 navigationState2) {
        Vector pending = null;
        final int position = this.getPosition(navigationState2, n2);
        XmlNode xmlNode = this.findSection("speed-limits");
        if (xmlNode == null) {
            xmlNode = this.getBySpeedLimitDefault(n);
        }
        if (xmlNode != null) {
            final XmlNode instruction = this.findInstruction(xmlNode, position, null, null);
            if (instruction != null) {
                final AudioInstructionState output = this.createOutput();
                this.processChildren(instruction, output, b, n2, navigationState2);
                pending = output.pending.isEmpty() ? null : output.pending;
            }
        }
        return pending;
    }

    public Vector getSectionPrompts(final int n, final short n2, final boolean b, final boolean b2, final NavigationState2 navigationState2) {
        // Uses the step's own tcode and turns on the dpronun mode.
        return this.getSectionPromptsWith(n, n2, b, b2, navigationState2, null, true);
    }

    /**
     * A non-null array replaces the step's tcode when the instruction is chosen, while scode
     * always comes from the step. processElementMode is passed to the output as its dpronun flag.
     * It returns null for an empty result and when nothing matches.
     */
    public Vector getSectionPromptsWith(final int n, final short n2, final boolean b, final boolean b2, final NavigationState2 navigationState2, final byte[] array, final boolean processElementMode) {
        final int position = this.getPosition(navigationState2, n);
        byte[] tcodeBytes;
        if (array == null) {
            tcodeBytes = this.getTcodeBytes(navigationState2, n);
        }
        else {
            tcodeBytes = array;
        }
        final byte[] scodeBytes = this.getScodeBytes(navigationState2, n);
        final XmlNode section = this.selectSection(n2, b2);
        if (section != null) {
            final XmlNode instruction = this.findInstruction(section, position, tcodeBytes, scodeBytes);
            if (instruction != null) {
                final AudioInstructionState output = this.createOutput();
                output.setDpronunEnabled(processElementMode);
                try {
                    this.processChildren(instruction, output, b, n, navigationState2);
                    return output.pending.isEmpty() ? null : output.pending;
                }
                catch (SdkException3 sdkException3) {
                    if (navigationState2.canRetry()) {
                        navigationState2.setRetryEnabled(false);
                        return this.getSectionPromptsWith(n, (short)2, b, b2, navigationState2, array, processElementMode);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Traffic prompts match instructions on the language bytes in place of a tcode. A section
     * named traffic is used first. Otherwise the section type comes from
     * NavSettings.getTrafficSectionType, with b2 as the announcement flag.
     */
    public Vector getTrafficPrompts(final int n, final boolean b, final boolean b2, final NavigationState2 navigationState2) {
        final int position = this.getPosition(navigationState2, n);
        this.getTcodeBytes(navigationState2, n);
        // getLanguage must return a value, because getBytes is called on it directly.
        final byte[] bytes = navigationState2.getLanguage().getBytes();
        XmlNode xmlNode = null;
        final byte[] scodeBytes = this.getScodeBytes(navigationState2, n);
        XmlNode section = this.findSection("traffic");
        if (section == null) {
            section = this.selectSection(NavSettings.getInstance().getTrafficSectionType(), b2);
        }
        Vector vector;
        if (section != null) {
            xmlNode = this.findInstruction(section, position, bytes, scodeBytes);
            vector = null;
            if (xmlNode != null) {
                final AudioInstructionState output = this.createOutput();
                this.processChildren(xmlNode, output, b, n, navigationState2);
                vector = output.pending.isEmpty() ? null : output.pending;
            }
        }
        else {
            // Delegates with the language bytes as the tcode override and dpronun mode on.
            vector = this.getSectionPromptsWith(n, NavSettings.getInstance().getTrafficSectionType(), b, b2, navigationState2, navigationState2.getLanguage().getBytes(), true);
        }
        return vector;
    }

    /**
     * Returns the first direct child of config tagged section whose name attribute equals s, or
     * null. A duplicate name is never reached. config must be set, because getChildren on a null
     * config throws NullPointerException.
     */
    protected XmlNode findSection(final String s) {
        final Enumeration<XmlNode> children = this.config.getChildren();
        while (children.hasMoreElements()) {
            final XmlNode xmlNode = children.nextElement();
            if (xmlNode.getTagName().equals("section") && XmlUtils.getString(xmlNode, "name").equals(s)) {
                return xmlNode;
            }
        }
        return null;
    }

    /**
     * Chooses the best instruction child for a position code n, a turn key (array) and a stack key
     * (array2). A turn comparison of zero skips the child. The pos attribute must be empty, or
     * equal to the position's sound key as judged by compareBytes. Ties keep the earlier child. It
     * returns null when no child qualifies.
     */
    protected XmlNode findInstruction(final XmlNode xmlNode, final int n, final byte[] array, final byte[] array2) {
        XmlNode xmlNode2 = null;
        int n2 = 0;
        final Enumeration<XmlNode> children = xmlNode.getChildren();
        while (children.hasMoreElements()) {
            final XmlNode xmlNode3 = children.nextElement();
            if (xmlNode3 != null) {
                if ("instruction".equals(xmlNode3.getTagName())) {
                    final byte[] bytesOrEmpty = XmlUtils.getBytesOrEmpty(xmlNode3, "turn");
                    // The turn result is doubled so that it outweighs the stacknext result. With
                    // turn result t and stack result s the score is 2*t + s. For example, t = 1
                    // and s = 1 give 3.
                    final int compareBytes = 2 * StringUtils2.compareBytes((bytesOrEmpty.length > 0) ? bytesOrEmpty : null, array);
                    if (compareBytes == 0) {
                        continue;
                    }
                    final byte[] bytesOrEmpty2 = XmlUtils.getBytesOrEmpty(xmlNode3, "pos");
                    final byte[] soundKeyBytes = this.getSoundKeyBytes(n);
                    // When pos is set but the position has no sound key, such as position 1, the
                    // child is skipped.
                    if (bytesOrEmpty2 == null || bytesOrEmpty2.length <= 0 || (soundKeyBytes != null && StringUtils2.compareBytes(bytesOrEmpty2, soundKeyBytes) != 0)) {
                        final byte[] bytesOrEmpty3 = XmlUtils.getBytesOrEmpty(xmlNode3, "stacknext");
                        // An empty stacknext is passed as null, like the turn attribute above.
                        final int stackCompare = StringUtils2.compareBytes((bytesOrEmpty3.length > 0) ? bytesOrEmpty3 : null, array2);
                        // Keep the instruction with the highest combined match score
                        if (compareBytes != 0 && stackCompare != 0 && compareBytes + stackCompare > n2) {
                            n2 = compareBytes + stackCompare;
                            xmlNode2 = xmlNode3;
                        }
                        // A score of exactly 9 stops the scan at once, and later children are not
                        // considered. Any lower best score leaves the loop running to the end.
                        if (n2 == 5 + 2 + 2) {
                            return xmlNode2;
                        }
                    }
                }
            }
        }
        return xmlNode2;
    }

    public void clearConfig() {
        // After this, findSection throws on a null root, and toPromptTable throws
        // IllegalStateException until setConfig is called again.
        this.config = null;
    }

    /**
     * Runs the children of an if element only when all three comparisons are nonzero. The three
     * comparisons are turn against the step's tcode, stacknext against its scode, and next against
     * the tcode of the step from getSegmentStatus, with -3 mapped to 0. This is the same test
     * findPromptElement uses to enter an if branch.
     */
    protected void processIfInstruction(final XmlNode xmlNode, final ResultCallback8 resultCallback8, final boolean b, final int n, final NavigationState2 navigationState2) {
        final byte[] tcodeBytes = this.getTcodeBytes(navigationState2, n);
        final byte[] scodeBytes = this.getScodeBytes(navigationState2, n);
        final byte[] tcodeBytes2 = this.getTcodeBytes(navigationState2, (n == -3) ? 0 : navigationState2.getSegmentStatus(n));
        final byte[] bytesOrEmpty = XmlUtils.getBytesOrEmpty(xmlNode, "turn");
        final byte[] bytesOrEmpty2 = XmlUtils.getBytesOrEmpty(xmlNode, "stacknext");
        final byte[] bytesOrEmpty3 = XmlUtils.getBytesOrEmpty(xmlNode, "next");
        if (StringUtils2.compareBytes((bytesOrEmpty.length > 0) ? bytesOrEmpty : null, tcodeBytes) != 0 && StringUtils2.compareBytes((bytesOrEmpty2.length > 0) ? bytesOrEmpty2 : null, scodeBytes) != 0 && StringUtils2.compareBytes((bytesOrEmpty3.length > 0) ? bytesOrEmpty3 : null, tcodeBytes2) != 0) {
            this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
        }
    }

    /**
     * Dispatches one configuration element by tag name. Each conditional tag queries
     * NavigationState2 and, when the test passes, sends the element's children back through
     * processChildren with the same lookahead flag b and step n. next, stack-sound and
     * next-significant change the step index instead. An unknown tag does nothing.
     * processElementMode affects only the fmrpronun and dpronun tags.
     */
    public void processElement(final XmlNode xmlNode, final ResultCallback8 resultCallback8, final boolean b, final int n, final NavigationState2 navigationState2, final boolean processElementMode) {
        try {
            if (xmlNode.getTagName().equals("if")) {
                this.processIfInstruction(xmlNode, resultCallback8, b, n, navigationState2);
            }
            else if (xmlNode.getTagName().equals("if-start-name")) {
                final Place2 startPlace = navigationState2.getOrigin();
                // Children run only when an origin exists and has a non-empty name. The phone and
                // destination variants below follow the same pattern.
                if (startPlace != null && startPlace.getName() != null && startPlace.getName().length() > 0) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-start-phonenum")) {
                final Place2 startPlace2 = navigationState2.getOrigin();
                // Only the first phone entry is checked. A place whose first number is empty is
                // treated as having none, even if later entries have numbers.
                if (startPlace2 != null && startPlace2.getPhoneCount() > 0 && startPlace2.getPhone(0).getNumber().length() > 0) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-destination-name")) {
                final Place2 destinationPlace = navigationState2.getDestination();
                if (destinationPlace != null && destinationPlace.getName() != null && destinationPlace.getName().length() > 0) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-destination-phonenum")) {
                final Place2 destinationPlace2 = navigationState2.getDestination();
                if (destinationPlace2 != null && destinationPlace2.getPhoneCount() > 0 && destinationPlace2.getPhone(0).getNumber().length() > 0) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-oname")) {
                final String originName = navigationState2.getSegmentAnnouncement(n);
                if (originName != null && originName.length() > 0) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-dname")) {
                final String destName = navigationState2.getRouteLabel(n);
                if (destName != null && destName.length() > 0) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-dname-base")) {
                final String destBaseName = navigationState2.getSegmentSignText(n);
                if (destBaseName != null && destBaseName.length() > 0) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-aname")) {
                final String anchorName = navigationState2.getSegmentIcon(n);
                if (anchorName != null && anchorName.length() > 0) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-aname-base")) {
                final String anchorBaseName = navigationState2.getSegmentPhonetic(n);
                if (anchorBaseName != null && anchorBaseName.length() > 0) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("next")) {
                try {
                    // The children are evaluated for the step from getSegmentStatus(n), with the
                    // fragment flag set. The finally block always resets the flag to false rather
                    // than to a saved value, so a nested next also leaves it false.
                    navigationState2.setFromItineraryFragment(true);
                    this.processChildren(xmlNode, resultCallback8, b, navigationState2.getSegmentStatus(n), navigationState2);
                }
                finally {
                    navigationState2.setFromItineraryFragment(false);
                }
            }
            else if (xmlNode.getTagName().equals("if-equal")) {
                this.processIfEqual(xmlNode, resultCallback8, b, n, navigationState2);
            }
            else if (xmlNode.getTagName().equals("if-not-equal")) {
                this.processIfNotEqual(xmlNode, resultCallback8, b, n, navigationState2);
            }
            else if (xmlNode.getTagName().equals("if-stack")) {
                final byte[] scodeBytes = this.getScodeBytes(navigationState2, n);
                if (scodeBytes != null && scodeBytes.length > 0) {
                    // The enabled flag is set on the shared state before the stacked children run.
                    navigationState2.setEnabled(true);
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-stack")) {
                final byte[] scodeBytes2 = this.getScodeBytes(navigationState2, n);
                if (scodeBytes2 == null || scodeBytes2.length == 0) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("turn-sound")) {
                // The first enclosing section decides whether this is a traffic prompt
                boolean b2 = false;
                XmlNode xmlNode2 = xmlNode.getParent();
                while (xmlNode2 != null) {
                    if (xmlNode2.getTagName().equals("section")) {
                        b2 = XmlUtils.getString(xmlNode2, "name").equals("traffic");
                        break;
                    }
                    xmlNode2 = xmlNode2.getParent();
                }
                // Starts from the section result and may become true through the instruction check
                // below.
                boolean b3 = b2;
                // If no traffic section encloses it, an enclosing instruction whose turn starts
                // with "TI" or "TC" also makes this a traffic sound. In that case the default
                // traffic key replaces the step's tcode for matching.
                if (!b2) {
                    // Climbs all the way up from the element. It stops at the first instruction
                    // whose turn starts with TI or TC, and passes over other instructions.
                    for (XmlNode parent = xmlNode.getParent(); parent != null; parent = parent.getParent()) {
                        if (parent.getTagName().equals("instruction")) {
                            if (XmlUtils.getString(parent, "turn").startsWith("TI")) {
                                b3 = true;
                                break;
                            }
                            if (XmlUtils.getString(parent, "turn").startsWith("TC")) {
                                b3 = true;
                                break;
                            }
                        }
                    }
                }
                // This step's priority picks the default pos key when the element has no pos
                // attribute of its own.
                final int guidanceType = navigationState2.getSegmentPriority(n);
                final byte[] tcodeBytes = this.getTcodeBytes(navigationState2, n);
                byte[] bytes;
                if (b3) {
                    bytes = navigationState2.getLanguage().getBytes();
                }
                else {
                    bytes = tcodeBytes;
                }
                // With no key, such as an excluded guidance type whose tcode is null, nothing is
                // emitted.
                if (bytes != null && bytes.length > 0) {
                    final byte[] bytesOrEmpty = XmlUtils.getBytesOrEmpty(xmlNode, "pos");
                    byte[] array;
                    if (bytesOrEmpty.length == 0) {
                        array = this.getSoundKeyBytes(guidanceType);
                    }
                    else {
                        array = bytesOrEmpty;
                    }
                    // Scans the turn-sounds element under the configuration root. Only the first
                    // define-turn-sound whose pos and turn both compare nonzero is expanded. If
                    // turn-sounds is missing, nothing is emitted.
                    final XmlNode child = XmlElementUtil.getChild(this.config, "turn-sounds");
                    if (child != null) {
                        final Enumeration<XmlNode> children = child.getChildren();
                        while (children.hasMoreElements()) {
                            final XmlNode xmlNode3 = children.nextElement();
                            final byte[] bytesOrEmpty2 = XmlUtils.getBytesOrEmpty(xmlNode3, "pos");
                            final byte[] bytesOrEmpty3 = XmlUtils.getBytesOrEmpty(xmlNode3, "turn");
                            if (xmlNode3.getTagName().equals("define-turn-sound") && StringUtils2.compareBytes((bytesOrEmpty2.length > 0) ? bytesOrEmpty2 : null, array) != 0 && StringUtils2.compareBytes((bytesOrEmpty3.length > 0) ? bytesOrEmpty3 : null, bytes) != 0) {
                                this.processChildren(xmlNode3, resultCallback8, b, n, navigationState2);
                                break;
                            }
                        }
                    }
                }
            }
            else if (xmlNode.getTagName().equals("stack-sound")) {
                // A stacked maneuver is voiced by borrowing an instruction from the long section.
                // The step needs a non-empty scode and a nonzero priority. A pos attribute, mapped
                // through getTypeCode, can replace the priority, and the scode serves as the turn
                // key with no stacknext key. If no instruction matches, the return leaves
                // processElement with no state changed.
                int guidanceType2 = navigationState2.getSegmentPriority(n);
                final byte[] scodeBytes3 = this.getScodeBytes(navigationState2, n);
                if (scodeBytes3 != null && scodeBytes3.length > 0 && guidanceType2 != 0) {
                    final XmlNode section = this.findSection("long");
                    if (section != null) {
                        final int typeCode = this.getTypeCode(XmlUtils.getStringOrEmpty(xmlNode, "pos"));
                        if (typeCode != 0) {
                            guidanceType2 = typeCode;
                        }
                        final XmlNode instruction = this.findInstruction(section, guidanceType2, scodeBytes3, null);
                        if (instruction == null) {
                            return;
                        }
                        navigationState2.setFromItineraryUpdate(true);
                        final boolean hasOverride;
                        final int savedGuidanceType;
                        // When isReady holds, the value from getNbmRouteCount is saved and passed
                        // back to setDistanceUnit in the finally block. Otherwise the unit set
                        // below is left in place.
                        if (navigationState2.isReady()) {
                            savedGuidanceType = navigationState2.getNbmRouteCount();
                            hasOverride = true;
                        }
                        else {
                            hasOverride = false;
                            savedGuidanceType = 0;
                        }
                        // The possibly overridden type is applied before the children run, and the
                        // children are evaluated for the step from getSegmentStatus(n).
                        navigationState2.setDistanceUnit(guidanceType2);
                        try {
                            navigationState2.setPromptEnabled(false);
                            this.processChildren(instruction, resultCallback8, b, navigationState2.getSegmentStatus(n), navigationState2);
                            // Skipped if a child throws. The finally block still clears the update
                            // flag and calls resetState.
                            navigationState2.setEnabled(true);
                        }
                        finally {
                            if (hasOverride) {
                                navigationState2.setDistanceUnit(savedGuidanceType);
                            }
                            navigationState2.setFromItineraryUpdate(false);
                            navigationState2.resetState();
                        }
                    }
                }
            }
            else if (xmlNode.getTagName().equals("transition-sound")) {
                // Mirrors turn-sound using transition-sounds and define-transition-sound entries,
                // matched on the step's tcode. It needs a non-empty tcode and a nonzero priority,
                // and only the first entry where both comparisons are nonzero is expanded.
                final int guidanceType3 = navigationState2.getSegmentPriority(n);
                final byte[] tcodeBytes2 = this.getTcodeBytes(navigationState2, n);
                if (tcodeBytes2 != null && tcodeBytes2.length > 0 && guidanceType3 != 0) {
                    byte[] bytesOrEmpty4 = XmlUtils.getBytesOrEmpty(xmlNode, "pos");
                    if (bytesOrEmpty4 == null || bytesOrEmpty4.length == 0) {
                        bytesOrEmpty4 = this.getSoundKeyBytes(guidanceType3);
                    }
                    final XmlNode child2 = XmlElementUtil.getChild(this.config, "transition-sounds");
                    if (child2 != null) {
                        final Enumeration<XmlNode> children2 = child2.getChildren();
                        while (children2.hasMoreElements()) {
                            final XmlNode xmlNode4 = children2.nextElement();
                            final byte[] bytesOrEmpty5 = XmlUtils.getBytesOrEmpty(xmlNode4, "pos");
                            final byte[] bytesOrEmpty6 = XmlUtils.getBytesOrEmpty(xmlNode4, "turn");
                            if (xmlNode4.getTagName().equals("define-transition-sound") && StringUtils2.compareBytes((bytesOrEmpty5.length > 0) ? bytesOrEmpty5 : null, bytesOrEmpty4) != 0 && StringUtils2.compareBytes((bytesOrEmpty6.length > 0) ? bytesOrEmpty6 : null, tcodeBytes2) != 0) {
                                this.processChildren(xmlNode4, resultCallback8, b, n, navigationState2);
                                break;
                            }
                        }
                    }
                }
            }
            else if (xmlNode.getTagName().equals("stack-transition-sound")) {
                // Same as transition-sound, but the step's scode is matched against each entry's
                // turn attribute.
                final int guidanceType4 = navigationState2.getSegmentPriority(n);
                final byte[] scodeBytes4 = this.getScodeBytes(navigationState2, n);
                if (scodeBytes4 != null && scodeBytes4.length > 0 && guidanceType4 != 0) {
                    byte[] bytesOrEmpty7 = XmlUtils.getBytesOrEmpty(xmlNode, "pos");
                    if (bytesOrEmpty7 == null || bytesOrEmpty7.length == 0) {
                        bytesOrEmpty7 = this.getSoundKeyBytes(guidanceType4);
                    }
                    final XmlNode child3 = XmlElementUtil.getChild(this.config, "transition-sounds");
                    if (child3 != null) {
                        final Enumeration<XmlNode> children3 = child3.getChildren();
                        while (children3.hasMoreElements()) {
                            final XmlNode xmlNode5 = children3.nextElement();
                            final byte[] bytesOrEmpty8 = XmlUtils.getBytesOrEmpty(xmlNode5, "pos");
                            final byte[] bytesOrEmpty9 = XmlUtils.getBytesOrEmpty(xmlNode5, "turn");
                            if (xmlNode5.getTagName().equals("define-transition-sound") && StringUtils2.compareBytes((bytesOrEmpty8.length > 0) ? bytesOrEmpty8 : null, bytesOrEmpty7) != 0 && StringUtils2.compareBytes((bytesOrEmpty9.length > 0) ? bytesOrEmpty9 : null, scodeBytes4) != 0) {
                                this.processChildren(xmlNode5, resultCallback8, b, n, navigationState2);
                                break;
                            }
                        }
                    }
                }
            }
            else if (xmlNode.getTagName().equals("if-unnamed")) {
                if (navigationState2.isSegmentCongested(n)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-unnamed")) {
                if (!navigationState2.isSegmentCongested(n)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-toward-name")) {
                if (navigationState2.isRouteAvailable(n)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-toward-name")) {
                if (!navigationState2.isRouteAvailable(n)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-next-named")) {
                if (this.skipUnnamed(navigationState2, n) != -1) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-next-named")) {
                if (this.skipUnnamed(navigationState2, n) == -1) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("next-named")) {
                // Behaves exactly like if-next-named.
                if (this.skipUnnamed(navigationState2, n) != -1) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-lookahead")) {
                if (b) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-lookahead")) {
                if (!b) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-next-named-dist-lt-max")) {
                // The summed distance from step n through the step that skipUnnamed returns must
                // be no more than getSpeedLimit. Equality passes.
                if (this.sumDistances(navigationState2, n) <= navigationState2.getSpeedLimit()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-navigating")) {
                if (navigationState2.isNavigating()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-navigating")) {
                if (!navigationState2.isNavigating()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-ferry-on-route")) {
                if (navigationState2.isFinished()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-show-speed-camera")) {
                if (navigationState2.isShowSpeedCamera()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("next-significant")) {
                // The current isPaused value is saved and later restored through
                // setFromItineraryUpdate. The children then run for the index that
                // getSegmentTurnType gives, and -1 skips them.
                final boolean stackedSound = navigationState2.isPaused();
                navigationState2.setFromItineraryUpdate(true);
                try {
                    final int nextSignificantIndex = navigationState2.getSegmentTurnType(n);
                    if (nextSignificantIndex != -1) {
                        this.processChildren(xmlNode, resultCallback8, b, nextSignificantIndex, navigationState2);
                    }
                }
                finally {
                    navigationState2.setFromItineraryUpdate(stackedSound);
                }
            }
            else if (xmlNode.getTagName().equals("if-lane-guidance")) {
                if (navigationState2.isRouteExpired(n, navigationState2.getSegmentPriority(n))) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-lane-guidance")) {
                if (!navigationState2.isRouteExpired(n, navigationState2.getSegmentPriority(n))) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-hwy-exit")) {
                if (navigationState2.isSegmentHighway(n)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-hwy-exit")) {
                if (!navigationState2.isSegmentHighway(n)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-gps-poor")) {
                if (navigationState2.isSuspended()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-gps-poor")) {
                if (!navigationState2.isSuspended()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-natural-guidance")) {
                if (navigationState2.updateDirectionGroup(n, navigationState2.getSegmentPriority(n))) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-natural-guidance")) {
                if (!navigationState2.updateDirectionGroup(n, navigationState2.getSegmentPriority(n))) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-fmrpronun-available")) {
                // With processElementMode off, the children always run. With it on, they need
                // isPedestrian.
                if (!processElementMode || navigationState2.isPedestrian()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-dpronun-available")) {
                // Same gate as if-fmrpronun-available, using isSegmentValid(n). The not variant
                // below runs only with the mode on and the test false. With the mode off, only the
                // positive tag runs.
                if (!processElementMode || navigationState2.isSegmentValid(n)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-dpronun-available")) {
                if (processElementMode && !navigationState2.isSegmentValid(n)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-opronun-available")) {
                if (navigationState2.isNbmRoute(n)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-opronun-available")) {
                if (!navigationState2.isNbmRoute(n)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-prepare-played")) {
                if (navigationState2.isArrived()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-prepare-played")) {
                if (!navigationState2.isArrived()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-guidance-point-type")) {
                final int guidanceType5 = navigationState2.getSegmentPriority(n);
                // The type attribute is a decimal code with an optional leading "!", which becomes
                // the negate flag for prepareRange. For example, "!2" checks type 2 negated. A
                // non-numeric value makes parseInt throw NumberFormatException, which the
                // SdkException3 handler does not catch.
                String stripNegation = new String(XmlUtils.getBytesOrEmpty(xmlNode, "type"));
                boolean b5;
                if (stripNegation.startsWith("!")) {
                    stripNegation = StringUtils2.stripNegation(stripNegation);
                    b5 = true;
                }
                else {
                    b5 = false;
                }
                if (navigationState2.prepareRange(n, guidanceType5, Integer.parseInt(stripNegation), b5)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-stacked-sound")) {
                if (navigationState2.isPaused()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-stacked-sound")) {
                if (!navigationState2.isPaused()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-continue-played")) {
                if (navigationState2.isRouteValid()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-continue-played")) {
                if (!navigationState2.isRouteValid()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-condition")) {
                this.processConditionBlock(xmlNode, resultCallback8, b, n, navigationState2);
            }
            else if (xmlNode.getTagName().equals("if-first-maneuver-heading")) {
                // The children run when isFirstManeuverHeading(0) is false, and the not variant
                // runs when it is true.
                if (!navigationState2.isFirstManeuverHeading(0)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-first-maneuver-heading")) {
                if (navigationState2.isFirstManeuverHeading(0)) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-first-maneuver-cross-street")) {
                if (navigationState2.isDetour()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-not-first-maneuver-cross-street")) {
                if (!navigationState2.isDetour()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-direction-to-route")) {
                if (navigationState2.isNavPathReady()) {
                    this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
                }
            }
            else if (xmlNode.getTagName().equals("if-no-direction-to-route") && !navigationState2.isNavPathReady()) {
                this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
            }
        }
        catch (SdkException3 ex) {
            // While retry is allowed, the exception is passed up so that getSectionPromptsWith can
            // repeat the request with the short section. Otherwise it is logged, and the caller's
            // loop moves on to the next sibling.
            if (navigationState2.canRetry()) {
                throw ex;
            }
            Log2.logThrowable(ex, 1024L, (byte)2);
        }
    }

    /**
     * Takes the root element from the source's value, which must be an XmlNode or the cast throws
     * ClassCastException. A null source throws IllegalArgumentException, and the current config is
     * left unchanged.
     */
    public void setConfig(final ConfigSource configSource) {
        if (configSource == null) {
            throw new IllegalArgumentException("element is null");
        }
        this.config = (XmlNode)configSource.getValue();
    }

    /**
     * True when both named flags have the same value. An unknown name makes getBooleanFlag throw,
     * which turns the result into false.
     */
    protected boolean equalFlagValues(final XmlNode xmlNode, final int n, final String s, final String s2, final NavigationState2 navigationState2) {
        boolean b = false;
        try {
            if (this.getBooleanFlag(navigationState2, s, n) == this.getBooleanFlag(navigationState2, s2, n)) {
                b = true;
            }
        }
        catch (SdkException3 ex) {}
        return b;
    }

    /**
     * The s1 attribute alone chooses the kind of comparison, and s2 is then read through the same
     * getter family. For example, s1 dist with s2 maxdist compares getSegmentLatitude with
     * getSpeedLimit. s1 maxdist is not routed, so it gives false even though the getter knows the
     * name. Unlisted s1 values give false.
     */
    protected boolean evaluateComparison(final XmlNode xmlNode, final int n, final NavigationState2 navigationState2) {
        final String string = XmlUtils.getString(xmlNode, "s1");
        final String string2 = XmlUtils.getString(xmlNode, "s2");
        boolean b = false;
        if (string.equals("dist") || string.equals("mdist") || string.equals("tripdist")) {
            b = this.compareDistances(xmlNode, n, string, string2, navigationState2);
        }
        else if (string.equals("triptime") || string.equals("navpos")) {
            b = this.compareLongs(xmlNode, n, string, string2, navigationState2);
        }
        else if (string.equals("cardinal") || string.equals("oname") || string.equals("dname") || string.equals("aname") || string.equals("tcode") || string.equals("scode")) {
            b = this.compareStrings(xmlNode, n, string, string2, navigationState2);
        }
        else if (string.equals("start") || string.equals("destination")) {
            b = this.compareEndpoints(xmlNode, n, string, string2, navigationState2);
        }
        else if (string.equals("unnamed")) {
            b = this.equalFlagValues(xmlNode, n, string, string2, navigationState2);
        }
        return b;
    }

    /**
     * Only unnamed and navigating are known. Any other name throws SdkException3, and callers
     * catch it as a mismatch.
     */
    protected boolean getBooleanFlag(final NavigationState2 navigationState2, final String s, final int n) {
        boolean b = false;
        if (s.equals("unnamed")) {
            b = navigationState2.isSegmentCongested(n);
        }
        else {
            if (!s.equals("navigating")) {
                throw new SdkException3("invalid name");
            }
            b = navigationState2.isNavigating();
        }
        return b;
    }

    /**
     * Maps a guidance type to its position key. For example, 5 gives turn and 19 gives look-ahead.
     * Types 2 to 6 and 19 match getTypeCode in reverse. Types not listed, such as 0, 1 and 16,
     * give null, which findInstruction and the sound tags treat as having no key.
     */
    protected byte[] getSoundKeyBytes(final int n) {
        byte[] bytes = null;
        switch (n) {
            case 2: {
                bytes = PromptBuilder.continueKey;
                break;
            }
            case 3: {
                bytes = PromptBuilder.showTurnKey;
                break;
            }
            case 4: {
                bytes = PromptBuilder.prepareKey;
                break;
            }
            case 5: {
                bytes = PromptBuilder.turnKey;
                break;
            }
            case 6: {
                bytes = PromptBuilder.pastTurnKey;
                break;
            }
            case 10: {
                bytes = PromptBuilder.recalcTrafficKey;
                break;
            }
            case 7: {
                bytes = PromptBuilder.recalcKey;
                break;
            }
            case 8: {
                bytes = PromptBuilder.softRecalcKey;
                break;
            }
            case 9: {
                bytes = PromptBuilder.recalcConfirmKey;
                break;
            }
            case 15: {
                bytes = PromptBuilder.calcKey;
                break;
            }
            case 13: {
                bytes = PromptBuilder.trafficAlertKey;
                break;
            }
            case 14: {
                bytes = PromptBuilder.trafficDelayKey;
                break;
            }
            case 11: {
                bytes = PromptBuilder.trafficCongestionKey;
                break;
            }
            case 12: {
                bytes = PromptBuilder.trafficIncidentKey;
                break;
            }
            case 17: {
                bytes = PromptBuilder.speedLimitZoneKey;
                break;
            }
            case 18: {
                bytes = PromptBuilder.schoolZoneKey;
                break;
            }
            case 19: {
                bytes = PromptBuilder.lookAheadKey;
                break;
            }
            case 20: {
                bytes = PromptBuilder.enhancedNavigationStartupKey;
                break;
            }
        }
        return bytes;
    }

    /**
     * Adds getSegmentLatitude for step n and for every later step up to and including the index
     * from skipUnnamed. For example, n = 2 with skipUnnamed returning 4 gives the sum for steps 2,
     * 3 and 4. A result of -1 or n leaves only step n's value. An exception partway through keeps
     * the partial sum, but a failure on step n itself propagates.
     */
    public double sumDistances(final NavigationState2 navigationState2, final int n) {
        double n2 = navigationState2.getSegmentLatitude(n);
        final int lastIndex = this.skipUnnamed(navigationState2, n);
        try {
            for (int i = n + 1; i <= lastIndex; ++i) {
                n2 += navigationState2.getSegmentLatitude(i);
            }
        }
        catch (SdkException3 ex) {}
        return n2;
    }

    /**
     * Resolves a distance name to a state value. Unknown names throw SdkException3, which
     * compareDistances turns into false.
     */
    protected double getDistanceValue(final NavigationState2 navigationState2, final String s, final int n) {
        double n2 = 0.0;
        if (s.equals("dist")) {
            n2 = navigationState2.getSegmentLatitude(n);
        }
        else if (s.equals("mdist")) {
            n2 = navigationState2.getSegmentLongitude(n);
        }
        else if (s.equals("maxdist")) {
            n2 = navigationState2.getSpeedLimit();
        }
        else if (s.equals("aheaddist")) {
            n2 = navigationState2.getSegmentSpeed(n);
        }
        else if (s.equals("tripremaindist")) {
            n2 = navigationState2.getRemainingDistance();
        }
        else {
            if (!s.equals("stackdist")) {
                throw new SdkException3("invalid name");
            }
            n2 = navigationState2.getSegmentHeading(n);
        }
        return n2;
    }

    /**
     * Converts a pos name to the guidance type that stack-sound uses. Unknown names, empty strings
     * and null give 0, which the caller treats as no override.
     */
    protected int getTypeCode(final String s) {
        int n = 0;
        if ("continue".equals(s)) {
            n = 2;
        }
        else if ("show-turn".equals(s)) {
            n = 3;
        }
        else if ("prepare".equals(s)) {
            n = 4;
        }
        else if ("turn".equals(s)) {
            n = 5;
        }
        else if ("past-turn".equals(s)) {
            n = 6;
        }
        else if ("look-ahead".equals(s)) {
            n = 19;
        }
        return n;
    }

    /**
     * Turns each direct child of config into an AudioProperty keyed by its name attribute,
     * whatever the child's tag. The text attribute goes to setAudioText and duration goes to
     * setAudioName, all decoded as UTF-8. A repeated name replaces the earlier entry, and a child
     * without a name is stored under the empty string.
     */
    public Hashtable toPromptTable() {
        final Hashtable<String, AudioProperty> hashtable = new Hashtable<String, AudioProperty>();
        if (this.config == null) {
            Log2.log("config is null.", 1024L, (byte)1);
            throw new IllegalStateException("config is null.");
        }
        try {
            final Enumeration<XmlNode> children = this.config.getChildren();
            while (children.hasMoreElements()) {
                final XmlNode xmlNode = children.nextElement();
                final String s = new String(XmlUtils.getBytesOrEmpty(xmlNode, "name"), "UTF-8");
                final String s2 = new String(XmlUtils.getBytesOrEmpty(xmlNode, "duration"), "UTF-8");
                final String s3 = new String(XmlUtils.getBytesOrEmpty(xmlNode, "text"), "UTF-8");
                final AudioProperty audioProperty = new AudioProperty(s);
                audioProperty.setAudioText(s3);
                audioProperty.setAudioName(s2);
                hashtable.put(s, audioProperty);
            }
        }
        catch (UnsupportedEncodingException ex) {}
        return hashtable;
    }

    public Vector getStackPrompts(final int n, final boolean b, final NavigationState2 navigationState2) {
        // Stacked prompts always come from the long section (type 1), with the announcement flag
        // off. The step's scode bytes stand in for the tcode, and dpronun mode is off.
        return this.getSectionPromptsWith(n, (short)1, b, false, navigationState2, this.getScodeBytes(navigationState2, n), false);
    }

    protected void processIfEqual(final XmlNode xmlNode, final ResultCallback8 resultCallback8, final boolean b, final int n, final NavigationState2 navigationState2) {
        if (this.evaluateComparison(xmlNode, n, navigationState2)) {
            this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
        }
    }

    protected boolean compareDistances(final XmlNode xmlNode, final int n, final String s, final String s2, final NavigationState2 navigationState2) {
        boolean b = false;
        try {
            // Exact double equality, so two distances that differ by rounding count as different.
            // An invalid name on either side gives false.
            if (this.getDistanceValue(navigationState2, s, n) == this.getDistanceValue(navigationState2, s2, n)) {
                b = true;
            }
        }
        catch (SdkException3 ex) {}
        return b;
    }

    /**
     * Resolves a time or position name to a long. navpos is the raw priority, so it is 0 rather
     * than the remapped 2 that getPosition gives. Unknown names throw SdkException3.
     */
    protected long getTimeOrPosValue(final NavigationState2 navigationState2, final String s, final int n) {
        long n2 = 0L;
        if (s.equals("triptime")) {
            n2 = navigationState2.getElapsedTime();
        }
        else if (s.equals("navpos")) {
            n2 = navigationState2.getSegmentPriority(n);
        }
        else if (s.equals("step")) {
            n2 = navigationState2.getSegmentDuration(n);
        }
        else if (s.equals("totalsteps")) {
            n2 = navigationState2.getSegmentNodeIndex(n);
        }
        else {
            if (!s.equals("tripremaintime")) {
                throw new SdkException3("invalid name");
            }
            n2 = navigationState2.getStartTime();
        }
        return n2;
    }

    public FontMappingTable getConfigView() {
        return FontMappingTable.getInstance(this.config);
    }

    protected void processIfNotEqual(final XmlNode xmlNode, final ResultCallback8 resultCallback8, final boolean b, final int n, final NavigationState2 navigationState2) {
        if (!this.evaluateComparison(xmlNode, n, navigationState2)) {
            this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
        }
    }

    protected boolean compareLongs(final XmlNode xmlNode, final int n, final String s, final String s2, final NavigationState2 navigationState2) {
        boolean b = false;
        try {
            // Only triptime and navpos can reach this as s1, but s2 may use any name the getter
            // knows.
            if (this.getTimeOrPosValue(navigationState2, s, n) == this.getTimeOrPosValue(navigationState2, s2, n)) {
                b = true;
            }
        }
        catch (SdkException3 ex) {}
        return b;
    }

    /**
     * Resolves a string name for step n. evaluateComparison sends only cardinal, oname, dname,
     * aname, tcode and scode as s1, while s2 may also be dname-base or aname-base. Unknown names
     * throw SdkException3, and callers catch it as false.
     */
    protected String getStringValue(final NavigationState2 navigationState2, final String s, final int n) {
        String s2 = null;
        if (s.equals("cardinal")) {
            s2 = navigationState2.getNbmRouteId(n);
        }
        else if (s.equals("oname")) {
            s2 = navigationState2.getSegmentAnnouncement(n);
        }
        else if (s.equals("dname")) {
            s2 = navigationState2.getRouteLabel(n);
        }
        else if (s.equals("dname-base")) {
            s2 = navigationState2.getSegmentSignText(n);
        }
        else if (s.equals("aname")) {
            s2 = navigationState2.getSegmentIcon(n);
        }
        else if (s.equals("aname-base")) {
            s2 = navigationState2.getSegmentPhonetic(n);
        }
        else if (s.equals("tcode")) {
            s2 = navigationState2.getSegmentRouteNumber(n);
        }
        else {
            if (!s.equals("scode")) {
                throw new SdkException3("invalid name");
            }
            s2 = navigationState2.getSegmentTrafficText(n);
        }
        return s2;
    }

    public HovMappingTable getOtherConfig() {
        return HovMappingTable.getInstance(this.config);
    }

    public void processIfSignificant(final XmlNode xmlNode, final ResultCallback8 resultCallback8, final boolean b, final int n, final NavigationState2 navigationState2) {
        // The children run only when getSegmentTurnType reports a significant step, meaning
        // anything but -1. Unlike next-significant, they keep the original index n.
        if (navigationState2.getSegmentTurnType(n) != -1) {
            this.processChildren(xmlNode, resultCallback8, b, n, navigationState2);
        }
    }

    /**
     * Compares two endpoint names, start or destination. Two missing places are equal, one missing
     * place is unequal, and otherwise Place2.equals decides. Any unknown name resolves to null, so
     * two unknown names count as equal. For example, s1 start with s2 other counts as equal only
     * when there is no origin.
     */
    protected boolean compareEndpoints(final XmlNode xmlNode, final int n, final String s, final String s2, final NavigationState2 navigationState2) {
        boolean b = false;
        try {
            Place2 startPlace = null;
            if (s.equals("start")) {
                startPlace = navigationState2.getOrigin();
            }
            else if (s.equals("destination")) {
                startPlace = navigationState2.getDestination();
            }
            Place2 place2 = null;
            if (s2.equals("start")) {
                place2 = navigationState2.getOrigin();
            }
            else if (s2.equals("destination")) {
                place2 = navigationState2.getDestination();
            }
            if (startPlace == null && place2 == null) {
                b = true;
            }
            else if (startPlace != null && place2 != null) {
                b = startPlace.equals(place2);
            }
        }
        catch (SdkException3 ex) {}
        return b;
    }

    public XmlNode getConfig() {
        return this.config;
    }

    /**
     * Each child goes to the callback's onResult together with the configuration root, the
     * callback itself and this builder, so the callback can dispatch back into processElement.
     * SdkException3 from a child propagates and stops the loop.
     */
    protected void processChildren(final XmlNode xmlNode, final ResultCallback8 resultCallback8, final boolean b, final int n, final NavigationState2 navigationState2) {
        final Enumeration<XmlNode> children = xmlNode.getChildren();
        while (children.hasMoreElements()) {
            resultCallback8.onResult(this.config, children.nextElement(), resultCallback8, b, n, navigationState2, this);
        }
    }

    protected boolean compareStrings(final XmlNode xmlNode, final int n, final String s, final String s2, final NavigationState2 navigationState2) {
        boolean b = false;
        try {
            // A null value from either getter simply gives false.
            final String first = this.getStringValue(navigationState2, s, n);
            b = first != null && first.equals(this.getStringValue(navigationState2, s2, n));
        }
        catch (SdkException3 ex) {}
        return b;
    }

    static {
        // Every name here is ASCII, so the default-charset bytes match the pos text in the
        // configuration byte for byte.
        continueKey = "continue".getBytes();
        showTurnKey = "show-turn".getBytes();
        prepareKey = "prepare".getBytes();
        turnKey = "turn".getBytes();
        pastTurnKey = "past-turn".getBytes();
        recalcKey = "recalc".getBytes();
        softRecalcKey = "soft-recalc".getBytes();
        recalcConfirmKey = "recalc-confirm".getBytes();
        recalcTrafficKey = "recalc-traffic".getBytes();
        trafficCongestionKey = "traffic-congestion".getBytes();
        trafficIncidentKey = "traffic-incident".getBytes();
        trafficAlertKey = "traffic-alert".getBytes();
        trafficDelayKey = "traffic-delay".getBytes();
        calcKey = "calc".getBytes();
        speedLimitZoneKey = "Speed-Limit-Zone".getBytes();
        schoolZoneKey = "School-Zone".getBytes();
        lookAheadKey = "look-ahead".getBytes();
        enhancedNavigationStartupKey = "enhanced-navigation-startup".getBytes();
    }
}
