package analytics;

/**
 * Simple container class for a pair of items.
 */
public class EndpointPair {

    TimerHandler first;
    TimerHandler second;

    /**
     * Constructor for creating the pair.
     * 
     * @param template
     *            the first item
     * @param other
     *            the second item
     */
    public EndpointPair(TimerHandler template, TimerHandler other) {
        // Stored as given with no null check; either item may be null.
        this.first = template;
        this.second = other;
    }

    /**
     * Retrieves the first item of the pair.
     * 
     * @return the first item
     */
    public TimerHandler getFirst() {
        return first;
    }

    /**
     * Retrieves the second item of the pair.
     * 
     * @return the second item
     */
    public TimerHandler getSecond() {
        return second;
    }
}
