package analytics;

/**
 * Written from its users (NavigationState, AnnouncementProcessor, PositionProcessor): the
 * announcement timing of the current maneuver, which the position processor fills for each
 * fix. Distances are in meters from the maneuver; the gaps are the distances an announcement
 * stage may take; the flags tell which stages are used and in which order they play.
 */
public class Route {
    double continueDistance;
    double prepareDistance;
    double continueGap;
    double prepareGap;
    double turnGap;
    double turnLength;
    double prepareLength;
    boolean preparedGuidanceUsed;
    boolean turnGuidanceUsed;
    boolean continueEnabled;
    boolean prepareEnabled;
    boolean turnEnabled;
    boolean prepareInterrupt;
    int segmentIndex = -1;
    boolean turnFirst;
    boolean turnOnly;

    public double getContinueDistance() {
        return continueDistance;
    }

    public double getPrepareDistance() {
        return prepareDistance;
    }

    public double getContinueGap() {
        return continueGap;
    }

    public double getPrepareGap() {
        return prepareGap;
    }

    public double getTurnGap() {
        return turnGap;
    }

    public double getTurnLength() {
        return turnLength;
    }

    public double getPrepareLength() {
        return prepareLength;
    }

    public boolean isPreparedGuidanceUsed() {
        return preparedGuidanceUsed;
    }

    public boolean isTurnGuidanceUsed() {
        return turnGuidanceUsed;
    }

    public boolean isContinueEnabled() {
        return continueEnabled;
    }

    public boolean isPrepareEnabled() {
        return prepareEnabled;
    }

    public boolean isTurnEnabled() {
        return turnEnabled;
    }

    public boolean isPrepareInterrupt() {
        return prepareInterrupt;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public boolean isTurnFirst() {
        return turnFirst;
    }

    public boolean isTurnOnly() {
        return turnOnly;
    }

    /** Whether the stacked (next) destination stage is used; set by the position processor. */
    boolean stackEnabled;

    public boolean isStackEnabled() {
        return stackEnabled;
    }
}
