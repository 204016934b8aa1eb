/*
 * Wraps a NamedPayload array and returns that same array, with no copy.
 */
package analytics;

public class SegmentArrayHolder {

    private NamedPayload[] segments;

    public SegmentArrayHolder(NamedPayload[] segments) {
        this.segments = segments;
    }

    public NamedPayload[] getSegments() {
        return segments;
    }
}
