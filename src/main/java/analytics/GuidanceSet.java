package analytics;

import java.util.Vector;

/**
 * Written from its user, PositionProcessor: the guidance of one announcement stage (full,
 * prepare, turn, previous or stacked), as the route finder built it for the stage flags given.
 */
class GuidanceSet {
    /** Audio items of the stage, joined from the route finder's path. */
    Vector audio;
    /** Total play time of the audio items, in seconds. */
    double playTime;
    /** The stage uses natural (guidance point) guidance. */
    boolean guidanceUsed;
    boolean outputSound;
    boolean rampExit;
    boolean autoTurnSound;
    boolean stackDestination;
    /** The stage leaves a sound pending for the next maneuver change. */
    boolean pendingSound;
}
