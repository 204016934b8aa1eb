package analytics;

/**
 * Stand-in written for the missing secondary (stacked) guidance of a navigation state. The
 * position processor only ever clears it (passes null), so it carries nothing yet.
 */
public final class SecondaryGuidance {

    private SecondaryGuidance() {
    }
}
