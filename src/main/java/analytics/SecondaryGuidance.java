package analytics;

/**
 * Secondary (stacked) guidance of a navigation state.
 */
public final class SecondaryGuidance {

    private SecondaryGuidance() {
    }
}
